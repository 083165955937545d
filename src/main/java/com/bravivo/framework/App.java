/*
 * Stores the running Application in a static field during onCreate, so static helpers can get a
 * Context from anywhere.
 */
package com.bravivo.framework;

import android.app.Application;
import android.content.Context;

/**
 * 框架的 Application：保存应用上下文，供各工具类在任何地方取用
 */
public class App extends Application {

    private static App sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }

    public static Context getAppContext() {
        return sApp;
    }
}
