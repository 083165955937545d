/*
 * Shows one chat group's details and lets the user join it, open its chat, leave it or dissolve
 * it. initData fetches the group using the id passed in the intent and registers a command-message
 * listener. The fetch result fills mInfo and mOwner and sets the button labels; the listener can
 * later set isAccept and relabel the buttons. Every click handler and dialog reads mInfo, so
 * nothing acts until the fetch has answered. All four server calls share one tag so that onDestroy
 * can cancel them together; onDestroy also unregisters the listener.
 */
package com.bravivo.zhanglu.im.group;

import android.content.Context;
import android.content.Intent;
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
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.model.IMGroupInfo;
import com.bravivo.zhanglu.im.model.IMGroupMemberInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.SkinUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 加入群聊
 */
public class JoinGroupActivity extends BaseActivity {

    /**
     * Tag attached to every request on this screen. onDestroy cancels by it, so all four request
     * builders must keep using the same value.
     */
    private final String TAG = "JoinGroupActivity";
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Intent extra keys. Only the group id is read back here: by the detail lookup, the chat
     * launch and the join request.
     */
    private static final String INTENT_GROUP_NAME = "INTENT_GROUP_NAME";
    private static final String INTENT_GROUP_ID = "INTENT_GROUP_ID";
    /**
     * Group detail from the server. It stays null until searchGroupDetail gets a non-null
     * response, and onClick ignores taps while it is null.
     */
    private IMGroupInfo mInfo;
    /**
     * True only when the current login name matches an owner entry in the member list. It decides
     * between dissolving and leaving in showDeleteDialog.
     */
    private boolean mOwner;
    /**
     * Set by the command-message listener. It lets the enter button open the chat even when the
     * loaded detail says the user is not a member.
     */
    private boolean isAccept;

