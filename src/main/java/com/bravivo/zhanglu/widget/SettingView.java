/*
 * A clickable settings row like MineSettingView, but inflated from custom_setting_view and with an
 * extra update-tip image whose visibility can be switched through chained calls.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivo.zhanglu.R;

public class SettingView extends FrameLayout {
    private ImageView imgSetting;
    private TextView tvSettingName;
    private ImageView imgUpdateTip;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        initView();
        // Index 0 sets the icon and index 1 the label; -1 means the attribute was absent, and the
        // layout's default stays.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        int imgRes  = array.getResourceId(0, -1);
        int textRes  = array.getResourceId(1, -1);
        if (imgRes != -1) {
            imgSetting.setImageResource(imgRes);
        }
        if (textRes != -1) {
            tvSettingName.setText(textRes);
        }
        array.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.custom_setting_view, this);
        imgSetting = findViewById(R.id.img_setting);
        tvSettingName = findViewById(R.id.tv_setting_name);
        // findViewById gives null if the layout has no img_update_tip, so the show and hide
        // methods check for null first.
        imgUpdateTip = findViewById(R.id.img_update_tip);
    }

    public SettingView setImgForRes(int resId) {
        imgSetting.setImageResource(resId);
        return this;
    }

    public SettingView setTextForRes(int resId) {
        tvSettingName.setText(resId);
        return this;
    }

    /**
     * Only a VISIBLE tip is hidden, and showUpdateTip only reveals a GONE one. A tip set to
     * INVISIBLE elsewhere is therefore left unchanged by both methods.
     */
    public SettingView hideUpdateTip() {
        if (imgUpdateTip != null && imgUpdateTip.getVisibility() == View.VISIBLE) {
            imgUpdateTip.setVisibility(View.GONE);
        }
        return this;
    }

    public SettingView showUpdateTip() {
        if (imgUpdateTip != null && imgUpdateTip.getVisibility() == View.GONE) {
            imgUpdateTip.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
