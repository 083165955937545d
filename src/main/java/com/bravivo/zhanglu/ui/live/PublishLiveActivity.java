/*
 * Screen with two buttons, one opening the contact-connection screen and one the live-start
 * screen, titled from the caller's intent.
 */
package com.bravivo.zhanglu.ui.live;

import android.view.View;

import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

public class PublishLiveActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_live;
    }

    @Override
    protected String setToolBarTitle() {
        // Returns null if the starting intent carries no "PAGE_NAME" extra.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @OnClick({R.id.btnConnect, R.id.btnPublish})
    public void onClick(View view) {
        // Ids other than the two bound buttons fall through and do nothing.
        switch (view.getId()) {
            case R.id.btnConnect:
                openActivity(ConnectContactActivity.class);
                break;
            case R.id.btnPublish:
                openActivity(StartLiveActivity.class);
                break;
        }
    }
}
