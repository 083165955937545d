/*
 * Shows a road compensation notice delivered as a sticky EventBus detail object, rendering its
 * payment HTML in a WebView. The Submit button opens the edit screen prefilled with the current
 * address, unit and reason. The toolbar's preview text opens a PDF preview of the notice's preview
 * URL. Both actions read mDetailInfo, so they depend on onDataEvent having run first.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimPaymentInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 公路赔偿通知书
 */
public class NoticeBookActivity extends BaseActivity {
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    /**
     * Set only in onDataEvent; a history case also hides the Submit button there.
     */
    private HMRoadClaimCaseDetailInfo mDetailInfo;
    private String mEventId;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_book;
    }

    @Override
    protected String setToolBarTitle() {
        return "公路赔（补）偿通知书";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        tvOk.setText("预览");
        tvOk.setVisibility(View.VISIBLE);
        // Kept so btnSubmitClick can hand it to the edit screen as the case id.
        mEventId = getUID();

        initWebView();

    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Each load fetches content afresh instead of serving a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Sticky delivery hands over the last posted detail even if it was posted before this screen
     * subscribed. Removing it right away stops the same object from reaching later subscribers.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true)
    public void onDataEvent(HMRoadClaimCaseDetailInfo model) {
        //移除事件
        EventBus.getDefault().removeStickyEvent(model);
        mDetailInfo = model;
        if (model.isHistory()) {
            btnSubmit.setVisibility(View.GONE);
        }
        HMRoadClaimPaymentInfo paymentInfo = mDetailInfo.getPaymentInfo();
        // The empty base URL and the charset given inside the MIME type let the HTML string render
        // directly, with no page address.
        webView.loadDataWithBaseURL("", paymentInfo.getPaymentHtml(), "text/html;charset=UTF-8", null, "");
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick() {
        HMRoadClaimPaymentInfo info = mDetailInfo.getPaymentInfo();
        NoticeBookEditActivity.goIn(mContext, mEventId, info.getPaymentAddress(), info.getPaymentUnit(), info.getPaymentReason());
    }

    @OnClick(R.id.tv_ok)
    public void okClick() {
        String previewUrl = mDetailInfo.getPaymentInfo().getPreviewUrl();
        // A null or empty preview URL stops here with a prompt, so no blank preview screen is
        // opened.
        if (TextUtils.isEmpty(previewUrl)) {
            ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
            return;
        }
        CommonPdfPreviewActivity.startThis(mContext, "公路赔（补）偿通知书", previewUrl);
    }

}
