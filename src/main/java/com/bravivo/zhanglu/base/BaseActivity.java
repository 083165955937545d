/*
 * Base activity whose onCreate runs a fixed sequence. It syncs the skin with system night mode,
 * inflates getLayoutId(), binds ButterKnife, sets up the toolbar, then calls the initView,
 * initData and initStart hooks and registers with EventBus. onDestroy unregisters under the same
 * isRegisterEvent check. Subclasses also get a single loading dialog, a bottom sheet for choosing
 * camera or gallery, back-navigation hooks and a shared API service. Every registered instance
 * submits the push registration ID to the server when the push-registered event arrives.
 */
package com.bravivo.zhanglu.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hedan.basedialoglibrary.BaseDialog;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ApiService;
import com.bravivo.zhanglu.net_new.NetHelper;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.SkinUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinPreference;

public abstract class BaseActivity extends BaseObserverActivity {

    protected static final String EXT_RESTART_APP = "EXT_RESTART_APP";
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_INDEX = 1;
    private static final int RESULT_CODE = 100;
    /**
     * Assigned to this at the start of onCreate; it is null before then.
     */
    protected Activity mContext;
    protected TextView tvToolBarTitle;
    protected Toolbar mToolbar;
    /**
     * One Toast is created lazily and reused by every toastMessage call, with its view replaced
     * each time.
     */
    Toast toast;
    private long mExitTime;
    private boolean isExit = false;

    /**
     * The current loading dialog; hideLoadingDialog resets it to null, so at most one is built
     * while one is showing.
     */
    private MaterialDialog mLoadingDialog;

    private BaseDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set before initNightMode because that method checks whether this is
        // MainActivity.
        Log.i("ActivityName", getClass().getSimpleName());
        mContext = this;
        // The skin is switched before setContentView so the layout inflates under the new skin.
        initNightMode();
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views it looks up exist only after
        // inflation.
        ButterKnife.bind(this);

        initToolbar();

        initView(savedInstanceState);
        initData();
        // Hook order is initView, initData, then initStart, all receiving the same
        // savedInstanceState except initData.
        initStart(savedInstanceState);

