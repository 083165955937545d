/*
 * Pairs an accessory's name with its picture location. Both are plain strings, so empty or null
 * values pass through unchanged.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 其他设施的附属设施（图片、名称）
 */
public class FMAccessoryItem {
    private String AccessoryName;
    private String AccessoryUrl;

    public String getAccessoryName() {
        return AccessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        AccessoryName = accessoryName;
    }

    public String getAccessoryUrl() {
        return AccessoryUrl;
    }

    public void setAccessoryUrl(String accessoryUrl) {
        AccessoryUrl = accessoryUrl;
    }
}
