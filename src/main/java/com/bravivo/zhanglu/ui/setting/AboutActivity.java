/*
 * Shows the about screen: BaseActivity's hooks supply the layout and toolbar title, initView fills
 * the version label, and each clickable row opens another screen. The service-terms and privacy
 * rows choose a web page by the current night mode, so the page matches the app theme. The white
 * paper row opens a PDF viewer instead of a web view.
 */
package com.bravivo.zhanglu.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.AppUtil;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ui.PDFViewActivity;
import com.bravivo.zhanglu.ui.WebViewActivity;

public class AboutActivity extends BaseActivity {

    /**
     * Filled by AboutActivity_ViewBinding, which throws if activity_about has no such TextView.
     */
    @BindView(R.id.tv_version)
    TextView mTextVersionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String setToolBarTitle() {
        return "关于掌路";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Needs mTextVersionCode to be bound before initView runs.
        mTextVersionCode.setText("当前版本 " + AppUtil.getVersionName(mContext));
    }

    @OnClick(R.id.layout_introduce)
    public void introduceClick() {
        openActivity(FunctionIntroduceActivity.class);
    }

    @OnClick(R.id.layout_protocol)
    public void protocolClick() {
        // Night mode is read on each click, so a theme change while this screen is open still
        // picks the matching variant. The dark variant differs only by its bg=dark query
        // parameter.
        if (AppContext.isNightMode(mContext)) {
            WebViewActivity.startThis(mContext, "服务协议", "http://www.vendor.example:8094/privacy/clauses?bg=dark");
        } else {
            WebViewActivity.startThis(mContext, "服务协议", "http://www.vendor.example:8094/privacy/clauses");
        }
    }

    @OnClick(R.id.layout_policy)
    public void policyClick() {
        if (AppContext.isNightMode(mContext)) {
            WebViewActivity.startThis(mContext, "隐私政策", "http://www.vendor.example:8094/privacy/index?bg=dark");
        } else {
            WebViewActivity.startThis(mContext, "隐私政策", "http://www.vendor.example:8094/privacy/index");
        }
    }

    @OnClick(R.id.tv_safe_book)
    public void whiteBookClick() {
        // Unlike the two web rows, this link has no night-mode variant and opens in
        // PDFViewActivity.
        PDFViewActivity.startThis(this, "掌路安全白皮书", "http://www.vendor.example:8090/book/掌路安全白皮书.pdf");
    }

    @OnClick(R.id.layoutFeedback)
    public void feedbackClick() {
        openActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.layoutUpdate)
    public void updateClick() {
        openActivity(CheckUpdateActivity.class);
    }
}
