/*
 * Shows today's events in the list and card views supplied by the base class, pages through them
 * by the UID of the last loaded item, and filters them through a right-side drawer. At start the
 * road list is fetched. Whether that request succeeds or fails, packageFilterData then builds the
 * drawer groups: fixed incident categories and levels, plus roads when any came back. Picking
 * filters sets isFilter and stores the choice. From then on, requestData and both load-more
 * listeners send the comma-joined type, level and road ids built by requestListByFilter instead of
 * the unfiltered query.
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
import com.bravivo.zhanglu.adapter.TodayEventCardAdapter;
import com.bravivo.zhanglu.adapter.TodayEventListAdapter;
import com.bravivo.zhanglu.base.GroupBaseListAndCardActivity;
import com.bravivo.zhanglu.group_version.entity.FMHighWayRoadRecordItem;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 今日事件页面
 */
public class TodayEventActivity extends GroupBaseListAndCardActivity<TodayEventListAdapter, TodayEventCardAdapter, EMEventBaseItem> {

    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * All filter groups shown in the drawer, rebuilt on each packageFilterData call.
     */
    private List<TagTypeInfo> mFilterTypeList;//筛选数据
    /**
     * Created in packageFilterData once the road request ends; listFilterClick and its creation
     * callback rely on it being set.
     */
    private FilterDrawerPopupView mPopupView;//筛选页面
    private BasePopupView mBasePopupView;//筛选弹出
    /**
     * Selection last confirmed in the drawer. It restores the drawer's checks when the drawer
     * reopens and rebuilds the filter when requestData runs.
     */
    private List<TagTypeInfo> mFilterTypeSelectList;//筛选选择数据
    /**
     * These three builders are recreated by each requestListByFilter call, with a comma after
     * every id. Every reader strips the last character before sending.
     */
    private StringBuilder mSbRoad;//路段id，逗号隔开
    private StringBuilder mSbType;//类型id，逗号隔开
    private StringBuilder mSbLevel;//等级id，逗号隔开

    /**
     * Becomes true only in onSelect, right before requestListByFilter fills the id builders, so
     * the builders exist whenever this flag is read as true.
     */
    private boolean isFilter;//当前列表是否为筛选后数据