        // Registration here and unregistration in onDestroy both call isRegisterEvent, so an
        // override must return the same value both times.
        if (isRegisterEvent()) {
            EventUtil.register(this);
        }
    }

    /**
     * 跟随系统夜间模式切换皮肤
     */
    private void initNightMode() {
        // Keeps only the night bits of uiMode, leaving UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
        // undefined; undefined matches neither branch and leaves the skin unchanged.
        int currentNightMode = getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        // The system is in night mode but the night skin is not loaded yet.
        if ((currentNightMode == Configuration.UI_MODE_NIGHT_YES)
                && !"night".equals(SkinPreference.getInstance().getSkinName())) {
            SkinCompatManager.getInstance().loadSkin("night", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
            // Only MainActivity finishes and restarts itself so it is inflated again under the new
            // skin; other activities continue.
            if (mContext instanceof MainActivity) {
                finish();
                MainActivity.startThis(mContext);
            }

        } else if ((currentNightMode == Configuration.UI_MODE_NIGHT_NO)
                && "night".equals(SkinPreference.getInstance().getSkinName())) {
            if ("blue".equals(SkinPreference.getInstance().getSkinName())) {
                SkinCompatManager.getInstance().loadSkin("blue", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                if (mContext instanceof MainActivity) {
                    finish();
                    MainActivity.startThis(mContext);
                }
            } else {
                SkinCompatManager.getInstance().restoreDefaultTheme();
                if (mContext instanceof MainActivity) {
                    finish();
                    MainActivity.startThis(mContext);
                }
            }
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    protected void initToolbar() {
        // Both views are optional; a layout without R.id.toolbar gets no action bar, title or back
        // button from this method.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        tvToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The built-in title is hidden so that only tvToolBarTitle shows the text from
            // setToolBarTitle().
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (tvToolBarTitle != null) {
                tvToolBarTitle.setVisibility(View.VISIBLE);
                tvToolBarTitle.setText(setToolBarTitle());
            }
            if (isShowBacking()) {
                showBack();
            }
            // In group mode the toolbar turns white with dark text, and ImmersionBar gives a white
            // status bar with dark icons.
            if (AppContext.isGroup()) {
                mToolbar.setBackgroundResource(R.color.white);
                if (tvToolBarTitle != null) {
                    tvToolBarTitle.setTextColor(getResources().getColor(R.color.first_text_color));
                }
                //集团标题状态栏字体设置为深色
                ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.white)
                        .init();
            }
        }
    }

    protected abstract String setToolBarTitle();

    protected ApiService getApiService() {
        // Every activity uses the same NetHelper singleton's service.
        return NetHelper.getInstance().getApiService();
    }

    protected void initStart(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEvent()) {
            EventUtil.unregister(this);
        }
    }

    protected void initData() {
    }

    protected void openActivity(Class<? extends BaseActivity> toActivity) {
        openActivity(toActivity, null);
    }

    protected void openActivity(Class<? extends BaseActivity> toActivity, Bundle parameter) {
        Intent intent = new Intent(this, toActivity);
        if (parameter != null)
            intent.putExtras(parameter);
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        // A default Configuration has fontScale 1, so on every call this resets the font scale the
        // user chose in system settings onto these resources, keeping text sizes fixed.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void setExit(boolean isExit) {
        this.isExit = isExit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key ignores backClick(): onBackPressedClick runs and the activity
        // finishes, and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedClick();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showLoadingDialog(String content) {
        // If a dialog is already showing, the call does nothing and the new content text is
        // dropped.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }

        // Indeterminate progress that outside touches cannot dismiss; the background colour
        // follows the current skin.
        mLoadingDialog = new MaterialDialog.Builder(this)
                .content(content)
                .backgroundColorRes(SkinUtils.getBgColor(mContext))
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }

    public void showLoadingDialog(int content) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }

        mLoadingDialog = new MaterialDialog.Builder(this)
                .content(content)
                .backgroundColorRes(SkinUtils.getBgColor(mContext))
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // Setting it to null lets the next showLoadingDialog build a fresh dialog.
            mLoadingDialog = null;
        }
    }

    public boolean isShowLoadingDiaglog() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    protected void openSelectPhoto() {

    }

    /**
     * Requires mToolbar, so it is only called from initToolbar after the toolbar was found.
     */
    protected void showBack() {
        if (AppContext.isGroup()) {
            mToolbar.setNavigationIcon(R.drawable.ic_action_return_group);
        } else {
            mToolbar.setNavigationIcon(R.drawable.ic_action_return);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A subclass returns true from backClick() to consume the tap. Otherwise
                // onBackPressed runs before onBackPressedClick, the reverse of the order used for
                // the hardware key.
                if (!backClick()) {
                    onBackPressed();
                    onBackPressedClick();
                }
            }
        });
    }

    protected void onBackPressedClick() {
    }

    protected boolean backClick() {
        return false;
    }

    protected boolean isShowBacking() {
        return true;
    }

    //默认注册，因为很多activity需要注册监听，所以默认注册
    protected boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    // 新自定义 Toast
    public void toastMessage(Activity activity, int mipmapId) {
        if (toast == null) {
            toast = new Toast(getApplicationContext());
        }

        // A fresh view is inflated on each call so that only the given image is shown, centred,
        // for a short duration.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.toast_style, null);

        ImageView iv = (ImageView) view
                .findViewById(R.id.tvImageToast);
        iv.setImageResource(mipmapId);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    protected void setToolBarTitle(String title) {
        // Needs the layout to contain tvToolBarTitle and initToolbar to have run.
        tvToolBarTitle.setText(title);
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Non-group builds use the skin-aware delegate so views follow skin changes; group builds
        // keep the plain AppCompat delegate.
        if (isChangeSkin()) {
            return SkinAppCompatDelegateImpl.get(this, this);
        } else {
            return super.getDelegate();
        }
    }

    protected boolean isChangeSkin() {
        return !AppContext.isGroup();
    }

    protected Bundle getUIDBundle(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid);

        return bundle;
    }

    protected String getUID() {
        if (getIntent().getExtras() != null){
            // Returns "" when the intent has no extras, but null when extras exist without a "UID"
            // key.
            return getIntent().getExtras().getString("UID");
        } else {
            return "";
        }
    }
    /**
     * 显示底部提示框
     */
    public void showDialogBottom() {
        // A new bottom sheet is built on each call. Each of its three buttons closes it after
        // acting.
        mDialog = new BaseDialog.Builder(this)
                .setViewId(R.layout.dialog_event_photo)
                .setPaddingdp(10, 0, 10, 0)
                .setGravity(Gravity.BOTTOM)
                .setAnimation(R.style.Bottom_Top_aniamtion)
                .setWidthHeightpx(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .isOnTouchCanceled(true)
                .addViewOnClickListener(R.id.rl_shoot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches the camera with request code 100, so the result arrives in this
                        // activity's onActivityResult.
                        startActivityForResult(new Intent(mContext, CameraActivity.class), 100);
                        mDialog.close();
                    }
                })
                .addViewOnClickListener(R.id.but_choose_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoSelectUtil.startSelectCapture(BaseActivity.this);
                        mDialog.close();
                    }
                }).builder();
        mDialog.show();
        // The cancel button is wired after show() by looking it up in the dialog's view.
        Button button = (Button) mDialog.getView(R.id.but_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.close();
            }
        });
    }
    /**
     * Uses the default POSTING mode, so it runs on the poster's thread. Every live registered
     * activity receives the event and each one submits.
     */
    @Subscribe
    public void onRegisterJpushSuccess(EventEnum eventEnum){
        if (EventEnum.JPUSH_REGISTER_SUCCESS == eventEnum) {
            submitJPushRegisterInfo();
        }
    }

    private void submitJPushRegisterInfo() {
        // The request carries the action name, the registration ID read from JPushInterface and
        // OSType "1", posted to the SystemData endpoint.
        Map<String, String> map = ParamHelper.defaultBuild("AddJGAliasInfo")
                .param("RegistrationID", JPushInterface.getRegistrationID(mContext))
                .param("OSType", "1")
                .build()
                .getMap();

        // bindToLifecycle drops the subscription with this activity's lifecycle, and onNext
        // ignores the response.
        getApiService().post("SystemData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<EditedResultInfo>("") {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                    }
                });
    }
}
