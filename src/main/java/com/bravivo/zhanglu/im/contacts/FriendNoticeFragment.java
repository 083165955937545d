/*
 * Shows the current user's incoming contact requests in a list and lets the user accept or delete
 * each one. getContactsRequest fetches the list from the IM endpoint and moves the EmptyLayout
 * between loading, network error, no data and hidden. Accepting (doConfirmRequest) and deleting
 * (requestDelete) both call it again on success, so the list is re-read from the server instead of
 * being edited locally. initView must run before initData, because initRcv creates mAdapter and
 * the fetch callback writes into it. A request whose state is 1 is shown as already agreed:
 * tapping the row opens the contact's detail page, and its agree button no longer sends anything.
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
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.eventbus.observer.NotifyCenter;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.model.ContactsRequestInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import skin.support.content.res.SkinCompatResources;

public class FriendNoticeFragment extends BaseFragment {

    @BindView(R.id.mRcvNotice)
    RecyclerView mFriendRcv;

    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * Created once in initRcv; every successful fetch replaces its data through setNewData, and
     * the positions passed to the click callbacks index into that data list.
     */
    private NewFriendListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Has to run before initData, since the first fetch started there calls
        // mAdapter.setNewData in its callback.
        initRcv();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load starts as soon as data initialisation runs; the empty-layout click below
        // repeats the same fetch, so the user can retry after a network error.
        getContactsRequest();

        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                getContactsRequest();
            }
        });
    }

    private void initRcv() {
        mFriendRcv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewFriendListAdapter(null);
        mFriendRcv.setAdapter(mAdapter);

        // Plain taps and long presses on whole rows come through this touch listener, while taps
        // on the agree button reach the adapter's child-click listener registered further down.
        mFriendRcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the row always maps to the
                // ContactsRequestInfo most recently set by getContactsRequest.
                ContactsRequestInfo info = (ContactsRequestInfo) adapter.getData().get(position);
                // Only state 1 requests, the ones rendered as agreed, open the contact detail;
                // tapping a pending row does nothing, so accepting has to go through the agree
                // button.
                if (info.getState() == 1) {
                    ContactDetailActivity.startThis(getActivity(), info.getContactMobileNo());
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);

                ContactsRequestInfo requestInfo = (ContactsRequestInfo) adapter.getData().get(position);
                // The UID is read now because the dialog callback runs later; the request is
                // deleted only when the user presses the positive button, and the negative button
                // just closes the dialog.
                final String requestUID = requestInfo.getRequestUID();

                SkinUtils.getDialogBuilder(mContext)
                        .title("友情提示")
                        .content("确定要删除好友申请吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                requestDelete(requestUID);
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

        // Child clicks are delivered only for views registered with addOnClickListener in convert,
        // which here is only tv_confirm.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContactsRequestInfo info = (ContactsRequestInfo) adapter.getData().get(position);

                if (view.getId() == R.id.tv_confirm) {
                    // A request already in state 1 is skipped, so tapping the agreed label again
                    // sends no second add request.
                    if (info.getState() != 1) {
                        doConfirmRequest(info);
                    }
                }
            }
        });
    }

    /**
     * Sends DeleteContactsRequest for one request UID. The loading dialog appears in onBefore and
     * is hidden in both onResponse and onFail, so it is closed whichever way the call ends.
     */
    private void requestDelete(String requestUID) {

        new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("DeleteContactsRequest")
                .field("RequestUID", requestUID)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo response, int id) {
                        super.onResponse(response, id);
                        hideLoadingDialog();

                        // A result state of 1 means the delete succeeded and the whole list is
                        // fetched again; any other value shows a failure toast and leaves the rows
                        // as they are.
                        if (response.getState() == 1) {
                            ToastUtils.showShortToast("删除成功");
                            getContactsRequest();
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
                        hideLoadingDialog();
                        ToastUtils.showShortToast("删除失败");
                    }
                });
    }

    /**
     * Each fetch first switches the empty layout to loading, which covers the list until
     * onResponse hides it or shows the no-data view; on error it shows the network error view and
     * the adapter keeps its previous rows.
     */
    private void getContactsRequest() {
        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);

        new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetContactsRequestList")
                .build()
                .execute(new DefaultListCallback<ContactsRequestInfo>(ContactsRequestInfo.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                    }

                    @Override
                    public void onResponse(List<ContactsRequestInfo> result, int id) {
                        // A null result and an empty list are handled the same way: the adapter is
                        // cleared and the no-data view reads "没有新的朋友" (no new friends), and
                        // tapping it retries the fetch.
                        if (result == null || result.size() == 0) {
                            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "没有新的朋友");
                            mAdapter.setNewData(null);
                        } else {
                            mEmptyLayout.dismiss();
                            mAdapter.setNewData(result);
                        }
                    }
                });
    }

    /**
     * Adds the requester as a contact by mobile number, sending their user name as the nickname.
     * The loading dialog is shown before the request is built and hidden in both onError and
     * onResponse.
     */
    private void doConfirmRequest(ContactsRequestInfo info) {
        showLoadingDialog(R.string.im_sending_friend_request);

        new RequestManager.Builder()
                .url(Api.API_IM)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("AddContactsByMobileNo")
                .field("ContactMobileNo", info.getContactMobileNo())
                .field("NickName", info.getContactUserName())
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoadingDialog();
                        ToastUtils.showShortToast(R.string.im_add_friend_error);
                    }

                    @Override
                    public void onResponse(EditedResultInfo result, int id) {
                        hideLoadingDialog();
                        // A null result, a state other than 1 and a network error all show the
                        // same add-friend error toast.
                        if (result != null) {
                            if (result.getState() == 1) {
                                // On success the app-wide friend list is told to refresh through
                                // NotifyCenter, then this list is fetched again so the accepted
                                // request shows as agreed.
                                NotifyCenter.getInstance().refreshFriendList();
                                getContactsRequest();
                            } else {
                                ToastUtils.showShortToast(R.string.im_add_friend_error);
                            }
                        } else {
                            ToastUtils.showShortToast(R.string.im_add_friend_error);
                        }
                    }
                });
    }

    /**
     * Binds one ContactsRequestInfo per row using the item_friend_group_noticelist layout; the
     * agree button's label and background both depend on whether the state is 1.
     */
    private class NewFriendListAdapter extends BaseQuickAdapter<ContactsRequestInfo, BaseViewHolder> {

        private NewFriendListAdapter(List<ContactsRequestInfo> data) {
            super(R.layout.item_friend_group_noticelist, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ContactsRequestInfo contactsRequestInfo) {
            ImageView imgAvatar = holder.getView(R.id.img_avatar);
            ImageUtils.showCircleImage(mContext, contactsRequestInfo.getContactPhotoUrl(), imgAvatar);
            holder.setText(R.id.tv_nickname, contactsRequestInfo.getContactUserName());
            holder.setText(R.id.tv_desc, contactsRequestInfo.getContent());
            holder.setText(R.id.tv_confirm, contactsRequestInfo.getState() == 1 ? "已同意" : "同意");

            TextView tvConfirm = holder.getView(R.id.tv_confirm);
            // Both branches set a background because rows are recycled; setting it only for agreed
            // rows would leave that background on a pending row that reuses the view. Drawables
            // come from SkinCompatResources so they follow the active skin.
            if (contactsRequestInfo.getState() == 1) {
                tvConfirm.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.shape_btn_common_uncheck_new_bg));
            } else {
                tvConfirm.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.shape_btn_common_new_bg));
            }
            // This registration is what lets the child-click listener in initRcv receive taps on
            // the agree button.
            holder.addOnClickListener(R.id.tv_confirm);
        }
    }
}
