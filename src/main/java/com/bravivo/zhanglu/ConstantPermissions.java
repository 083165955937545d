/*
 * Holds the app's permission codes as string constants. Each value is its own code followed by a
 * comma, so joining several constants with + gives a comma-separated list with a trailing comma.
 * For example, P01 + P0103 gives "P01,P0103,". Codes are grouped by their first two digits, and a
 * longer code adds two digits beneath a shorter one, as in P0103, P010301, P01030101. The class
 * holds only constants; nothing here checks or stores which codes a user has.
 */
package com.bravivo.zhanglu;

/**
 * Describe：所有权限
 */
public class ConstantPermissions {

    /**
     * Kept private, so code outside this class gets the comma only through the constants
     * themselves. Because every value ends with it, a search for "P0103," cannot match inside
     * "P010301,", where digits follow P0103 instead of a comma.
     */
    private static final String AUTHORITIES_SEPARATOR = ",";  //各权限的分隔符

    /**
     * Top of the P01 group. A child value holds only its own code, not its parent's. A list meant
     * to cover a whole branch therefore needs each code in that branch added separately.
     */
    public static final String P01 = "P01" + AUTHORITIES_SEPARATOR;

    public static final String P010201 = "P010201" + AUTHORITIES_SEPARATOR;         //上报事件(上路)
    /**
     * Parent of P010301 and P010302; P01030101 sits one level deeper, under P010301.
     */
    public static final String P0103 = "P0103" + AUTHORITIES_SEPARATOR;
    public static final String P010301 = "P010301" + AUTHORITIES_SEPARATOR;         //上报事件(入路)
    public static final String P01030101 = "P01030101" + AUTHORITIES_SEPARATOR;     //关闭缩进口
    public static final String P010302 = "P010302" + AUTHORITIES_SEPARATOR;         //进出口拥堵情况
    /**
     * Parent of P010401 to P010404; P01040101 sits one level deeper, under P010401.
     */
    public static final String P0104 = "P0104" + AUTHORITIES_SEPARATOR;
    public static final String P010401 = "P010401" + AUTHORITIES_SEPARATOR;         //车辆调度
    public static final String P01040101 = "P01040101" + AUTHORITIES_SEPARATOR;     //信息发布
    public static final String P010402 = "P010402" + AUTHORITIES_SEPARATOR;         //启动应急预案
    public static final String P010403 = "P010403" + AUTHORITIES_SEPARATOR;         //现场指挥权
    public static final String P010404 = "P010404" + AUTHORITIES_SEPARATOR;         //现场处理权


    /**
     * Top of the P02 group, whose children P0201 to P0204 each add two digits; P0202 has no longer
     * code beneath it in this class.
     */
    public static final String P02 = "P02" + AUTHORITIES_SEPARATOR;

    public static final String P0201 = "P0201" + AUTHORITIES_SEPARATOR;
    public static final String P020101 = "P020101" + AUTHORITIES_SEPARATOR;         //事件一键处置
    public static final String P0202 = "P0202" + AUTHORITIES_SEPARATOR;
    public static final String P0203 = "P0203" + AUTHORITIES_SEPARATOR;
    public static final String P020301 = "P020301" + AUTHORITIES_SEPARATOR;         //驳回事件
    public static final String P0204  = "P0204" + AUTHORITIES_SEPARATOR;
    public static final String P020401 =  "P020401" + AUTHORITIES_SEPARATOR;        //接收事件
    public static final String P020402 =  "P020402" + AUTHORITIES_SEPARATOR;        //上报事件（下道）


    /**
     * Top of the P03 group, which has seven second-level codes, P0301 to P0307.
     */
    public static final String P03 = "P03" + AUTHORITIES_SEPARATOR;

    public static final String P0301 = "P0301" + AUTHORITIES_SEPARATOR;
    public static final String P030101 = "P030101" + AUTHORITIES_SEPARATOR;         //维修建议
    public static final String P030102 = "P030102" + AUTHORITIES_SEPARATOR;         //申请路产赔偿
    public static final String P030103 = "P030103" + AUTHORITIES_SEPARATOR;         //反馈(维修工单)
    public static final String P030104 = "P030104" + AUTHORITIES_SEPARATOR;         //反馈(定期养护)

    public static final String P0302 = "P0302" + AUTHORITIES_SEPARATOR;
    public static final String P030201 = "P030201" + AUTHORITIES_SEPARATOR;         //申请工单（日常保养）
    public static final String P030202 = "P030202" + AUTHORITIES_SEPARATOR;

    public static final String P0303 = "P0303" + AUTHORITIES_SEPARATOR;
    public static final String P030301 = "P030301" + AUTHORITIES_SEPARATOR;         //完结工单（维修工单）
    public static final String P030302 = "P030302" + AUTHORITIES_SEPARATOR;

    public static final String P0304 = "P0304" + AUTHORITIES_SEPARATOR;
    public static final String P030401  = "P030401" + AUTHORITIES_SEPARATOR;        //上报巡查（巡查状态）
    public static final String P030402 = "P030402" + AUTHORITIES_SEPARATOR;         //反馈工单（巡查工单）

    public static final String P0305 = "P0305" + AUTHORITIES_SEPARATOR;
    public static final String P030501 = "P030501" + AUTHORITIES_SEPARATOR;         //提交单项考核
    public static final String P030502 = "P030502" + AUTHORITIES_SEPARATOR;         //申请非天气因素修复

