package com.bravivo.zhanglu;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: boots the app from its launcher screen against the stand-in server, prints the
 * screen a new install shows, logs in with -Duser / -Dpassword and prints the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Host.startServer();
        Activity screen = Host.launch();
        print(screen);
        Host.logIn(screen, System.getProperty("user", "zhangsan"), System.getProperty("password", "123456"));
        screen = Host.follow();
        Host.settle(2000);
        print(screen);
    }

    private static void print(Activity screen) {
        System.out.println("==== " + screen.getClass().getSimpleName() + " ====");
        System.out.println(Host.screen(screen));
    }
}
