/*
 * Describes one toll-station accessory by identifier, name and type code.
 */
package com.bravivo.zhanglu.model_new;

public class FMTollStationAccessoryItem {


    private String AccessoryUID; //GUID

    private String AccessoryName; //名称

    //图片类型=(1:region 侧屋建筑;2:army 施工;3:baseroad 景观与站容;4;rescue 抢险;5:technology
    // 现代化技术;6:privilege 绿色通道;7:class 车队;8:other 其他;9:vehicle 设备车辆;10:safety 安全设施)
    private String AccessoryType;

    public String getAccessoryUID() {
        return AccessoryUID;
    }

    public void setAccessoryUID(String accessoryUID) {
        AccessoryUID = accessoryUID;
    }

    public String getAccessoryName() {
        return AccessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        AccessoryName = accessoryName;
    }

    public String getAccessoryType() {
        return AccessoryType;
    }

    public void setAccessoryType(String accessoryType) {
        AccessoryType = accessoryType;
    }
}
