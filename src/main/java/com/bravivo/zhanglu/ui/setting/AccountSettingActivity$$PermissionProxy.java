/*
 * Routes MPermissions callbacks for AccountSettingActivity. Request code 1 maps a grant to
 * requestCameraSuccess and a denial to requestCameraFailed; any other code is ignored. No
 * rationale is shown, because needShowRationale returns false and rationale does nothing.
 */
package com.bravivo.zhanglu.ui.setting;

import com.zhy.m.permission.PermissionProxy;

public class AccountSettingActivity$$PermissionProxy implements PermissionProxy<AccountSettingActivity> {
    @Override
    public void grant(AccountSettingActivity source, int requestCode) {
        if (requestCode == 1) {
            source.requestCameraSuccess();
        }
    }

    @Override
    public void denied(AccountSettingActivity source, int requestCode) {
        if (requestCode == 1) {
            source.requestCameraFailed();
        }
    }

    @Override
    public void rationale(AccountSettingActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
