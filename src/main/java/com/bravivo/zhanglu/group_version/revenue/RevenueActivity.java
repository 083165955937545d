/*
 * Fetches a page URL from the server and shows that page in an embedded web view, using the same
 * flow as MachineWebActivity. Only the title and the Module parameter differ. mAgentWeb stays null
 * until the URL request succeeds, and onBackPressed and onDestroy both check for that.
 */
package com.bravivo.zhanglu.group_version.revenue;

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

public class RevenueActivity extends BaseActivity {
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.layoutContainer)
    FrameLayout layoutContainer;
    private AgentWeb mAgentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_common;
    }

    @Override
    protected String setToolBarTitle() {
        return "营收分析";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        requestWebUrl();
    }

    private void requestWebUrl() {
        // The parameters are ParamHelper's GeGroupStatisticsInfo defaults with Module 2. Color is
        // dark in night mode and an empty value otherwise.
        Map<String, String> map = ParamHelper.defaultBuild("GeGroupStatisticsInfo")
                .param("Module", "2")
                .param("Color", AppContext.isNightMode(mContext) ? "dark" : "")
                .build().getMap();
        // The subscription is tied to the activity's lifecycle. A successful response string is
        // passed unchanged to handlerWebView as the page URL.
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleStringResult())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<String>(emptyLayout, null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        handlerWebView(s);
                    }
                });
    }

    private void handlerWebView(String url) {
        // The web view fills layoutContainer (-1 is MATCH_PARENT) and sends the current token as
        // an Authorization header when loading the URL.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layoutContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .additionalHttpHeader("Authorization", TokenUtils.getToken())
                .setMainFrameErrorView(R.layout.web_view_error_page, -1)
                .createAgentWeb()
                .ready()

                .go(url);
        // Zoom is enabled with pinch gestures through the built-in controls, and the on-screen
        // zoom buttons are hidden.
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        // Exposes AndroidInterface to page scripts under the name android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mContext));
    }

    @Override
    public void onBackPressed() {
        // The web view only exists once the URL request has succeeded
        if (mAgentWeb == null || !mAgentWeb.back()) {
            // Runs when no web view exists yet, or when back() says it did not handle the press.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // The web view gets its destroy callback before the activity's own onDestroy.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
