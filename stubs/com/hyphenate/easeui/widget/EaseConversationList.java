// Stand-in for EaseUI's EaseConversationList: a ListView of conversations (name, last message, unread count), built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

public class EaseConversationList extends ListView {
    private ArrayAdapter<EMConversation> adapter;

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversations) {
        adapter = new ArrayAdapter<EMConversation>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                EMConversation conversation = getItem(position);
                int unread = conversation.getUnreadMsgCount();
                ((TextView) view.findViewById(android.R.id.text1)).setText(unread > 0
                        ? conversation.conversationId() + " (" + unread + ")" : conversation.conversationId());
                // Rows here show only the conversation id and text bodies, leaving other message
                // types blank, unlike EaseUI, which shows a digest for each message type and the
                // message time.
                EMMessage last = conversation.getLastMessage();
                ((TextView) view.findViewById(android.R.id.text2)).setText(last != null && last.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
                return view;
            }
        };
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
