/*
 * Lists the user's saved favorites of four kinds, opens the matching detail screen on a tap and
 * offers deletion on a long press. The list is loaded by a GetAllFavoriteInfo request to
 * SystemData, both on the first fetch and on every pull-to-refresh. The subscriber is handed the
 * empty layout and the refresh layout. Deleting posts RemoveFavoriteInfo and reloads the whole
 * list on success. A sticky EventCollectList event posted elsewhere also triggers a reload when
 * its flag is set.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.MineEventCollectAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.toll.EMTollStationEventItem;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceItem;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.event.detail.OtherEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.construct.ConstructEventDetailActivity;
import com.bravivo.zhanglu.ui.maintenance.maintain.MaintainEventDetailActivity;
import com.bravivo.zhanglu.ui.roadadmin.compensate.CompensateDetailActivity;
import com.bravivo.zhanglu.ui.toll.TollEventDetailActivity;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ConstructionCollectFragment extends BaseRefreshFragment{

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Created with no data in initAdapter and filled by setNewData each time a list response
     * arrives.
     */
    private MineEventCollectAdapter adapter;


    /**
     * 收藏或者取消收藏刷新
     **/
    @Subscribe(sticky = true)
    public void onEventList(EventCollectList eventObj) {
        // The sticky event is removed first, so it is handled once and not delivered again the
        // next time a subscriber registers.
        EventUtil.removeStickyEvent(eventObj);
        // Only events whose flag is true cause a reload; all others are just consumed.
        if (eventObj.isEvent()) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_construction;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initAdapter();
    }


    private void initAdapter() {
        //设置布局管理器
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        /**点击事件**/
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is an OMFavoriteInfo whose favoriteContent holds the saved record as
                // JSON. The favorite type decides which model that JSON is parsed into and which
                // screen opens. A null item or empty content ends the tap with nothing opened.
                OMFavoriteInfo info = (OMFavoriteInfo) adapter.getItem(position);
                if (info == null) return;

                String favoriteContent = info.getFavoriteContent();
                if (TextUtils.isEmpty(favoriteContent)) return;

                Bundle bundle = new Bundle();
                //详情.
                if (info.getFavoriteType() == 1) {
                    EMEventBaseItem eventItem = JSON.parseObject(favoriteContent, EMEventBaseItem.class);
                    bundle.putString("EXTRA_EVENT_UID", eventItem.getIncidentUID());
                    if (eventItem.getIncidentType() == 3) {
                        openActivity(ConstructEventDetailActivity.class, bundle);
                    }else if (eventItem.getIncidentType() == 6){
                        openActivity(AccidentEventDetailActivity.class,bundle);
                    }else if(eventItem.getIncidentType() == 10){
                        openActivity(OtherEventDetailActivity.class,bundle);
                    }
                }else if (info.getFavoriteType() == 3){
                    HMRoadClaimCaseItem caseItem = JSON.parseObject(favoriteContent, HMRoadClaimCaseItem.class);
                    // The claim case screen takes its id under the plain UID key, not the
                    // EXTRA_EVENT_UID key that the event screens use.
                    bundle.putString("UID", caseItem.getCaseUID());
                    openActivity(CompensateDetailActivity.class, bundle);
                }else if (info.getFavoriteType() == 8){
                    EMTollStationEventItem tollStationEventItem = JSON.parseObject(favoriteContent, EMTollStationEventItem.class);
                    // Toll events in state 3 open the history view with the flag true, and every
                    // other state passes false; for example, state 2 passes false.
                    if (tollStationEventItem.getState() == 3) {
                        TollEventDetailActivity.startHistory(getActivity(), tollStationEventItem.getTollEventUID(), tollStationEventItem.getTollEventTypeName(), true);
                    } else {
                        TollEventDetailActivity.startHistory(getActivity(), tollStationEventItem.getTollEventUID(), tollStationEventItem.getTollEventTypeName(), false);
                    }
                }else if (info.getFavoriteType() == 12){
                    //日常养护
                    EMDailyMaintenanceItem item = JSON.parseObject(favoriteContent, EMDailyMaintenanceItem.class);
                    // Daily maintenance items open with both boolean flags false and the item's
                    // own system code.
                    MaintainEventDetailActivity.startThis(mContext, item.getIncidentUID(), false, false, item.getSystemCode());
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                OMFavoriteInfo info = (OMFavoriteInfo) adapter.getItem(position);
                final String favoriteUID = info.getFavoriteUID();
                // Removal works by favorite UID, so an item with an empty UID ends here without
                // showing the dialog.
                if (TextUtils.isEmpty(favoriteUID)) return;

                SkinUtils.getDialogBuilder(mContext)
                        .title("友情提示")
                        .content("确定要删除收藏吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Confirming sends the delete to the server. The local list
                                // changes only through the reload that follows a successful
                                // removal.
                                removeCollect(favoriteUID);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        // Passing null starts the adapter empty until the first response arrives.
        adapter = new MineEventCollectAdapter(null);
        recyclerCommon.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // The base class handles its refresh state first, then the list is requested again.
        super.onRefresh();
        requestCollectData();
    }

    @Override
    protected void fetchData() {
        // The first load shows the refresh circle explicitly, because no swipe gesture started it.
        showRefreshCircle();
        requestCollectData();
    }

    private void requestCollectData() {
        Map<String, String> params = ParamHelper.defaultBuild("GetAllFavoriteInfo")
                .param("FavoriteType","1,3,8,12")
                .build()
                .getMap();

        getApiService().post("SystemData", params)
                .compose(RxHelper.scheduleListResult(OMFavoriteInfo.class))
                .compose(this.<List<OMFavoriteInfo>>bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<OMFavoriteInfo>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<OMFavoriteInfo> result) {
                        super.onNext(result);
                        // super.onNext runs before the adapter takes the new list. setNewData
                        // replaces the previous rows rather than appending to them.
                        adapter.setNewData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        requestCollectData();
                    }
                });
    }

    /**
     * The parameter carries a favorite UID taken from the long-pressed row, which is sent as
     * FavoriteUID.
     */
    private void removeCollect(String eventUID) {
        Map<String, String> params = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", eventUID)
                .build()
                .getMap();
        getApiService().post("SystemData", params)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 means the removal succeeded, and onRefresh then reloads the
                        // whole list. Any other state keeps the current list and shows the failure
                        // toast.
                        if (result.getState() == 1) {
                            onRefresh();
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }
                    }

                });
    }


}
