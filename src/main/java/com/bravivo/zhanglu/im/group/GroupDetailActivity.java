/*
 * Shows one chat group's details and lets the user manage it. initData reads the group ID from the
 * launching intent and calls getGroupById, whose response fills the header, decides isOwner and
 * loads the member grid. Owners get two extra grid entries for adding and removing members, and
 * can also edit the group name and announcement. Adding members, quitting and dissolving go
 * through RequestManager calls to IMApi, while clearing history and blocking messages use the
 * Hyphenate client directly. Edits made in other screens come back as sticky EventBus events that
 * update the title, name, announcement and grid in place.
 */
package com.bravivo.zhanglu.im.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.exceptions.HyphenateException;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.QRCodeUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.MembersInfoGridAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.im.ChangeAnnounce;
import com.bravivo.zhanglu.eventbus.im.ChangeRemarkSuccess;
import com.bravivo.zhanglu.eventbus.im.GroupDissolve;
import com.bravivo.zhanglu.eventbus.im.GroupMemberRemove;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.im.contacts.ChangeRemarkActivity;
import com.bravivo.zhanglu.im.contacts.ContactDetailActivity;
import com.bravivo.zhanglu.im.model.IMGroupInfo;
import com.bravivo.zhanglu.im.model.IMGroupMemberInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.mRcvMembersInfo)
    RecyclerView mRcvMembersInfo;
    @BindView(R.id.mTvDeleteGroup)
    TextView mBtnDeleteGroup;
    @BindView(R.id.mTvGroupName)
    TextView mTvGroupName;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_group_type)
    TextView mTvGroupType;
    @BindView(R.id.tv_group_type_desc)
    TextView mTvGroupTypeDesc;
    @BindView(R.id.tv_group_msg_desc)
    TextView tvGroupMsgDesc;

    /**
     * Set only by getGroupNameAndCount after a successful load. It feeds the QR code text and the
     * card name, so it is null until the group arrives.
     */
    String mGroupName;

    private MembersInfoGridAdapter mMembersAdapter;

    private IMGroupInfo mGroupInfo;
    private String mGroupId;

    /**
     * Stays false until getGroupById finds the current Hyphenate user among the members. It
     * controls the footer items, the delete button label, whether the name can be tapped and the
     * member count on the QR card.
     */
    private boolean isOwner = false;

    private LinearLayout mCodeHeader;
    private TextView mUserType;
    private TextView mUserName;
    private ImageView ivHeader;

    /**
     * Login name of the signed-in user, read in initData. It is the ID sent to addGroupMembers
     * when EXTRA_INDEX is 88.
     */
    private String meMberName;

    /**
     * Copied from EXTRA_INDEX in initData, defaulting to 0. getGroupById resets it to 0 after
     * acting on 88, so the reload that a successful add triggers does not add the user again.
     */
    private int index;

    public static final String EXTRA_GROUP_NAME = "EXTRA_GROUP_NAME";
    public static final String EXTRA_INDEX = "EXTRA_INDEX";
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String SP_IS_BLOCK_GROUP = "spIsBlockGroup";

    /**
     * Starts the screen for a result with request code 0xA0 and passes only the group ID.
     * EXTRA_INDEX is not set here, so index defaults to 0.
     */
    public static void startThis(Activity context, String groupId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivityForResult(intent, 0xA0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.im_group_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.群组详情);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRcv();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here before its intent data is read.
        if (resultCode != RESULT_OK) return;
        // Request code 1 matches the one passed to GroupPickContactsActivity from the add entry in
        // mMembersItemClick.
        if (requestCode == 1) {
            String[] newMembers = data.getStringArrayExtra("newMembers");
            if (newMembers != null && newMembers.length > 0) {
                StringBuilder newMemberID = new StringBuilder();
                for (String newMember : newMembers) {
                    newMemberID.append(newMember).append(",");
                }
                // Drops the trailing comma left by the loop: picking a and b builds "a,b," and
                // sends "a,b".
                String value = newMemberID.toString().substring(0, newMemberID.toString().length() - 1);
                addGroupMembers(mGroupId, value);
            }
        }
    }

    private void initRcv() {
        // Five columns per row. The adapter starts with no data until getGroupById calls
        // setNewData.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 5);
        mRcvMembersInfo.setLayoutManager(mGridLayoutManager);
        mMembersAdapter = new MembersInfoGridAdapter(null);
        mRcvMembersInfo.setAdapter(mMembersAdapter);
        // Clicks come through a touch listener rather than the adapter, so the item type checked
        // in mMembersItemClick decides the action.
        mRcvMembersInfo.addOnItemTouchListener(mMembersItemClick);
    }

    @Override
    protected void initData() {
        super.initData();
        // Raises the shared needUpdateForNet flag on the IMCoreHelper singleton each time this
        // screen loads its data.
        IMCoreHelper.getInstance().needUpdateForNet = true;
        SysUserInfo mUserInfo = BaseDataHelper.getUserInfo();
        meMberName = mUserInfo.getLoginName();
        mGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Every later server call reuses mGroupId, so it must be read from the intent before this
        // first request.
        getGroupById(mGroupId);
    }

    /**
     * 获取群组信息
     *
     * @param groupId
     */
    private void getGroupById(String groupId) {
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetChatgroupInfoByID")
                .field("GroupID", groupId)
                .build()
                .execute(new DefaultModelCallback<IMGroupInfo>(IMGroupInfo.class) {
                    @Override
                    public void onResponse(IMGroupInfo result, String type, String message) {
                        // A null parsed result is shown as a network error and leaves mGroupInfo
                        // and the grid unchanged.
                        if (result == null) {
                            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                            return;
                        }
                        mEmptyLayout.dismiss();
                        mGroupInfo = result;
                        // mGroupInfo must be assigned before this call, because
                        // getGroupNameAndCount reads it and also fills mGroupName.
                        setToolBarTitle(getGroupNameAndCount());
                        mTvGroupName.setText(result.getName());
                        mTvGroupName.setSelected(true);
                        if (result.getIsPublic()) {
                            mTvGroupType.setText("公开群");
                            mTvGroupTypeDesc.setText("公开群可被搜索与申请加入");
                            mTvGroupType.setBackgroundResource(R.drawable.shape_public_group_bg);
                        } else {
                            mTvGroupType.setText("内部群");
                            mTvGroupTypeDesc.setText("无法搜索内部群，只能群主邀请成员加入");
                            mTvGroupType.setBackgroundResource(R.drawable.shape_private_group_bg);
                        }
                        // An empty announcement leaves whatever text the layout already shows in
                        // the announcement view.
                        if (!TextUtils.isEmpty(result.getAnnouncement())) {
                            tvGroupMsgDesc.setText(result.getAnnouncement());
                            tvGroupMsgDesc.setSelected(true);
                        }
                        List<IMGroupMemberInfo> mMembers = result.getMemberList();
                        if (!EmptyUtils.isListEmpty(mMembers)) {
                            // Compares the current Hyphenate user ID with each member's HX ID. If
                            // several entries matched, the last one would decide isOwner.
                            for (IMGroupMemberInfo mem : mMembers) {
                                if (IMCoreHelper.getInstance().getCurrentUser().equals(mem.getMemberHXID())) {
                                    isOwner = mem.getIsOwner();
                                }
                            }
                        }
                        // Owners get two extra entries appended after the real members: type 2
                        // opens the contact picker and type 3 opens member removal. Other code
                        // subtracts 2 from the list size to count members because of these
                        // entries.
                        if (isOwner) {
                            IMGroupMemberInfo footInfo = new IMGroupMemberInfo();
                            footInfo.setItemType(2);
                            mMembers.add(footInfo);
                            IMGroupMemberInfo addFootInfo = new IMGroupMemberInfo();
                            addFootInfo.setItemType(3);
                            mMembers.add(addFootInfo);
                            mBtnDeleteGroup.setText("解散群组");
                            findViewById(R.id.img_arrow).setVisibility(View.VISIBLE);
                            // Only owners get a click handler on the announcement row. For
                            // everyone else the row has no handler and the arrow is not made
                            // visible.
                            findViewById(R.id.layout_announce).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String remark = tvGroupMsgDesc.getText().toString();
                                    // The placeholder text is turned into an empty string, so the
                                    // editor opens blank rather than showing the placeholder as
                                    // the current announcement.
                                    if ("群主很懒，暂无群公告".equals(remark)) {
                                        remark = "";
                                    }
                                    ChangeRemarkActivity.startChangeGroupAnnounceThis(GroupDetailActivity.this,
                                            mGroupId, remark);
                                }
                            });
                        } else {
                            mBtnDeleteGroup.setText("退出群组");
                        }
                        mMembersAdapter.setNewData(mMembers);
                        // When the screen was opened with EXTRA_INDEX 88, the current user is
                        // added right after the first load. index is cleared first because
                        // addGroupMembers calls getGroupById again on success.
                        if (index == 88) {
                            index = 0;
                            addGroupMembers(mGroupId, meMberName);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // Runs on every call, including the reloads made after members are added.
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                    }
                });
    }

    /**
     * 添加群组成员
     *
     * @param groupId    群组ID
     * @param newMembers 被添加的群成员
     */
    private void addGroupMembers(String groupId, String newMembers) {
        // Sends all new IDs as one comma-separated field. Only state 1 counts as success and
        // triggers a full reload through getGroupById. Any other state just closes the dialog
        // without a message.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("AddChatgroupMember")
                .field("GroupID", groupId)
                .field("NewMembersID", newMembers)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo result, String type, String message) {
                        hideLoadingDialog();
                        if (result != null) {
                            if (result.getState() == 1) {
                                ToastUtils.showShortToast("添加成功");
                                getGroupById(mGroupId);
                            }
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog("正在添加");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only onError is overridden here, so the loading dialog is hidden both
                        // from this method and from onResponse.
                        hideLoadingDialog();
                        ToastUtils.showShortToast("添加失败，请重新尝试");
                    }
                });
    }

    /**
     * Dispatches by item view type. Type 1 is a real member, and types 2 and 3 are the add and
     * remove entries that getGroupById appends for owners.
     */
    OnItemClickListener mMembersItemClick = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            IMGroupMemberInfo data = (IMGroupMemberInfo) adapter.getData().get(position);
            switch (adapter.getItemViewType(position)) {
                case 1:
                    ContactDetailActivity.startThisForName(mContext, data.getMemberHXID());
                    break;
                case 2:
                    //添加组员
                    GroupPickContactsActivity.startThisForResult(mContext, mGroupInfo.getId(),
                            GroupPickContactsActivity.EXTRA_INVITE_MEMBER, 1);
                    break;
                case 3:
                    //移除组员
                    if (mMembersAdapter.getData() != null && mMembersAdapter.getData().size() > 3) {
                        // Passes the adapter's full list, footer entries included, to the removal
                        // screen.
                        GroupMemberRemoveActivity.startThis(mContext, mGroupId, mMembersAdapter.getData());
                    } else {
                        ToastUtils.showShortToast("没有需要移除的成员哦...");
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };

    /**
     * 获取群组名称和群组人数
     *
     * @return
     */
    private String getGroupNameAndCount() {
        mGroupName = mGroupInfo.getName();
        if (mGroupInfo == null) return "群组详情";
        // Builds the toolbar title from the server's affiliation count: a group with 12
        // affiliations yields name(12).
        return mGroupName + "(" + mGroupInfo.getAffiliations_count() + ")";
    }

    private boolean isDeleteGroup() {
        // Infers the action from the button label set in getGroupById. The owner label means
        // dissolve. The member label, or any other text such as the layout's text before the group
        // loads, means quit.
        String btnText = mBtnDeleteGroup.getText().toString();
        if (TextUtils.equals(btnText, "解散群组")) {
            return true;
        } else if (TextUtils.equals(btnText, "退出群组")) {
            return false;
        }
        return false;
    }


    /**
     * Sticky, so an edit is delivered even if it was posted before this subscriber registered.
     * This method and changeRemarkSuccess both receive every ChangeRemarkSuccess, so each acts
     * only on its own type and removes only that event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void changeGroupAnnounceSuccess(ChangeRemarkSuccess tag) {
        if (tag != null && tag.getType() == 3) {
            tvGroupMsgDesc.setText(tag.getNewRemark());
            EventUtil.removeStickyEvent(tag);
            List<String> users = new ArrayList<>();
            // Collects display names of real members only (type 1), using the nickname when
            // present and the HX ID otherwise. These names are rebroadcast with the new text as a
            // sticky ChangeAnnounce.
            for (IMGroupMemberInfo member : mMembersAdapter.getData()) {
                if (member.getItemType() == 1) {
                    users.add(TextUtils.isEmpty(member.getNickName()) ? member.getMemberHXID() : member.getNickName());
                }
            }
            EventUtil.postStickyEvent(new ChangeAnnounce(users, tag.getNewRemark()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void removeGroupSuccess(GroupMemberRemove item) {
        if (item != null) {
            // Removes the listed IDs from the grid, then recounts without the two footer entries.
            // For example, 6 entries with 2 removed leave 4, which is shown as 2 members.
            mMembersAdapter.notifyRemoveMemberData((ArrayList<String>) item.getIds());
            setToolBarTitle(mGroupInfo.getName() + "(" + (mMembersAdapter.getData().size() - 2) + ")");
            // Three entries means one member plus the two footers, so the screen closes once only
            // one member remains.
            if (mMembersAdapter.getData().size() == 3) {
                finish();
            }
        }
        // Clears the consumed sticky event so it is not delivered again when a subscriber next
        // registers.
        EventUtil.removeStickyEvent(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void changeRemarkSuccess(ChangeRemarkSuccess tag) {
        if (tag != null && tag.getType() == 2) {
            // While the title still shows the default text, meaning the group never loaded, it is
            // left alone. Otherwise the new name is shown with the list size minus the two footer
            // entries.
            if (!"群组详情".equals(tvToolBarTitle.getText().toString())) {
                setToolBarTitle(tag.getNewRemark() + "(" + (mMembersAdapter.getData().size() - 2) + ")");
            }
            mTvGroupName.setText(tag.getNewRemark());
            EventUtil.removeStickyEvent(tag);
        }
    }

    @OnClick(R.id.mTvDeleteGroup)
    void doDeleteGroup() {
        MaterialDialog.Builder builder = SkinUtils.getDialogBuilder(mContext);
        if (isDeleteGroup()) {
            builder.content("解散群组后将失去与群友的联系，确定要解散吗？");
        } else {
            builder.content("要退出此群组吗？");
        }
        builder.positiveText("确定");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (isDeleteGroup()) {
                    deleteGroup();
                } else {
                    quitGroup();
                }
            }
        });
        builder.negativeText("取消");
        builder.show();
    }

    /**
     * 退出群组
     */
    private void quitGroup() {
        // onAfter hides the loading dialog after whichever of onResponse or onFail ran. A
        // transport failure shows the generic network error string instead of the quit-failed
        // message.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("QuitChatgroup")
                .field("GroupID", mGroupId).build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo result, String type, String message) {
                        // Only state 1 closes the screen. Any other result leaves it open with a
                        // failure message.
                        if (result != null) {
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
     * 解散群组
     */
    private void deleteGroup() {
        // On state 1, posts GroupDissolve with the group ID before finishing, so subscribers learn
        // which group is gone. Any other state shows the server's own message.
        new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("DeleteChatgroup")
                .field("GroupID", mGroupId).build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo result, String type, String message) {
                        if (result != null) {
                            if (result.getState() == 1) {
                                ToastUtils.showShortToast("解散群组成功");
                                EventUtil.postEvent(new GroupDissolve(mGroupId));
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

    @OnClick(R.id.tv_creat_group_code)
    public void doCreatGroupCode() {
        // Builds a QR card in a 280 by 380 dialog. The code encodes the group name and ID joined
        // by a comma and is rendered at 400 by 400.
        View mView = View.inflate(mContext, R.layout.include_qrcode_card, null);
        mView.setBackgroundResource(R.drawable.shape_corner_rect_solid_white);
        mCodeHeader = (LinearLayout) mView.findViewById(R.id.ll_code_header);
        ivHeader = (ImageView) mView.findViewById(R.id.iv_header);
        mUserName = (TextView) mView.findViewById(R.id.tv_user_name);
        mUserType = (TextView) mView.findViewById(R.id.tv_user_type);
        ImageView mImageView = (ImageView) mView.findViewById(R.id.iv_Card);
        TextView mCodeState = (TextView) mView.findViewById(R.id.tv_code_state);
        mCodeState.setText(R.string.user_group_code);
        CustomDialog mQRCodeCardDialog = new CustomDialog(mContext, 280, 380, mView, R.style.dialog);
        //生成二维码
        Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap(mGroupName + "," + mGroupId, 400, 400);
        mImageView.setImageBitmap(mBitmap);
        mCodeHeader.setVisibility(View.VISIBLE);
        // Before the group loads, the card shows a generic title with no member count or photo.
        if (mGroupInfo == null) {
            mUserName.setText("群组");
        } else {
            mUserType.setVisibility(View.VISIBLE);
            mUserName.setText(mGroupName);
            // Only an owner's grid holds the two footer entries, so 2 is subtracted only for
            // owners: 7 entries show 5 people for an owner.
            mUserType.setText((isOwner ? (mMembersAdapter.getData().size() - 2) + "" : mMembersAdapter.getData().size() + "") + " 人");
            ImageUtils.showCircleImageForNet(this, mGroupInfo.getGroupPhotoUrl(), ivHeader);
        }
        mQRCodeCardDialog.show();
    }

    @OnClick(R.id.mTvGroupName)
    public void doUpdateGroupName() {
        // Only owners can open the rename screen. The name currently shown is passed as the
        // starting text.
        if (!isOwner) return;
        ChangeRemarkActivity.startChangeGroupNameThis(this, mGroupId, mTvGroupName.getText().toString());
    }

    @OnClick(R.id.btn_clear_message)
    public void clearTextMessage() {
        MaterialDialog.Builder builder = SkinUtils.getDialogBuilder(mContext);
        builder.content("确定要清空聊天记录吗？")
                .positiveText("确定")
                .negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // 清空群聊会话的消息记录
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mGroupId, EMConversation.EMConversationType.GroupChat);
                // When there is no local conversation, nothing is cleared, but the toast still
                // appears.
                if (conversation != null) {
                    conversation.clearAllMessages();

                }
                ToastUtils.showShortToast("消息记录已清空");
            }
        })
                .show();
    }

    /**
     * Chooses blocking or unblocking from a checked state. Each path shows a loading dialog and
     * runs its Hyphenate call off the UI thread.
     */
    private void toggleBlockGroup(boolean isChecked) {
        if (isChecked) {
            blockGroup();
        } else {
            unblockGroup();
        }
    }

    private void blockGroup() {
        showLoadingDialog("正在请求网络");
        // The Hyphenate call is synchronous and can throw HyphenateException, so it runs on a new
        // thread. Results go back through runOnUiThread because hiding the dialog and showing the
        // toast must happen on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().blockGroupMessage(mGroupId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("已屏蔽群消息");
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("屏蔽群消息失败，请检查您的网络设置！");
                        }
                    });
                }
            }
        }).start();
    }

    private void unblockGroup() {
        showLoadingDialog("正在请求网络");
        // Mirrors blockGroup using unblockGroupMessage. Success and failure both hide the loading
        // dialog shown just above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().unblockGroupMessage(mGroupId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("已取消屏蔽");
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("取消屏蔽群消息失败，请检查您的网络设置！");
                        }
                    });

                }

            }
        }).start();
    }
}
