/*
 * Shows the service-receipt details of a claim case from a sticky HMRoadClaimCaseDetailInfo event.
 * onDataEvent stores the event in mDetailInfo and fills the case fields, plus the recipient
 * section when a recipient record exists. initStart draws the first character of three titles in
 * red. Clicks on the preview button, the case header and the edit button all go to onViewClicked,
 * which opens the recipient's PDF preview, folds or unfolds the case details through handlerArrow,
 * or opens the edit screen with mEventId. The preview action reads mDetailInfo, so it relies on
 * the event having been delivered.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimRecipientMoreInfo;

import org.greenrobot.eventbus.Subscribe;

public class DeliveryEvidenceActivity extends BaseActivity {

    @BindView(R.id.tvTitle4)
    TextView tvTitle4;
    @BindView(R.id.tvTitle6)
    TextView tvTitle6;
    @BindView(R.id.tvTitle7)
    TextView tvTitle7;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.layoutOne)
    ConstraintLayout layoutOne;
    @BindView(R.id.tvCompensateId)
    TextView tvCompensateId;
    @BindView(R.id.tvCompensateType)
    TextView tvCompensateType;
    @BindView(R.id.tvCompensateContent)
    TextView tvCompensateContent;
    @BindView(R.id.tvOpenTime)
    TextView tvOpenTime;
    @BindView(R.id.tvOpenAddress)
    TextView tvOpenAddress;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvVehicle)
    TextView tvVehicle;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.tvProcessServer)
    TextView tvProcessServer;
    @BindView(R.id.tvProcessUnit)
    TextView tvProcessUnit;
    @BindView(R.id.tvProcessAddress)
    TextView tvProcessAddress;
    @BindView(R.id.layoutMain)
    LinearLayout layoutMain;
    @BindView(R.id.tvWrit)
    TextView tvWrit;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.btnEdit)
    TextView btnEdit;
    /**
     * True while layoutContent is unfolded; it starts true, so the first header tap folds the
     * details.
     */
    private boolean isShow = true;
    /**
     * Case identifier from getUID, passed to the edit screen through getUIDBundle.
     */
    private String mEventId;
    /**
     * The event last received; stays null until onDataEvent runs.
     */
    private HMRoadClaimCaseDetailInfo mDetailInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_evidence;
    }

    @Override
    protected String setToolBarTitle() {
        return "送达回证";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvOk.setText("预览");
        tvOk.setVisibility(View.VISIBLE);
        mEventId = getUID();
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Each title's text comes from the layout and is replaced by a coloured copy, so each
        // title needs at least one character.
        tvTitle4.setText(getSpanString(tvTitle4.getText().toString()));
        tvTitle6.setText(getSpanString(tvTitle6.getText().toString()));
        tvTitle7.setText(getSpanString(tvTitle7.getText().toString()));
    }

    /**
     * Colours only the character at index 0; s must be non-empty, because setSpan throws when the
     * span ends past the text.
     */
    public SpannableString getSpanString(String s) {
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true)
    public void onDataEvent(HMRoadClaimCaseDetailInfo event) {
        // The sticky event is not removed here, so EventBus keeps it for later subscribers of this
        // type.
        mDetailInfo = event;
        // For a history case the edit button is hidden; nothing in this class shows it again.
        if (event.isHistory()){
            btnEdit.setVisibility(View.GONE);
        }
        // Each field falls back to "" when the value is null or empty, so text left from a
        // previous event is cleared.
        tvCompensateId.setText(TextUtils.isEmpty(mDetailInfo.getCaseNo()) ? "" : mDetailInfo.getCaseNo());
        tvCompensateType.setText(TextUtils.isEmpty(mDetailInfo.getCaseTypeName()) ? "" : mDetailInfo.getCaseTypeName());
        tvCompensateContent.setText(TextUtils.isEmpty(mDetailInfo.getCaseReason()) ? "" : mDetailInfo.getCaseReason());
        tvOpenTime.setText(TextUtils.isEmpty(mDetailInfo.getOccurTime()) ? "" : mDetailInfo.getOccurTime());
        tvUser.setText(TextUtils.isEmpty(mDetailInfo.getLitigant()) ? "" : mDetailInfo.getLitigant());
        tvVehicle.setText(TextUtils.isEmpty(mDetailInfo.getInvolveVehicle()) ? "" : mDetailInfo.getInvolveVehicle());
        tvOpenAddress.setText(TextUtils.isEmpty(mDetailInfo.getPosition()) ? "" : mDetailInfo.getPosition());
        HMRoadClaimRecipientMoreInfo recipientInfo = mDetailInfo.getRecipient();
        if (recipientInfo != null) {
            // The recipient section is shown only when a recipient record exists; within it, the
            // remark line is also hidden when the remark is empty.
            layoutMain.setVisibility(View.VISIBLE);
            tvProcessServer.setText(TextUtils.isEmpty(recipientInfo.getRecipient()) ? "" : recipientInfo.getRecipient());
            tvProcessUnit.setText(TextUtils.isEmpty(recipientInfo.getRecipientUnit()) ? "" : recipientInfo.getRecipientUnit());
            tvProcessAddress.setText(TextUtils.isEmpty(recipientInfo.getRecipientAddress()) ? "" : recipientInfo.getRecipientAddress());
            tvWrit.setText(TextUtils.isEmpty(recipientInfo.getRecipientInstrument()) ? "" : recipientInfo.getRecipientInstrument());
            boolean rightEmpty = TextUtils.isEmpty(recipientInfo.getRecipientRemark());
            tvRemark.setVisibility(rightEmpty ? View.GONE : View.VISIBLE);
            tvRemark.setText(rightEmpty ? "" : recipientInfo.getRecipientRemark());
        } else {
            layoutMain.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_ok, R.id.layoutOne, R.id.btnEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // With no recipient record, or one without a preview URL, the tap shows a toast
                // instead of opening a preview.
                HMRoadClaimRecipientMoreInfo recipient = mDetailInfo.getRecipient();
                String url = recipient == null ? null : recipient.getPreviewUrl();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
                } else {
                    CommonPdfPreviewActivity.startThis(mContext, "送达回证", url);
                }
                break;
            case R.id.layoutOne:
                // Tapping the header row only folds or unfolds the case details; it leaves the
                // recipient section as it is.
                handlerArrow();
                break;
            case R.id.btnEdit:
                // Opens the edit screen with the case identifier only; no event is posted for it
                // here.
                openActivity(DeliveryEvidenceEditActivity.class, getUIDBundle(mEventId));
                break;
        }
    }


    /**
     * Flips isShow and keeps layoutContent and the arrow in step: folded shows the up arrow,
     * unfolded shows the down arrow.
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
