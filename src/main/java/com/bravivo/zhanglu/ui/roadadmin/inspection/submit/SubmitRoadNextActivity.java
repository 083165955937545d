/*
 * Lets the user pick toll stations along each road, enter the patrol mileage and send a
 * road-surface inspection report. A report prepared on the previous screen arrives as a sticky
 * event and is stored in mReportInfo. initView calls initRoadData, which builds one row per road
 * from local base data. Checking a road's box enables its add button, which opens a bottom list of
 * that road's stations. Picks go into the shared countTagList and appear as removable rows. On
 * save, submitData checks the inputs, groups the picks by road, posts the filled report and, on
 * success, opens the detail screen and closes this one.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.submit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.FacilityItemInfo;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectScopeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectStationInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSurfaceReportInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.common.CommonSubmitChooseActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionRoadDetailActivity;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * desc   :路面巡查起报
 */
public class SubmitRoadNextActivity extends BaseActivity {

    /**
     * Shared layout params: every road row added to layoutAdd gets this same instance and every
     * station row gets paramsChild, so changing a margin on one changes it for all rows of that
     * kind.
     */
    LinearLayout.LayoutParams paramsParent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams paramsChild = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    @BindView(R.id.layoutAdd)
    LinearLayout layoutAdd;
    @BindView(R.id.linearLayout)
    LinearLayout layoutPatrol;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etPatrolCount)
    EditText etPatrolCount;

    /**
     * Set only by the sticky event in selectRoad. submitData reads it, and refuses to send
     * without it.
     */
    private HMRoadInspectSurfaceReportInfo mReportInfo;
    /**
     * Roads loaded by initRoadData; submitData walks this list to group the chosen stations, so
     * scope order follows this list's order.
     */
    private List<RoadInfo> mRoadInfoList;
    private TagTypeInfo mCurrTag;
    /**
     * Stations picked across all roads, in pick order. initRoadData creates or clears it, the
     * popup adds to it, and a row's delete button or unchecking a road removes from it.
     */
    private List<TagTypeInfo> countTagList;

    /**
     * Scratch list reused on every uncheck to collect the stations to drop; it is cleared before
     * each use.
     */
    private List<TagTypeInfo> deleteTagList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_road_next;
    }

    @Override
    protected String setToolBarTitle() {
        return "路线选择";
    }

    @Subscribe(sticky = true)
    public void selectRoad(HMRoadInspectSurfaceReportInfo reportInfo){
        // Removing the sticky event after taking it means it is delivered once and not replayed to
        // a later subscriber.
        EventUtil.removeStickyEvent(reportInfo);
        this.mReportInfo = reportInfo;
    }

    /**
     * 初始化数据
     */
    private void initRoadData() {
        mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
        // With no roads in the base data, this returns before the patrol section is shown and
        // before countTagList is set up.
        if (EmptyUtils.isListEmpty(mRoadInfoList)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        layoutPatrol.setVisibility(View.VISIBLE);

        //重置数据
        if (countTagList == null) {
            countTagList = new ArrayList<>();
        } else {
            countTagList.clear();
        }
        //清空view
        layoutAdd.removeAllViews();
        // One row per road: its name, a checkbox, an add-button area that starts hidden and a
        // container for the stations picked on that road.
        for (int i = 0; i < mRoadInfoList.size(); i++) {
            View view = View.inflate(mContext, R.layout.item_inspection_road_add, null);
            final RoadInfo roadInfo = mRoadInfoList.get(i);

            // This road's selectable stations, built once per row so the same tag objects are
            // offered every time this road's popup opens.
            final List<TagTypeInfo> tollTagList = new ArrayList<>();

            List<FacilityItemInfo> facilityItemInfoList = roadInfo.getMergeInfoList();
            if (!EmptyUtils.isListEmpty(facilityItemInfoList)) {
                // 添加收费站数据
                for (FacilityItemInfo itemInfo : facilityItemInfoList) {
                    // Only merge entries of the station type become choices, each parsed from its
                    // JSON. The tag holds the station UID and name as key and value, the road UID
                    // and name as parent, and the entry's distance as its tag. submitData groups
                    // picks by that parent key.
                    if (itemInfo.getMergeType() == ConstantType.MERGE_TYPE_STATION) {
                        TollStationInfo toll = JSON.parseObject(itemInfo.getMergeJson(), TollStationInfo.class);
                        TagTypeInfo tag = new TagTypeInfo(toll.getTollStationUID(), toll.getTollStationName());
                        tag.setParentKey(roadInfo.getRoadUID());
                        tag.setParentValue(roadInfo.getRoadName());
                        tag.setTag(itemInfo.getDistance());
                        tollTagList.add(tag);
                    }
                }
            }

            TextView mRoadName = (TextView) view.findViewById(R.id.tvRoadName);
            final CheckBox mBoxRoad = (CheckBox) view.findViewById(R.id.cbRoad);
            final LinearLayout childLayoutAdd = (LinearLayout) view.findViewById(R.id.childLayoutAdd);
            final RelativeLayout layoutBtn = (RelativeLayout) view.findViewById(R.id.layoutBtn);
            ImageView nameAddBtn = (ImageView) view.findViewById(R.id.tvAdd);

            mRoadName.setText(roadInfo.getRoadName());
            final ImageView finalNameAddBtn = nameAddBtn;
            mBoxRoad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking shows the add area and attaches a fresh click listener to the add
                    // button with this road's stations, replacing any earlier one.
                    if (isChecked) {
                        layoutBtn.setVisibility(View.VISIBLE);
                        initListener(finalNameAddBtn, tollTagList, childLayoutAdd);
                    } else {
                        //清除选取的数据
                        if (countTagList.size() > 0) {
                            // Unchecking drops every picked station whose name equals one of this
                            // road's station names, then clears the road's station rows. Example:
                            // picks S1 (on R1) and S5 (on R2); unchecking R1, whose stations are
                            // S1 and S2, removes S1 and keeps S5.
                            deleteTagList.clear();
                            for (TagTypeInfo info : tollTagList){
                                for (TagTypeInfo tag : countTagList){
                                    if (tag.getValue().equals(info.getValue())){
                                        deleteTagList.add(info);
                                    }
                                }
                            }
                            countTagList.removeAll(deleteTagList);
                        }
                        layoutBtn.setVisibility(View.GONE);
                        childLayoutAdd.removeAllViews();
                    }
                }
            });
            // The checkbox tint is taken from the current skin's primary color.
            MDTintHelper.setTint(mBoxRoad, SkinCompatResources.getColor(this, R.color.colorPrimary));
            // A 15-pixel top margin set on the shared params separates the road rows.
            paramsParent.topMargin = 15;
            layoutAdd.addView(view, paramsParent);
        }
    }

    /**
     * 初始化添加按钮监听方法
     */
    private void initListener(ImageView addBtn, final List<TagTypeInfo> tagTypeInfoList, final LinearLayout childAdd) {
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A road with no station entries shows a toast instead of an empty popup.
                if (EmptyUtils.isListEmpty(tagTypeInfoList)) {
                    ToastUtils.showLongToast("暂没有数据");
                    return;
                }

                PopUtils.showBottomListPopup("", mContext, tagTypeInfoList, mCurrTag, null, new BottomListPopup.onSelectListener() {
                    @Override
                    public void onSelect(TagTypeInfo paramObject) {
                        //存在相同数据
                        if (countTagList.size() > 0) {
                            for (TagTypeInfo tagTypeInfo : countTagList) {
                                // Duplicates are detected by reference identity, not by key or
                                // name, so a pick counts as already added only when that same
                                // TagTypeInfo instance is already in countTagList.
                                if (tagTypeInfo == paramObject) {
                                    ToastUtils.showLongToast("数据已添加");
                                    return;
                                }
                            }
                        }
                        // A new pick is recorded and shown as a removable row under its own road.
                        countTagList.add(paramObject);
                        initTagListener(paramObject, childAdd);
                    }
                });
            }
        });
    }

    /**
     * 布局中添加标签
     */
    private void initTagListener(final TagTypeInfo tag, final LinearLayout childAdd) {
        final View view = View.inflate(mContext, R.layout.item_inspection_road_add_child, null);
        TextView name = (TextView) view.findViewById(R.id.tvName);
        ImageView delete = (ImageView) view.findViewById(R.id.imgClear);
        name.setText(tag.getValue());
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this exact tag object and its row, so the station can be picked again
                // later.
                countTagList.remove(tag);
                childAdd.removeView(view);
            }
        });
        // A 5-pixel top margin set on the shared params separates the station rows.
        paramsChild.topMargin = 5;
        childAdd.addView(view,paramsChild);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Road rows are built once here, after the base initialisation has run.
        initRoadData();
    }

    @OnClick(R.id.tvSave)
    public void onViewClicked() {
        submitData();
    }

    /**
     * 起报路面巡查信息
     */
    private void submitData() {
        // Checks run in order: at least one station, non-empty mileage, parseable mileage, then a
        // report received from the sticky event. The first failing check shows a toast and nothing
        // is sent.
        String countNum = etPatrolCount.getText().toString().trim();
        if (EmptyUtils.isListEmpty(countTagList)) {
            ToastUtils.showLongToast("路段地点必选");
            return;
        }
        if (TextUtils.isEmpty(countNum)) {
            ToastUtils.showLongToast("巡查里程不能为空");
            return;
        }
        Float mileage;
        try {
            // Float.valueOf turns "12.5" into 12.5 and "3" into 3.0. "12,5" throws and is reported
            // as a bad format.
            mileage = Float.valueOf(countNum);
        } catch (NumberFormatException e) {
            ToastUtils.showLongToast("巡查里程格式不正确");
            return;
        }
        if (mReportInfo == null) {
            ToastUtils.showLongToast("上报信息已失效，请重新进入");
            return;
        }

        // Groups the picked stations by road. With A and B picked on road R1 and C on R3, the list
        // gets R1 [A, B] and R3 [C]; a road with no picks is left out.
        List<HMRoadInspectScopeInfo> scopeInfoList = new ArrayList<>();
        for (RoadInfo roadInfo : mRoadInfoList){
            HMRoadInspectScopeInfo scopeInfo = new HMRoadInspectScopeInfo();
            List<HMRoadInspectStationInfo> stationInfoList = new ArrayList<>();
            for (TagTypeInfo tag : countTagList){
                if (tag.getParentKey().equals(roadInfo.getRoadUID())){
                    HMRoadInspectStationInfo stationInfo = new HMRoadInspectStationInfo(tag.getKey(),tag.getValue());
                    stationInfoList.add(stationInfo);
                }
            }
            if (stationInfoList.size() > 0){
                scopeInfo.setRoadUID(roadInfo.getRoadUID());
                scopeInfo.setRoadName(roadInfo.getRoadName());
                scopeInfo.setRoadCode(roadInfo.getRoadCode());
                scopeInfo.setStationList(stationInfoList);
                scopeInfoList.add(scopeInfo);
            }
        }

        // Mileage and scope are written into the report received earlier. The whole report is then
        // serialized, with dates in yyyy-MM-dd HH:mm:ss form.
        mReportInfo.setMileage(mileage);
        mReportInfo.setScopeList(scopeInfoList);

        String jsonMode = JSON.toJSONStringWithDateFormat(mReportInfo, "yyyy-MM-dd HH:mm:ss");

        // The report JSON travels as InspectReportInfo alongside an empty InspectUID, under the
        // ReportSurfaceInspectInfo action.
        Map<String, String> map = ParamHelper.defaultBuild("ReportSurfaceInspectInfo")
                .param("InspectUID", "")
                .param("InspectReportInfo", jsonMode)
                .build().getMap();

        // bindToLifecycle ties the request to this activity's lifecycle, so its result is not
        // delivered once the activity has ended.
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, "上报失败") {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        // On success, a FinishEvent goes out on the default bus, the detail screen
                        // opens with the returned message, and this screen closes. A failed result
                        // only shows a toast and keeps the picks for another try.
                        if (editedResultInfo.isSuccess()) {
                            ToastUtils.showLongToast("上报成功");
                            //发送结束事件
                            EventBus.getDefault().post(new CommonSubmitChooseActivity.FinishEvent());
                            InspectionRoadDetailActivity.startThis(mContext,editedResultInfo.getMessage());
                            finish();
                        } else {
                            ToastUtils.showLongToast("上报失败");
                        }
                    }
                });
    }
}
