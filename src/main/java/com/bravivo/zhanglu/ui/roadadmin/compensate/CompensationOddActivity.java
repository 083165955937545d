/*
 * Shows a road-asset compensation list for a case. A sticky HMRoadClaimCaseDetailInfo event
 * delivers the data: onDataEvent keeps its project relation in mMoreInfo, builds one row per
 * filled-in item through initAddView, and fills or hides the processing-unit block. initAddView
 * inflates each row with getLayoutView, which also stores the row in mView so its text views are
 * looked up there, and sums price times count into count. The edit button re-posts mMoreInfo as a
 * sticky event for CompensationEditActivity, and the preview button opens the URL held in
 * mMoreInfo, so both depend on onDataEvent having run first.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimProjectRelationMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimProjectRelationReportInfo;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 公路赔偿路产
 */

public class CompensationOddActivity extends BaseActivity {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.layoutAddView)
    LinearLayout layoutAddView;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvComplaint)
    TextView tvComplaint;
    @BindView(R.id.relative_main)
    RelativeLayout relativeMain;

    /**
     * One LayoutParams instance is shared by every row added to layoutAddView: full width, with
     * height wrapping the row.
     */
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Holds the most recently inflated row; getLayoutView sets it and initAddView reads it right
     * after to find that row's text views.
     */
    private View mView;
    /**
     * Stays null until onDataEvent runs, and is null again if the event carries no project
     * relation; both click handlers check it.
     */
    private HMRoadClaimProjectRelationMoreInfo mMoreInfo;
    /**
     * Running total of price times count over the rows shown, reset at the start of each
     * initAddView call.
     */
    private double count;
    /**
     * Case identifier from getUID, handed to the edit screen through getUIDBundle.
     */
    private String mCaseUID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compensation_odd;
    }

    @Override
    protected String setToolBarTitle() {
        return "公路路产索赔清单";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCaseUID = getUID();
        tvOk.setText("预览");
        tvOk.setVisibility(View.VISIBLE);
    }

    @Subscribe(sticky = true)
    public void onDataEvent(HMRoadClaimCaseDetailInfo event) {
        // Removing the sticky event means it is handled once here and is not delivered again to
        // subscribers of this type that register later.
        EventBus.getDefault().removeStickyEvent(event);
        // For a history case the edit button is hidden; nothing in this class makes it visible
        // again.
        if (event.isHistory()){
            tvEdit.setVisibility(View.GONE);
        }
        mMoreInfo = event.getProjectRelation();
        // Without a project relation, the rows and the processing-unit block keep whatever they
        // showed before.
        if (mMoreInfo == null) return;
        List<HMRoadClaimProjectRelationReportInfo> projectRelationList = mMoreInfo.getProjectRelationList();
        // An empty or missing list leaves layoutAddView and the total text untouched.
        if (!EmptyUtils.isListEmpty(projectRelationList)) {
            initAddView(projectRelationList);
        }
        // The block is hidden only when both location and reception time are empty; if either has
        // text, all four fields are shown, including empty phone or complaint numbers.
        if (TextUtils.isEmpty(mMoreInfo.getProcessingUnitLocation()) && TextUtils.isEmpty(mMoreInfo.getProcessingUnitReceptionTime())){
            relativeMain.setVisibility(View.GONE);
        }else {
            relativeMain.setVisibility(View.VISIBLE);
            tvAddress.setText(mMoreInfo.getProcessingUnitLocation());
            tvAccept.setText(mMoreInfo.getProcessingUnitReceptionTime());
            tvPhone.setText(mMoreInfo.getProcessingUnitContactNumber());
            tvComplaint.setText(mMoreInfo.getProcessingUnitComplaintNumber());
        }
    }

    @SuppressLint("SetTextI18n")
    private void initAddView(List<HMRoadClaimProjectRelationReportInfo> mList) {
        // Clearing the old rows and the total first keeps a repeated event from duplicating rows
        // or adding to the previous sum.
        layoutAddView.removeAllViews();
        count = 0;
        for (int i = 0; i < mList.size(); i++) {
            HMRoadClaimProjectRelationReportInfo item = mList.get(i);
            String project = EmptyUtils.setStringEmpty(item.getUserProjectName());
            String unit = EmptyUtils.setStringEmpty(item.getUserProjectUnit());
            // A row is shown and counted only when the item is flagged as having a value and its
            // name and unit are non-empty after EmptyUtils.setStringEmpty; any other item adds
            // nothing to the total.
            if (item.isHasValue() && !project.equals("") && !unit.equals("")) {
                View layoutView = getLayoutView(R.layout.item_compensation_tv_list);
                // The row is added before its text is set; mView still points at this row, so the
                // lookups below find its views.
                layoutAddView.addView(layoutView, params);
                TextView tvProject = mView.findViewById(R.id.tvProject);
                tvProject.setText(item.getUserProjectName());
                TextView tvUnit = mView.findViewById(R.id.tvUnit);
                tvUnit.setText(item.getUserProjectUnit());
                double price = item.getProjectPrice();
                double num = item.getProjectCount();
                TextView tvPrice = mView.findViewById(R.id.tvPrice);
                tvPrice.setText(String.valueOf(price));
                TextView tvNum = mView.findViewById(R.id.tvNum);
                tvNum.setText(String.valueOf(num));
                // Example: price 12.5 and count 3 add 37.5 to count.
                count += num * price;
            }
        }
        //保留两位精度
        BigDecimal bigDecimal = new BigDecimal("" + count);
        // The BigDecimal is built from the double's printed string, so rounding works on the
        // digits as printed: 37.445 becomes 37.45 with ROUND_HALF_UP.
        double doubleValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String stringCount = "0.00";
        // After rounding to two places, any positive total is at least 0.01, so this test only
        // sends zero and negative totals to the fixed "0.00"; String.valueOf drops trailing zeros,
        // so a total of 37.50 shows as 37.5.
        if (doubleValue > 0.004) {
            stringCount = String.valueOf(doubleValue);
        }
        tvCount.setText("合计：" + stringCount + " 元");
    }

    /**
     * Inflates with no parent, so the root's own layout attributes are not applied; the caller
     * supplies params when it adds the view.
     */
    private View getLayoutView(@LayoutRes int resource) {
        mView = View.inflate(mContext, resource, null);
        return mView;
    }

    @OnClick(R.id.tvEdit)
    public void onViewClicked() {
        // Posted sticky before the edit screen opens, so that screen can still receive it once it
        // subscribes. Without a list there is nothing to edit, and the edit screen would show an
        // earlier case's sticky list.
        if (mMoreInfo == null) {
            return;
        }
        EventBus.getDefault().postSticky(mMoreInfo);
        openActivity(CompensationEditActivity.class, getUIDBundle(mCaseUID));
    }

    @OnClick(R.id.tv_ok)
    public void tvOkClick() {
        // A missing mMoreInfo is treated like an empty URL, so the tap shows a toast instead of
        // failing.
        String url = mMoreInfo == null ? null : mMoreInfo.getPreviewUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
        }else {
            CommonPdfPreviewActivity.startThis(mContext,"公路路产索赔清单",url);
        }
    }

}
