/*
 * Counts of one tunnel lighting type that are on and off. The total for that type is OnCount +
 * OffCount, e.g. 12 on and 4 off gives 16.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 隧道照明：某类灯（1 会车灯 2 加强灯 3 基本灯）的开启、关闭数量
 */
public class FMTunnelLightDeviceInfo {
    private int LightType;
    private int OnCount;
    private int OffCount;

    public int getLightType() {
        return LightType;
    }

    public void setLightType(int lightType) {
        LightType = lightType;
    }

    public int getOnCount() {
        return OnCount;
    }

    public void setOnCount(int onCount) {
        OnCount = onCount;
    }

    public int getOffCount() {
        return OffCount;
    }

    public void setOffCount(int offCount) {
        OffCount = offCount;
    }
}
