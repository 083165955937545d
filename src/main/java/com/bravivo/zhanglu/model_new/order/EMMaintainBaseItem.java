/*
 * Holds the summary of one maintenance entry as a mutable bean: identifiers, a type and state
 * code, object and location text, reporter, duration, fault level as both a number and a display
 * name, report time, and a watch flag. Every accessor reads or writes its field directly, with no
 * validation, no link between related fields and no defaults beyond Java's zero, false and null.
 */
package com.bravivo.zhanglu.model_new.order;

public class EMMaintainBaseItem
{
    /**
     * Several fields keep capitalised names such as MUID, MType and State, and their accessors
     * carry those names, for example getMType and setState.
     */
    private String MUID;
    private int    MType;
    private String systemCode;
    private String objName;
    private String position;
    private String PileNo;
    private String statement;
    private String ReportUserName;
    private String Duration;
    private int    State;
    /**
     * Nothing keeps faultLevel and faultLevelName in step, so a caller that changes one must set
     * the other itself.
     */
    private int    faultLevel;
    private String faultLevelName;
    /**
     * Report time and duration stay as strings, and nothing here parses or checks their format.
     */
    private String reportTime;
    private boolean isWatch;

    public int getMType()
    {
        return MType;
    }

    public void setMType(int MType)
    {
        this.MType = MType;
    }

    public String getPileNo()
    {
        return PileNo;
    }

    public void setPileNo(String pileNo)
    {
        PileNo = pileNo;
    }

    public String getReportUserName()
    {
        return ReportUserName;
    }

    public void setReportUserName(String reportUserName)
    {
        ReportUserName = reportUserName;
    }

    public int getState()
    {
        return State;
    }

    public void setState(int state)
    {
        State = state;
    }

    /**
     * setWatch and setIsWatch both write the same isWatch flag, so either name sets the value that
     * isWatch returns.
     */
    public void setWatch(boolean watch)
    {
        isWatch = watch;
    }

    public String getDuration()
    {
        return Duration;
    }

    public void setDuration(String duration)
    {
        Duration = duration;
    }

    public boolean isWatch()
    {
        return isWatch;
    }

    public void setIsWatch(boolean watch)
    {
        isWatch = watch;
    }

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

    public String getObjName()
    {
        return objName;
    }

    public void setObjName(String objName)
    {
        this.objName = objName;
    }

    public String getPosition()
    {
        return position;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public String getStatement()
    {
        return statement;
    }

    public void setStatement(String statement)
    {
        this.statement = statement;
    }

    public int getFaultLevel()
    {
        return faultLevel;
    }

    public void setFaultLevel(int faultLevel)
    {
        this.faultLevel = faultLevel;
    }

    public String getFaultLevelName()
    {
        return faultLevelName;
    }

    public void setFaultLevelName(String faultLevelName)
    {
        this.faultLevelName = faultLevelName;
    }

    public String getReportTime()
    {
        return reportTime;
    }

    public void setReportTime(String reportTime)
    {
        this.reportTime = reportTime;
    }
}
