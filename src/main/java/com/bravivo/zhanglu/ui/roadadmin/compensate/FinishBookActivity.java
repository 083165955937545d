/*
 * Shows a road claim case's closing report. onDataEvent receives the case detail as a sticky event
 * and fills in the case number and reason. If a report exists, it then fills in the undertaker
 * fields, the text sections and the decision HTML in the WebView. Clicks on the header row fold or
 * unfold the content, the edit button opens FinishBookEditActivity, and the toolbar action
 * previews the report as a PDF. mReportMoreInfo is set only in onDataEvent and the preview click
 * reads it, so the preview depends on an event having been delivered first.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimFinalReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimFinalReportMoreInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * 案件结案报告书
 */
public class FinishBookActivity extends BaseActivity {


    @BindView(R.id.tvCaseNum)
    TextView tvCaseNum;
    @BindView(R.id.tvBy)
    TextView tvBy;

    @BindView(R.id.tvUndertaker)
    TextView tvUndertaker;
    @BindView(R.id.tvTransportation)
    TextView tvTransportation;

    @BindView(R.id.tvUndertaker1)
    TextView tvUndertaker1;
    @BindView(R.id.tvTransportation1)
    TextView tvTransportation1;
    @BindView(R.id.btnEdit)
    TextView btnEdit;
    @BindView(R.id.tvCondition)
    TextView tvCondition;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.layoutWebView)
    WebView mWebView;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Report wrapper from the last event. It holds the preview URL used by the tv_ok click.
     */
    private HMRoadClaimFinalReportMoreInfo mReportMoreInfo;
    /**
     * Tracks whether layoutContent is expanded. It starts true, so the first tap on layoutOne
     * collapses the content.
     */
    private boolean isShow =true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_book;
    }

    @Override
    protected String setToolBarTitle() {
        return "结案报告";
    }

    /**
     * Turns the toolbar's tv_ok into a visible preview action. It also enables JavaScript and zoom
     * on the WebView before onDataEvent loads any HTML.
     */
    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        tvOk.setText("预览");
        tvOk.setVisibility(View.VISIBLE);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
    }

    /**
     * The sticky subscription delivers the latest posted HMRoadClaimCaseDetailInfo even if it was
     * posted before this screen subscribed. History cases hide btnEdit, and nothing here makes it
     * visible again.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true)
    public void onDataEvent(HMRoadClaimCaseDetailInfo info) {
        if (info.isHistory()) {
            btnEdit.setVisibility(View.GONE);
        }
        mReportMoreInfo = info.getFinalReport();
        HMRoadClaimFinalReportInfo reportInfo = mReportMoreInfo.getFinalReport();

        // Null or empty values show as an empty string.
        tvCaseNum.setText(TextUtils.isEmpty(info.getCaseNo()) ? "" : info.getCaseNo());
        tvBy.setText(TextUtils.isEmpty(info.getCaseReason()) ? "" : info.getCaseReason());

        // Without a report, only the case number and reason are filled in; the report views keep
        // whatever they showed before.
        if (reportInfo == null) {
            return;
        }
        initReportData(reportInfo);

    }

    /**
     * Fills in the report fields. The implementation and end remark rows are hidden when empty so
     * no blank row shows; for example, a null end remark leaves tvRemark GONE with empty text.
     */
    @SuppressLint("SetTextI18n")
    private void initReportData(HMRoadClaimFinalReportInfo reportInfo) {

        tvUndertaker.setText(TextUtils.isEmpty(reportInfo.getUndertakerOne()) ? "" : reportInfo.getUndertakerOne());
        tvTransportation.setText(TextUtils.isEmpty(reportInfo.getLawAccountOne()) ? "" : reportInfo.getLawAccountOne());
        tvUndertaker1.setText(TextUtils.isEmpty(reportInfo.getUndertakerTwo()) ? "" : reportInfo.getUndertakerTwo());
        tvTransportation1.setText(TextUtils.isEmpty(reportInfo.getLawAccountTwo()) ? "" : reportInfo.getLawAccountTwo());

        String imp = reportInfo.getImplementation();
        String remark = reportInfo.getEndRemark();
        tvCondition.setVisibility(TextUtils.isEmpty(imp)?View.GONE:View.VISIBLE);
        tvCondition.setText(TextUtils.isEmpty(imp) ? "" : imp);
        tvRemark.setVisibility(TextUtils.isEmpty(remark)?View.GONE:View.VISIBLE);
        tvRemark.setText(TextUtils.isEmpty(remark)?  "":remark);

        String decideHtml = reportInfo.getDecideHtml();
        // With a null base URL, relative links or images in the HTML have nothing to resolve
        // against. The content is declared as UTF-8 text/html.
        mWebView.loadDataWithBaseURL(null, decideHtml, "text/html", "UTF-8", null);
    }

    @OnClick({R.id.layoutOne, R.id.btnEdit, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutOne:
                handlerArrow();
                break;
            case R.id.btnEdit:
                openActivity(FinishBookEditActivity.class);
                break;
            case R.id.tv_ok:
                // An empty preview URL shows a toast asking the user to fill in the content,
                // instead of opening the preview.
                String previewUrl = mReportMoreInfo.getPreviewUrl();
                if (TextUtils.isEmpty(previewUrl)) {
                    ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
                } else {
                    CommonPdfPreviewActivity.startThis(mContext, "结案报告",previewUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Flips isShow and the content's visibility together. The arrow points up while collapsed and
     * down while expanded.
     */
    private void handlerArrow() {
        if (isShow) {
            isShow = false;
            layoutContent.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.common_arrow_up);
        } else {
            isShow = true;
            layoutContent.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.common_arrow_down);
        }
    }
}
