/*
 * Lists the user's saved notifications on a pull-to-refresh page and lets the user open or delete
 * each one. The list is loaded by requestCollectData, which is reached from fetchData on first
 * load and from onRefresh. onRefresh is itself called after a successful delete and by a sticky
 * EventCollectList event. A tap decodes the saved JSON into a notice and opens its detail screen.
 * A long press asks for confirmation and then calls removeCollect. Every request carries one tag,
 * so onDestroy can cancel whatever is still pending.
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
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.NoticeManageAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCancelType;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.model_new.OMNoticeItem;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.ui.notice.NoticeDetailActivity;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通知收藏
 */

public class NotificationCollectFragment extends BaseRefreshFragment {

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Shared by the list request and the removal request, so the single cancelByTag call in
     * onDestroy reaches both.
     */
    private final String THIS_UI_REQUEST_TAG = "NotificationCollectFragment Request Tag";

    private NoticeManageAdapter adapter;

    /**
     * Sticky, so an event posted before this fragment subscribes is still delivered. Removing it
     * stops the same event from being handled again. Only events whose isEvent() is true trigger a
     * reload.
     */
    @Subscribe(sticky = true)
    public void onEventList(EventCollectList event) {
        EventUtil.removeStickyEvent(event);
        if (event.isEvent()) {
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

    @Override
    public void onDestroy() {
        // Pending requests are cancelled by tag before the base teardown runs.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    private void initAdapter() {
        // The adapter starts empty; requestCollectData later replaces its data through setNewData.
        adapter = new NoticeManageAdapter(new ArrayList<SysFavoriteInfo>());
        recyclerCommon.setAdapter(adapter);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Each favorite stores the notice as JSON in FavoriteContent. A missing row,
                // missing JSON or a null parse result ends the tap with no effect.
                SysFavoriteInfo info = (SysFavoriteInfo) baseQuickAdapter.getItem(i);
                if (info == null) {
                    return;
                }

                String json = info.getFavoriteContent();
                if (json == null) return;
                OMNoticeItem notification = JSON.parseObject(json, OMNoticeItem.class);
                if (notification == null) return;
                // Posts a sticky EventCancelType with code 10012 just before starting the detail
                // screen, so a subscriber there can still receive it after the screen starts.
                EventUtil.postStickyEvent(new EventCancelType(10012));
                NoticeDetailActivity.startThis(mContext, notification.getNoticeUID(), null, false);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                SysFavoriteInfo favorite = (SysFavoriteInfo) adapter.getItem(position);
                // Deletion goes by FavoriteUID; an empty id ends the handler before any dialog is
                // shown.
                final String favorUID = favorite.getFavoriteUID();
                if (TextUtils.isEmpty(favorUID)) {
                    return;
                }
                //删除收藏
                SkinUtils.getDialogBuilder(mContext)
                        .title("友情提示")
                        .content("确定要删除收藏吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only the positive button sends the removal; the negative button
                                // just dismisses the dialog.
                                removeCollect(favorUID);
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * Sends RemoveFavoriteInfo for one FavoriteUID. onBefore shows the loading dialog, and both
     * onResponse and onFail hide it. State 1 counts as success: the list reloads and a success
     * toast is shown. Any other state only shows the failure toast.
     */
    private void removeCollect(String eventUID) {

        new RequestManager.Builder()
                .url(Api.API_USER_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("RemoveFavoriteInfo")
                .tag(THIS_UI_REQUEST_TAG)
                .field("FavoriteUID", eventUID)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
            @Override
            public void onResponse(EditedResultInfo result, String code, String msg) {
                hideLoadingDialog();
                if (result.getState() == 1) {
                    onRefresh();
                    ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                } else {
                    ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                showLoadingDialog(R.string.toast_collect_cancel);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                super.onFail(call, e, id);
                hideLoadingDialog();
                ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The base refresh handling runs first, then a fresh list request is sent.
        super.onRefresh();
        requestCollectData();
    }

    /**
     * 请求收藏数据
     */
    private void requestCollectData() {
        // Asks for all favorites filtered by FavoriteType "9", under the same tag as the removal
        // call.
        new RequestManager.Builder()
                .url(Api.API_USER_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetAllFavoriteInfo")
                .tag(THIS_UI_REQUEST_TAG)
                .field("FavoriteType", "9")
                .build()
                .execute(new DefaultListCallback<SysFavoriteInfo>(SysFavoriteInfo.class) {
                    @Override
                    public void onResponse(List<SysFavoriteInfo> response, int id) {
                        // The spinner stops on both outcomes. A non-empty list replaces the
                        // adapter data and hides the empty view. A null or empty list shows the
                        // no-data message without calling setNewData.
                        refreshCommon.setRefreshing(false);
                        if (response != null && response.size() > 0) {
                            adapter.setNewData(response);
                            emptyLayout.dismiss();
                        } else {
                            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "暂无收藏,刷新一下");
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        super.onFail(call, e, id);
                        refreshCommon.setRefreshing(false);
                        // A failure shows the network-error state with a prompt to pull and
                        // refresh again.
                        emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR, "网络错误，刷新试试！");
                    }
                });
    }

    @Override
    protected void fetchData() {
        // The refresh indicator is shown explicitly here, then the list is requested.
        showRefreshCircle();
        requestCollectData();
    }
}
