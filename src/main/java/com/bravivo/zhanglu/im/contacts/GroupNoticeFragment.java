/*
 * Lists requests from users to join chat groups, fetched for the current IM user, and lets the
 * user approve or delete each one. requestGroupNoticeData loads the list and moves the EmptyLayout
 * between error, no data and hidden. Approving (setGroupNotice) and deleting (requestDeleteGroup)
 * both fetch the list again on success instead of editing rows locally. initView has to create the
 * adapter in initRcv before initData starts the fetch whose callback writes into it. A row whose
 * state equals IMGroupNoticeInfo.STATE_SUCCESS is shown as agreed and opens the group join screen
 * when tapped.
 */
package com.bravivo.zhanglu.im.contacts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.im.group.JoinGroupActivity;
import com.bravivo.zhanglu.im.model.IMGroupNoticeInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import skin.support.content.res.SkinCompatResources;

/**
 * 描述： 群组通知
 */

public class GroupNoticeFragment extends BaseFragment {

    /**
     * String state codes sent as the State field of SetChatgroupRequestState; this class only ever
     * sends STATE_SUCCESS.
     */
    public static final String STATE_REQUESTING = "0";
    public static final String STATE_SUCCESS = "1";
    public static final String STATE_FAILED = "-1";

    @BindView(R.id.mRcvNotice)
    RecyclerView mRcvNotice;

    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * Created in initRcv and replaced as a whole by setNewData on each fetch; click positions
     * index into its current data.
     */
    private GroupNoticeListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRcv();
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view is set only here, not inside requestGroupNoticeData, so the fetches
        // that follow an approve or delete leave the current list visible instead of covering it.
        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        requestGroupNoticeData();
    }


    /**
     * Asks the IM service for the join requests tied to the current IM user's id, passed as
     * UserID.
     */
    private void requestGroupNoticeData() {

        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetChatgroupRequestByUser")
                .field("UserID", IMCoreHelper.getInstance().getCurrentUser())
                .build()
                .execute(new DefaultListCallback<IMGroupNoticeInfo>(IMGroupNoticeInfo.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                    }

                    @Override
                    public void onResponse(List<IMGroupNoticeInfo> result, String code, String msg) {
                        // setNewData runs after both branches, so a null or empty result also
                        // clears the old rows while the empty layout shows the
                        // hint_not_group_notice text.
                        if (EmptyUtils.isListEmpty(result)) {
                            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, getString(R.string.hint_not_group_notice));
                        } else {
                            mEmptyLayout.dismiss();
                        }

                        mAdapter.setNewData(result);
                    }
                });
    }

    private void initRcv() {
        mRcvNotice.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GroupNoticeListAdapter(null);
        mRcvNotice.setAdapter(mAdapter);

        // Row taps and long presses arrive through this touch listener, while the approve button
        // is handled by the adapter's child-click listener below.
        mRcvNotice.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                IMGroupNoticeInfo info = (IMGroupNoticeInfo) adapter.getData().get(position);
                // Only approved requests open JoinGroupActivity, which receives the group's name
                // and id; tapping a pending row does nothing.
                if (info.getState() == IMGroupNoticeInfo.STATE_SUCCESS) {
                    JoinGroupActivity.startThis(getActivity(), info.getRequestGroupName(), info.getRequestGroupID());
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                IMGroupNoticeInfo requestInfo = (IMGroupNoticeInfo) adapter.getData().get(position);
                // The UID is read before the dialog opens because the button callback runs later;
                // only the positive button deletes, and the negative one just closes the dialog.
                final String requestUID = requestInfo.getRequestUID();

                SkinUtils.getDialogBuilder(mContext)
                        .title("友情提示")
                        .content("确定要删除群组申请吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                requestDeleteGroup(requestUID);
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

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IMGroupNoticeInfo info = (IMGroupNoticeInfo) adapter.getData().get(position);

                if (view.getId() == R.id.tv_confirm) {
                    // A request already in state 1 is skipped; otherwise the request is moved to
                    // STATE_SUCCESS ("1"), the same value the row later renders as agreed.
                    if (info.getState() != 1) {
                        setGroupNotice(info.getRequestUID(), STATE_SUCCESS);
                    }
                }
            }
        });

    }

    /**
     * Deletes one join request by UID through DeleteChatgroupRequest. The loading dialog appears
     * in onBefore and is hidden once in onAfter, which covers both the success path and the
     * failure path.
     */
    private void requestDeleteGroup(String requestUID) {
        new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("DeleteChatgroupRequest")
                .field("RequestUID", requestUID)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo response, int id) {
                        super.onResponse(response, id);

                        // A result state of 1 shows the success toast and fetches the list again;
                        // any other value shows the failure toast and keeps the current rows.
                        if (response.getState() == 1) {
                            ToastUtils.showShortToast("删除成功");
                            requestGroupNoticeData();
                        } else {
                            ToastUtils.showShortToast("删除失败");
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog(R.string.toast_delete_now);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        super.onFail(call, e, id);
                        ToastUtils.showShortToast("删除失败");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        hideLoadingDialog();
                    }
                });
    }


    /**
     * Sends SetChatgroupRequestState with the request UID and a state string. The dialog is shown
     * before sending and hidden on both error and response; a null response closes it without any
     * toast.
     */
    private void setGroupNotice(String requestUID, String state) {
        showLoadingDialog(R.string.network_loading);
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("SetChatgroupRequestState")
                .field("RequestUID", requestUID)
                .field("State", state)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoadingDialog();
                        ToastUtils.showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onResponse(EditedResultInfo result, int id) {
                        super.onResponse(result, id);
                        hideLoadingDialog();
                        if (result != null) {
                            // State 1 means the change was applied, so the list is fetched again
                            // to show the request as agreed; other values show the process-error
                            // toast.
                            if (result.getState() == 1) {
                                requestGroupNoticeData();
                                ToastUtils.showShortToast(R.string.hint_process_success);
                            } else {
                                ToastUtils.showShortToast(R.string.hint_process_error);
                            }
                        }
                    }
                });
    }


    /**
     * Binds one IMGroupNoticeInfo per row using the same row layout as the friend notices, with
     * the requester's photo, a combined title, the request text and the approve button.
     */
    private class GroupNoticeListAdapter extends BaseQuickAdapter<IMGroupNoticeInfo, BaseViewHolder> {

        private GroupNoticeListAdapter(List<IMGroupNoticeInfo> data) {
            super(R.layout.item_friend_group_noticelist, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, IMGroupNoticeInfo contactsRequestInfo) {
            ImageView imgAvatar = holder.getView(R.id.img_avatar);
            ImageUtils.showCircleImage(mContext, contactsRequestInfo.getRequestUserPhotoUrl(), imgAvatar);
            holder.getView(R.id.tv_nickname).setSelected(true);
            // The title joins requester and group, so requester A asking to join group B reads
            // "A申请加入B".
            holder.setText(R.id.tv_nickname, contactsRequestInfo.getRequestUserName() + "申请加入" + contactsRequestInfo.getRequestGroupName());
            holder.setText(R.id.tv_desc, contactsRequestInfo.getRequestContent());
            holder.setText(R.id.tv_confirm, contactsRequestInfo.getState() == IMGroupNoticeInfo.STATE_SUCCESS ? "已同意" : "同意");

            TextView tvConfirm = holder.getView(R.id.tv_confirm);
            // Both branches set a background because recycled rows would otherwise keep an agreed
            // row's background; the drawables come from SkinCompatResources to follow the active
            // skin.
            if (contactsRequestInfo.getState() == IMGroupNoticeInfo.STATE_SUCCESS) {
                tvConfirm.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.shape_btn_common_uncheck_new_bg));
            } else {
                tvConfirm.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.shape_btn_common_new_bg));
            }

            // Without this registration the child-click listener in initRcv would never receive
            // taps on tv_confirm.
            holder.addOnClickListener(R.id.tv_confirm);
        }
    }
}
