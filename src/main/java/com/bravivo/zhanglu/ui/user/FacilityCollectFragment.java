/*
 * Shows the user's favorites of type "2" and lets a tap open a camera-style device detail screen.
 * A tapped favorite of the matched type is parsed into a BasicDevice and checked for access, and
 * every saved favorite is parsed into a device list. The current device and that list are posted
 * together as a sticky CollectCameraEvent before DeviceCameraDetailActivity starts. Loading, the
 * refresh triggered by the sticky event, and delete-on-long-press with reload work in the same
 * order as in FacilitiesCollectFragment.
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
import com.bravivo.zhanglu.adapter.MineFacilityCollectAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.SwipeEmptyLayoutSubscriber;
import com.bravivo.zhanglu.ui.highway.DeviceCameraDetailActivity;
import com.bravivo.zhanglu.utils.DialogUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FacilityCollectFragment extends BaseRefreshFragment {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private MineFacilityCollectAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_construction;
    }

    @Subscribe(sticky = true)
    public void onEventList(EventCollectList event) {
        // Removing the sticky event first means it triggers at most one reload; a false flag does
        // nothing.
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
        mAdapter = new MineFacilityCollectAdapter(new ArrayList<>());
        // Row spacing comes from the px_18 dimension, truncated to whole pixels; the adapter
        // supplies the decoration object itself.
        recyclerCommon.addItemDecoration(mAdapter.setItemDecoration((int) getResources().getDimension(R.dimen.px_18)));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCommon.setAdapter(mAdapter);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                OMFavoriteInfo info = (OMFavoriteInfo) baseQuickAdapter.getItem(i);
                if (info == null) {
                    return;
                }
                String json = info.getFavoriteContent();
                if (json == null) {
                    return;
                }
                // Only the COLLECT_FACILITY type opens anything; any other type is ignored.
                switch (info.getFavoriteType()) {
                    case ConstantType.COLLECT_FACILITY:
                        // Passes the adapter's full data, so the detail screen receives every
                        // saved device, not only the tapped one.
                        processFacilityClick(mAdapter.getData(), json);
                        break;
                }
            }

            private void processFacilityClick(List<OMFavoriteInfo> datas, String json) {
                BasicDevice basicDevice = JSON.parseObject(json, BasicDevice.class);
                // A device whose isEntrance is false shows a notice dialog instead, and nothing is
                // posted or opened.
                if (!basicDevice.isEntrance()) {
                    DialogUtils.showContentDialog(mContext, "暂无查看权限");
                    return;
                }
                List<BasicDevice> deviceList = new ArrayList<>();
                // Favorites with empty content are skipped, so the list can be shorter than the
                // rows. Example: three rows, one with empty content, give two devices.
                for (OMFavoriteInfo data : datas) {
                    if (!TextUtils.isEmpty(data.getFavoriteContent())) {
                        deviceList.add(JSON.parseObject(data.getFavoriteContent(), BasicDevice.class));
                    }
                }
                CollectCameraEvent event = new CollectCameraEvent();
                event.setDeviceList(deviceList);
                event.setCurrDevice(basicDevice);
                // Posted sticky through the default bus before the activity starts, so the
                // activity can receive it once it subscribes.
                EventBus.getDefault().postSticky(event);
                openActivity(DeviceCameraDetailActivity.class);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                OMFavoriteInfo favorite = (OMFavoriteInfo) adapter.getItem(position);
                if (favorite == null) {
                    return;
                }
                // Final so the dialog callback can capture it; an empty UID ends the long press
                // with no dialog.
                final String favorUID = favorite.getFavoriteUID();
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
        requestCollectData();
    }

    @Override
    protected void fetchData() {
        showRefreshCircle();
        requestCollectData();
    }

    private void requestCollectData() {
        // Requests a single favorite type, unlike the comma-separated list in
        // FacilitiesCollectFragment.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllFavoriteInfo")
                .param("FavoriteType", "2")
                .build().getMap();
        // Same request path and lifecycle binding as the delete call below, but the result is
        // parsed as a list.
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleListResult(OMFavoriteInfo.class))
                .compose(this.bindToLifecycle())
                .subscribe(new SwipeEmptyLayoutSubscriber<List<OMFavoriteInfo>>(emptyLayout, refreshCommon, null) {
                    @Override
                    public void onNext(List<OMFavoriteInfo> result) {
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
                        // A retry repeats the same request.
                        requestCollectData();
                    }
                });
    }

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
                        // On state 1 the list is reloaded from the server and a success toast is
                        // shown; any other state shows the failure toast and leaves the list
                        // unchanged.
                        if (result.getState() == 1) {
                            onRefresh();
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }
                    }
                });
    }

    /**
     * Carries the tapped device and the full favorite device list to the detail screen; both
     * setters are called before the event is posted.
     */
    public static class CollectCameraEvent {
        List<BasicDevice> deviceList;
        BasicDevice currDevice;

        public List<BasicDevice> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<BasicDevice> deviceList) {
            this.deviceList = deviceList;
        }

        public BasicDevice getCurrDevice() {
            return currDevice;
        }

        public void setCurrDevice(BasicDevice currDevice) {
            this.currDevice = currDevice;
        }
    }

}
