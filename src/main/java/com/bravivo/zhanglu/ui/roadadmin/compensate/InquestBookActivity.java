/*
 * Shows a read-only summary of a road claim case and its inquiry record, with a collapsible
 * content section, a preview action and an edit action. The case data does not come from the
 * intent. It arrives as a sticky event delivered to onDataEvent, which fills the case fields,
 * hides the edit button for history cases, and shows the inquiry block only when an inquiry record
 * exists. initStart reads the case UID that the edit action passes on, and colours the first
 * character of several label texts red. The preview action reads mDetailInfo, so onDataEvent must
 * have stored it before the title-bar button is tapped.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimAskRecordReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：询问笔录--预览
 */
public class InquestBookActivity extends BaseActivity {

  /**
   * Views bound from activity_inquest_book. tvU, tvS, tvTo, tvRec, tvCom, tvTel, tvZip-style
   * labels and tvMessage are static labels whose text initStart restyles.
   */
  @BindView(R.id.tvCompensateId) TextView tvCompensateId;
  @BindView(R.id.tvCompensateType) TextView tvCompensateType;
  @BindView(R.id.tvCompensateContent) TextView tvCompensateContent;
  @BindView(R.id.tvOpenTime) TextView tvOpenTime;
  @BindView(R.id.tvUser) TextView tvUser;
  @BindView(R.id.tvVehicle) TextView tvVehicle;
  @BindView(R.id.tvOpenAddress) TextView tvOpenAddress;
  @BindView(R.id.tvInquestTime) TextView tvInquestTime;
  @BindView(R.id.tvInquestAddress) TextView tvInquestAddress;
  @BindView(R.id.tvRecorder) TextView tvRecorder;
  @BindView(R.id.tvSex) TextView tvSex;
  @BindView(R.id.tvPhone) TextView tvPhone;
  @BindView(R.id.tvZipCode) TextView tvZipCode;
  @BindView(R.id.tvCompany) TextView tvCompany;
  @BindView(R.id.tvHome) TextView tvHome;
  @BindView(R.id.tvInquestUser) TextView tvInquestUser;
  @BindView(R.id.tvInquestUserTo) TextView tvInquestUserTo;
  @BindView(R.id.tvU) TextView tvU;
  @BindView(R.id.tvAddress) TextView tvAddress;
  @BindView(R.id.tvTime) TextView tvTime;
  @BindView(R.id.tvRec) TextView tvRec;
  @BindView(R.id.tvTo) TextView tvTo;
  @BindView(R.id.tvS) TextView tvS;
  @BindView(R.id.tvZip) TextView tvZip;
  @BindView(R.id.tvCom) TextView tvCom;
  @BindView(R.id.tvTel) TextView tvTel;
  @BindView(R.id.tvMessage) TextView tvMessage;
  @BindView(R.id.tv_ok) TextView tvOk;
  @BindView(R.id.layoutContent) LinearLayout layoutContent;
  @BindView(R.id.layoutInquestBook) LinearLayout layoutInquestBook;
  @BindView(R.id.layoutOne) ConstraintLayout layoutOne;
  @BindView(R.id.ivArrow)
  ImageView ivArrow;
  @BindView(R.id.btnEdit)
  TextView btnEdit;
  /**
   * Case data from the most recent sticky event. It is null until onDataEvent runs.
   */
  private HMRoadClaimCaseDetailInfo mDetailInfo;
  /**
   * Case UID from getUID, passed on to the edit screen.
   */
  private String mEventId;
  /**
   * True while layoutContent is expanded. It starts as true, and each tap on layoutOne flips it in
   * handlerArrow.
   */
  private boolean isShow = true;

  @Override protected int getLayoutId() {
    return R.layout.activity_inquest_book;
  }

  @Override protected String setToolBarTitle() {
    return "询问笔录";
  }

  @Override protected void initStart(Bundle savedInstanceState) {
    super.initStart(savedInstanceState);
    // The shared title-bar button tv_ok is used as the preview action on this screen.
    tvOk.setText("预览");
    tvOk.setVisibility(View.VISIBLE);
    mEventId = getUID();
    // Each label keeps its own layout text, rewrapped so that only the first character is red.
    // Each label needs non-empty text, because getSpanString spans index 0 to 1.
    tvTime.setText(getSpanString(tvTime.getText().toString()));
    tvAddress.setText(getSpanString(tvAddress.getText().toString()));
    tvU.setText(getSpanString(tvU.getText().toString()));
    tvRec.setText(getSpanString(tvRec.getText().toString()));
    tvTo.setText(getSpanString(tvTo.getText().toString()));
    tvS.setText(getSpanString(tvS.getText().toString()));
    tvCom.setText(getSpanString(tvCom.getText().toString()));
    tvTel.setText(getSpanString(tvTel.getText().toString()));
    tvMessage.setText(getSpanString(tvMessage.getText().toString()));
  }

