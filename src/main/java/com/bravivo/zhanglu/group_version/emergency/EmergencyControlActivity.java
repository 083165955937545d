/*
 * Shows an emergency-control web page inside an AgentWeb view. On start it styles the status bar
 * and posts a "GeGroupStatisticsInfo" request to "SystemData" with Module 3 and a night-mode
 * colour flag. The returned string is loaded as the page URL, with the current token sent as an
 * Authorization header. The web view is built only after that response arrives, so mAgentWeb stays
 * null until then, and onDestroy allows for this. An EventBus event of one specific kind closes
 * the screen.
 */
package com.bravivo.zhanglu.group_version.emergency;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.duty.AndroidInterface;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class EmergencyControlActivity extends BaseActivity {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.layoutContainer)
    FrameLayout layoutContainer;
    /**
     * Null until the URL request succeeds and handlerWebView runs, so any use must allow for null.
     */
    private AgentWeb mAgentWeb;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_control;
    }

    @Override
    protected String setToolBarTitle() {
        return "应急管控";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .statusBarColor(R.color.white).init();
        requestWebUrl();
    }

    // Requests the URL of the page to show, then loads it into the web view
    private void requestWebUrl() {
        // Color is "dark" when the app is in night mode and blank otherwise, so the server can
        // return a page styled to match.
        Map<String, String> map = ParamHelper.defaultBuild("GeGroupStatisticsInfo")
                .param("Module", "3")
                .param("Color", AppContext.isNightMode(mContext)?"dark":"")
                .build().getMap();
        // bindToLifecycle ties the subscription to this activity, so a response arriving after the
        // screen is gone is not delivered; emptyLayout is handed to the subscriber, which gets the
        // result first through super.onNext.
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleStringResult())
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<String>(emptyLayout, null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        handlerWebView(s);
                    }
                });
    }


    /**
     * Puts the web view into layoutContainer; the -1, -1 layout params are MATCH_PARENT in both
     * directions. A main-frame load error shows web_view_error_page, and the token is read at the
     * moment of the call.
     */
    private void handlerWebView(String url) {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layoutContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()                        // 使用默认进度条
                .defaultProgressBarColor()
                .additionalHttpHeader("Authorization", TokenUtils.getToken())
                .setMainFrameErrorView(R.layout.web_view_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(url);
        // Pinch zoom is enabled with the built-in controls, but the on-screen zoom buttons are
        // hidden.
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);//是否支持缩放
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);//设置显示缩放按钮
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);//设置是否可缩放，前面的缩放控制是针对内部缩放控制按钮
        // Page JavaScript can call methods of AndroidInterface through the global name "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mContext));
    }

    @Override
    protected void onDestroy() {
        // The web view is absent if the URL request failed or had not returned when the activity
        // closed.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventEnum eventEnum) {
        // Every other EventEnum value is ignored.
        if (eventEnum == EventEnum.CLOSE_GROUP_EMERGENCY_CONTROL_ACTIVITY) {
            finish();
        }
    }

}
