/*
 * Shows one skin in detail, chosen by the code passed in the intent, and lets the user apply it.
 * initView reads that code, then initSkinColor paints the toolbar, layout and status bar and
 * labels the button from the stored SKIN_TYPE preference, and initSkin fills a pager with four
 * preview images. A click on the button applies the skin: "001" restores the default theme, while
 * "002" loads the built-in "blue" skin. On success both store the code, post it as a sticky String
 * event (the type SkinListActivity.skinSet subscribes to) and close the screen.
 */
package com.bravivo.zhanglu.ui.setting;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lancewu.graceviewpager.GracePageTransformer;
import com.lancewu.graceviewpager.GracePagerAdapter;
import com.lancewu.graceviewpager.GraceViewPagerSupport;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.SkinViewPagerAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;

public class SkinDetailActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.btnUser)
    TextView btnUser;
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    /**
     * Skin code from the intent, read in initView before both init steps. It decides the title,
     * color, previews and what a click does.
     */
    private String mSkinAct;
    /**
     * Preference value read once in initSkinColor and reused by onViewClicked, so the button label
     * and the click decision come from the same reading.
     */
    private String mSkinSP;

    /**
     * Preview images handed to the pager adapter, four per known code. Any other code leaves the
     * list, and so the pager, empty.
     */
    private List<Drawable> drawables = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_peeler;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mSkinAct = getIntent().getStringExtra(SkinListActivity.SKIN_ACTIVITY);
        initSkinColor();
        initSkin();
    }

    private void initSkinColor() {
        // Stays white when the code matches neither branch, so toolbar, layout and status bar all
        // get white.
        int color = Color.WHITE;

        mSkinSP = SPUtil.getString(SkinListActivity.SKIN_TYPE,"");
        if (mSkinAct.equals("001")) {
            tvToolBarTitle.setText("明青");
            color = ContextCompat.getColor(mContext, R.color.green_0c877e);
            // An empty preference means nothing has been saved yet, and the first skin is then
            // treated as the one in use, as SkinListActivity does.
            if (mSkinSP.equals("001") || mSkinSP.equals("")) {
                btnUser.setText("使用中");
            }else {
                btnUser.setText("使用");
            }
        } else if (mSkinAct.equals("002")) {
            color = ContextCompat.getColor(mContext, R.color.blue_3d5bb5);
            tvToolBarTitle.setText("经典蓝");
            if (mSkinSP.equals("002")) {
                btnUser.setText("使用中");
            }else {
                btnUser.setText("使用");
            }
        }

        mToolbar.setBackgroundColor(color);
        mLayout.setBackgroundColor(color);

        // setStatusBarColor exists only from API 21. The window must also carry
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, or the status bar color is not drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    window.setStatusBarColor(color);
        }
    }

    private void initSkin() {

        if (mSkinAct.equals("001")) {
            drawables.add(ContextCompat.getDrawable(mContext, R.drawable.skin_green_1));
            drawables.add(ContextCompat.getDrawable(mContext, R.drawable.skin_green_2));
            drawables.add(ContextCompat.getDrawable(mContext, R.drawable.skin_green_3));
            drawables.add(ContextCompat.getDrawable(mContext, R.drawable.skin_green_4));
        } else if (mSkinAct.equals("002")) {
            drawables.add(ContextCompat.getDrawable(mContext, R.drawable.skin_blue_1));
            drawables.add(ContextCompat.getDrawable(mContext, R.drawable.skin_blue_2));
            drawables.add(ContextCompat.getDrawable(mContext, R.drawable.skin_blue_3));
            drawables.add(ContextCompat.getDrawable(mContext, R.drawable.skin_blue_4));
        }

        SkinViewPagerAdapter mAdapter = new SkinViewPagerAdapter(drawables, this);
        mViewPager.setAdapter(mAdapter);
        // The transformer gets the same adapter so the library base class can correct page
        // positions before transformPageWithCorrectPosition scales them.
        mViewPager.setPageTransformer(false, new Transformer(mAdapter));
        GraceViewPagerSupport.supportLayoutChange(mViewPager);
    }

    /**
     * If the shown skin is already the saved one, only a toast appears; otherwise it is applied
     * and the screen closes.
     */
    @OnClick(R.id.btnUser)
    public void onViewClicked() {
        if (mSkinAct.equals("001")) {
            if (mSkinSP.equals("001") || mSkinSP.equals("") ) {
                ToastUtils.showLongToast("已使用！");
            }else {
                // The default theme is restored in this call, so the preference, event and label
                // are updated right after it. The blue skin instead does this inside the loader
                // callback.
                SkinCompatManager.getInstance().restoreDefaultTheme();
                SPUtil.putString(SkinListActivity.SKIN_TYPE, "001");
                EventUtil.postStickyEvent("001");
                btnUser.setText("使用中");
                ToastUtils.showLongToast("主题使用成功");
                finish();
            }
        }else if (mSkinAct.equals("002")){
            if (mSkinSP.equals("002")) {
                ToastUtils.showLongToast("已使用！");
            }else {
                initBlue();
            }
        }
    }

    /**
     * Loads the built-in skin named "blue". The preference, the sticky event, the label and
     * finish() only run in onSuccess, so after a failed load the screen stays open and the saved
     * value is unchanged.
     */
    private void initBlue() {
        SkinCompatManager.getInstance().loadSkin("blue", new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                SPUtil.putString(SkinListActivity.SKIN_TYPE, "002");
                EventUtil.postStickyEvent("002");
                btnUser.setText("使用中");
                ToastUtils.showLongToast("主题使用成功");
                finish();
            }

            @Override
            public void onFailed(String errMsg) {
            }
        }, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
    }

    /**
     * Shrinks pages as they move away from the center, so neighbouring previews look smaller than
     * the current one.
     */
    private class Transformer extends GracePageTransformer {
        private static final float SCALE = 0.9f;

        public Transformer(GracePagerAdapter pagerAdapter) {
            super(pagerAdapter);
        }

        @Override
        public void transformPageWithCorrectPosition(@NonNull View page, float position) {
            if (position >= -1 && position <= 1) {
                // Scale falls linearly from 1.0 at the center to SCALE one page away: position 0
                // gives 0.9 + 0.1 * 1 = 1.0, position ±0.5 gives 0.95, and position ±1 gives 0.9.
                float scaleFactor = SCALE + (1.0f - SCALE) * (1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else {
                // Pages farther than one page away keep the edge value 0.9, so the scale has no
                // jump at ±1.
                page.setScaleX(SCALE);
                page.setScaleY(SCALE);
            }
        }
    }
}
