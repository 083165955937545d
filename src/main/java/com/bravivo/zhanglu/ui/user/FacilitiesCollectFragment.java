/*
 * Shows the user's saved favorites of several facility kinds, opens the matching detail screen
 * when one is tapped, and deletes one after a confirm dialog on long press. The list loads through
 * requestCollectData, which is reached from fetchData, from onRefresh, from a retry, and from a
 * sticky EventCollectList. A tap parses the favorite's JSON content according to its type. Most
 * types then post a sticky EventRedirectToStationDetail before starting the detail activity, so
 * the new screen finds the data waiting on the bus. A successful delete calls onRefresh, so the
 * list is reloaded from the server and not edited locally.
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
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.MineFacilitiesCollectAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model.event.FMCulvertItem;
import com.bravivo.zhanglu.model.event.FMSlopeItem;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.device.FMMaterialStationItem;
import com.bravivo.zhanglu.model_new.device.FMOtherFacilityItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.highway.BridgeDetailActivity;
import com.bravivo.zhanglu.ui.highway.CulvertDetailActivity;
import com.bravivo.zhanglu.ui.highway.MaterialsDetailActivity;
import com.bravivo.zhanglu.ui.highway.OtherFacilityDetailActivity;
import com.bravivo.zhanglu.ui.highway.ServiceAreaDetailActivity;
import com.bravivo.zhanglu.ui.highway.SlopeDetailActivity;
import com.bravivo.zhanglu.ui.highway.TollStationDetailActivity;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FacilitiesCollectFragment extends BaseRefreshFragment {

    /**
     * Filled by the ButterKnife binding class and handed to the list subscriber together with the
     * base class's refresh view.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Created empty in initAdapter; each successful load replaces its whole data set through
     * setNewData.
     */
    private MineFacilitiesCollectAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // Uses the same layout as FacilityCollectFragment; it must contain a view with id
        // emptyLayout, or the binding constructor fails.
        return R.layout.fragment_collect_construction;
    }

    @Subscribe(sticky = true)
    public void onEventList(EventCollectList event) {
        // The sticky event is removed before it is acted on, so it is handled once and not
        // delivered again when a subscriber registers later. Only an event whose flag is true
        // reloads the list.
        EventUtil.removeStickyEvent(event);
        if (event.isEvent()) {
            onRefresh();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        mAdapter = new MineFacilitiesCollectAdapter(new ArrayList<>());
        recyclerCommon.setAdapter(mAdapter);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        // One touch listener handles both taps and long presses for every row.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                OMFavoriteInfo info = (OMFavoriteInfo) baseQuickAdapter.getItem(i);
                // A position with no data item yields null, and nothing happens.
                if (info == null) {
                    return;
                }
                // The favorite stores the facility object as a JSON string; which class it is
                // parsed into depends on the favorite type.
                String json = info.getFavoriteContent();
                if (json == null) {
                    return;
                }
                // A type with no case here is ignored silently, so such a row does nothing when
                // tapped.
                switch (info.getFavoriteType()) {
                    case ConstantType.COLLECT_TOLL_STATION:
                        processStationClick(json);
                        break;
                    case ConstantType.COLLECT_SERVICE_AREA:
                        processServiceAreaClick(json);
                        break;
                    case ConstantType.COLLECT_MATERIAL_STATION:
                        processMaterialsClick(json);
                        break;
                    case ConstantType.COLLECT_OTHER_FACILITY:
                        processFMOther(json);
                        break;
                    case ConstantType.COLLECT_BRIDGE:
                        processBridge(json);
                        break;
                    case ConstantType.COLLECT_SLOPE:
                        processSlope(json);
                        break;
                    case ConstantType.COLLECT_CULVERT:
                        processCulvert(json);
                        break;
                }
            }

            // Bridges, slopes, culverts, material stations and other facilities all follow the
            // same pattern: parse, put the item in a fresh detail event, post it sticky, then
            // start the activity with a false flag and the current system code. If the JSON does
            // not parse to an object, nothing opens.
            private void processCulvert(String json) {
                FMCulvertItem info = JSON.parseObject(json, FMCulvertItem.class);
                if (info == null) {
                    return;
                }
                // A new event is made on each tap so values from an earlier item never carry over;
                // the shared field keeps only the latest one.
                detail = new EventRedirectToStationDetail();
                detail.setFMCulvertItem(info);
                EventUtil.postStickyEvent(detail);
                CulvertDetailActivity.startThis(mContext, false, BaseDataHelper.getSystemCode());
            }

            private void processSlope(String json) {
                FMSlopeItem info = JSON.parseObject(json, FMSlopeItem.class);
                if (info == null) {
                    return;
                }
                detail = new EventRedirectToStationDetail();
                detail.setFMSlopeItem(info);
                EventUtil.postStickyEvent(detail);
                SlopeDetailActivity.startThis(mContext, false, BaseDataHelper.getSystemCode());
            }

            private void processBridge(String json) {
                FMBridgeItem info = JSON.parseObject(json, FMBridgeItem.class);
                if (info == null) {
                    return;
                }
                detail = new EventRedirectToStationDetail();
                detail.setFMBridgeItem(info);
                EventUtil.postStickyEvent(detail);
                BridgeDetailActivity.startThis(mContext, false, BaseDataHelper.getSystemCode());
            }

            private void processFMOther(String json) {
                FMOtherFacilityItem info = JSON.parseObject(json, FMOtherFacilityItem.class);
                if (info == null) {
                    return;
                }
                detail = new EventRedirectToStationDetail();
                detail.setFMOtherFacilityItem(info);
                EventUtil.postStickyEvent(detail);
                OtherFacilityDetailActivity.startThis(mContext, false, BaseDataHelper.getSystemCode());
            }

            private void processMaterialsClick(String json) {
                FMMaterialStationItem info = JSON.parseObject(json, FMMaterialStationItem.class);
                if (info == null) {
                    return;
                }
                detail = new EventRedirectToStationDetail();
                detail.setFMMaterialStationItem(info);
                EventUtil.postStickyEvent(detail);
                MaterialsDetailActivity.startThis(mContext, false, BaseDataHelper.getSystemCode());
            }

            // Toll stations also send the sibling stations on the same road. Example: the cache
            // holds A (road R1), B (R2) and C (R1), and the tapped favorite is on R1; the filtered
            // list is then [A, C].
            private void processStationClick(String json) {
                TollStationInfo info = JSON.parseObject(json, TollStationInfo.class);
                if (info == null) {
                    return;
                }
                String tollStationListJson = BaseDataHelper.getBaseDataByKey("keyTollStation");
                // With no cached toll-station base data, the tap opens nothing.
                if (TextUtils.isEmpty(tollStationListJson)) {
                    return;
                }
                List<TollStationInfo> tollStationList = JSON.parseArray(tollStationListJson, TollStationInfo.class);
                List<TollStationInfo> filterStationList = new ArrayList<>();
                for (TollStationInfo model:tollStationList) {
                    // TextUtils.equals counts two nulls as equal, so a favorite with no road UID
                    // matches every cached station that also has none.
                    if (TextUtils.equals(model.getRoadUID(), info.getRoadUID())) {
                        filterStationList.add(model);
                    }
                }
                // Built with the two-argument constructor and not stored in the shared detail
                // field.
                EventUtil.postStickyEvent(new EventRedirectToStationDetail(info, filterStationList));
                openActivity(TollStationDetailActivity.class);
            }

            private void processServiceAreaClick(String json) {
                ServiceAreaInfo info = JSON.parseObject(json, ServiceAreaInfo.class);
                if (info == null) {
                    return;
                }
                // Service areas pass only the UID through the start call; no bus event is posted
                // for them.
                ServiceAreaDetailActivity.startThis(getActivity(),info.getServiceAreaUID(),false, BaseDataHelper.getSystemCode());
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                OMFavoriteInfo favorite = (OMFavoriteInfo) adapter.getItem(position);
                if (favorite == null) {
                    return;
                }
                // Declared final so the dialog's positive callback can capture it.
                final String favorUID = favorite.getFavoriteUID();
                // A favorite with no UID cannot be removed, so no dialog is shown.
                if (TextUtils.isEmpty(favorUID)) {
                    return;
                }
                SkinUtils.getDialogBuilder(mContext)
                        .title("友情提示")
                        .content("确定要删除收藏吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The delete request is sent only on confirmation; the negative
                                // button just closes the dialog.
                                removeCollect(favorUID);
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
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads after the base refresh handling has run.
        requestCollectData();
    }

    @Override
    protected void fetchData() {
        // Shows the refresh indicator first, then makes the same request that a pull-to-refresh
        // makes.
        showRefreshCircle();
        requestCollectData();
    }

    private void requestCollectData() {
        // Asks only for favorites of the types in this one comma-separated string.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllFavoriteInfo")
                .param("FavoriteType", "5,6,10,11,13,14,15")
                .build().getMap();
        // The result is parsed as a list of OMFavoriteInfo, and the subscription is bound to the
        // fragment's lifecycle, so results arriving after it ends are not delivered to the views.
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleListResult(OMFavoriteInfo.class))
                .compose(this.bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<OMFavoriteInfo>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<OMFavoriteInfo> result) {
                        // The base subscriber handles the result first; the adapter then replaces
                        // every row, so an empty list clears the screen.
                        super.onNext(result);
                        mAdapter.setNewData(result);
                    }

                    @Override
                    protected boolean isShowEmpty() {
                        return false;
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry sends the identical request again.
                        requestCollectData();
                    }
                });
    }

    /**
     * Shared by the click handlers; each one overwrites it just before posting it.
     */
    private EventRedirectToStationDetail detail;

    /**
     * Despite its name, eventUID receives the favorite's UID.
     */
    private void removeCollect(String eventUID) {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo")
                .param("FavoriteUID", eventUID)
                .build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // A state of 1 counts as success and triggers a full reload so the deleted
                        // row disappears; any other value only shows the failure toast and leaves
                        // the list as it was.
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
