/*
 * Shows the activity_about_app layout under a fixed toolbar title; all other setup comes from
 * BaseActivity.
 */
package com.bravivo.zhanglu.ui.setting;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

public class FunctionIntroduceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected String setToolBarTitle() {
        return "关于掌路";
    }
}
