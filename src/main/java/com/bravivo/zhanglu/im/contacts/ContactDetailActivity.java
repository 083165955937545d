/*
 * Shows one person's profile, looked up by the phone number or login name that a launcher put into
 * the intent, and offers actions on it: dial, text, open a chat, send a friend request, delete the
 * contact or edit the remark. initData reads the extra and sends GetUserInfoByLoginName. The
 * response is stored in mInfo, and setDetailInfo fills the views and picks button states from
 * mInfo.getContacts(). Every click and the long press on the phone row do nothing until mInfo is
 * set. A Hyphenate command listener added in initView can switch the screen to the accepted state
 * without a reload, and a sticky ChangeRemarkSuccess event updates the shown name. onDestroy
 * removes the listener and cancels pending requests.
 */
package com.bravivo.zhanglu.im.contacts;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.im.ChangeRemarkSuccess;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.event.DeleteContactEvent;
import com.bravivo.zhanglu.im.model.MyEaseUser;
import com.bravivo.zhanglu.im.model.SearchFriendInfo;
import com.bravivo.zhanglu.im.model.SearchFriendOrGroup;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.ui.user.BigAvatarActivity;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人详情
 */
public class ContactDetailActivity extends BaseActivity {
    /**
     * Shared by every instance rather than kept per screen. 1 means the extra is INTENT_PHONE, 2
     * means INTENT_LOGIN_NAME, and 0 means neither launcher has run yet. initData reads whichever
     * extra its own intent carries.
     */
    private static int type = 0;
    private static final String INTENT_PHONE = "INTENT_PHONE";
    private static final String INTENT_LOGIN_NAME = "INTENT_LOGIN_NAME";
    /**
     * Every request here is tagged with this value so that onDestroy can cancel all of them with
     * one call.
     */
    private final String TAG = "ContactDetailActivity";

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_big_department)
    TextView tvBigDepartment;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.error)
    EmptyLayout error;
    @BindView(R.id.remark)
    TextView tvRemark;
    /**
     * Holds the last profile returned by the server. It is replaced whole on each lookup and is
     * null until the first successful response.
     */
    private SearchFriendInfo mInfo;

    /**
     * Kept in a field because removeMessageListener in onDestroy needs the same instance that
     * initView registered.
     */
    private EMMessageListener msgListener;
    /**
     * Set only by the accept command message. With it, tv_enter opens the chat even though
     * mInfo.getContacts() still reports a non-contact.
     */
    private boolean isAccept;
    /**
     * Sent as LoginName whichever extra it came from.
     */
    private String mPhoneOrLoginName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_detail_layout;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.contact_detail);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request tagged with TAG that is still pending before the activity goes away.
        RequestManager.cancelByTag(TAG);
        // 注销在activity销毁时同时调用
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);

        super.onDestroy();
    }



    /**
     * Starts the screen with a phone number as the lookup value. The static type is written after
     * startActivity has already been called.
     */
    public static void startThis(Context context, String phone) {
        Intent send = new Intent(context, ContactDetailActivity.class);
        send.putExtra(INTENT_PHONE, phone);
        context.startActivity(send);
        type = 1;
    }
    /**
     * Same as startThis, but the value travels under INTENT_LOGIN_NAME.
     */
    public static void startThisForName(Context context, String loginName) {
        Intent send = new Intent(context, ContactDetailActivity.class);
        send.putExtra(INTENT_LOGIN_NAME, loginName);
        context.startActivity(send);
        type = 2;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both branches put the value into LoginName for GetUserInfoByLoginName. If the intent
        // carries neither extra, mPhoneOrLoginName stays null and the request is sent with it anyway.
        if(getIntent().hasExtra(INTENT_PHONE)){
            mPhoneOrLoginName = getIntent().getStringExtra(INTENT_PHONE);
        }else if(getIntent().hasExtra(INTENT_LOGIN_NAME)){
            mPhoneOrLoginName = getIntent().getStringExtra(INTENT_LOGIN_NAME);
        }
        searchFriendDetailForLoginName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mInfo != null) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(mInfo.getMobilePhone());
                    ToastUtils.showShortToast(R.string.copy_phone_success);
                }
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });

        // Retrying from the empty or error layout runs initData again, which rereads the extra and
        // repeats the whole lookup.
        error.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                initData();
            }
        });

        msgListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onCmdMessageReceived(final List<EMMessage> messages) {
                // The loop is posted to the UI thread because it changes views and reads mInfo.
                runOnUiThread(new Runnable() {
                    public void run() {
                        for (EMMessage message : messages) {
                            try {
                                //获取扩展属性
                                String key = message.getStringAttribute("key");
                                // A command message whose key is "2" and that comes from the shown
                                // user switches this screen to the accepted state. It does so
                                // without reloading the profile, and
                                // other keys are ignored. A missing attribute throws inside the
                                // loop, and that is caught for each message, so the later messages
                                // are still checked.
                                if ("2".equals(key) && mInfo != null
                                        && TextUtils.equals(message.getFrom(), mInfo.getLoginName())) {
                                    isAccept = true;
                                    tvEnter.setText("发送消息");
                                    tvCancel.setText("删除好友");
                                    tvCancel.setVisibility(View.VISIBLE);
                                }
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };

        // Registered here and removed in onDestroy. Between these calls, every command message
        // delivered to the chat manager passes through onCmdMessageReceived above.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);

    }

    /**
     * Ignores every click until the profile has loaded. For tv_enter, an existing contact
     * (getContacts() == 1) or an accepted request opens ChatActivity with the login name and 1.
     * Anyone else gets the request dialog.
     */
    @OnClick({R.id.img_phone, R.id.img_message, R.id.tv_enter, R.id.tv_cancel, R.id.img_avatar, R.id.layout_change_remark})
    public void onClick(View view) {
        if (mInfo != null) {
            switch (view.getId()) {
                case R.id.img_phone:
                    callPhone();
                    break;
                case R.id.img_message:
                    sendMessage();
                    break;
                case R.id.tv_enter:
                    if (mInfo.getContacts() == 1 || isAccept) {
                        ChatActivity.startThis(mContext, mInfo.getLoginName(), 1);
                    } else {
                        showRequestDialog();
                    }
                    break;

                case R.id.tv_cancel:
                    showDeleteDialog();
                    break;

                case R.id.img_avatar:
                    // 查看大头像
                    if (mInfo != null)
                        BigAvatarActivity.startThis(this, mInfo.getPhotoUrl());
                    break;

                // Passes the phone number as the key and the name currently shown as the starting
                // text. The result comes back through changeRemarkSuccess.
                case R.id.layout_change_remark:
                    //修改备注
                    ChangeRemarkActivity.startChangeRemarkThis(this, mInfo.getMobilePhone(), tvName.getText().toString());
                    break;
            }
        }
    }

    /**
     * Sticky, so an event posted while this screen was not subscribed is still delivered on
     * registration. Only type 1 applies here. The event is then removed so it is not handed to
     * later subscribers. Both the title name and the remark row take the new text.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeRemarkSuccess(ChangeRemarkSuccess tag) {
        if (tag != null && tag.getType() == 1) {
            tvName.setText(tag.getNewRemark());
            tvRemark.setText(tag.getNewRemark());
            EventUtil.removeStickyEvent(tag);
        }
    }

    /**
     * Loads the profile. onBefore shows the loading dialog, onResponse stores mInfo and fills the
     * views, and onFail switches the empty layout to its network-error state. onAfter closes the
     * loading dialog on both the success and the failure path.
     */
    private void searchFriendDetailForLoginName() {
        new RequestManager.Builder().url(Api.API_USER_DATA).systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetUserInfoByLoginName").field("LoginName", mPhoneOrLoginName)
                .tag(TAG).build().execute(new DefaultModelCallback<SearchFriendInfo>(SearchFriendInfo.class) {
            @Override
            public void onResponse(SearchFriendInfo result, String code, String msg) {
                super.onResponse(result, code, msg);

                // Clears any error layout left by an earlier failed attempt before the data is
                // shown.
                error.dismiss();
                mInfo = result;

                setDetailInfo(mInfo.getPhotoUrl(), mInfo.getUserName(), mInfo.getSystemName(),
                        mInfo.getDepartmentName(), mInfo.getLoginName(), mInfo.getRemark(), mInfo.getMobilePhone());
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog("正在查找");
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                super.onFail(call, e, id);
                error.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                ToastUtils.showShortToast(R.string.network_error);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoadingDialog();
            }
        });
    }

    private void searchFriendDetail() {
        new RequestManager.Builder().url(Api.API_IM).systemCode(BaseDataHelper.getSystemCode())
                .methodName("SearchContactsOrGroup").field("SearchContent", getIntent().getStringExtra(INTENT_PHONE))
                .tag(TAG).build().execute(new DefaultListCallback<SearchFriendOrGroup>(SearchFriendOrGroup.class) {
            @Override
            public void onResponse(List<SearchFriendOrGroup> result, String code, String msg) {
                super.onResponse(result, code, msg);
                if ("001".equals(code) && result != null && result.size() > 0) {
                    error.dismiss();
                    mInfo = JSON.parseObject(result.get(0).getBackContent(), SearchFriendInfo.class);

                    setDetailInfo(mInfo.getPhotoUrl(), mInfo.getUserName(), mInfo.getSystemName(),
                            mInfo.getDepartmentName(), mInfo.getLoginName(), mInfo.getRemark(), mInfo.getMobilePhone());
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                super.onFail(call, e, id);
                error.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                ToastUtils.showShortToast(R.string.network_error);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoadingDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog("正在查找");
            }
        });
    }

    /**
     * Builds the friend-request dialog from a custom layout. The local tvEnter is the dialog's own
     * button and shadows the screen field of the same name. An empty message only shows a hint and
     * leaves the dialog open. A non-empty one is sent, and then the dialog closes.
     */
    private void showRequestDialog() {
        View custom = View.inflate(this, R.layout.dialog_request_add_contact, null);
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
                } else {
                    requestAddFriend(msg);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the contact's phone number with the request text. A result with state 1 shows the
     * success toast, any other state shows the network-error toast, and a null result shows
     * nothing. The buttons are left unchanged; the screen switches to chat only when the accept
     * command message arrives.
     */
    private void requestAddFriend(String msg) {
        new RequestManager.Builder().url(Api.API_IM).systemCode(BaseDataHelper.getSystemCode())
                .methodName("SendContactsRequest").field("ContactMobileNo", mInfo.getMobilePhone())
                .field("RequestContent", msg).tag(TAG).build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onResponse(EditedResultInfo result, int id) {
                        if (result == null) return;
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast(R.string.im_add_friend_success);
                        } else {
                            ToastUtils.showShortToast(R.string.network_error);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog(R.string.im_adding_friend);
                    }
                });
    }

    /**
     * Asks for confirmation before deleting, naming the contact by user name. Only the positive
     * button starts the server call.
     */
    private void showDeleteDialog() {
        SkinUtils.getDialogBuilder(mContext)
                .title("提示")
                .content("要删除" + mInfo.getUserName() + "吗?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteContactsByMobileNo();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        })
                .show();
    }

    /**
     * Deletes by phone number. On state 1 it posts the sticky "delete_friend" string, removes the
     * contact from the local store by login name and posts DeleteContactEvent. After that it
     * finishes, so the other screens are told before this one closes. Any other state, and a
     * network failure, keep the screen open with a retry message.
     */
    private void deleteContactsByMobileNo() {
        new RequestManager.Builder().url(Api.API_IM).systemCode(BaseDataHelper.getSystemCode())
                .methodName("DeleteContactsByMobileNo").field("ContactMobileNo", mInfo.getMobilePhone())
                .tag(TAG).build().execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {

            @Override
            public void onResponse(EditedResultInfo result, String code, String msg) {
                if (result != null) {
                    if (result.getState() == 1) {

                        ToastUtils.showShortToast("删除成功");

                        EventUtil.postStickyEvent("delete_friend");
                        MyEaseUser.deleteContact(mInfo.getLoginName());
                        EventUtil.postEvent(new DeleteContactEvent(mInfo.getLoginName()));
                        finish();
                    } else {
                        ToastUtils.showShortToast("删除失败，请重新尝试");
                    }
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                showLoadingDialog("正在删除");
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The loading dialog is closed here on failure as well as in onAfter.
                hideLoadingDialog();
                ToastUtils.showShortToast("删除失败，请重新尝试");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoadingDialog();
            }
        });
    }

    /**
     * The parameters are positional. Callers pass SystemName as dep, shown in tvDepartment, and
     * DepartmentName as bigDep, shown after the department label.
     */
    private void setDetailInfo(String url, String name, String dep, String bigDep, String account, String remark, String phone) {
        ImageUtils.showCircleImage(this, url, imgAvatar);
        // A non-empty remark replaces the real name in the title row. For example, remark "" with
        // name "Li" shows "Li", while remark "Boss" shows "Boss".
        tvName.setText(TextUtils.isEmpty(remark) ? name : remark);
        tvDepartment.setText(dep);
        tvBigDepartment.setText("部   门：" + bigDep);
        tvAccount.setText("帐   号：" + account);

        tvRemark.setText(remark);

        tvPhone.setText("手机号：" + phone);
        // For a contact, tvCancel keeps the visibility it already has. For anyone else, the delete
        // button, the spacer and the remark row are hidden, because a remark is only edited on
        // contacts.
        if (mInfo.getContacts() == 1) {
            tvEnter.setText("发送消息");

        } else {
            tvEnter.setText("添加到通讯录");
            tvCancel.setVisibility(View.GONE);

            //收起备注
            findViewById(R.id.space).setVisibility(View.GONE);
            findViewById(R.id.layout_change_remark).setVisibility(View.GONE);
        }
        // Detects the user's own profile by comparing accounts, not display names. On their own
        // profile the action buttons and the phone row are hidden.
        String userName = EMClient.getInstance().getCurrentUser();
        // A null account skips this check, so the action buttons stay as set above.
        if (account != null && account.equals(userName)) {
            tvEnter.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            findViewById(R.id.layout_phone).setVisibility(View.GONE);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The user still has to press
     * call, and no call permission is needed.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mInfo.getMobilePhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The smsto URI opens a messaging app addressed to the contact's phone with an empty message
     * body.
     */
    private void sendMessage() {
        Uri uri = Uri.parse("smsto:" + mInfo.getMobilePhone());
        Intent intentMessage = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intentMessage);
    }
}
