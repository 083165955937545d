/*
 * Null or empty content is how a poster asks subscribers to hide the tip.
 */
package com.bravivo.zhanglu.eventbus.main;

/**
 * 首页顶部提示文字，空内容时隐藏
 */
public class EventTip {
    private String content;

    public EventTip(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
