/*
 * Custom push message: a type code, a text content and an optional key/value pair held in the
 * nested Content. Plain getters and setters.
 */
package com.bravivo.zhanglu.model;

/**
 * 极光推送自定义消息：code 消息类型，content 消息内容
 */
public class ReceiveMessage {
    private String code;
    private String content;
    /**
     * Separate from content; null when the message carries no key/value pair.
     */
    private Content urlContent;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Content getUrlContent() {
        return urlContent;
    }

    public void setUrlContent(Content urlContent) {
        this.urlContent = urlContent;
    }

    /**
     * Static, so it can be created without an outer ReceiveMessage.
     */
    public static class Content {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
