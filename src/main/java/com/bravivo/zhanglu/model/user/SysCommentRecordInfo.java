/*
 * Holds one comment record: who left it, for which system and toll station, its text, a contact
 * value and its creation time. Every field has a fastjson @JSONField name, so it is read from and
 * written to capitalized JSON keys whatever the Java field is called.
 */
package com.bravivo.zhanglu.model.user;

import com.alibaba.fastjson.annotation.JSONField;

public class SysCommentRecordInfo {

    @JSONField(name = "CommentRecordUID")
    private String commentRecordUID;
    @JSONField(name = "SystemUID")
    private String systemUID;
    @JSONField(name = "UserUID")
    private String userUID;
    @JSONField(name = "TollStationUID")
    private String tollStationUID;
    @JSONField(name = "Content")
    private String content;
    /**
     * The contact field is bound to the JSON key "LetterChar". Renaming the Java field keeps that
     * key, but changing the annotation's name breaks the mapping.
     */
    @JSONField(name = "LetterChar")
    private String contact;
    /**
     * The creation time stays as the raw JSON text. No date parsing happens in this class.
     */
    @JSONField(name = "BasCreateTime")
    private String basCreateTime;

    public String getCommentRecordUID() {
        return commentRecordUID;
    }

    public void setCommentRecordUID(String commentRecordUID) {
        this.commentRecordUID = commentRecordUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBasCreateTime() {
        return basCreateTime;
    }

    public void setBasCreateTime(String basCreateTime) {
        this.basCreateTime = basCreateTime;
    }
}
