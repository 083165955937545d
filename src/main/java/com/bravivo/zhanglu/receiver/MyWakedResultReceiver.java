/*
 * Subclasses the JPush waked-result receiver without overriding anything, so it keeps the default
 * behavior.
 */
package com.bravivo.zhanglu.receiver;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver {

}
