/*
 * Holds one template definition: its UID, the integer event type it applies to, a name and the
 * template text. The fields are public and also have getters and setters, so a direct write and a
 * setter call change the same value.
 */
package com.bravivo.zhanglu.model.event;

/**
 * 模板定义
 */
public class BDMTollEventTypeTemplateDefineModel {
    public String TemplateUID;
    public int TollEventType;
    public String TemplateName;
    public String templateContent;

    public String getTemplateUID() {
        return TemplateUID;
    }

    public void setTemplateUID(String templateUID) {
        TemplateUID = templateUID;
    }

    public int getTollEventType() {
        return TollEventType;
    }

    public void setTollEventType(int tollEventType) {
        TollEventType = tollEventType;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }
}
