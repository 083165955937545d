/*
 * Shows the inspection record (勘验笔录) of a road-claim case and offers editing and a PDF preview of
 * it. initStart shows the "预览" toolbar action and keeps the UID from getUID. The case arrives as a
 * sticky HMRoadClaimCaseDetailInfo event; onDataEvent stores it, fills the case header, fills the
 * record block only when a record exists, and hides editing for history cases. onClick expands or
 * collapses the content block, opens CheckBookEditActivity with the stored UID, or previews the
 * record's PDF. The preview path reads mDetailInfo, so it depends on onDataEvent having run first.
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
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimInspectionRecordInfo;

import org.greenrobot.eventbus.Subscribe;

public class CheckBookActivity extends BaseActivity {

    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;

    @BindView(R.id.tvCompensateId)
    TextView tvCompensateId;
    @BindView(R.id.tvCompensateType)
    TextView tvCompensateType;
    @BindView(R.id.tvCompensateContent)
    TextView tvCompensateContent;
    @BindView(R.id.tvOpenTime)
    TextView tvOpenTime;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvET)
    TextView tvET;
    @BindView(R.id.tvVehicle)
    TextView tvVehicle;
    @BindView(R.id.tvST)
    TextView tvST;
    @BindView(R.id.tvOpenAddress)
    TextView tvOpenAddress;
    @BindView(R.id.layoutOne)
    ConstraintLayout layoutOne;
    @BindView(R.id.tvL)
    TextView tvL;
    @BindView(R.id.tvLUnit)
    TextView tvLUnit;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvOneUnit)
    TextView tvOneUnit;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.tvInquestPlace)
    TextView tvInquestPlace;
    @BindView(R.id.tvInvestigatorOne)
    TextView tvInvestigatorOne;
    @BindView(R.id.tvInvestigatorOneUnit)
    TextView tvInvestigatorOneUnit;
    @BindView(R.id.tvInvestigatorTwo)
    TextView tvInvestigatorTwo;
    @BindView(R.id.tvInvestigatorTwoUnit)
    TextView tvInvestigatorTwoUnit;
    @BindView(R.id.tvLitigant)
    TextView tvLitigant;
    @BindView(R.id.tvLitigantUnit)
    TextView tvLitigantUnit;
    @BindView(R.id.tvInvitee)
    TextView tvInvitee;
    @BindView(R.id.tvInviteeUnit)
    TextView tvInviteeUnit;
    @BindView(R.id.tvRecorder)
    TextView tvRecorder;
    @BindView(R.id.tvRecorderUnit)
    TextView tvRecorderUnit;
    @BindView(R.id.tvInquestResult)
    TextView tvInquestResult;
    @BindView(R.id.btnEdit)
    TextView btnEdit;
    @BindView(R.id.layoutMain)
    LinearLayout layoutMain;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Whether layoutContent is expanded; it starts true, matching the down arrow, and only
     * handlerArrow flips it.
     */
    private boolean isShow = true;

    /**
     * Set only by onDataEvent and later read by the preview click.
     */
    private HMRoadClaimCaseDetailInfo mDetailInfo;

    /**
     * The UID kept from initStart and passed to the edit screen through getUIDBundle.
     */
    private String mEventUID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_book;
    }

    @Override
    protected String setToolBarTitle() {
        return "勘验笔录";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        tvOk.setText("预览");
        tvOk.setVisibility(View.VISIBLE);
        // Stored here so the edit click can use it without reading it again.
        mEventUID = getUID();
    }

    /**
     * Because the subscription is sticky, a case posted before this screen subscribes is still
     * delivered once it does.
     */
    @Subscribe(sticky = true)
    @SuppressLint("SetTextI18n")
    public void onDataEvent(HMRoadClaimCaseDetailInfo info) {
        this.mDetailInfo = info;
        // TextUtils.isEmpty treats null and "" alike, so a missing value shows as blank text
        // rather than "null"; the same rule holds for each field below.
        tvCompensateId.setText(TextUtils.isEmpty(mDetailInfo.getCaseNo()) ? "" : mDetailInfo.getCaseNo());
        tvCompensateType.setText(TextUtils.isEmpty(mDetailInfo.getCaseTypeName()) ? "" : mDetailInfo.getCaseTypeName());
        tvCompensateContent.setText(TextUtils.isEmpty(mDetailInfo.getCaseReason()) ? "" : mDetailInfo.getCaseReason());
        tvOpenTime.setText(TextUtils.isEmpty(mDetailInfo.getOccurTime()) ? "" : mDetailInfo.getOccurTime());
        tvUser.setText(TextUtils.isEmpty(mDetailInfo.getLitigant()) ? "" : mDetailInfo.getLitigant());
        tvVehicle.setText(TextUtils.isEmpty(mDetailInfo.getInvolveVehicle()) ? "" : mDetailInfo.getInvolveVehicle());
        tvOpenAddress.setText(TextUtils.isEmpty(mDetailInfo.getPosition()) ? "" : mDetailInfo.getPosition());
        // Only the inner record is checked for null; the object returned by the outer
        // getInspectionRecord() is dereferenced directly.
        HMRoadClaimInspectionRecordInfo recordInfo = mDetailInfo.getInspectionRecord().getInspectionRecord();
        // With no record, the whole record section is hidden and none of its fields are filled.
        if (recordInfo == null) {
            layoutMain.setVisibility(View.GONE);
        } else {
            layoutMain.setVisibility(View.VISIBLE);
            // Each label's layout text is re-read and its first character recolored; toString
            // drops earlier spans, so a repeated event still gives one red character.
            tvOne.setText(getSpanString(tvOne.getText().toString()));
            tvOneUnit.setText(getSpanString(tvOneUnit.getText().toString()));
            tvStartTime.setText(TextUtils.isEmpty(recordInfo.getStartTime()) ? "" : recordInfo.getStartTime());
            tvEndTime.setText(TextUtils.isEmpty(recordInfo.getEndTime()) ? "" : recordInfo.getEndTime());
            tvInquestPlace.setText(TextUtils.isEmpty(recordInfo.getInquestPlace()) ? "" : recordInfo.getInquestPlace());
            tvInvestigatorOne.setText(TextUtils.isEmpty(recordInfo.getInvestigatorOne()) ? "" : recordInfo.getInvestigatorOne());
            tvInvestigatorOneUnit.setText(TextUtils.isEmpty(recordInfo.getInvestigatorOneUnit()) ? "" : recordInfo.getInvestigatorOneUnit());
            tvInvestigatorTwo.setText(TextUtils.isEmpty(recordInfo.getInvestigatorTwo()) ? "" : recordInfo.getInvestigatorTwo());
            tvInvestigatorTwoUnit.setText(TextUtils.isEmpty(recordInfo.getInvestigatorTwoUnit()) ? "" : recordInfo.getInvestigatorTwoUnit());
            tvLitigant.setText(TextUtils.isEmpty(recordInfo.getLitigant()) ? "" : recordInfo.getLitigant());
            tvLitigantUnit.setText(TextUtils.isEmpty(recordInfo.getLitigantUnit()) ? "" : recordInfo.getLitigantUnit());
            tvInvitee.setText(TextUtils.isEmpty(recordInfo.getInvitee()) ? "" : recordInfo.getInvitee());
            tvInviteeUnit.setText(TextUtils.isEmpty(recordInfo.getInviteeUnit()) ? "" : recordInfo.getInviteeUnit());
            tvRecorder.setText(TextUtils.isEmpty(recordInfo.getRecorder()) ? "" : recordInfo.getRecorder());
            tvRecorderUnit.setText(TextUtils.isEmpty(recordInfo.getRecorderUnit()) ? "" : recordInfo.getRecorderUnit());
            tvInquestResult.setText(TextUtils.isEmpty(recordInfo.getInquestResult()) ? "" : recordInfo.getInquestResult());
        }
        // Only history cases hide the edit button; others keep the visibility set in the layout.
        if (info.isHistory()) {
            btnEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the first character of text red, for example "ABC" with "A" in red; the text must be
     * at least one character long, because setSpan with end 1 on an empty string throws
     * IndexOutOfBoundsException.
     */
    public SpannableString getSpanString(String text) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
        spannableString.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * One handler serves all three clickable views and branches on the view id.
     */
    @OnClick({R.id.layoutOne, R.id.btnEdit, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutOne:
                handlerArrow();
                break;
            case R.id.btnEdit:
                openActivity(CheckBookEditActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.tv_ok:
                // An empty or null preview URL shows a toast and returns without opening the
                // preview.
                String previewUrl = mDetailInfo.getInspectionRecord().getPreviewUrl();
                if (TextUtils.isEmpty(previewUrl)) {
                    ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
                    return;
                }
                CommonPdfPreviewActivity.startThis(mContext, "勘验笔录", previewUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the content block: when expanded it hides the block and shows the up arrow, and when
     * collapsed it shows the block and restores the down arrow.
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
