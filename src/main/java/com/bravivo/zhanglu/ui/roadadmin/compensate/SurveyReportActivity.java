/*
 * Shows a claim case's basic details and its survey report, with a collapsible section, an HTML
 * rendering in a WebView, and buttons to edit or preview the report. initStart sets up the
 * WebView, reads the event id with getUID, and colours the first character of five labels red.
 * onDataEvent receives HMRoadClaimCaseDetailInfo through a sticky EventBus subscription, fills the
 * text views and stores it in mDetailInfo. The preview click later reads mDetailInfo, so it relies
 * on an event having arrived first. Header clicks flip isShow to collapse or expand the content.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimSurveyReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimSurveyReportMoreInfo;

import org.greenrobot.eventbus.Subscribe;

public class SurveyReportActivity extends BaseActivity {

  @BindView(R.id.layoutMain) LinearLayout layoutMain;
  @BindView(R.id.layoutContent) LinearLayout layoutContent;
  @BindView(R.id.layoutWebView) WebView mWebView;
  @BindView(R.id.btnEdit) TextView btnEdit;
  @BindView(R.id.tvCompellationOne) TextView tvCompellationOne;
  @BindView(R.id.tvIDNumberOne) TextView tvIDNumberOne;
  @BindView(R.id.tvCompellationTWO) TextView tvCompellationTWO;
  @BindView(R.id.tvIDNumberTWO) TextView tvIDNumberTWO;
  @BindView(R.id.tvPrivyC) TextView tvPrivyC;
  @BindView(R.id.tvAddress) TextView tvAddress;
  @BindView(R.id.tvUnitName) TextView tvUnitName;
  @BindView(R.id.tvRepresentative) TextView tvRepresentative;
  @BindView(R.id.tvVehicleLand) TextView tvVehicleLand;
  @BindView(R.id.tvVehicleMessage) TextView tvVehicleMessage;
  @BindView(R.id.tvMaterials) TextView tvMaterials;
  @BindView(R.id.tvIdea) TextView tvIdea;
  @BindView(R.id.tvRemark) TextView tvRemark;
  @BindView(R.id.tvCompensateId) TextView tvCompensateId;
  @BindView(R.id.tvCompensateType) TextView tvCompensateType;
  @BindView(R.id.tvCompensateContent) TextView tvCompensateContent;
  @BindView(R.id.tvOpenTime) TextView tvOpenTime;
  @BindView(R.id.tvUser) TextView tvUser;
  @BindView(R.id.tvVehicle) TextView tvVehicle;
  @BindView(R.id.tvOpenAddress) TextView tvOpenAddress;
  @BindView(R.id.tv_ok) TextView tvOk;
  @BindView(R.id.tvCO) TextView tvCO;
  @BindView(R.id.tvID) TextView tvID;
  @BindView(R.id.tvPC) TextView tvPC;
  @BindView(R.id.tvAD) TextView tvAD;
  @BindView(R.id.tvUN) TextView tvUN;
  @BindView(R.id.ivArrow) ImageView ivArrow;

  /**
   * Case id taken from getUID() in initStart and passed to the edit screen through getUIDBundle.
   */
  private String mEventId;
  /**
   * True while layoutContent is expanded, which matches the initial layout state. handlerArrow
   * flips it on each header click.
   */
  private boolean isShow = true;
  /**
   * Null until onDataEvent runs. The tv_ok click dereferences it.
   */
  private HMRoadClaimCaseDetailInfo mDetailInfo;

  @Override protected int getLayoutId() {
    return R.layout.activity_survey_report;
  }

  @Override protected String setToolBarTitle() {
    return "调查报告";
  }

  @Override protected void initStart(Bundle savedInstanceState) {
    super.initStart(savedInstanceState);
    tvOk.setText("预览");
    tvOk.setVisibility(View.VISIBLE);
    // JavaScript and zoom are enabled so the survey HTML loaded in onDataEvent can run scripts and
    // be pinch-zoomed.
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);

    mEventId = getUID();

    // Rewrites each label with its own text, changing only the colour of the first character to
    // red.
    tvCO.setText(getSpanString(tvCO.getText().toString()));
    tvID.setText(getSpanString(tvID.getText().toString()));
    tvPC.setText(getSpanString(tvPC.getText().toString()));
    tvAD.setText(getSpanString(tvAD.getText().toString()));
    tvUN.setText(getSpanString(tvUN.getText().toString()));
  }

  /**
   * Colours the character at index 0 (span 0 to 1, end exclusive). The string must therefore have
   * at least one character, since an end of 1 is past the length of an empty string.
   */
  public SpannableString getSpanString(String str){
    SpannableString spannableString = new SpannableString(str);
    ForegroundColorSpan styleSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
    spannableString.setSpan(styleSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * Being sticky, it also receives the last posted detail event even if that was posted before
   * this subscriber registered. History cases hide the edit button; otherwise the button keeps its
   * layout visibility.
   */
  @Subscribe(sticky = true)
  @SuppressLint("SetTextI18n")
  public void onDataEvent(HMRoadClaimCaseDetailInfo info){
    mDetailInfo = info;
    if (info.isHistory()){
      btnEdit.setVisibility(View.GONE);
    }
    /**
     * 案件基本信息
     */
    tvCompensateId.setText(TextUtils.isEmpty(mDetailInfo.getCaseNo())?"":mDetailInfo.getCaseNo());
    // Each field maps null or empty to "" so the view is blanked rather than passed null.
    tvCompensateType.setText(TextUtils.isEmpty(mDetailInfo.getCaseTypeName())?"":mDetailInfo.getCaseTypeName());
    tvCompensateContent.setText(TextUtils.isEmpty(mDetailInfo.getCaseReason())?"":mDetailInfo.getCaseReason());
    tvOpenTime.setText(TextUtils.isEmpty(mDetailInfo.getOccurTime())?"":mDetailInfo.getOccurTime());
    tvUser.setText(TextUtils.isEmpty(mDetailInfo.getLitigant())?"":mDetailInfo.getLitigant());
    tvVehicle.setText(TextUtils.isEmpty(mDetailInfo.getInvolveVehicle())?"":mDetailInfo.getInvolveVehicle());
    tvOpenAddress.setText(TextUtils.isEmpty(mDetailInfo.getPosition())?"":mDetailInfo.getPosition());

    /**
     * 调查报告信息
     */
    HMRoadClaimSurveyReportMoreInfo surveyReport = info.getSurveyReport();
    // surveyReport is dereferenced without a check. When the inner report record is null, the
    // whole layoutMain block is hidden.
    HMRoadClaimSurveyReportInfo recordInfo = surveyReport.getSurveyReport();
    if (recordInfo != null){
      layoutMain.setVisibility(View.VISIBLE);
      tvCompellationOne.setText(TextUtils.isEmpty(recordInfo.getSurveyerNameOne())?"":recordInfo.getSurveyerNameOne());
      tvIDNumberOne.setText(TextUtils.isEmpty(recordInfo.getCertificateNumOne())?"":recordInfo.getCertificateNumOne());
      tvCompellationTWO.setText(TextUtils.isEmpty(recordInfo.getSurveyerNameTwo())?"":recordInfo.getSurveyerNameTwo());
      tvIDNumberTWO.setText(TextUtils.isEmpty(recordInfo.getCertificateNumTwo())?"":recordInfo.getCertificateNumTwo());
      tvPrivyC.setText(TextUtils.isEmpty(recordInfo.getLitigant())?"":recordInfo.getLitigant());
      tvAddress.setText(TextUtils.isEmpty(recordInfo.getLitigantAddress())?"":recordInfo.getLitigantAddress());
      tvUnitName.setText(TextUtils.isEmpty(recordInfo.getLitigantUnit())?"":recordInfo.getLitigantUnit());
      tvRepresentative.setText(TextUtils.isEmpty(recordInfo.getLegalRepresentative())?"":recordInfo.getLegalRepresentative());
      tvVehicleLand.setText(TextUtils.isEmpty(recordInfo.getVehicleLocation())?"":recordInfo.getVehicleLocation());
      tvVehicleMessage.setText(TextUtils.isEmpty(recordInfo.getVehicle())?"":recordInfo.getVehicle());
      // Materials, opinion and remark are optional: an empty value hides the view entirely, while
      // the fields above just show blank.
      boolean isEmptyMaterials = TextUtils.isEmpty(recordInfo.getDocumentMaterials());
      tvMaterials.setVisibility(isEmptyMaterials ? View.GONE : View.VISIBLE);
      tvMaterials.setText(isEmptyMaterials ? "":recordInfo.getDocumentMaterials());
      boolean isEmptyIdea = TextUtils.isEmpty(recordInfo.getLeadershipOpinion());
      tvIdea.setVisibility(isEmptyIdea ? View.GONE : View.VISIBLE);
      tvIdea.setText(isEmptyIdea ? "":recordInfo.getLeadershipOpinion());
      boolean isEmptyRemark = TextUtils.isEmpty(recordInfo.getRemark());
      tvRemark.setVisibility(isEmptyRemark ? View.GONE : View.VISIBLE);
      tvRemark.setText(isEmptyRemark ? "" : recordInfo.getRemark());
    } else {
      layoutMain.setVisibility(View.GONE);
    }
    // The WebView is hidden when the HTML is empty but still receives the load. The content is
    // given as UTF-8 text/html with about:blank as the base URL.
    mWebView.setVisibility(TextUtils.isEmpty(surveyReport.getSurveyHtml()) ? View.GONE : View.VISIBLE);
    mWebView.loadDataWithBaseURL("about:blank",surveyReport.getSurveyHtml(),"text/html","UTF-8",null);
  }

  /**
   * Dispatches on the clicked view's id: header toggle, edit, or preview.
   */
  @OnClick({R.id.layoutOne, R.id.btnEdit, R.id.tv_ok}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layoutOne:
        handlerArrow();
        break;
      case R.id.btnEdit:
        // Opens the edit screen for the same case id read in initStart.
        openActivity(SurveyReportEditActivity.class, getUIDBundle(mEventId));
        break;
      case R.id.tv_ok:
        // Reads the preview URL from the last delivered detail. An empty URL shows a toast asking
        // the user to fill in content, instead of opening the PDF viewer.
        String previewUrl = mDetailInfo.getSurveyReport().getPreviewUrl();
        if (TextUtils.isEmpty(previewUrl)){
          ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
        } else {
          CommonPdfPreviewActivity.startThis(mContext, "调查报告", previewUrl);
        }
        break;
    }
  }

  /**
   * Toggles the content section: visible becomes gone with an up arrow, and gone becomes visible
   * with a down arrow, keeping isShow in step.
   */
  private void handlerArrow() {
    if (isShow){
      isShow = false;
      layoutContent.setVisibility(View.GONE);
      ivArrow.setImageResource(R.drawable.common_arrow_up);
    } else {
      isShow = true;
      layoutContent.setVisibility(View.VISIBLE);
      ivArrow.setImageResource(R.drawable.common_arrow_down);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Destroys the WebView when the activity is destroyed to release its resources.
    mWebView.destroy();
  }
}
