/*
 * Checked exception carrying an error code and a user-facing message. The two-argument constructor
 * also hands the message to Exception, so getMessage matches getDisplayMessage.
 */
package com.bravivo.zhanglu.net_new.rx.exception;

/**
 * 带错误码和提示文字的异常
 */
public class BaseException extends Exception {
    private String code;
    private String displayMessage;

    /**
     * Leaves code, displayMessage and getMessage null until the setters run. The setters never
     * change getMessage.
     */
    public BaseException() {
    }

    public BaseException(String code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