    public static final String P0306 = "P0306" + AUTHORITIES_SEPARATOR;

    public static final String P0307 = "P0307" + AUTHORITIES_SEPARATOR;
    public static final String P030701 = "P030701" + AUTHORITIES_SEPARATOR;         //新增路产赔偿巡查工单
    public static final String P030702 = "P030702" + AUTHORITIES_SEPARATOR;         //编辑路产赔偿巡查工单
    public static final String P030703 = "P030703" + AUTHORITIES_SEPARATOR;         //结束路产赔偿巡查工单


    /**
     * Top of the P04 group, whose branches reach four levels, as in P04, P0401, P040101,
     * P04010101.
     */
    public static final String P04 = "P04" + AUTHORITIES_SEPARATOR;

    public static final String P0401 = "P0401" + AUTHORITIES_SEPARATOR;
    public static final String P040101 = "P040101" + AUTHORITIES_SEPARATOR;         //上报(路基)
    public static final String P04010101 = "P04010101" + AUTHORITIES_SEPARATOR;     //上报(开启缩进口)
    public static final String P04010102 = "P04010102" + AUTHORITIES_SEPARATOR;     //告警屏蔽
    public static final String P04010103 = "P04010103" + AUTHORITIES_SEPARATOR;     //启动事件
    public static final String P040102 = "P040102" + AUTHORITIES_SEPARATOR;         //上报（路面）
    public static final String P04010201 = "P04010201" + AUTHORITIES_SEPARATOR;     //上报（抛洒物）
    public static final String P04010202 = "P04010202" + AUTHORITIES_SEPARATOR;     //上报（交通事故）
    public static final String P04010203 = "P04010203" + AUTHORITIES_SEPARATOR;     //上报（车辆分离器）
    public static final String P04010204 = "P04010204" + AUTHORITIES_SEPARATOR;     //确定集团事故

    public static final String P0402 = "P0402" + AUTHORITIES_SEPARATOR;
    public static final String P040201 = "P040201" + AUTHORITIES_SEPARATOR;         //正常监控
    public static final String P040202 = "P040202" + AUTHORITIES_SEPARATOR;         //车辆调度

    /**
     * Begins with P0403, though no P0403 constant is declared; a prefix check on the bare text
     * P0403 would still match this value.
     */
    public static final String P040301 = "P040301" + AUTHORITIES_SEPARATOR;         //车辆调度（驻地值班）

    /**
     * Parent of P040401, which has five longer codes beneath it, and P040402, which has three,
     * plus P040403 and P040405 directly under it.
     */
    public static final String P0404 = "P0404" + AUTHORITIES_SEPARATOR;
    public static final String P040401  = "P040401" + AUTHORITIES_SEPARATOR;        //上报（收费任务）
    public static final String P04040101 = "P04040101" + AUTHORITIES_SEPARATOR;     //上报（抛洒物）
    public static final String P04040102 = "P04040102" + AUTHORITIES_SEPARATOR;     //上报（交通事故）
    public static final String P04040103 = "P04040103" + AUTHORITIES_SEPARATOR;     //上报（服务水平）
    public static final String P04040104 = "P04040104" + AUTHORITIES_SEPARATOR;     //上报（砸缆纠纷）
    public static final String P04040105 = "P04040105" + AUTHORITIES_SEPARATOR;     //上报（超载车）
    public static final String P040402 = "P040402" + AUTHORITIES_SEPARATOR;         //车辆调度（收费任务）
    public static final String P04040201 = "P04040201" + AUTHORITIES_SEPARATOR;     //消险上报（收费任务）
    public static final String P04040202 = "P04040202" + AUTHORITIES_SEPARATOR;     //车辆调度
    public static final String P04040206 = "P04040206" + AUTHORITIES_SEPARATOR;     //信息发布（收费任务）
    public static final String P040403 = "P040403" + AUTHORITIES_SEPARATOR;         //车辆撤离（收费任务）
    public static final String P040405 = "P040405" + AUTHORITIES_SEPARATOR;         //事件调查（收费任务）

    public static final String P0406 = "P0406" + AUTHORITIES_SEPARATOR;
    public static final String P040601 = "P040601" + AUTHORITIES_SEPARATOR;         //预警处置上报
    public static final String P040602 = "P040602" + AUTHORITIES_SEPARATOR;         //预警恶劣天气上报




    /**
     * Top of the P05 group; the codes after P050201 begin with P06, which has no top-level
     * constant of its own in this class.
     */
    public static final String P05 = "P05" + AUTHORITIES_SEPARATOR;

    public static final String P0502 = "P0502" + AUTHORITIES_SEPARATOR;
    public static final String P050201 = "P050201" + AUTHORITIES_SEPARATOR;         //信息发布

    public static final String P0601 = "P0601" + AUTHORITIES_SEPARATOR;
    public static final String P060101  = "P060101" + AUTHORITIES_SEPARATOR;        //立案路产损失索赔

    public static final String P0602  = "P0602" + AUTHORITIES_SEPARATOR;
    public static final String P060201  = "P060201" + AUTHORITIES_SEPARATOR;        //申请工单
    public static final String P060202  = "P060202" + AUTHORITIES_SEPARATOR;        //申请结单

}
