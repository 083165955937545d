// Stand-in for the Hyphenate IM SDK's chat manager (a remote service, kept in memory): every user's conversations
// live here; a sent message is stored for the sender and, for a one-to-one chat, for the recipient, whose listeners
// hear it when the recipient is the signed-in user.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> conversations = store.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            store.put(user, conversations);
        }
        return conversations;
    }

    private synchronized EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        EMConversation.EMConversationType type = group
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        if (message.getType() != EMMessage.Type.CMD) {
            conversationOf(message.getFrom(), message.getTo(), type).addMessage(message);
        }
        // Marks success and runs the callback at once on the calling thread, unlike Hyphenate,
        // which sends asynchronously and reports through the callback from its own thread.
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.statusCallback != null) {
            message.statusCallback.onSuccess();
        }
        // Group messages reach no member's conversation here, unlike the real service.
        if (!group) {
            deliver(message.getTo(), message.getFrom(), message.receivedCopy());
        }
    }

    private void deliver(String recipient, String conversationId, final EMMessage received) {
        boolean cmd = received.getType() == EMMessage.Type.CMD;
        if (!cmd) {
            conversationOf(recipient, conversationId, EMConversation.EMConversationType.Chat).addMessage(received);
        }
        if (recipient != null && recipient.equals(EMClient.getInstance().getCurrentUser())) {
            final List<EMMessage> messages = Collections.singletonList(received);
            // Listeners run on the main thread here, whereas Hyphenate calls them on a background
            // thread.
            handler.post(() -> {
                for (EMMessageListener listener : listeners) {
                    if (cmd) {
                        listener.onCmdMessageReceived(messages);
                    } else {
                        listener.onMessageReceived(messages);
                    }
                }
            });
        }
    }

    /** The signed-in user's conversations, by conversation id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversationsOf(EMClient.getInstance().getCurrentUser()));
    }

    /** Conversations are kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id) {
        return conversationsOf(EMClient.getInstance().getCurrentUser()).get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id);
    }

    /** A message of the signed-in user's conversations, or null. */
    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversationsOf(EMClient.getInstance().getCurrentUser()).values()) {
            EMMessage message = conversation.findMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * deleteMessages is ignored, and the whole conversation is dropped either way.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversationsOf(EMClient.getInstance().getCurrentUser()).remove(id) != null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversationsOf(EMClient.getInstance().getCurrentUser()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Marks the message from the given user as read, for the reader and as acknowledged for its sender. */
    public synchronized void ackMessageRead(String from, String msgId) throws HyphenateException {
        EMConversation mine = conversationsOf(EMClient.getInstance().getCurrentUser()).get(from);
        EMMessage received = mine == null ? null : mine.findMessage(msgId);
        if (received == null) {
            throw new HyphenateException(500, "message " + msgId + " not found");
        }
        received.setAcked(true);
        received.setUnread(false);
        EMConversation theirs = conversationsOf(from).get(EMClient.getInstance().getCurrentUser());
        EMMessage sent = theirs == null ? null : theirs.findMessage(msgId);
        // The sender's listeners hear no onMessageRead here, unlike Hyphenate, which reports the
        // read receipt to the sender.
        if (sent != null) {
            sent.setAcked(true);
        }
    }
}
