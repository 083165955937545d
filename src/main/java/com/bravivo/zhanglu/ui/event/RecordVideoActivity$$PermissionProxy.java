/*
 * Routes permission results for request code 3 back to RecordVideoActivity: a grant calls
 * requestPermissionSuccess, a denial calls requestPermissionFailed, and any other code does
 * nothing. Because needShowRationale always returns false, rationale() is never needed and stays
 * empty.
 */
package com.bravivo.zhanglu.ui.event;

import com.zhy.m.permission.PermissionProxy;

public class RecordVideoActivity$$PermissionProxy implements PermissionProxy<RecordVideoActivity> {
    @Override
    public void grant(RecordVideoActivity source, int requestCode) {
        switch (requestCode) {
            case 3:
                source.requestPermissionSuccess();
                break;
        }
    }

    @Override
    public void denied(RecordVideoActivity source, int requestCode) {
        switch (requestCode) {
            case 3:
                source.requestPermissionFailed();
                break;
        }
    }

    @Override
    public void rationale(RecordVideoActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
