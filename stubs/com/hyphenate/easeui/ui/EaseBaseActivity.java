// Stand-in for EaseUI's EaseBaseActivity: clears pending message notices when shown.
package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;

import com.hyphenate.easeui.controller.EaseUI;

public class EaseBaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        EaseUI.getInstance().getNotifier().reset();
    }
}
