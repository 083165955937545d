/*
 * Tests one-to-one chat and the conversation list, mostly as zhangsan. chatWith reaches a chat the
 * way a user does, through the address book and the contact card, and send fills the input and
 * presses send; most tests start from these two. Incoming messages are made by sending through the
 * chat manager with another sender set, and chat screens are either followed with Host.follow or
 * rebuilt from a saved intent with Robolectric.
 */
package com.bravivo.zhanglu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.contacts.MyEaseContactList;
import com.bravivo.zhanglu.im.istop.TopDaoHelper;
import com.hyphenate.easeui.widget.EaseConversationList;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.bravivo.zhanglu.im.chat.ChatCameraActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /** Opens the chat with a contact from the address book, as a user does. */
    static ChatActivity chatWith(Activity home, String contact) {
        // Waits until the card shows its send-message label before tapping it, because the card
        // fills in asynchronously; returns the ChatActivity that the tap starts.
        Activity contacts = Im.contacts(home);
        ListView list = ((MyEaseContactList) contacts.findViewById(R.id.mContactsList)).getListView();
        Im.tapRow(list, contact);
        Activity card = Host.follow();
        Host.waitFor(() -> Host.screen(card).contains("发送消息"));
        Im.tap(card, R.id.tv_enter);
        return Host.follow();
    }

    /**
     * Sets the input text and clicks send; callers judge the result from the message list, since
     * nothing is returned.
     */
    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** A text sent in a one-to-one chat shows in the chat; an empty text sends nothing. */
    @Test
    public void chatSendsText() {
        ChatActivity chat = chatWith(Im.messages("zhangsan"), "lisi");
        ListView messages = (ListView) chat.findViewById(R.id.list_message);
        int before = messages.getAdapter().getCount();
        // Input made only of spaces counts as empty, so the adapter count must stay the same.
        send(chat, "   ");
        assertEquals(before, messages.getAdapter().getCount());
        send(chat, "J9 下午开会");
        Im.row(messages, "J9 下午开会");
    }

    /** The chat shows in the conversation list; it can be pinned, opened and deleted. */
    @Test
    public void conversationsPinOpenDelete() {
        Activity home = Im.messages("zhangsan");
        ChatActivity chat = chatWith(home, "lisi");
        send(chat, "J1 会话");
        // Going back from the chat leads to the home screen, which Host.follow returns.
        chat.onBackPressed();
        home = Host.follow();
        // Switches home to the message tab so the conversation list is shown.
        home.findViewById(R.id.layoutMsg).performClick();
        EaseConversationList list = (EaseConversationList) home.findViewById(R.id.list);
        Im.row(list, "J1 会话");
        int pos = list.getPositionForView(Im.row(list, "J1 会话"));
        // The long press is sent straight to the list's listener with the row and its position;
        // Im.choose then picks the menu entry.
        list.getOnItemLongClickListener().onItemLongClick(list, Im.row(list, "J1 会话"), pos, 0);
        Im.choose("置顶会话");
        // Pinning is checked in the stored top map, keyed by the contact id.
        assertTrue(TopDaoHelper.getTopMap().containsKey("lisi"));
        Im.tapRow(list, "J1 会话");
        ChatActivity reopened = Host.follow();
        assertEquals("lisi", reopened.getIntent().getStringExtra(ChatActivity.EXTRA_USER_ID));
        // The same position is reused, so the row must still be there after the chat was reopened.
        list.getOnItemLongClickListener().onItemLongClick(list, Im.row(list, "J1 会话"), pos, 0);
        Im.choose("删除会话");
        assertFalse(Im.texts(list).contains("J1 会话"));
    }

    /** A photo taken with the chat's camera is sent as a picture message. */
    @Test
    public void chatSendsPhoto() throws Exception {
        ChatActivity chat = chatWith(Im.messages("zhangsan"), "lisi");
        // An 8x8 PNG written to a temp file serves as the captured photo.
        File photo = File.createTempFile("chat-j9", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo path is passed through a system property; the finally block clears it even
        // when an assertion fails, so other tests do not see it.
        System.setProperty("stub.camera.result", photo.getPath());
        try {
            Im.tap(chat, R.id.iv_photo);
            Intent open = Host.nextStarted();
            assertEquals(108, open.getIntExtra("TAG_IDENT", 0));
            Activity camera = Robolectric.buildActivity(ChatCameraActivity.class, open).setup().get();
            Im.find(camera.getWindow().getDecorView(), "轻触拍照").performClick();
            // The camera's result code and data are delivered back to the chat under the intent it
            // started the camera with.
            shadowOf(chat).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        } finally {
            System.clearProperty("stub.camera.result");
        }
        // The lisi conversation's last message must be an image, and the row built for the last
        // adapter position must show its picture view.
        EMMessage last = EMClient.getInstance().chatManager().getConversation("lisi").getLastMessage();
        assertEquals(EMMessage.Type.IMAGE, last.getType());
        ListView messages = (ListView) chat.findViewById(R.id.list_message);
        View row = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_chatimage).getVisibility());
    }

    /** A message that arrives while the message tab shows is listed at once and counted on the tab. */
    @Test
    public void arrivingMessageIsListedAndCounted() {
        Activity home = Im.messages("zhangsan");
        // Sent as addressed to zhangsan with zhaoliu as sender, so it shows as a message arriving
        // on the message tab.
        EMMessage hello = EMMessage.createTxtSendMessage("新消息 到达", "zhangsan");
        hello.setFrom("zhaoliu");
        EMClient.getInstance().chatManager().sendMessage(hello);
        EaseConversationList list = (EaseConversationList) home.findViewById(R.id.list);
        android.widget.TextView hint = ((com.bravivo.zhanglu.base.BaseHomeActivity) home).tvHint;
        Host.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertTrue(Im.shows(list, "新消息 到达"));
        // The tab hint must show the chat manager's total unread count as plain text.
        assertEquals(String.valueOf(EMClient.getInstance().chatManager().getUnreadMessageCount()), hint.getText().toString());
    }

    /** Text left unsent in a chat is kept as a draft: its conversation goes on top and the text comes back. */
    @Test
    public void draftPinsConversationAndIsRestored() {
        Activity home = Im.messages("zhangsan");
        ChatActivity first = chatWith(home, "lisi");
        send(first, "草稿之前");
        // The first chat's intent is reused to build a second ChatActivity; pausing and stopping
        // it with unsent text in the input is what leaves the draft.
        Intent open = first.getIntent();
        org.robolectric.android.controller.ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ((EditText) chat.get().findViewById(R.id.et_message)).setText("还没写完的话");
        chat.pause().stop();
        // A newer message from zhaoliu arrives after the draft, so lisi's conversation at index 0
        // shows the draft ranks above a more recent message.
        EMMessage later = EMMessage.createTxtSendMessage("更新的消息", "zhangsan");
        later.setFrom("zhaoliu");
        EMClient.getInstance().chatManager().sendMessage(later);
        Host.settle(100);
        // Host.launch starts the home screen again, and the message tab is reopened to read the
        // list fresh.
        Activity again = Host.launch();
        again.findViewById(R.id.layoutMsg).performClick();
        EaseConversationList list = (EaseConversationList) again.findViewById(R.id.list);
        Im.row(list, "lisi");
        assertEquals("lisi", list.getItem(0).conversationId());
        // A new chat built from the same intent must restore the unsent text into its input.
        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals("还没写完的话", ((EditText) reopened.findViewById(R.id.et_message)).getText().toString());
    }
}
