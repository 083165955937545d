/*
 * Result of an edit request with a state code and a message. isSuccess is true only for state 1,
 * so 0, the value when state is never set, counts as failure.
 */
package com.bravivo.zhanglu.model.app;

/**
 * 增删改操作的结果：State 1 为成功，Message 为提示或返回的内容
 */
public class EditedResultInfo {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return state == 1;
    }
}
