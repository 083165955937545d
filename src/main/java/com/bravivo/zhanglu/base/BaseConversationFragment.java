/*
 * Base fragment for the chat conversation list. After the activity is created, it finds the list
 * and error views, loads the pinned map from local storage, and fills one list with every
 * conversation the chat client holds. The same list object passed to the view's init is later
 * cleared and refilled by refresh, which then asks the view to redraw. Sorting places pinned
 * conversations first, then orders by last message time, newest first.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.im.istop.TopDaoHelper;
import com.bravivo.zhanglu.im.istop.TopInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表基类：置顶的会话在前，其余按最后一条消息的时间排。
 */
public abstract class BaseConversationFragment extends Fragment {

    protected FrameLayout errorItemContainer;
    protected EaseConversationList conversationListView;
    protected Map<String, TopInfo> mTopMap = new HashMap<>();
    protected String mToken;
    /**
     * This exact instance is given to conversationListView.init and is only changed in place
     * afterwards.
     */
    private final List<EMConversation> mConversationList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setUpView, because setUpView uses conversationListView.
        initView();
        setUpView();
    }

    protected void initView() {
        errorItemContainer = (FrameLayout) getView().findViewById(R.id.fl_error_item);
        conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
    }

    protected void setUpView() {
        // mTopMap is filled only here; refresh re-sorts with the map as it was loaded at this
        // point.
        mTopMap.putAll(TopDaoHelper.getTopMap());
        mConversationList.addAll(loadConversationList());
        conversationListView.init(mConversationList);
    }

    protected void setToken(String token) {
        mToken = token;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume comes after onActivityCreated in the lifecycle, so the views are found before
        // refresh uses them.
        refresh();
    }

    public void refresh() {
        mConversationList.clear();
        mConversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    private boolean isTop(EMConversation conversation) {
        // A conversation counts as pinned if its id is a key either on its own or with "zhanglu"
        // appended.
        return mTopMap.containsKey(conversation.conversationId())
                || mTopMap.containsKey(conversation.conversationId() + "zhanglu");
    }

    private long lastTime(EMConversation conversation) {
        // A conversation with no last message sorts as time 0, which puts it last within its
        // group.
        return conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getMsgTime();
    }

    private List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // For example, a pinned chat from last week comes before an unpinned one from
                // today. For two unpinned chats at 100 and 200, the swapped arguments put 200
                // first.
                if (isTop(a) != isTop(b)) {
                    return isTop(a) ? -1 : 1;
                }
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
        return list;
    }
}
