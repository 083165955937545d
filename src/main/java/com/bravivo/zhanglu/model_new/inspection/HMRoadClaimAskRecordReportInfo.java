/*
 * Holds one inquiry record for a road claim case: when and where the questioning took place, the
 * asking and recording persons with their ID numbers, the questioned person's details, seven
 * free-text replies, a remark and a preview URL. It can be built empty and filled through setters,
 * or built in one step with the 22-argument constructor. getSex turns the boolean sex flag into a
 * one-character label for display. previewUrl is declared at the end of the class but is an
 * ordinary field like the rest.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimAskRecordReportInfo {
    private  String askTime ;//询问时间
    private  String askAddress;//询问地点
    private  String asker ;//询问人
    private  String askIDNumber;//询问人身份证号
    private  String recorder;//记录人
    private  String recorderIDNumber;//记录人身份证号
    private  String asked ;//被询问人
    private  boolean askedSex;//被询问人性别（true男性，false女性）
    /**
     * An int, so an unknown age reads as 0 rather than null.
     */
    private  int askedAge;//年龄
    private  String caseRelation;//与案件关系
    private  String askedUnit;//单位及职务
    private  String askedTelephone;//联系电话
    private  String askedAddress;//联系地址
    private  String askedZipCode;//邮编

    private  String reply1;//是否遭受危害及伤情
    private  String reply2;//是否报警及法处理结果
    private  String reply5;//发生火灾、爆炸或者重大交通事故
    private  String reply3 ;//目前情绪状态
    private  String reply4;//了解案件情况信息
    private  String reply6;//其他情况
    private  String reply7;//需要救助的事项
    private  String moreDescribe;//备注


    /**
     * Leaves every field at its Java default: strings are null, askedAge is 0 and askedSex is
     * false, which getSex reports as "女".
     */
    public HMRoadClaimAskRecordReportInfo(){

    }
    /**
     * Assigns every field except previewUrl. Arguments are stored without checks, so null strings
     * and any int age pass straight through.
     */
    public HMRoadClaimAskRecordReportInfo( String askTime, String askAddress, String asker
    , String askIDNumber, String recorder, String recorderIDNumber
    , String asked, boolean askedSex, int askedAge
    , String caseRelation, String askedUnit, String askedTelephone
    , String askedAddress, String askedZipCode, String reply1
    , String reply2, String reply3, String reply4
    , String reply5, String reply6, String reply7, String moreDescribe){
        this.askTime = askTime ;//询问时间
        this. askAddress= askAddress;//询问地点
        this. asker = asker ;//询问人
        this. askIDNumber= askIDNumber;//询问人身份证号
        this.recorder = recorder;//记录人
        this.recorderIDNumber = recorderIDNumber;//记录人身份证号
        this.asked = asked ;//被询问人
        this.askedSex = askedSex;//被询问人性别（true男性，false女性）
        this.askedAge = askedAge;//年龄
        this.caseRelation = caseRelation;//与案件关系
        this.askedUnit = askedUnit;//单位及职务
        this.askedTelephone = askedTelephone;//联系电话
        this.askedAddress = askedAddress;//联系地址
        this.askedZipCode = askedZipCode;//邮编

        this. reply1= reply1;//是否遭受危害及伤情
        this. reply2= reply2;//是否报警及法处理结果
        this. reply5= reply3;//发生火灾、爆炸或者重大交通事故
        this. reply3 = reply4 ;//目前情绪状态
        this. reply4= reply5;//了解案件情况信息
        this. reply6= reply6;//其他情况
        this. reply7= reply7;//需要救助的事项
        this.moreDescribe = moreDescribe;//备注
    }

    /**
     * Maps the flag to a label: true gives "男" and false gives "女". A boolean has no unset state,
     * so a record whose sex was never set also reads as "女".
     */
    public String getSex(){
        if (askedSex){
            return "男";
        }else {
            return "女";
        }
    }


    public String getAskTime() {
        return askTime;
    }

    public void setAskTime(String askTime) {
        this.askTime = askTime;
    }

    public String getAskAddress() {
        return askAddress;
    }

    public void setAskAddress(String askAddress) {
        this.askAddress = askAddress;
    }

    public String getAsker() {
        return asker;
    }

    public void setAsker(String asker) {
        this.asker = asker;
    }

    public String getAskIDNumber() {
        return askIDNumber;
    }

    public void setAskIDNumber(String askIDNumber) {
        this.askIDNumber = askIDNumber;
    }

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getRecorderIDNumber() {
        return recorderIDNumber;
    }

    public void setRecorderIDNumber(String recorderIDNumber) {
        this.recorderIDNumber = recorderIDNumber;
    }

    public String getAsked() {
        return asked;
    }

    public void setAsked(String asked) {
        this.asked = asked;
    }

    /**
     * Raw flag behind getSex; calling setAskedSex changes what getSex returns on its next call.
     */
    public boolean isAskedSex() {
        return askedSex;
    }

    public void setAskedSex(boolean askedSex) {
        this.askedSex = askedSex;
    }

    public int getAskedAge() {
        return askedAge;
    }

    public void setAskedAge(int askedAge) {
        this.askedAge = askedAge;
    }

    public String getCaseRelation() {
        return caseRelation;
    }

    public void setCaseRelation(String caseRelation) {
        this.caseRelation = caseRelation;
    }

    public String getAskedUnit() {
        return askedUnit;
    }

    public void setAskedUnit(String askedUnit) {
        this.askedUnit = askedUnit;
    }

    public String getAskedTelephone() {
        return askedTelephone;
    }

    public void setAskedTelephone(String askedTelephone) {
        this.askedTelephone = askedTelephone;
    }

    public String getAskedAddress() {
        return askedAddress;
    }

    public void setAskedAddress(String askedAddress) {
        this.askedAddress = askedAddress;
    }

    public String getAskedZipCode() {
        return askedZipCode;
    }

    public void setAskedZipCode(String askedZipCode) {
        this.askedZipCode = askedZipCode;
    }

    public String getReply1() {
        return reply1;
    }

    public void setReply1(String reply1) {
        this.reply1 = reply1;
    }

    public String getReply2() {
        return reply2;
    }

    public void setReply2(String reply2) {
        this.reply2 = reply2;
    }

    public String getReply3() {
        return reply3;
    }

    public void setReply3(String reply3) {
        this.reply3 = reply3;
    }

    public String getReply4() {
        return reply4;
    }

    public void setReply4(String reply4) {
        this.reply4 = reply4;
    }

    public String getReply5() {
        return reply5;
    }

    public void setReply5(String reply5) {
        this.reply5 = reply5;
    }

    public String getReply6() {
        return reply6;
    }

    public void setReply6(String reply6) {
        this.reply6 = reply6;
    }

    public String getReply7() {
        return reply7;
    }

    public void setReply7(String reply7) {
        this.reply7 = reply7;
    }

    public String getMoreDescribe() {
        return moreDescribe;
    }

    public void setMoreDescribe(String moreDescribe) {
        this.moreDescribe = moreDescribe;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * Its position at the end has no effect on behaviour. The full constructor does not take it,
     * so only setPreviewUrl fills it; otherwise it stays null.
     */
    private  String previewUrl;
}
