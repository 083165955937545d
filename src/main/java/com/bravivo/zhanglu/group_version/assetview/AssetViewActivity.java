/*
 * Asset overview screen (资产总览) that asks the server for a page address and shows that page in an
 * AgentWeb view. On start, requestWebUrl posts a GeGroupStatisticsInfo request with Module "1",
 * plus Color "dark" in night mode. The string result goes to handlerWebView. handlerWebView builds
 * the web view inside layoutContainer, sends the stored token as the Authorization header and
 * makes AndroidInterface available to page scripts. The back, pause, resume and destroy handlers
 * pass the event to mAgentWeb, and each checks for null because the view exists only after the
 * request succeeds.
 */
package com.bravivo.zhanglu.group_version.assetview;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.duty.AndroidInterface;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.Map;

/**
 * <p>Description  : 资产总览Activity.</p>
 */
public class AssetViewActivity extends BaseActivity {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.layoutContainer)
    FrameLayout layoutContainer;

    /**
     * Stays null until the server returns the page address, or for good if the request fails.
     */
    private AgentWeb mAgentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_common;
    }

    @Override
    protected String setToolBarTitle() {
        return "资产总览";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        requestWebUrl();
    }


    /**
     * 请求H5地址的接口
     */
    private void requestWebUrl() {
        // In day mode Color is sent as an empty string.
        Map<String, String> param = ParamHelper.defaultBuild("GeGroupStatisticsInfo")
                .param("Module", "1")
                .param("Color", AppContext.isNightMode(mContext) ? "dark" : "")
                .build()
                .getMap();

        // bindToLifecycle ties the subscription to this activity's lifecycle.
        // EmptyLayoutSubscriber is given emptyLayout to show the request's state.
        getApiService().post("SystemData", param)
                .compose(RxHelper.scheduleStringResult())
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<String>(emptyLayout, null) {
                    @Override
                    public void onNext(String s) {
                        // The base subscriber handles the result first, then the result is used as
                        // the URL to load.
                        super.onNext(s);
                        handlerWebView(s);
                    }

                });
    }

    private void handlerWebView(String url) {
        // -1, -1 is MATCH_PARENT for width and height, so the web view fills layoutContainer.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(layoutContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .additionalHttpHeader("Authorization", TokenUtils.getToken())
                .setMainFrameErrorView(R.layout.web_view_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(url);

        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);          //设置WebView是否支持缩放 非必须
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false); //是否在缩放时显示默认的缩放控件
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);  //是否启用内置缩放

        // Page scripts reach AndroidInterface under the name "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mContext));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web page's history. The activity closes only when there is
        // no web view or no history left.
        if (mAgentWeb == null || !mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity is paused, resumed after super.onResume, and
        // destroyed before super.onDestroy.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