    private List<FMHighWayRoadRecordItem> mRoadList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_event;
    }

    @Override
    protected String setToolBarTitle() {
        return "今日事件";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // The shared confirm view is reused as a "历史" button that opens the history event page.
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("历史");
        tvOk.setTextColor(getResources().getColor(R.color.second_text_color));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(GroupHistoryEventActivity.class);
            }
        });

        // The filter drawer is built only after this request finishes.
        requestRoadInfo();

    }

    private void requestRoadInfo(){
        getApiService().post("DeviceData", ParamHelper.defaultMap("GetAllGroupHighWayRoadInfo"))
                .compose(RxHelper.<FMHighWayRoadRecordItem>scheduleListResult(FMHighWayRoadRecordItem.class))
                .compose(this.<List<FMHighWayRoadRecordItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMHighWayRoadRecordItem>>(mContext, null){

                    @Override
                    public void onNext(List<FMHighWayRoadRecordItem> fmHighWayRoadRecordItems) {
                        packageFilterData(fmHighWayRoadRecordItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the drawer is still built, with the category and level groups
                        // but no road group.
                        packageFilterData(null);
                    }
                });
    }

    @Override
    protected TodayEventListAdapter getListAdapter() {
        return new TodayEventListAdapter(null);
    }

    @Override
    protected TodayEventCardAdapter getCardAdapter() {
        return new TodayEventCardAdapter(null);
    }

    @Override
    protected void requestData() {
        // A refresh while filtered repeats the stored selection, with the progress dialog turned
        // off.
        if(isFilter){
            requestListByFilter(mFilterTypeSelectList, false);
            return;
        }

        // Unfiltered first page: an empty cursor and at most PAGE_SIZE current events.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllGroupCurrentEvent")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .build()
                .getMap();


        getApiService().post("EventData",map)
                .compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class))
                .compose(TodayEventActivity.this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<EMEventBaseItem>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        super.onNext(result);
                        setRefreshData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }
                });
    }

    @Override
    protected BaseQuickAdapter.RequestLoadMoreListener getListLoadMore() {
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The last list item's UID is the cursor for the next page, which assumes the list
                // is not empty.
                String UID = mListAdapter.getItem(mListAdapter.getData().size() - 1).getIncidentUID();
                Map<String, String> map;
                // Filtered paging must send the same ids as the first filtered page. Each builder
                // loses its trailing comma, so "6,10," becomes "6,10", and an empty builder sends
                // "".
                if(isFilter){
                    map = ParamHelper.defaultBuild("GetGroupCurrentEventByFilter")
                            .param("LastEventUID", UID)
                            .param("PageSize", String.valueOf(PAGE_SIZE))
                            .param("IncidentType", mSbType.length() > 0 ? mSbType.substring(0, mSbType.length() - 1) : "")
                            .param("IncidentLevel", mSbLevel.length() > 0 ? mSbLevel.substring(0, mSbLevel.length() - 1) : "")
                            .param("RoadUID", mSbRoad.length() > 0 ? mSbRoad.substring(0, mSbRoad.length() - 1) : "")
                            .build()
                            .getMap();
                }else {
                    map = ParamHelper.defaultBuild("GetAllGroupCurrentEvent")
                            .param("LastEventUID", UID)
                            .param("PageSize", String.valueOf(PAGE_SIZE))
                            .build()
                            .getMap();
                }

                getApiService().post("EventData", map)
                        .compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class))
                        .compose(TodayEventActivity.this.<List<EMEventBaseItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                            @Override
                            public void onNext(List<EMEventBaseItem> result) {
                                setListLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed page puts the list footer into its failed state.
                                mListAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected BaseQuickAdapter.RequestLoadMoreListener getCardLoadMore() {
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same paging as the list listener, but the cursor comes from the card adapter, so
                // each view mode pages from its own data.
                String UID = mCardAdapter.getItem(mCardAdapter.getData().size() - 1).getIncidentUID();
                Map<String, String> map;
                if(isFilter){
                    map = ParamHelper.defaultBuild("GetGroupCurrentEventByFilter")
                            .param("LastEventUID", UID)
                            .param("PageSize", String.valueOf(PAGE_SIZE))
                            .param("IncidentType", mSbType.length() > 0 ? mSbType.substring(0, mSbType.length() - 1) : "")
                            .param("IncidentLevel", mSbLevel.length() > 0 ? mSbLevel.substring(0, mSbLevel.length() - 1) : "")
                            .param("RoadUID", mSbRoad.length() > 0 ? mSbRoad.substring(0, mSbRoad.length() - 1) : "")
                            .build()
                            .getMap();
                }else {
                    map = ParamHelper.defaultBuild("GetAllGroupCurrentEvent")
                            .param("LastEventUID", UID)
                            .param("PageSize", String.valueOf(PAGE_SIZE))
                            .build()
                            .getMap();
                }

                getApiService().post("EventData", map)
                        .compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class))
                        .compose(TodayEventActivity.this.<List<EMEventBaseItem>>bindToLifecycle())
                        .subscribe(new ErrorHandleSubscriber<List<EMEventBaseItem>>(null) {
                            @Override
                            public void onNext(List<EMEventBaseItem> result) {
                                setCardLoadMoreData(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed page puts the card footer into its failed state.
                                mCardAdapter.loadMoreFail();
                            }
                        });
            }
        };
    }

    @Override
    protected void clickItem(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped event and opens its detail page with its incident UID and system code.
        EMEventBaseItem item = (EMEventBaseItem)adapter.getData().get(position);
        GroupEmergencyEventDetailActivity.startThis(mContext, item.getIncidentUID(), false,
                false, item.getSystemCode());
    }

    /**
     * 事件筛选
     */
    @OnClick(R.id.tvFilter)
    public void listFilterClick(){
        // Each tap builds a new right-side popup around the single mPopupView. On creation, the
        // popup receives the last confirmed selection, so earlier choices reappear checked.
        mBasePopupView = new XPopup.Builder(this)
                .popupPosition(PopupPosition.Right)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onCreated() {
                        super.onCreated();
                        mPopupView.setCurrSelect(mFilterTypeSelectList);
                    }
                })
                .asCustom(mPopupView)
                .show();
    }

    /**
     * 封装筛选数据
     */
    private void packageFilterData(List<FMHighWayRoadRecordItem> roadList){
        mFilterTypeList = new ArrayList<>();
        List<TagTypeInfo> tagTypeInfoList1 = new ArrayList<>();
        // Category child keys 101–103 under parent "1" must match the cases in
        // requestListByFilter, which turns them into server type ids.
        tagTypeInfoList1.add(TagTypeInfo.createChild("101", "事故", "1", "大类"));
        tagTypeInfoList1.add(TagTypeInfo.createChild("102", "拥堵", "1", "大类"));
        tagTypeInfoList1.add(TagTypeInfo.createChild("103", "其他", "1", "大类"));
        mFilterTypeList.add(TagTypeInfo.createParent("1", "大类", tagTypeInfoList1));

        List<TagTypeInfo> tagTypeInfoList2 = new ArrayList<>();
        // Level child keys 201–205 under parent "2" are turned into server level ids in
        // requestListByFilter.
        tagTypeInfoList2.add(TagTypeInfo.createChild("201", "特大", "2", "等级"));
        tagTypeInfoList2.add(TagTypeInfo.createChild("202", "较大", "2", "等级"));
        tagTypeInfoList2.add(TagTypeInfo.createChild("203", "重大", "2", "等级"));
        tagTypeInfoList2.add(TagTypeInfo.createChild("204", "一般", "2", "等级"));
        tagTypeInfoList2.add(TagTypeInfo.createChild("205", "轻微", "2", "等级"));
        mFilterTypeList.add(TagTypeInfo.createParent("2", "等级", tagTypeInfoList2));

        // A null or empty road list leaves the road group out of the drawer entirely.
        if(!EmptyUtils.isListEmpty(roadList)){
            List<TagTypeInfo> roadTagList = new ArrayList<>();
            for (FMHighWayRoadRecordItem item : roadList){
                // Each road child uses the road UID as its key, which requestListByFilter sends
                // unchanged.
                roadTagList.add(TagTypeInfo.createChild(item.getRoadUID(), item.getRoadName(), "3", "路段"));
            }
            mFilterTypeList.add(TagTypeInfo.createParent("3", "路段", roadTagList));
        }

        mPopupView = new FilterDrawerPopupView(mContext, mFilterTypeList);
        mPopupView.setOnSelectListener(new FilterDrawerPopupView.onSelectListener() {
            @Override
            public void onSelect(List<TagTypeInfo> tag) {
                // The flag and selection are stored before the request, so later refreshes and
                // load-more calls use the same filter.
                isFilter = true;
                mFilterTypeSelectList = tag;
                requestListByFilter(tag, true);
                mBasePopupView.dismiss();
            }

            @Override
            public void onReset() {
                // Only clears the flag and sends no request, so the shown list stays filtered
                // until requestData runs again.
                isFilter = false;
            }
        });
    }

    /**
     * Turns drawer keys into server ids and fetches the first filtered page; isShow decides
     * whether the progress dialog appears.
     */
    private void requestListByFilter(List<TagTypeInfo> tag, final boolean isShow){
        // The builders are recreated on each call so that earlier selections never carry over.
        mSbType = new StringBuilder();
        mSbLevel = new StringBuilder();
        mSbRoad = new StringBuilder();
        if (!EmptyUtils.isListEmpty(tag)) {
            for (TagTypeInfo tagTypeInfo : tag) {
                // Selections are grouped by parent key. A parent key outside 1–3, or an unknown
                // child key, appends nothing.
                switch (tagTypeInfo.getParentKeyInt()) {
                    case 1:
                        // Example: picking 事故 (101) and 其他 (103) yields "6,10,", which is sent as
                        // IncidentType "6,10".
                        if (tagTypeInfo.getKeyInt() == 101) {
                            //事故
                            mSbType.append("6,");
                        }else if(tagTypeInfo.getKeyInt() == 102){
                            //拥堵
                            mSbType.append("5,");
                        } else if (tagTypeInfo.getKeyInt() == 103) {
                            //其他
                            mSbType.append("10,");
                        }
                        break;
                    case 2:
                        if (tagTypeInfo.getKeyInt() == 201) {
                            //特大
                            mSbLevel.append("5,");
                        }else if(tagTypeInfo.getKeyInt() == 202){
                            //较大
                            mSbLevel.append("3,");
                        } else if (tagTypeInfo.getKeyInt() == 203) {
                            //重大
                            mSbLevel.append("4,");
                        }else if(tagTypeInfo.getKeyInt() == 204){
                            //一般
                            mSbLevel.append("2,");
                        } else if (tagTypeInfo.getKeyInt() == 205) {
                            //轻微
                            mSbLevel.append("1,");
                        }
                        break;
                    case 3:
                        // Road UIDs are appended as they are, each followed by a comma.
                        mSbRoad.append(tagTypeInfo.getKey()).append(",");//路段
                        break;
                }
            }
        }

        // An empty LastEventUID asks for the first page. The load-more listeners later send the
        // same three id strings with a real cursor.
        Map<String, String> map = ParamHelper.defaultBuild("GetGroupCurrentEventByFilter")
                .param("LastEventUID", "")
                .param("PageSize", String.valueOf(PAGE_SIZE))
                .param("IncidentType", mSbType.length() > 0 ? mSbType.substring(0, mSbType.length() - 1) : "")
                .param("IncidentLevel", mSbLevel.length() > 0 ? mSbLevel.substring(0, mSbLevel.length() - 1) : "")
                .param("RoadUID", mSbRoad.length() > 0 ? mSbRoad.substring(0, mSbRoad.length() - 1) : "")
                .build()
                .getMap();


        getApiService().post("EventData", map)
                .compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class))
                .compose(this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventBaseItem>>(mContext, null){
                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        setRefreshData(result);
                        // The refresh indicator is stopped on both success and error, because this
                        // call can come from a pull-to-refresh through requestData.
                        refreshCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshCommon.setRefreshing(false);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshCommon.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshCommon.setRefreshing(false);
                            }
                        });
                    }

                    @Override
                    protected boolean isShowDialog() {
                        // True when called from a drawer selection and false when called from
                        // requestData.
                        return isShow;
                    }
                });
    }

    @OnClick(R.id.tvSearch)
    public void tvSearchClick(){
        Bundle bundle = new Bundle();
        // TYPE_TODAY makes KeywordSearchActivity query current rather than historical events.
        bundle.putInt(KeywordSearchActivity.TYPE, KeywordSearchActivity.TYPE_TODAY);
        openActivity(KeywordSearchActivity.class, bundle);
    }
}
