/*
 * Shows one special road inspection identified by a UID passed in the intent extras. requestData
 * fetches the detail from the RoadInspect service and then, in order, hides the bottom bar for
 * history records, rebuilds a tabbed pager of three or four fragments, places a map marker and
 * posts the result as a sticky event. mShowType picks the tab set, and mPosType records the
 * current tab, which decides the visible bottom buttons, the editor opened by the edit button and
 * the tab restored after a refresh. A REFRESH_DETAIL event triggers a reload. Ending the
 * inspection asks for confirmation, posts EndRoadInspect, and on success broadcasts REFRESH_LIST
 * and closes the screen.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectCheckInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSpecialInspectDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.roadadmin.compensate.CommonPdfPreviewActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditInspectionSpecialActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditSpecialExamineActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditSpecialFollowActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.edit.EditSpecialReviewActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.fragment.SpecialExamineFragment;
import com.bravivo.zhanglu.ui.roadadmin.inspection.fragment.SpecialFollowingFragment;
import com.bravivo.zhanglu.ui.roadadmin.inspection.fragment.SpecialMoreInfoFragment;
import com.bravivo.zhanglu.ui.roadadmin.inspection.fragment.SpecialReviewFragment;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class InspectionSpecialDetailActivity extends BaseMapActivity {
    /**
     * Extra key for the inspection UID; both startThis overloads write it and initView reads it
     * back.
     */
    private static final String KEY_UID = "KEY_UID";
    @BindView(R.id.tvMoreInfo)
    TextView tvMoreInfo;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvVerify)
    TextView tvVerify;
    @BindView(R.id.tvFollowUp)
    TextView tvFollowUp;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layoutTab)
    LinearLayout layoutTab;
    @BindView(R.id.tvUpdateData)
    TextView tvUpdateData;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvFinishInspection)
    TextView tvFinishInspection;
    @BindView(R.id.layoutBasic)
    ConstraintLayout layoutBasic;
    @BindView(R.id.layoutBottom)
    ConstraintLayout layoutBottom;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tvRightTextTitle)
    TextView tvRightTextTitle;
    /**
     * Stays -1 until the first response, then becomes 4 when the check is abnormal and 3
     * otherwise; initTabViewPager tests only for 4.
     */
    private int mShowType = -1;
    private EventPagerAdapter mPagerAdapter;
    /**
     * Null until the first successful load; onRightClicked returns early while it is null.
     */
    private HMSpecialInspectDetailInfo mDetailInfo;
    /**
     * True when the loaded detail's state equals 3; handleHistory then removes the bottom bar.
     */
    private boolean isHistoryEvent;
    /**
     * Index of the tab last passed to visibilityBottomType, starting at 0; it picks the editor in
     * onViewClicked and the tab reopened after a refresh.
     */
    private int mPosType;

    private String mUID;

    /**
     * Both overloads put only the UID into the intent, which initView reads under KEY_UID.
     */
    public static void startThis(Context context, String uid, int statType) {
        Intent intent = new Intent(context, InspectionSpecialDetailActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    public static void startThis(Context context, String uid) {
        Intent intent = new Intent(context, InspectionSpecialDetailActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_special_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "巡查详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvRightTextTitle.setText("预览");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUID = bundle.getString(KEY_UID);
        }

        // The first load opens the first tab.
        requestData(0);
    }

    /**
     * For a history record, sets the ViewPager's bottom margin to 0 and hides the bottom bar so
     * the pager takes its space. requestLayout is needed because the margin is changed on the
     * existing layout params object. The flag is returned so visibilityBottomType can skip its
     * button switching.
     */
    private boolean handleHistory() {
        if (isHistoryEvent) {
            ((ViewGroup.MarginLayoutParams) viewPager.getLayoutParams()).bottomMargin = 0;
            viewPager.requestLayout();
            layoutBottom.setVisibility(View.GONE);
        }
        return isHistoryEvent;
    }

    /**
     * type is the tab index to select once data arrives; the retry path passes the same index
     * again.
     */
    private void requestData(final int type) {
        Map<String, String> map = ParamHelper.defaultBuild("GetSpecialInspectDetailInfo").param("InspectUID", mUID).build().getMap();
        // The response is parsed into HMSpecialInspectDetailInfo, and bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<HMSpecialInspectDetailInfo>scheduleModelResult(HMSpecialInspectDetailInfo.class))
                .compose(this.<HMSpecialInspectDetailInfo>bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<HMSpecialInspectDetailInfo>(emptyLayout, null) {
                    @Override
                    public void onNext(HMSpecialInspectDetailInfo result) {
                        super.onNext(result);
                        mDetailInfo = result;
                        // These flags must be set before handleHistory and initTabViewPager read
                        // them. For example, an abnormal check gives mShowType 4 and four tabs
                        // with tvFollowUp shown, while a missing check gives 3 and three tabs.
                        isHistoryEvent = mDetailInfo.getState() == 3;
                        HMRoadInspectCheckInfo checkInfo = result.getInspectCheck();
                        if (checkInfo == null) {
                            mShowType = 3;
                        } else {
                            mShowType = checkInfo.isAbnormal() ? 4 : 3;
                        }
                        handleHistory();
                        initTabViewPager(type);
                        handlerDetail(result);
                        // Posted sticky, so a subscriber that registers after this point still
                        // receives the latest detail; onRefreshEvent and onBackPressedClick remove
                        // it.
                        EventUtil.postStickyEvent(result);
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry reloads with the same tab index that was first requested.
                        requestData(type);
                    }
                });
    }

    /**
     * Clears the map before adding the marker so repeated loads do not pile up markers, then
     * animates the camera to the inspection point at zoom 15.
     */
    private void handlerDetail(HMSpecialInspectDetailInfo result) {
        BitmapDescriptor accidentIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_inspection_special);
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng mLatLng = new LatLng(result.getLatitude(), result.getLongitude());
        markerOptions.position(mLatLng);
        markerOptions.icon(accidentIcon);

        aMap.clear();
        aMap.addMarker(markerOptions);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15f));
    }

    /**
     * Runs on every successful load, replacing the adapter and creating new fragments each time.
     * The tab title array is chosen to match the fragment count.
     */
    private void initTabViewPager(final int type) {
        List<Fragment> fragmentList;
        if (mShowType == 4) {
            tvFollowUp.setVisibility(View.VISIBLE);
            mPagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.inspectionSpecialTab));

            fragmentList = new ArrayList<Fragment>() {
                {
                    add(new SpecialMoreInfoFragment());
                    add(new SpecialExamineFragment());
                    add(new SpecialReviewFragment());
                    add(new SpecialFollowingFragment());
                }
            };
        } else {
            tvFollowUp.setVisibility(View.GONE);
            mPagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.inspectionSpecialTab3));

            fragmentList = new ArrayList<Fragment>() {
                {
                    add(new SpecialMoreInfoFragment());
                    add(new SpecialExamineFragment());
                    add(new SpecialReviewFragment());
                }
            };
        }
        mPagerAdapter.setFragmentList(fragmentList);

        // With the limit equal to the page count (4 or 3), every page stays alive, so switching
        // tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(mPagerAdapter);
        // Clearing first keeps listeners from stacking up, since this method runs again on each
        // reload.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                clearTagState();
                visibilityBottomType(position);
                switch (position) {
                    case 0:
                        tvMoreInfo.setTextColor(getResources().getColor(R.color.white));
                        tvMoreInfo.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
                        break;
                    case 1:
                        tvCheck.setTextColor(getResources().getColor(R.color.white));
                        tvCheck.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
                        break;
                    case 2:
                        tvVerify.setTextColor(getResources().getColor(R.color.white));
                        tvVerify.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
                        break;
                    case 3:
                        tvFollowUp.setTextColor(getResources().getColor(R.color.white));
                        tvFollowUp.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setCurrentItem also fires onPageSelected when the page actually changes. The explicit
        // visibilityBottomType call covers a tap on the tab that is already shown, which fires no
        // page change.
        tvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreInfoSel();
                visibilityBottomType(0);
            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEventProgressSel();
                visibilityBottomType(1);
            }
        });
        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDispatchTraceSel();
                visibilityBottomType(2);
            }
        });
        tvFollowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFollowUpSel();
                visibilityBottomType(3);
            }
        });

        // Highlights and shows the tab requested by the caller; a value outside 0 to 3 changes
        // nothing here.
        switch (type) {
            case 0:
                setMoreInfoSel();
                break;
            case 1:
                setEventProgressSel();
                break;
            case 2:
                setDispatchTraceSel();
                break;
            case 3:
                setFollowUpSel();
                break;
            default:
                break;
        }
    }

    /**
     * 点击更多信息后切换TAB选中状态
     */
    private void setMoreInfoSel() {
        clearTagState();
        viewPager.setCurrentItem(0);
        tvMoreInfo.setTextColor(getResources().getColor(R.color.white));
        tvMoreInfo.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
    }

    /**
     * 点击巡查检查后选中状态
     */
    private void setEventProgressSel() {
        clearTagState();
        viewPager.setCurrentItem(1);
        tvCheck.setTextColor(getResources().getColor(R.color.white));
        tvCheck.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
    }

    /**
     * 点击巡查复核后选中状态
     */
    private void setDispatchTraceSel() {
        clearTagState();
        viewPager.setCurrentItem(2);
        tvVerify.setTextColor(getResources().getColor(R.color.white));
        tvVerify.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
    }

    /**
     * 点击后续跟踪后选中状态
     */
    private void setFollowUpSel() {
        clearTagState();
        viewPager.setCurrentItem(3);
        tvFollowUp.setTextColor(getResources().getColor(R.color.white));
        tvFollowUp.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.common_detail_tag_sel));
    }

    /**
     * 清除TAB的选中状态
     */
    public void clearTagState() {
        tvMoreInfo.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvCheck.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvVerify.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvFollowUp.setTextColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary));
        tvMoreInfo.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvCheck.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvVerify.setBackgroundResource(R.drawable.common_detail_tag_normal);
        tvFollowUp.setBackgroundResource(R.drawable.common_detail_tag_normal);
    }

    private void visibilityBottomType(int type) {
        // The tab is recorded even for history records, so a refresh and the edit button still
        // know the current tab.
        mPosType = type;
        if (handleHistory()) {
            return;
        }
        // Tab 0 shows the basic-data buttons; tabs 1 to 3 hide them and show the single edit
        // button instead.
        switch (type) {
            case 0:
                layoutBasic.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                layoutBasic.setVisibility(View.GONE);
                tvEdit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tvRightTextTitle)
    public void onRightClicked() {
        // The preview needs loaded detail; a tap before the first response does nothing.
        if (mDetailInfo == null) {
            return;
        }
        String previewUrl = mDetailInfo.getPreviewUrl();
        // A null or empty URL gives a hint toast; otherwise the URL opens in the PDF preview
        // screen.
        if (TextUtils.isEmpty(previewUrl)) {
            ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
        } else {
            CommonPdfPreviewActivity.startThis(mContext, "专项检查监督表", previewUrl, true);
        }
    }

    @OnClick(R.id.tvUpdateData)
    public void onBasicClicked() {
        openActivity(EditInspectionSpecialActivity.class);
    }

    @OnClick(R.id.tvFinishInspection)
    public void onFinishClicked() {
        // Only the positive button continues to closeInspection; cancelling leaves the inspection
        // open.
        SkinUtils.getDialogBuilder(mContext)
                .title("温馨提示")
                .content("确认结束巡查吗？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(SkinCompatResources.getColor(mContext, R.color.colorPrimary))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        closeInspection();
                    }
                })
                .show();
    }

    private void closeInspection() {
        // A null inspection UID fails at once, without a request being sent.
        if (mDetailInfo.getInspectUID() == null) {
            ToastUtils.showShortToast("结束失败");
            return;
        }

        Map<String, String> map = ParamHelper.defaultBuild("EndRoadInspect").param("InspectUID", mDetailInfo.getInspectUID()).build().getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On success, the REFRESH_LIST broadcast is posted before finish so
                        // listeners can update; on failure the server's message is shown and the
                        // screen stays open.
                        if (result.isSuccess()) {
                            ToastUtils.showLongToast("已结束巡查");
                            EventBus.getDefault().post(EventEnum.REFRESH_LIST);
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @OnClick(R.id.tvEdit)
    public void onViewClicked() {
        // The editor is chosen by the current tab: 1 opens the examine editor, 2 the review editor
        // and 3 the follow editor. Tab 0 opens nothing, and the edit button is hidden there
        // anyway.
        switch (mPosType) {
            case 1:
                openActivity(EditSpecialExamineActivity.class);
                break;
            case 2:
                openActivity(EditSpecialReviewActivity.class);
                break;
            case 3:
                openActivity(EditSpecialFollowActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onRefreshEvent(EventEnum eventEnum) {
        // Removes any sticky copy of the enum and the stale detail before reloading, so the detail
        // posted after the reload is the one kept. The reload reopens the current tab; for
        // example, a refresh after editing from tab 2 comes back on tab 2.
        if (eventEnum == EventEnum.REFRESH_DETAIL) {
            EventBus.getDefault().removeStickyEvent(eventEnum);
            EventBus.getDefault().removeStickyEvent(mDetailInfo);
            requestData(mPosType);
        }
    }

    @Override
    protected void onBackPressedClick() {
        super.onBackPressedClick();
        // Removes the sticky detail on leaving, so subscribers that register later do not receive
        // this inspection's data.
        EventUtil.removeStickyEvent(mDetailInfo);
    }
}
