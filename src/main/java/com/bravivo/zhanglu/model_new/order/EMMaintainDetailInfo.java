/*
 * Holds the full detail of one maintenance entry: the summary fields, contact details, a
 * permission flag, an operation string, and lists of picture and video references plus the audit
 * history as EMMaintainAuditInfo entries. Each accessor passes its value straight through, so the
 * bean works as a mutable container for JSON binding or display. The only mapping rule declared
 * here is the fastjson key for operation.
 */
package com.bravivo.zhanglu.model_new.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EMMaintainDetailInfo
{
    private String           MUID;
    private String           systemCode;
    private int              MType;
    private String           maintainNo;
    private int              state;
    private String           ObjName;
    private String           position;
    private String           faultLevelName;
    private String           pileNo;
    private String           faultDescription;
    private String           reportUserName;
    private String           mobilePhone;
    private String           reportTime;
    /**
     * HasPower is read through isHasPower, so JavaBeans-style tools see a property named after
     * that getter, hasPower, rather than the capitalised field name.
     */
    private boolean          HasPower;
    /**
     * fastjson uses the key Operation for this field instead of a name derived from getOperation.
     */
    @JSONField(name = "Operation")
    private String           operation;
    /**
     * The three lists stay null until set, so readers must handle null as well as empty lists.
     */
    private List<String>     pictureList;
    private List<String>     videoList;
    private List<EMMaintainAuditInfo> auditList;


    public String getMUID()
    {
        return MUID;
    }

    public void setMUID(String MUID)
    {
        this.MUID = MUID;
    }

    public String getSystemCode()
    {
        return systemCode;
    }

    public void setSystemCode(String systemCode)
    {
        this.systemCode = systemCode;
    }

    public String getMaintainNo()
    {
        return maintainNo;
    }

    public void setMaintainNo(String maintainNo)
    {
        this.maintainNo = maintainNo;
    }

    public int getMType()
    {
        return MType;
    }

    public void setMType(int MType)
    {
        this.MType = MType;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    /**
     * ObjName is capitalised in the field but is reached through getObjName and setObjName like
     * the other fields.
     */
    public String getObjName()
    {
        return ObjName;
    }

    public void setObjName(String objName)
    {
        ObjName = objName;
    }

    public String getPosition()
    {
        return position;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public String getFaultLevelName()
    {
        return faultLevelName;
    }

    public void setFaultLevelName(String faultLevelName)
    {
        this.faultLevelName = faultLevelName;
    }

    public String getPileNo()
    {
        return pileNo;
    }

    public void setPileNo(String pileNo)
    {
        this.pileNo = pileNo;
    }

    public String getFaultDescription()
    {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription)
    {
        this.faultDescription = faultDescription;
    }

    public String getReportUserName()
    {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName)
    {
        this.reportUserName = reportUserName;
    }

    public String getMobilePhone()
    {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }

    public String getReportTime()
    {
        return reportTime;
    }

    public void setReportTime(String reportTime)
    {
        this.reportTime = reportTime;
    }

    public boolean isHasPower()
    {
        return HasPower;
    }

    public void setHasPower(boolean hasPower)
    {
        HasPower = hasPower;
    }

    public String getOperation()
    {
        return operation;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    /**
     * The getter returns the stored list itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<String> getPictureList()
    {
        return pictureList;
    }

    /**
     * The setter keeps the caller's list reference rather than a copy, so later edits the caller
     * makes to that list also change this object.
     */
    public void setPictureList(List<String> pictureList)
    {
        this.pictureList = pictureList;
    }

    public List<String> getVideoList()
    {
        return videoList;
    }

    public void setVideoList(List<String> videoList)
    {
        this.videoList = videoList;
    }

    public List<EMMaintainAuditInfo> getAuditList()
    {
        return auditList;
    }

    public void setAuditList(List<EMMaintainAuditInfo> auditList)
    {
        this.auditList = auditList;
    }
}
