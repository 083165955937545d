/*
 * Keeps the message to share in mSharedEvent, filled by the sticky EventBus subscriber, and shows
 * the chat SDK's conversations, loaded in initData. In single mode a tap shares at once and closes
 * the page. The first tap on tvOk switches to multiple mode, where taps toggle ids in mChecked and
 * later tvOk taps share to each checked conversation in list order. Every share goes through
 * ChooseContactActivity.sendShareEventMessage. Names fall back to the raw conversation id, and
 * avatars to null, when no local group or contact record matches.
 */
package com.bravivo.zhanglu.ui.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.im.model.MyEaseGroup;
import com.bravivo.zhanglu.im.model.MyEaseUser;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.ui.ChooseContactActivity;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * 分享到聊天：收下调用方以粘性事件发来的 SharedEventMessage，列出最近会话。点一个会话即分享给它；
 * “多选”后可勾选多个会话再“发送”；“选择联系人”转到 ChooseContactActivity 从全部联系人或群组中选。
 */
public class ChooseShareContactsActivity extends BaseActivity {

    /**
     * Must match the request code ChooseContactActivity is started with, or the result check below
     * never closes this page.
     */
    private static final int REQUEST_CHOOSE_CONTACTS = 1;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SharedEventMessage mSharedEvent;
    /**
     * False until the first tvOk tap and never reset, so multiple mode lasts for the rest of this
     * page.
     */
    private boolean mMultiple;
    /**
     * Conversation ids ticked in multiple mode. Because it is a set, a tap either removes an id or
     * adds it.
     */
    private final Set<String> mChecked = new HashSet<>();
    private ConversationAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_share_contacts;
    }

    @Override
    protected String setToolBarTitle() {
        return "选择";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("多选");
        mAdapter = new ConversationAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMConversation conversation = mAdapter.getItem(position);
                if (mMultiple) {
                    String id = conversation.conversationId();
                    // remove returns false when the id was absent, so one call both detects and
                    // undoes a tick. Tapping a row twice leaves mChecked as it was.
                    if (!mChecked.remove(id)) {
                        mChecked.add(id);
                    }
                    // Only this row is redrawn, to flip its checkbox.
                    mAdapter.notifyItemChanged(position);
                } else {
                    share(conversation);
                    ToastUtils.showShortToast(R.string.shared_success);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // getAllConversations returns a map, and its values are copied into a new list, so the
        // rows follow the map's iteration order.
        mAdapter.setNewData(new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values()));
    }

    @Subscribe(sticky = true)
    public void onSharedEvent(SharedEventMessage event) {
        // Sticky, so an event posted before this page registered is still delivered when it does.
        mSharedEvent = event;
    }

    @OnClick(R.id.tv_ok)
    public void doMultipleChoose() {
        // The first tap only switches mode and relabels the button. The full redraw shows
        // checkboxes on every row.
        if (!mMultiple) {
            mMultiple = true;
            tvOk.setText("发送");
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Second and later taps either send, or warn and stay open when nothing is ticked.
        if (mChecked.isEmpty()) {
            ToastUtils.showShortToast("请选择要分享的会话");
            return;
        }
        // Walks the adapter data rather than mChecked, so shares go out in list order and only to
        // listed conversations.
        for (EMConversation conversation : mAdapter.getData()) {
            if (mChecked.contains(conversation.conversationId())) {
                share(conversation);
            }
        }
        ToastUtils.showShortToast(R.string.shared_success);
        finish();
    }

    @OnClick(R.id.rl_choose_contacts)
    public void redirectChooseContacts() {
        // Passes mSharedEvent on, so the contact page sends the same content.
        ChooseContactActivity.newInstance(this, mSharedEvent, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 在联系人页分享成功后，本页也随之关闭
        if (requestCode == REQUEST_CHOOSE_CONTACTS && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Example: a user id with no local contact record is shown as the id itself.
     */
    private String getName(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.isGroup()) {
            EaseGroup group = MyEaseGroup.queryGroup(id);
            return group == null ? id : group.getGroupName();
        }
        EaseUser user = MyEaseUser.queryContacts(id);
        return user == null ? id : user.getNick();
    }

    /**
     * 与 ChooseContactActivity 发送相同的分享消息，聊天页按 msgTypeEvent / extEventType 显示为事件卡片。
     */
    private void share(EMConversation conversation) {
        // The third argument is 0 for group conversations and -1 otherwise. getName supplies the
        // display label.
        ChooseContactActivity.sendShareEventMessage(mSharedEvent, conversation.conversationId(),
                conversation.isGroup() ? 0 : -1, getName(conversation));
    }

    private class ConversationAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {

        ConversationAdapter() {
            super(R.layout.im_row_contact_with_checkbox);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMConversation item) {
            String id = item.conversationId();
            String avatar;
            if (item.isGroup()) {
                EaseGroup group = MyEaseGroup.queryGroup(id);
                avatar = group == null ? null : group.getGroupPhotoUrl();
            } else {
                EaseUser user = MyEaseUser.queryContacts(id);
                avatar = user == null ? null : user.getAvatar();
            }
            helper.setText(R.id.tv_name, getName(item));
            ImageUtils.showCircleImageForNet(mContext, avatar, (ImageView) helper.getView(R.id.img_avatar));
            // The shared contact-row layout has header and department parts, and both are hidden
            // for conversation rows.
            helper.setGone(R.id.header, false);
            helper.setGone(R.id.department, false);
            CheckBox checkBox = helper.getView(R.id.checkbox);
            checkBox.setVisibility(mMultiple ? View.VISIBLE : View.GONE);
            // The tick is set from mChecked on every bind, so recycled rows never keep a stale
            // tick.
            checkBox.setChecked(mChecked.contains(id));
            // Not clickable, so a tap on the box falls through to the row click, which is the only
            // place mChecked changes.
            checkBox.setClickable(false);
        }
    }
}
