/*
 * Routes permission results for ChatActivity by request code: a grant for code 1 calls
 * requestCameraSuccess, while denials, rationale and every other code do nothing.
 */
package com.bravivo.zhanglu.im.chat;

import com.zhy.m.permission.PermissionProxy;

public class ChatActivity$$PermissionProxy implements PermissionProxy<ChatActivity> {
    @Override
    public void grant(ChatActivity source, int requestCode) {
        if (requestCode == 1) {
            source.requestCameraSuccess();
        }
    }

    @Override
    public void denied(ChatActivity source, int requestCode) {
    }

    @Override
    public void rationale(ChatActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
