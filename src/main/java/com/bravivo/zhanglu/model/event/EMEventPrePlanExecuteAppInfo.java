/*
 * Holds one pre-plan execution entry through plain accessors: the stage code, the pre-plan type
 * code with its display name, and the executed content.
 */
package com.bravivo.zhanglu.model.event;

public class EMEventPrePlanExecuteAppInfo {
    /**
     * 阶段类型：0 初期，1 中期，2 后期
     */
    private int inOut;

    /**
     * 预案类型
     * 1:自燃事故部门登记
     * 2:寻找乘客部门登记
     * 3:清障费用
     * 4:车辆故障费用
     * 5:保险金额
     * 6:车辆事故责任
     * 7:设备故障部门登记
     * 8:火灾
     */
    private int prePlanType;

    /**
     * 预案类型名称
     */
    private String prePlanTypeName;

    /**
     * 执行内容
     */
    private String executeContent;


    public int getInOut() {
        return inOut;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    /**
     * No code ties prePlanType to prePlanTypeName or limits either int to the listed codes, so the
     * caller must keep the code and the name in step.
     */
    public int getPrePlanType() {
        return prePlanType;
    }

    public void setPrePlanType(int prePlanType) {
        this.prePlanType = prePlanType;
    }

    public String getPrePlanTypeName() {
        return prePlanTypeName;
    }

    public void setPrePlanTypeName(String prePlanTypeName) {
        this.prePlanTypeName = prePlanTypeName;
    }

    public String getExecuteContent() {
        return executeContent;
    }

    public void setExecuteContent(String executeContent) {
        this.executeContent = executeContent;
    }
}
