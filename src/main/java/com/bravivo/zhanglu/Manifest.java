/*
 * Holds two custom permission name strings, each prefixed with the app's package name.
 */
package com.bravivo.zhanglu;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE= "com.bravivo.zhanglu.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG = "com.bravivo.zhanglu.permission.RECEIVE_MSG";
    }
}
