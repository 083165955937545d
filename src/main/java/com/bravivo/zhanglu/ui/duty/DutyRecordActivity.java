/*
 * Shows duty record statistics in an embedded web page. The page URL comes from a SystemData
 * GetStatisticsInfo request with StatType 4 and ParaContent built from a login name and the
 * current skin, and it loads in AgentWeb with the token sent as the Authorization header. On start
 * the labels and request use the logged-in user. A sticky EventString replaces both labels and
 * reloads the page for the login name in its other content.
 */
package com.bravivo.zhanglu.ui.duty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventString;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.user.OrganizationInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 值班记录
 */
public class DutyRecordActivity extends BaseActivity {
    @BindView(R.id.tv_tissue)
    TextView tvTissue;
    @BindView(R.id.tv_lead_name)
    TextView tvLeadName;
    @BindView(R.id.layout_web_view)
    RelativeLayout layoutWebView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Holds at most one web view at a time. It is rebuilt for each new URL and released in
     * onDestroy.
     */
    protected AgentWeb mAgentWeb;

    @Subscribe(sticky = true)
    public void dutyBranch(EventString event) {
        // Removing the sticky event stops the same selection from being delivered again.
        EventUtil.removeStickyEvent(event);
        tvTissue.setText(event.getTitle());
        tvLeadName.setText(event.getContent());
        requestWebUrl(event.getOtherContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_record;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        SysUserInfo info = BaseDataHelper.getUserInfo();
        tvTissue.setText(info.getUserName());
        List<OrganizationInfo> infoList = info.getOrganizationInfoList();
        if (infoList != null && infoList.size() > 0) {
            // Only the first organisation is shown; a null or empty list leaves the label blank.
            tvLeadName.setText(infoList.get(0).getOrgName());
        } else {
            tvLeadName.setText("");
        }
        requestWebUrl(info.getLoginName());
    }

    private void requestWebUrl(String login) {
        // Example: login "abc" and skin value "x" give "loginName=abc&color=x". Night mode appends
        // "&color=dark", so color then appears twice.
        String content = "loginName=" + login + "&color=" + SkinUtils.getCurrSkin();
        if (AppContext.isNightMode(mContext)) {
            content = content + "&color=dark";
        }

        Map<String, String> map = ParamHelper.defaultBuild("GetStatisticsInfo")
                .param("StatType", "4")
                .param("ParaContent", content).build().getMap();

        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleStringResult())
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<String>(null) {
                    @Override
                    public void onNext(String response) {
                        // A null response is ignored, so the current page stays as it is.
                        if (response != null)
                            requestEventStatistics(response);
                    }
                });
    }

    private void requestEventStatistics(String url) {
        // The old web view is destroyed and its parent emptied first, so layoutWebView never holds
        // two pages.
        if (mAgentWeb != null) {
            mAgentWeb.destroyAndKill();
            mAgentWeb = null;

            layoutWebView.removeAllViews();
        }

        String token = TokenUtils.getToken();
        if (mAgentWeb == null) {
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(layoutWebView, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setIndicatorColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .additionalHttpHeader("Authorization", token)
                    .setMainFrameErrorView(R.layout.web_view_error_page, -1)
                    .createAgentWeb()
                    .ready()
                    .go(url);

            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);//支持缩放，默认为true。
            mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。
            mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        }
    }

    @OnClick({R.id.tv_tissue, R.id.tv_lead_name})
    public void onViewClicked(View view) {
        // Only tv_tissue opens the picker; a tap on tv_lead_name does nothing.
        if (view.getId() == R.id.tv_tissue) {
            startActivity(new Intent(this, DutyRecordActivityDialog.class));
        }
    }

    @Override
    protected void onDestroy() {
        // The web view's lifecycle is ended before super.onDestroy.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mAgentWeb = null;
        }
        super.onDestroy();
    }
}
