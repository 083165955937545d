/*
 * Shows a paged list of group history events, filtered by a date range and by tags picked in a
 * right-side drawer. requestData sets a default range of today plus the six days before it. It
 * then loads the first page and, separately, the road list used to build the filter drawer. Filter
 * choices become comma-terminated code strings and boolean flags held in fields. Both the
 * first-page request and every load-more request read those fields, so a new filter field must be
 * added to both parameter maps. Changing the date range or applying a filter reloads from the
 * first page.
 */
package com.bravivo.zhanglu.group_version.emergency;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.TodayEventListAdapter;
import com.bravivo.zhanglu.base.GroupBaseListActivity;
import com.bravivo.zhanglu.group_version.entity.EMGroupEventBaseItem;
import com.bravivo.zhanglu.group_version.entity.FMHighWayRoadRecordItem;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GroupHistoryEventActivity extends GroupBaseListActivity<TodayEventListAdapter, EMEventBaseItem> {
    @BindView(R.id.tvTimeSelect)
    TextView tvTimeSelect;
    @BindView(R.id.tvItemCount)
    TextView tvItemCount;

    /**
     * Range bounds sent as StartTime and EndTime. requestData sets them to the default week, and
     * the date picker's comma-separated result replaces them.
     */
    private String startTime;
    private String endTime;

    /**
     * Full tag tree built by packageFilterData. Parent keys 1 to 4 are fixed groups, and key 5
     * holds roads when any were loaded.
     */
    private List<TagTypeInfo> mFilterTypeList;
    /**
     * Last tags applied from the drawer, handed back to the popup when it is created so it reopens
     * with them selected. It is null until the first selection.
     */
    private List<TagTypeInfo> mFilterTypeSelectList;

    private List<FMHighWayRoadRecordItem> mRoadList;
    private boolean isFilter;
    /**
     * Sent as HasHazardous, HasHighwayPropertyLoss and InjuryDeath, and rebuilt from tag keys 401,
     * 402 and 404 each time a filter is applied.
     */
    private boolean hasDanger;
    private boolean hasRoadLoss;
    private boolean hasDie;
    /**
     * Each builder holds server codes, each followed by a comma, e.g. "6,5,". Requests drop the
     * last character and send "6,5", or send an empty string when nothing is chosen.
     */
    private StringBuilder mSbType = new StringBuilder();
    private StringBuilder mSbLevel = new StringBuilder();
    private StringBuilder mSbRoad = new StringBuilder();
    private StringBuilder mSbPosition = new StringBuilder();
    /**
     * Drawer content, built once the road info returns or fails. mBasePopupView is the XPopup
     * wrapper that shows it and is dismissed on select.
     */
    private FilterDrawerPopupView mPopupView;
    private BasePopupView mBasePopupView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_emergency_history_event;
    }

    @Override
    protected String setToolBarTitle() {
        return "历史事件";
    }

    @Override
    protected TodayEventListAdapter getListAdapter() {
        return new TodayEventListAdapter(null);
    }

    @Override
    protected void requestData() {
        Calendar calendar = Calendar.getInstance();
        // Subtracting 6 gives a seven-day span that includes today. Calendar is lenient by
        // default, so on Jan 3 the value becomes -3 and rolls back to Dec 28 of the previous year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 6);
        Date week = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        startTime = format.format(week);
        endTime = format.format(new Date());
        tvTimeSelect.setText(startTime + "~" + endTime);
        // The road request runs independently, so the event list can appear before the filter
        // drawer exists.
        requestService();
        requestRoadInfo();
    }

    private void requestService() {

        // First page: LastEventUID is empty here, whereas the load-more listener passes the UID of
        // the last shown item.
        Map<String, String> map = ParamHelper.defaultBuild("GetTopGroupHistoryEventList")
                .param("StartTime", startTime)
                .param("EndTime", endTime)
                .param("IncidentRootType", mSbType.length() > 0 ? mSbType.substring(0, mSbType.length() - 1) : "")
                .param("PositionType", mSbPosition.length() > 0 ? mSbPosition.substring(0, mSbPosition.length() - 1) : "")
                .param("IncidentLevel", mSbLevel.length() > 0 ? mSbLevel.substring(0, mSbLevel.length() - 1) : "")
                .param("HasHazardous", String.valueOf(hasDanger))   //是否包含危化品
                .param("HasHighwayPropertyLoss", String.valueOf(hasRoadLoss))//是否包含路损
                .param("InjuryDeath", String.valueOf(hasDie))//是否包含伤或者亡
                .param("RoadUID", mSbRoad.length() > 0 ? mSbRoad.substring(0, mSbRoad.length() - 1) : "")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build().getMap();
        // scheduleModelResult maps the reply into one EMGroupEventBaseItem that carries both the
        // page of events and the count shown in tvItemCount. bindToLifecycle ties the subscription
        // to this activity.
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleModelResult(EMGroupEventBaseItem.class))
                .compose(bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<EMGroupEventBaseItem>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(EMGroupEventBaseItem result) {
                        super.onNext(result);
                        // An empty page switches the empty layout to its clickable no-data state.
                        // The count label and the list are still set afterwards.
                        if (result.getEventList().size() == 0)
                            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK, "暂无数据");
                        tvItemCount.setText("共" + result.getEventResult() + "条数据");
                        setRefreshData(result.getEventList());
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        // Opts out of the subscriber's own empty display, since onNext sets the
                        // empty type itself.
                        return false;
                    }
                });
    }

    @Override
    protected BaseQuickAdapter.RequestLoadMoreListener getListLoadMore() {
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is keyed on the UID of the last item in the adapter, so this expects the
                // list to be non-empty when load-more fires.
                String UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getIncidentUID();
                // Uses the same filters as requestService, but a different method name and the
                // real last UID. The reply is a plain list without the count wrapper.
                Map<String, String> map = ParamHelper.defaultBuild("GetGroupHistoryEventByCondition")
                        .param("StartTime", startTime)
                        .param("EndTime", endTime)
                        .param("IncidentRootType", mSbType.length() > 0 ? mSbType.substring(0, mSbType.length() - 1) : "")
                        .param("PositionType", mSbPosition.length() > 0 ? mSbPosition.substring(0, mSbPosition.length() - 1) : "")
                        .param("IncidentLevel", mSbLevel.length() > 0 ? mSbLevel.substring(0, mSbLevel.length() - 1) : "")
                        .param("HasHazardous", String.valueOf(hasDanger))   //是否包含危化品
                        .param("HasHighwayPropertyLoss", String.valueOf(hasRoadLoss))//是否包含路损
                        .param("InjuryDeath", String.valueOf(hasDie))//是否包含伤或者亡
                        .param("RoadUID", mSbRoad.length() > 0 ? mSbRoad.substring(0, mSbRoad.length() - 1) : "")
                        .param("LastEventUID", UID)
                        .param("PageSize", String.valueOf(PAGE_SIZE))
                        .build().getMap();
                getApiService().post("EventData", map)
                        .compose(RxHelper.scheduleListResult(EMEventBaseItem.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                            @Override
                            public void onNext(List<EMEventBaseItem> result) {
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Tells the adapter the load failed so it leaves the loading
                                // state.
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        EMEventBaseItem item = (EMEventBaseItem) adapter.getData().get(position);
        // Opens the detail screen for the tapped event, using its incident UID and system code.
        GroupEmergencyEventDetailActivity.startThis(mContext, item.getIncidentUID(), false, true, item.getSystemCode());
    }

    @OnClick(R.id.tvTimeSelect)
    public void tvTimeSelectClick() {
        DateTimePicker dateTimePicker = DateTimePicker.showDateSection(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "start,end" in one string, and split[1] expects both parts to
                // be present. Only the first page is reloaded.
                String[] split = time.split(",");
                startTime = split[0];
                endTime = split[1];
                tvTimeSelect.setText(startTime + "~" + endTime);
                requestService();
            }
        });
        // Preloads the picker with the current range so it opens on what the list shows.
        dateTimePicker.setBeginAndEndTime(startTime, endTime);
    }

    @OnClick(R.id.ivListFilter)
    public void listFilterClick() {
        // mPopupView is the instance built by packageFilterData. onCreated restores the last
        // applied tags into it.
        mBasePopupView = new XPopup.Builder(this)
                .popupPosition(PopupPosition.Right)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {
                        super.onCreated();
                        mPopupView.setCurrSelect(mFilterTypeSelectList);
                    }
                })
                .asCustom(mPopupView)
                .show();
    }

    private void requestRoadInfo() {
        // Fetches all group roads for the road filter group. On failure the drawer is still built,
        // just without roads.
        getApiService().post("DeviceData", ParamHelper.defaultMap("GetAllGroupHighWayRoadInfo"))
                .compose(RxHelper.scheduleListResult(FMHighWayRoadRecordItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMHighWayRoadRecordItem>>(mContext, null) {
                    @Override
                    public void onNext(List<FMHighWayRoadRecordItem> fmHighWayRoadRecordItems) {
                        mRoadList = fmHighWayRoadRecordItems;
                        packageFilterData(fmHighWayRoadRecordItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passing null makes packageFilterData skip the road group, so the other
                        // four groups remain usable.
                        packageFilterData(null);

                    }
                });
    }

    /**
     * Builds the drawer's tag tree and a new popup. Fixed child keys are the parent key followed
     * by a two-digit index (101, 201, 301, 401 and so on), which handlerFilterResult switches on.
     * Road children use the road UID as their key instead. Each call replaces mPopupView, so
     * earlier selections survive only in mFilterTypeSelectList.
     */
    private void packageFilterData(List<FMHighWayRoadRecordItem> roadList) {
        mFilterTypeList = new ArrayList<>();
        List<TagTypeInfo> tagTypeInfoList;

        tagTypeInfoList = new ArrayList<>();
        tagTypeInfoList.add(TagTypeInfo.createChild("101", "事故", "1", "大类"));
        tagTypeInfoList.add(TagTypeInfo.createChild("102", "拥堵", "1", "大类"));
        tagTypeInfoList.add(TagTypeInfo.createChild("103", "其他", "1", "大类"));
        mFilterTypeList.add(TagTypeInfo.createParent("1", "大类", tagTypeInfoList));

        tagTypeInfoList = new ArrayList<>();
        tagTypeInfoList.add(TagTypeInfo.createChild("201", "特大", "2", "等级"));
        tagTypeInfoList.add(TagTypeInfo.createChild("202", "较大", "2", "等级"));
        tagTypeInfoList.add(TagTypeInfo.createChild("203", "重大", "2", "等级"));
        tagTypeInfoList.add(TagTypeInfo.createChild("204", "一般", "2", "等级"));
        tagTypeInfoList.add(TagTypeInfo.createChild("205", "轻微", "2", "等级"));
        mFilterTypeList.add(TagTypeInfo.createParent("2", "等级", tagTypeInfoList));

        tagTypeInfoList = new ArrayList<>();
        tagTypeInfoList.add(TagTypeInfo.createChild("301", "涉桥", "3", "地点"));
        tagTypeInfoList.add(TagTypeInfo.createChild("302", "涉隧", "3", "地点"));
        tagTypeInfoList.add(TagTypeInfo.createChild("303", "匝道", "3", "地点"));
        tagTypeInfoList.add(TagTypeInfo.createChild("304", "路面", "3", "地点"));
        tagTypeInfoList.add(TagTypeInfo.createChild("305", "收费站", "3", "地点"));
        tagTypeInfoList.add(TagTypeInfo.createChild("306", "服务区", "3", "地点"));
        tagTypeInfoList.add(TagTypeInfo.createChild("307", "互通立交", "3", "地点"));
        mFilterTypeList.add(TagTypeInfo.createParent("3", "地点", tagTypeInfoList));

        tagTypeInfoList = new ArrayList<>();
        tagTypeInfoList.add(TagTypeInfo.createChild("401", "危险品", "4", "更多"));
        tagTypeInfoList.add(TagTypeInfo.createChild("402", "路产损坏", "4", "更多"));
        tagTypeInfoList.add(TagTypeInfo.createChild("403", "阻断", "4", "更多"));
        tagTypeInfoList.add(TagTypeInfo.createChild("404", "伤亡", "4", "更多"));
        mFilterTypeList.add(TagTypeInfo.createParent("4", "更多", tagTypeInfoList));

        // The road group is added only when at least one road came back.
        if (!EmptyUtils.isListEmpty(roadList)) {
            List<TagTypeInfo> roadTagList = new ArrayList<>();
            for (FMHighWayRoadRecordItem item : roadList) {
                roadTagList.add(TagTypeInfo.createChild(item.getRoadUID(), item.getRoadName(), "5", "路段"));
            }
            mFilterTypeList.add(TagTypeInfo.createParent("5", "路段", roadTagList));
        }

        mPopupView = new FilterDrawerPopupView(mContext, mFilterTypeList);
        mPopupView.setOnSelectListener(new FilterDrawerPopupView.onSelectListener() {
            @Override
            public void onSelect(List<TagTypeInfo> tag) {
                isFilter = true;
                mFilterTypeSelectList = tag;
                // Dismisses the drawer before reloading so the list behind it shows the new
                // results.
                mBasePopupView.dismiss();
                handlerFilterResult(tag);
            }

            @Override
            public void onReset() {
                // Reset changes only isFilter. The stored codes and the list stay as they are
                // until the next onSelect.
                isFilter = false;
            }
        });
    }

    /**
     * Rebuilds every filter field from the selected tags, then reloads the first page. Example:
     * tags 101, 103 and 203 give mSbType "6,10," and mSbLevel "4,", which are sent as
     * IncidentRootType "6,10" and IncidentLevel "4".
     */
    private void handlerFilterResult(List<TagTypeInfo> tag) {
        mSbType = new StringBuilder();
        mSbLevel = new StringBuilder();
        mSbRoad = new StringBuilder();
        mSbPosition = new StringBuilder();
        hasDanger = false;
        hasRoadLoss = false;
        hasDie = false;
        if (!EmptyUtils.isListEmpty(tag)) {
            for (TagTypeInfo tagTypeInfo : tag) {
                // Grouping goes by parent key only, and display names are not checked. A key not
                // listed inside its group adds nothing.
                switch (tagTypeInfo.getParentKeyInt()) {
                    case 1: {
                        if (tagTypeInfo.getKeyInt() == 101) { //事故
                            mSbType.append("6,");
                        } else if (tagTypeInfo.getKeyInt() == 102) {//拥堵
                            mSbType.append("5,");
                        } else if (tagTypeInfo.getKeyInt() == 103) {//其他
                            mSbType.append("10,");
                        }
                    }
                    break;
                    case 2: {
                        // Level tags map to codes that are not in display order: 201→5, 202→3,
                        // 203→4, 204→2, 205→1.
                        if (tagTypeInfo.getKeyInt() == 201) {
                            mSbLevel.append("5,");
                        } else if (tagTypeInfo.getKeyInt() == 202) {
                            mSbLevel.append("3,");
                        } else if (tagTypeInfo.getKeyInt() == 203) {
                            mSbLevel.append("4,");
                        } else if (tagTypeInfo.getKeyInt() == 204) {
                            mSbLevel.append("2,");
                        } else if (tagTypeInfo.getKeyInt() == 205) {
                            mSbLevel.append("1,");
                        }
                    }
                    break;
                    case 3: {
                        if (tagTypeInfo.getKeyInt() == 301) {
                            mSbPosition.append("1,");
                        } else if (tagTypeInfo.getKeyInt() == 302) {
                            mSbPosition.append("0,");
                        } else if (tagTypeInfo.getKeyInt() == 303) {
                            mSbPosition.append("12,");
                        } else if (tagTypeInfo.getKeyInt() == 304) {
                            mSbPosition.append("11,");
                        } else if (tagTypeInfo.getKeyInt() == 305) {
                            mSbPosition.append("2,");
                        } else if (tagTypeInfo.getKeyInt() == 306) {
                            mSbPosition.append("3,");
                        } else if (tagTypeInfo.getKeyInt() == 307) {
                            mSbPosition.append("5,");
                        }
                    }
                    break;
                    case 4: {
                        // The OR-assignment keeps a flag true once any selected tag sets it. Key
                        // 403 sets none of the three.
                        hasDanger |= (tagTypeInfo.getKeyInt() == 401);
                        hasRoadLoss |= (tagTypeInfo.getKeyInt() == 402);
                        hasDie |= (tagTypeInfo.getKeyInt() == 404);
                    }
                    break;
                    case 5: {
                        // Road tags carry the road UID as their key, so it is appended unchanged.
                        mSbRoad.append(tagTypeInfo.getKey()).append(",");
                    }
                    break;
                }
            }
        } else {
            hasDanger = false;
            hasRoadLoss = false;
            hasDie = false;
        }
        requestService();
    }

    @OnClick(R.id.tvSearch)
    public void tvSearchClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        openActivity(KeywordSearchActivity.class, bundle);
    }

}
