/*
 * Keeps device-data server method names in a nested holder class; each constant's value spells its
 * own name.
 */
package com.bravivo.zhanglu.network;

public class ApiNew {

    public static class DeviceData{
        public static final String GetCameraPictures = "GetCameraPictures";
        public static final String GetCMSData = "GetCMSData";
        public static final String GetCOVIData = "GetCOVIData";
        public static final String GetVDData = "GetVDData";
    }
}
