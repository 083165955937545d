/*
 * Hosts CameraVideoPlayerFragment full screen for the device UID passed in the Intent and closes
 * when the fragment calls back. Both callbacks finish the activity and post a VideoEvent with the
 * same UID, differing only in the code they pass.
 */
package com.bravivo.zhanglu.ui.highway;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.event.fragment.EventLiveFragment;

import org.greenrobot.eventbus.EventBus;

public class DeviceCameraFullPlayerActivity extends AppCompatActivity implements CameraVideoPlayerFragment.ExchangeCallback {
    public static final String DEVICE_UID = "DEVICE_UID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView, so the layout is shown without the
        // status bar from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_camera_full_player_layout);

        String uid = getIntent().getStringExtra(DEVICE_UID);

        // With no UID nothing is added and the screen stays blank. On recreation the fragment
        // manager restores the earlier fragment, so adding another would create a second player.
        if(TextUtils.isEmpty(uid) || savedInstanceState != null) return;

        CameraVideoPlayerFragment mPlayerFragment = new CameraVideoPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_UID, uid);
        // SystemCode is passed on unchanged, and is null if the Intent lacks it.
        bundle.putString("SystemCode", getIntent().getStringExtra("SystemCode"));

        mPlayerFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.root, mPlayerFragment).commit();
    }

    @Override
    public void closePlayer() {
        finish();
        EventBus.getDefault().post(new EventLiveFragment.VideoEvent(4, getIntent().getStringExtra(DEVICE_UID)));
    }

    @Override
    public void screenSizeChange() {
        EventBus.getDefault().post(new EventLiveFragment.VideoEvent(3, getIntent().getStringExtra(DEVICE_UID)));
        finish();
    }


}
