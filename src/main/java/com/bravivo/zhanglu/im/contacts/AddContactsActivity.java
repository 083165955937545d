/*
 * Searches the IM server for people and groups by keyword, then lets the user chat, send a contact
 * request or ask to join a group from the results. A search action in the text field sends
 * SearchContactsOrGroup. A background task splits the reply into person entries followed by group
 * entries, and QuickAdapter uses the two counts to draw section headers. Tapping a row's button
 * either opens ChatActivity or opens a dialog whose text is sent as a contact or join request.
 * Each request carries the activity's tag so onDestroy can cancel it, and contact response or
 * deletion events rerun the current search.
 */
package com.bravivo.zhanglu.im.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.im.FriendResponseEvent;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.event.DeleteContactEvent;
import com.bravivo.zhanglu.im.model.SearchFriendInfo;
import com.bravivo.zhanglu.im.model.SearchFriendOrGroup;
import com.bravivo.zhanglu.im.model.SearchGroupInfo;
import com.bravivo.zhanglu.im.model.SearchResultFramework;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * 添加联系人页面
 */

public class AddContactsActivity extends BaseActivity {

    @BindView(R.id.rv_result)
    RecyclerView rvResult;

    @BindView(R.id.mEtSearch)
    EditText mEtSearch;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Created by the first non-empty search result and reused for later results; until then it is
     * null, which the text watcher checks before clearing.
     */
    private QuickAdapter resultAdapter;

    /**
     * These labels do double duty: convert writes them onto each row's button, and the click
     * handler compares the button text with SEND_MSG to choose an action.
     */
    public static final String SEND_MSG = "发送消息";
    public static final String SEND_REQUEST = "添加到通讯录";
    public static final String JION_GROUP = "加入该群";

    public static void startThis(Context context) {
        Intent intent = new Intent(context, AddContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_add_friend;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_add_contact);
    }

    /**
     * Tag put on every request this screen builds, so all of them can be cancelled together.
     */
    private final String TAG = "AddContactsActivity";

    @Override
    protected void onDestroy() {
        // Cancels each pending request built with this tag before the activity is torn down.
        RequestManager.cancelByTag(TAG);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        rvResult.setLayoutManager(new LinearLayoutManager(this));


        // position indexes the adapter's combined list, where all people come first and all groups
        // follow. Only the tv_add button is registered for child clicks in convert, so only that
        // button reaches this handler.
        rvResult.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object obj = adapter.getData().get(position);
                if (obj instanceof SearchFriendInfo) {
                    SearchFriendInfo item = (SearchFriendInfo) obj;
                    // A contacts value of 1 marks an existing contact; any other value is treated
                    // as not yet added.
                    boolean isContacts = item.getContacts() == 1 ? true : false;
                    String username = item.getLoginName();
                    if (isContacts) {
                        //已添加为好友，跳转到聊天页面
                        if (username != null) {
                            // Person chats use chatType 1 and the login name as the chat id.
                            ChatActivity.startThis(mContext, username, 1);
                        }
                    } else {
                        // Requesting yourself is blocked with a hint and no dialog is shown.
                        if (username != null && username.equals(IMCoreHelper.getInstance().getCurrentUser())) {
                            ToastUtils.showShortToast(R.string.hint_not_add_myself);
                            return;
                        }

                        TextView btn = (TextView) view.findViewById(R.id.tv_add);
                        // The action is read back from the label convert put on the button; any
                        // label other than SEND_MSG opens the contact request dialog.
                        String action = btn.getText().toString();
                        if (TextUtils.equals(action, SEND_MSG)) {
                            //发送消息
                            ChatActivity.startThis(mContext, username, 1);
                        } else {
                            // Contact requests are addressed by mobile phone number; type 0
                            // selects sendContactsRequest in the dialog.
                            showRequestDialog(item.getMobilePhone(), 0);
                        }
                    }
                } else if (obj instanceof SearchGroupInfo) {
                    SearchGroupInfo item = (SearchGroupInfo) obj;
                    if (item.isMember()) {
                        // Group chats use chatType 2 and the group id.
                        ChatActivity.startThis(mContext, item.getId(), 2);
                    } else {
                        // Type 1 makes the dialog send a join request for this group id.
                        showRequestDialog(item.getId(), 1);
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single button serves two roles: with an empty field it closes the screen,
                // otherwise it clears the text, and the watcher below then empties the list.
                if (TextUtils.isEmpty(mEtSearch.getText())) {
                    finish();
                } else {
                    mEtSearch.setText("");
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearchContacts();
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field empties the result list but leaves the RecyclerView's
                // visibility as it was.
                if (TextUtils.isEmpty(s.toString()) && resultAdapter != null) {
                    resultAdapter.setNewData(new ArrayList<>());
                }
            }
        });
    }