    /**
     * Starts this screen for the given group id; content is stored under the name extra.
     */
    public static void startThis(Context context, String content, String groupId) {
        Intent send = new Intent(context, JoinGroupActivity.class);
        send.putExtra(INTENT_GROUP_NAME, content);
        send.putExtra(INTENT_GROUP_ID, groupId);
        context.startActivity(send);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_group_layout;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.contact_detail);
    }


    @Override
    protected void onDestroy() {
        // Cancelling by tag keeps pending callbacks from touching the views and dialogs of a
        // destroyed activity.
        RequestManager.cancelByTag(TAG);
        // Pairs with addMessageListener in initData. Without it the chat manager would keep
        // delivering messages to this destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // The lookup starts before the listener is registered, so a command message may arrive
        // either before or after mInfo is set.
        searchGroupDetail(getIntent().getStringExtra(INTENT_GROUP_ID));

        msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void onCmdMessageReceived(final List<EMMessage> messages) {
                // View updates are posted with runOnUiThread so they run on the main thread,
                // whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (EMMessage message : messages) {
                            String key = null;
                            try {
                                // A message whose attribute cannot be read throws
                                // HyphenateException, which is logged; the loop then moves on to
                                // the next message.
                                key = message.getStringAttribute("key");
                                if ("11".equals(key)) {
                                    // The flag is set even while mInfo is still null, so a later
                                    // tap on the enter button opens the chat once the detail has
                                    // arrived.
                                    isAccept = true;
                                    // The detail has not loaded yet, so there is nothing to show.
                                    if (mInfo == null) {
                                        continue;
                                    }
                                    // Adds one to the loaded count to include the current user, so
                                    // a group shown as "Team(5)" now reads "Team(6)". The cancel
                                    // button, hidden for non-members, is shown with the leave
                                    // label. mOwner is still false here, so tapping it leads to
                                    // quitGroup.
                                    tvName.setText(mInfo.getName() + "(" + (mInfo.getAffiliations_count() + 1) + ")");
                                    tvEnter.setText("发送消息");
                                    tvCancel.setText("退出群组");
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
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    private EMMessageListener msgListener;

    /**
     * Handles both bound buttons. showDeleteDialog reads mInfo's name, which is why the null guard
     * comes first.
     */
    @OnClick({R.id.tv_enter, R.id.tv_cancel})
    public void onClick(View view) {
        if (mInfo == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_enter:
                // Members, and users accepted by a command message, go straight to the group chat;
                // everyone else is offered the join-request dialog.
                if (mInfo.isMember() || isAccept) {
                    ChatActivity.startThis(mContext, getIntent().getStringExtra(INTENT_GROUP_ID), 2);
                } else {
                    showRequestDialog();
                }
                break;
            case R.id.tv_cancel:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Fetches the group by id, fills the header and sets both button labels by membership. A null
     * result leaves the screen unfilled and mInfo null.
     */
    private void searchGroupDetail(String groupId) {
        RequestManager.Builder builder = new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetChatgroupInfoByID")
                .field("GroupID", groupId)
                .tag(TAG);

        builder.build().execute(new DefaultModelCallback<IMGroupInfo>(IMGroupInfo.class) {
            @Override
            public void onResponse(IMGroupInfo result, String code, String msg) {
                if (result == null) {
                    return;
                }

                mInfo = result;

                ImageUtils.showImage(JoinGroupActivity.this, mInfo.getGroupPhotoUrl(), imgAvatar);
                // The title is the name plus the member count, for example "Team(5)" for 5
                // affiliations.
                tvName.setText(mInfo.getName() + "(" + mInfo.getAffiliations_count() + ")");

                // The description view is made visible only when the server sends a non-empty
                // description.
                if (!TextUtils.isEmpty(result.getDescription())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText("群组简介：" + "\n        " + result.getDescription());
                }

                if (mInfo.isMember()) {
                    tvEnter.setText("发送信息");
                    // Finds the current user's entry by comparing each member id with the login
                    // name. If none matches, mOwner keeps its previous value, which is false by
                    // default.
                    for (IMGroupMemberInfo item : result.getMemberList()) {
                        if (item.getMemberHXID().equals(BaseDataHelper.getUserInfo().getLoginName())) {
                            mOwner = item.getIsOwner();
                            break;
                        }
                    }

                    // Owners get the dissolve label and others the leave label. The same flag
                    // later picks deleteGroup or quitGroup.
                    tvCancel.setText(mOwner ? "解散群组" : "退出群组");

                } else {
                    // Non-members cannot leave, so the cancel button stays hidden until a command
                    // message reveals it.
                    tvCancel.setVisibility(View.GONE);

                    tvEnter.setText("加入群组");
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog opened here is closed in onAfter.
                showLoadingDialog("正在查找");
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                super.onFail(call, e, id);
                ToastUtils.showShortToast("搜索详情信息失败...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Custom dialog for the join request text; the clear icon empties the field.
     */
    private void showRequestDialog() {
        View view = View.inflate(this, R.layout.dialog_request_add_contact, null);

        final MaterialDialog dialog = SkinUtils.getDialogBuilder(mContext)
                .customView(view, false)
                .show();

        final EditText etRequestInfo = (EditText) view.findViewById(R.id.rt_request_info);
        ImageView imgClear = (ImageView) view.findViewById(R.id.img_clear);
        TextView tvEnter = (TextView) view.findViewById(R.id.tv_enter);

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
                // An empty request is refused with a toast and the dialog stays open. Otherwise
                // the request is sent and the dialog closes without waiting for the server.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showShortToast(R.string.hint_require_request_content);
                } else {
                    requestJoinGroup(msg);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 申请加群
     *
     * @param msg 申请内容
     */
    private void requestJoinGroup(String msg) {
        // Uses the group id from the intent rather than from mInfo, and takes the sender from
        // IMCoreHelper's current user.
        RequestManager.Builder builder = new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("RequestJoinChatgroup")
                .field("GroupID", getIntent().getStringExtra(INTENT_GROUP_ID))
                .field("FromUserID", IMCoreHelper.getInstance().getCurrentUser())
                .field("RequestContent", msg)
                .tag(TAG);

        builder.build().execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
            @Override
            public void onResponse(EditedResultInfo result, String code, String msg) {
                if (result != null) {
                    int state = result.getState();
                    // State 1 means the request is now waiting for review. Any other state, a null
                    // result or a failure all show the same retry toast.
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
     * Asks for confirmation before acting. Both the text and the positive action follow mOwner, so
     * an owner dissolves the group and a member leaves it.
     */
    private void showDeleteDialog() {
        SkinUtils.getDialogBuilder(mContext)
                .title("提示")
                .content(mOwner ? "要解散" + mInfo.getName() + "吗?" : "要退出" + mInfo.getName() + "吗?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (mOwner) {
                            deleteGroup();
                        } else {
                            quitGroup();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Dissolves the group by mInfo's id; it is reached only when mOwner is true.
     */
    private void deleteGroup() {
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("DeleteChatgroup")
                .field("GroupID", mInfo.getId())
                .tag(TAG)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo result, String code, String msg) {
                        if (result != null) {
                            // State 1 closes the screen. Any other state shows the server's own
                            // message, and a fixed retry text appears only when the result is
                            // null.
                            if (result.getState() == 1) {
                                ToastUtils.showShortToast("解散群组成功");
                                finish();
                            } else {
                                ToastUtils.showShortToast(result.getMessage());
                            }
                        } else {
                            ToastUtils.showShortToast("解散失败，请重新尝试");
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog("正在解散群组...");
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        hideLoadingDialog();
                    }
                });
    }


    /**
     * Leaves the group by mInfo's id. It is reached whenever mOwner is false, including after a
     * command-message acceptance.
     */
    private void quitGroup() {
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("QuitChatgroup")
                .field("GroupID", mInfo.getId())
                .tag(TAG)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo result, String code, String msg) {
                        if (result != null) {
                            // State 1 closes the screen; any other state or a null result shows
                            // the same retry toast.
                            if (result.getState() == 1) {
                                ToastUtils.showShortToast("退出群组成功");
                                finish();
                            } else {
                                ToastUtils.showShortToast("退出失败，请重新尝试");
                            }
                        } else {
                            ToastUtils.showShortToast("退出失败，请重新尝试");
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog("正在退出群组...");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        hideLoadingDialog();
                    }
                });
    }
}
