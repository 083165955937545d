/*
 * Wraps one TokenModel, stored as given at construction and replaceable through setTokenModel; it
 * is not null-checked.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.user.TokenModel;

public class EventRefreshToken {
    private TokenModel tokenModel;

    public EventRefreshToken(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
    }

    public TokenModel getTokenModel() {
        return tokenModel;
    }

    public void setTokenModel(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
    }
}