    /**
     * type 0 treats id as a mobile number and sends a contact request; any other type treats it as
     * a group id and sends a join request. An empty message shows a hint and keeps the dialog
     * open, and the dialog is dismissed only after a request has been sent.
     */
    private void showRequestDialog(final String id, final int type) {
        final View custom = View.inflate(this, R.layout.dialog_request_add_contact, null);
        final MaterialDialog dialog = SkinUtils.getDialogBuilder(mContext).customView(custom, false).show();
        final EditText etRequestInfo = (EditText) custom.findViewById(R.id.rt_request_info);
        ImageView imgClear = (ImageView) custom.findViewById(R.id.img_clear);
        TextView tvEnter = (TextView) custom.findViewById(R.id.tv_enter);
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRequestInfo.setText("");
            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etRequestInfo.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showShortToast(R.string.hint_require_request_content);
                    return;
                }
                if (type == 0)
                    sendContactsRequest(id, msg);
                else
                    requestJoinGroup(id, msg);
                dialog.dismiss();
            }
        });
    }

    private void doSearchContacts() {
        // The keyword is trimmed, so input made only of spaces counts as empty and no request is
        // sent.
        final String searchKey = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showShortToast("搜索关键字不能为空");
            return;
        }
        RequestManager.Builder builder = new RequestManager.Builder();
        builder.url(Api.API_IM);
        builder.systemCode(BaseDataHelper.getSystemCode());
        builder.methodName("SearchContactsOrGroup");
        builder.field("SearchContent", searchKey);
        builder.tag(TAG);
        builder.build().execute(new DefaultListCallback<SearchFriendOrGroup>(SearchFriendOrGroup.class) {
            @Override
            public void onResponse(List<SearchFriendOrGroup> result, String code, String msg) {
                // The base callback runs first, then the result is checked. A null or empty list
                // hides the results and names the keyword in a toast.
                super.onResponse(result, code, msg);
                if (result == null || result.size() == 0) {
                    ToastUtils.showShortToast("没有查询到关于\"" + searchKey + "\"的相关内容");
                    rvResult.setVisibility(View.GONE);
                    return;
                }

                rvResult.setVisibility(View.VISIBLE);
                // Results are shown before settleData finishes, so the old rows stay visible until
                // onPostExecute replaces them.
                settleData(result);

            }
        });
    }

    private void settleData(final List<SearchFriendOrGroup> result) {
        // JSON parsing runs on a background thread, and the adapter is updated in onPostExecute on
        // the main thread.
        new AsyncTask<Void, Void, SearchResultFramework>() {

            @Override
            protected SearchResultFramework doInBackground(Void... params) {
                List<Object> friends = new ArrayList<>();
                List<Object> groups = new ArrayList<>();
                for (SearchFriendOrGroup item : result) {
                    //类型(1人员2群组)
                    if (item.getBackType() == 1) {
                        SearchFriendInfo friend = JSON.parseObject(item.getBackContent(), SearchFriendInfo.class);
                        friends.add(friend);
                    } else if (item.getBackType() == 2) {
                        SearchGroupInfo group = JSON.parseObject(item.getBackContent(), SearchGroupInfo.class);
                        groups.add(group);
                    }
                }
                // Appending groups after people gives the order that QuickAdapter's headers rely
                // on. For example, 3 people and 2 groups give a list of 5 with friendCount 3 and
                // groupCount 2.
                friends.addAll(groups);
                return new SearchResultFramework(friends.size() - groups.size(), groups.size(), friends);
            }

            @Override
            protected void onPostExecute(SearchResultFramework frame) {
                super.onPostExecute(frame);
                // The adapter is built once and later searches only swap its data. The framework
                // counts are set in the same step, so convert reads counts that match the new
                // list.
                if (resultAdapter == null) {
                    resultAdapter = new QuickAdapter(frame.getResult());
                    rvResult.setAdapter(resultAdapter);
                } else {
                    resultAdapter.setNewData(frame.getResult());
                }
                resultAdapter.setFramework(frame);
            }
        }.execute();
    }

    private void sendContactsRequest(String mobileNo, String hint) {
        // The loading dialog is hidden on both the failure path and the response path.
        showLoadingDialog(R.string.im_adding_friend);
        RequestManager.Builder builder = new RequestManager.Builder();
        builder.url(Api.API_IM);
        builder.systemCode(BaseDataHelper.getSystemCode());
        builder.methodName("SendContactsRequest");
        builder.field("ContactMobileNo", mobileNo);
        builder.field("RequestContent", hint);
        builder.tag(TAG);
        builder.build().execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
            @Override
            public void onFail(Call call, Exception e, int id) {
                hideLoadingDialog();
                ToastUtils.showShortToast(R.string.network_error);
            }

            @Override
            public void onResponse(EditedResultInfo result, int id) {
                hideLoadingDialog();
                // A null result closes the loading dialog silently, without a toast.
                if (result == null) {
                    return;
                }

                // Only state 1 counts as success; every other state shows the network error
                // message.
                if (result.getState() == 1) {
                    ToastUtils.showShortToast(R.string.im_add_friend_success);
                } else {
                    ToastUtils.showShortToast(R.string.network_error);
                }
            }
        });
    }

    /**
     * 申请加群
     */
    private void requestJoinGroup(String groupId, String hint) {
        RequestManager.Builder builder = new RequestManager.Builder();
        // Join requests go to IMApi.URL, while search and contact requests use Api.API_IM.
        builder.url(IMApi.URL);
        builder.systemCode(BaseDataHelper.getSystemCode());
        builder.methodName("RequestJoinChatgroup");
        builder.field("GroupID", groupId);
        // The request is sent in the name of the currently logged-in IM user.
        builder.field("FromUserID", IMCoreHelper.getInstance().getCurrentUser());
        builder.field("RequestContent", hint);
        builder.tag(TAG);
        builder.build().execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
            @Override
            public void onResponse(EditedResultInfo result, String code, String msg) {
                // A null result and a state other than 1 show the same failure message.
                if (result != null) {
                    int state = result.getState();
                    if (1 == state) {
                        ToastUtils.showShortToast("申请加群成功，等待管理员审核");
                    } else {
                        ToastUtils.showShortToast("申请失败，请重新尝试");
                    }
                } else {
                    ToastUtils.showShortToast("申请失败，请重新尝试");
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                ToastUtils.showShortToast("申请失败，请重新尝试");
            }

            @Override
            public void onBefore(Request request, int id) {
                // The loading dialog is opened in onBefore and closed in onAfter, so each path,
                // success or failure, closes it.
                showLoadingDialog("正在申请");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Binds both SearchFriendInfo and SearchGroupInfo rows to one layout, using the framework
     * counts to place a section header and a divider.
     */
    public class QuickAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
        /**
         * Set by settleData after each search result; convert reads it on every bind.
         */
        private SearchResultFramework framework;

        public QuickAdapter(List<Object> list) {
            super(R.layout.item_search_friend_and_group_result, list);
        }

        public void setFramework(SearchResultFramework framework) {
            this.framework = framework;
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, Object item) {
            // The layout position, not the data, decides where headers and the divider go.
            int position = viewHolder.getLayoutPosition();
            // The header and divider are hidden first because view holders are reused, so a row
            // that showed them before would keep them otherwise.
            viewHolder.getView(R.id.tv_type).setVisibility(View.GONE);
            viewHolder.getView(R.id.bottom).setVisibility(View.GONE);
            if (position == 0) {
                // The first row's header reads 联系人 if any people were found; otherwise the list
                // holds only groups, so it reads 群组.
                viewHolder.setText(R.id.tv_type, framework.getFriendCount() > 0 ? "联系人" : "群组");
                viewHolder.setVisible(R.id.tv_type, true);
            }
            // A second header and a divider appear only when both sections exist. With friendCount
            // 3 and groupCount 2, row 3 gets the 群组 header and row 2, the last person, gets the
            // divider.
            if (framework.getFriendCount() > 0 && framework.getGroupCount() > 0) {
                if (position == framework.getFriendCount()) {
                    viewHolder.setText(R.id.tv_type, "群组");
                    viewHolder.setVisible(R.id.tv_type, true);
                }
                if (position == framework.getFriendCount() - 1) {
                    viewHolder.setVisible(R.id.bottom, true);
                }
            }

            // Defaults stay empty for item types that are neither person nor group.
            String name = "", btnMsg = "", dep = "", url = "";
            if (item instanceof SearchFriendInfo) {
                SearchFriendInfo friendInfo = (SearchFriendInfo) item;
                name = friendInfo.getUserName();
                //1是好友
                btnMsg = friendInfo.getContacts() == 1 ? SEND_MSG : SEND_REQUEST;
                dep = friendInfo.getDepartmentName();
                url = friendInfo.getPhotoUrl();
                viewHolder.getView(R.id.mTvGroupType).setVisibility(View.INVISIBLE);
            } else if (item instanceof SearchGroupInfo) {
                SearchGroupInfo groupInfo = (SearchGroupInfo) item;
                name = groupInfo.getName();
                // Members get the send-message label; non-members get the join label, which leads
                // to the join request dialog.
                btnMsg = groupInfo.isMember() ? SEND_MSG : JION_GROUP;
                dep = groupInfo.getSystemName();
                url = groupInfo.getGroupPhotoUrl();
                viewHolder.getView(R.id.mTvGroupType).setVisibility(View.VISIBLE);
                // A group that is not public is labelled 内部群 on the private background; public
                // groups get 公开群 on the public background.
                if (!groupInfo.getIsPublic()) {
                    viewHolder.setText(R.id.mTvGroupType, "内部群");
                    viewHolder.setBackgroundRes(R.id.mTvGroupType, R.drawable.shape_private_group_bg);
                } else {
                    viewHolder.setText(R.id.mTvGroupType, "公开群");
                    viewHolder.setBackgroundRes(R.id.mTvGroupType, R.drawable.shape_public_group_bg);
                }
            }
            viewHolder.setText(R.id.mTvUserName, name)
                    .setText(R.id.tv_add, btnMsg)
                    .setText(R.id.tv_department, dep)
                    .addOnClickListener(R.id.tv_add);

            // An empty or null URL shows the default avatar instead of loading an image.
            if (TextUtils.isEmpty(url)) {
                viewHolder.setImageResource(R.id.mImgAvatar, R.drawable.ic_default_user_avatar);
            } else {
                ImageUtils.showCircleImage(AddContactsActivity.this, url, (ImageView) viewHolder.getView(R.id.mImgAvatar));
            }

            viewHolder.getView(R.id.mTvUserName).setSelected(true);
        }

    }

    @Subscribe
    public void friendResponseEvent(FriendResponseEvent fre) {
        // Re-runs the search with whatever is in the field; if the field is empty, this only shows
        // the empty-keyword toast.
        doSearchContacts();
    }

    @Subscribe
    public void friendDeleteEvent(DeleteContactEvent fre) {
        // A deleted contact refreshes the results the same way, so that row's button label is
        // updated.
        doSearchContacts();
    }
}
