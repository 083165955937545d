/*
 * Holds integer and string codes agreed with the server, one constant per value, grouped under the
 * Chinese headings. The event status codes are not in display order: submitted is 0, resolved 1,
 * pending 2 and closed 3. Code should compare against the constants rather than sort by value.
 * Numbers repeat across groups; 1 is a direction, an event level and a collect type. A bare value
 * therefore only has meaning together with its field.
 */
package com.bravivo.zhanglu;

/**
 * Describe：和服务端约定的(code)中文对照
 */
public class ConstantType {

    //待处理 Code
    public static final int EVENT_TYPE_ALREADY_BEGGING = 2;
    //已解决
    public static final int EVENT_TYPE_ALREADY_CONFIRM = 1;
    //已关闭
    public static final int EVENT_TYPE_ALREADY_CLOSE = 3;
    //已上报
    public static final int EVENT_TYPE_ALREADY_SUBMIT = 0;;




    /**
     * Unlike the other constants this is a string key, not a numeric code, and its value equals
     * its own name.
     */
    public static final String EVENT_LIVE_STATE = "EVENT_LIVE_STATE";

    //设备类型   打开设备列表
    public static final int DEVICE_TYPE_VD                  = 1;
    /**
     * Device type codes are not contiguous: 1, 2, 4 and 8, then 27 to 32, 34 to 37, and 40. A
     * lookup by these values needs a map or switch, not an array index.
     */
    public static final int DEVICE_TYPE_CMS                 = 2;
    public static final int DEVICE_TYPE_CAMERA              = 4;
    public static final int DEVICE_TYPE_COVI                = 8;
    public static final int DEVICE_TYPE_WEATHER             = 27;   //气象

    public static final int DEVICE_TYPE_WIND                = 28;   //风速
    public static final int DEVICE_TYPE_LIGHT               = 29;   //辅助照明
    public static final int DEVICE_TYPE_DRAUGHT             = 30;   //通风控制
    public static final int DEVICE_TYPE_FIRE                = 31;   //火灾报警
    public static final int DEVICE_TYPE_LANE                = 32;   //车道指示器

    public static final int DEVICE_TYPE_TRAFFIC             = 34;   //交通样式
    public static final int DEVICE_TYPE_PUMP                = 35;   //水泵控制
    public static final int DEVICE_TYPE_YOLLER              = 36;   //排烟口控制
    public static final int DEVICE_TYPE_LIGHTING            = 37;   //照明控制
    public static final int DEVICE_TYPE_GANTRY              = 40;   //龙门架

    /**
     * 启封状态  1   2   3
     */
    public static final int EVENT_LEVEL_1 = 1;  //主线， 收费站
    /**
     * Each level covers two kinds of place; for example, 2 stands for both toll plaza and service
     * area.
     */
    public static final int EVENT_LEVEL_2 = 2;  //收费广场    服务区
    public static final int EVENT_LEVEL_3 = 3;  //匝道      隧道
    public static final int EVENT_LEVEL_4 = 4;  //立交      桥梁
    public static final int EVENT_LEVEL_5 = 5;  //枢纽
    /**
     * 事件等级类型
     */
    public static final int TYPE_UP = 1;
    /**
     * These reuse 1 and 2, the same numbers as DIRECTION_UP and DIRECTION_DOWN below.
     */
    public static final int TYPE_DOWN = 2;

    /***
     * 事故 类型
     */
    public static final int ACCIDENT_ROADBED_TYPE = 1;     //路基事故
    public static final int ACCIDENT_TOLL_TYPE = 2;
    public static final int ACCIDENT_SERVICE_TYPE = 3;
    public static final int ACCIDENT_TUNNEL_TYPE = 4;
    public static final int ACCIDENT_INTERCHANGE_TYPE = 5;
    public static final int ACCIDENT_BRIDGE_TYPE = 6;   //路面事故
    public static final int ACCIDENT_SIDE_TYPE = 7;

    /***
     * 采集 类型
     */
    public static final int DEFAULT_ROAD_TYPE           = 1;   //默认主线

    /**
     * DIRECTION_BOTH is 3 while WAY_BOTH below is 0, though both are labelled two-way, so the two
     * groups must not be swapped.
     */
    public static final int DIRECTION_UP                = 1;   //上行
    public static final int DIRECTION_DOWN              = 2;   //下行
    public static final int DIRECTION_BOTH              = 3;   //双向

    public static final int WAY_BOTH                    = 0;   //双向
    public static final int WAY_LEFT                    = 1;   //左侧
    public static final int WAY_RIGHT                   = 2;   //右侧

    public static final int COLLECT_CURRENT_EVENT       = 1;   //当前事件
    public static final int COLLECT_FACILITY            = 2;   //路政设施
    public static final int COLLECT_USER_MSG            = 3;   //个人上报
    public static final int COLLECT_TOLL_EVENT          = 4;   //收费事件
    public static final int COLLECT_TOLL_STATION        = 5;   //收费站
    public static final int COLLECT_SERVICE_AREA        = 6;   //服务区
    public static final int COLLECT_OHTER               = 7;   //其他
    /**
     * Collect types skip 8 and 12; 9 follows 7 directly.
     */
    public static final int COLLECT_NOTICE              = 9;   //外部事件
    public static final int COLLECT_MATERIAL_STATION    = 10;  //材料站
    public static final int COLLECT_OTHER_FACILITY      = 11;  //照明设施
    public static final int COLLECT_BRIDGE              = 13;  //桥梁
    public static final int COLLECT_SLOPE               = 14;  //边坡
    public static final int COLLECT_CULVERT             = 15;  //涵洞


    /***
     * 第一组
     */
    public static final int MERGE_TYPE_START_END = 0;
    /**
     * Merge types run from 0 to 5 with no gaps.
     */
    public static final int MERGE_TYPE_STATION = 1;
    public static final int MERGE_TYPE_HUB = 2;
    public static final int MERGE_TYPE_SERVICE = 3;
    public static final int MERGE_TYPE_TUNNEL = 4;
    public static final int MERGE_TYPE_BRIDGE = 5;



    //车辆判断状态
    public static final String GREEN = "001";  //绿牌
    /**
     * Plate colours are three-digit strings compared as text, so "001" and "1" are different
     * codes.
     */
    public static final String BLUE =  "002";   //蓝牌
    public static final String NIGHT = "003";   //黑牌

    /***
     * 推流类型
     */
    public static final String APP_PLAY_VIDCE_SIGN = "1";  //单路推流

    /**
     * Stream types are strings too, not ints.
     */
    public static final String APP_PLAY_VIDCE_HIGH = "2";   //高清流

    /**
     * Update modes run from 0 to 2, and only 2 forces the update.
     */
    public static final int APP_VERSION_NOT_UPDATE = 0; //无更新

    public static final int APP_VERSION_ENABLE_UPDATE = 1; //选择更新

    public static final int APP_VERSION_FORCE_UPDATE = 2; //强制更新



}
