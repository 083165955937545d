/*
 * A clickable settings row built from custom_setting_mine_view, with an icon and a label set
 * either from XML attributes or through chained setters.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivo.zhanglu.R;

public class MineSettingView extends FrameLayout {
    private ImageView imgSetting;
    private TextView tvSettingName;

    public MineSettingView(Context context) {
        this(context, null);
    }

    public MineSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        initView();
        // Reads the SettingView styleable, which SettingView also uses. Index 0 is taken as the
        // icon and index 1 as the label. -1 marks an attribute that was not given, which leaves
        // the layout's default in place.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        int imgRes  = array.getResourceId(0, -1);
        int textRes  = array.getResourceId(1, -1);
        if (imgRes != -1) {
            imgSetting.setImageResource(imgRes);
        }
        if (textRes != -1) {
            tvSettingName.setText(textRes);
        }
        // Recycled once both values are read; the TypedArray must not be used after this.
        array.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.custom_setting_mine_view, this);
        imgSetting = findViewById(R.id.img_setting);
        tvSettingName = findViewById(R.id.tv_setting_name);
    }

    /**
     * Returns this so calls can be chained, as in setImgForRes(a).setTextForRes(b).
     */
    public MineSettingView setImgForRes(int resId) {
        imgSetting.setImageResource(resId);
        return this;
    }

    public MineSettingView setTextForRes(int resId) {
        tvSettingName.setText(resId);
        return this;
    }

}
