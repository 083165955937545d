/*
 * Title and content are fixed at construction, while the optional third string stays null unless
 * setOtherContent is called.
 */
package com.bravivo.zhanglu.eventbus;

/**
 * 携带标题、内容和附加内容的字符串事件
 */
public class EventString {
    private String title;
    private String content;
    private String otherContent;

    public EventString(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }
}