  @SuppressLint("SetTextI18n")
  @Subscribe(sticky = true)
  public void onDataEvent(HMRoadClaimCaseDetailInfo data) {
    mDetailInfo = data;
    // History cases are not editable, so the edit button is hidden. Nothing on this screen makes
    // it visible again.
    if(data.isHistory()){
      btnEdit.setVisibility(View.GONE);
    }
    // TextUtils.isEmpty treats null and the empty string alike, so every missing value is shown as
    // an empty string.
    tvCompensateId.setText(TextUtils.isEmpty(mDetailInfo.getCaseNo()) ? "" : mDetailInfo.getCaseNo());
    tvCompensateType.setText(TextUtils.isEmpty(mDetailInfo.getCaseTypeName()) ? "" : mDetailInfo.getCaseTypeName());
    tvCompensateContent.setText(
        TextUtils.isEmpty(mDetailInfo.getCaseReason()) ? "" : mDetailInfo.getCaseReason());
    tvOpenTime.setText(
        TextUtils.isEmpty(mDetailInfo.getOccurTime()) ? "" : mDetailInfo.getOccurTime());
    tvUser.setText(TextUtils.isEmpty(mDetailInfo.getLitigant()) ? "" : mDetailInfo.getLitigant());
    tvVehicle.setText(TextUtils.isEmpty(mDetailInfo.getInvolveVehicle()) ? "" : mDetailInfo.getInvolveVehicle());
    tvOpenAddress.setText(
        TextUtils.isEmpty(mDetailInfo.getPosition()) ? "" : mDetailInfo.getPosition());
    // Only the inner record is null-checked. When it is null, the whole inquiry block is hidden
    // and its fields keep their layout text.
    HMRoadClaimAskRecordReportInfo askInfo=mDetailInfo.getAskRecord().getAskRecord();
    if (askInfo != null) {
      layoutInquestBook.setVisibility(View.VISIBLE);
      tvInquestTime.setText(TextUtils.isEmpty(askInfo.getAskTime()) ? "" : askInfo.getAskTime());
      tvInquestAddress.setText(
          TextUtils.isEmpty(askInfo.getAskAddress()) ? "" : askInfo.getAskAddress());
      tvInquestUser.setText(TextUtils.isEmpty(askInfo.getAsker()) ? "" : askInfo.getAsker());
      tvRecorder.setText(TextUtils.isEmpty(askInfo.getRecorder()) ? "" : askInfo.getRecorder());
      tvInquestUserTo.setText(TextUtils.isEmpty(askInfo.getAsked()) ? "" : askInfo.getAsked());
      tvSex.setText(TextUtils.isEmpty(askInfo.getSex()) ? "" : askInfo.getSex());
      tvCompany.setText(TextUtils.isEmpty(askInfo.getAskedUnit()) ? "" : askInfo.getAskedUnit());
      tvPhone.setText(
          TextUtils.isEmpty(askInfo.getAskedTelephone()) ? "" : askInfo.getAskedTelephone());
      tvHome.setText(TextUtils.isEmpty(askInfo.getAskedAddress()) ? "" : askInfo.getAskedAddress());
      tvZipCode.setText(TextUtils.isEmpty(askInfo.getAskedZipCode()) ? "" : askInfo.getAskedZipCode());
    } else {
      layoutInquestBook.setVisibility(View.GONE);
    }
  }

  /**
   * Colours only the character at index 0. For a label "Xabc", X becomes red and "abc" keeps its
   * colour. INCLUSIVE_EXCLUSIVE means text inserted at the start would take the red colour, while
   * text appended after index 0 would not.
   */
  public SpannableString getSpanString(String msg) {
    SpannableString string = new SpannableString(msg);
    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
    string.setSpan(redSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return string;
  }

  @OnClick({ R.id.layoutOne, R.id.tv_ok, R.id.btnEdit }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layoutOne:
        handlerArrow();
        break;
      case R.id.btnEdit:
        openActivity(InquestBookEditActivity.class,getUIDBundle(mEventId));
        break;
      case R.id.tv_ok:
        // The preview URL comes from the stored case. An empty or missing URL shows a toast asking
        // the user to fill in the content, instead of opening the PDF preview.
        String url=mDetailInfo.getAskRecord().getPreviewUrl();
        if(TextUtils.isEmpty(url)){
          ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
        }else {
          CommonPdfPreviewActivity.startThis(mContext,"询问笔录",url);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Toggles layoutContent. Collapsing it shows the up arrow, and expanding it shows the down
   * arrow.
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
