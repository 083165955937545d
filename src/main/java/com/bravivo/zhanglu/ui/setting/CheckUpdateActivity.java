/*
 * Shows the current version and lets the user start a Bugly upgrade check with the enter button. A
 * no-new-version result arrives as an EventBus String event. onNoNewVersion reacts only to
 * NO_NEW_VERSION and opens a full-screen dialog that closes on a tap on its root or outside it.
 */
package com.bravivo.zhanglu.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.hedan.basedialoglibrary.BaseDialog;
import com.bravivo.framework.utils.AppUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.Subscribe;

public class CheckUpdateActivity extends BaseActivity {

    /**
     * The exact event text onNoNewVersion reacts to; whatever posts the event must send this same
     * string.
     */
    public static final String NO_NEW_VERSION = "NO_NEW_VERSION";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_update;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.user_opinion_update);
    }

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tx_enter)
    TextView txEnter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvVersion.setText("当前版本" + AppUtil.getVersionName(mContext));
        txEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check's result is not returned here; the no-update case reaches this screen
                // only through onNoNewVersion.
                Beta.checkUpgrade();
            }
        });
    }

    /**
     * Held so the root's click listener can close the dialog it belongs to; each matching event
     * builds a new dialog and replaces it.
     */
    private BaseDialog mDialog;

    private void noNewVersion() {
        mDialog = new BaseDialog.Builder(this)
                .setViewId(R.layout.dialog_is_new_version)
                .setWidthHeightpx(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .isOnTouchCanceled(true)
                .addViewOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.close();
                    }
                }).builder();
        mDialog.show();
    }

    @Subscribe
    public void onNoNewVersion(String msg) {
        // Any other String event on the bus is ignored here.
        if (NO_NEW_VERSION.equals(msg)) {
            noNewVersion();
        }
    }
}
