/*
 * Robolectric tests for passing content between users: a notice shared to a contact and then
 * opened by that contact, a chat message forwarded to a group, contacts invited to a live stream,
 * and the event list offered for a live. Each test starts from Im.messages for a user and moves
 * screen by screen, taking each started screen from Host.follow() and waiting with Host.waitFor
 * for server answers before it taps. The picker helper waits for the contact chooser to load, and
 * last reads a conversation's newest message from the chat client, so a send is checked without
 * opening the chat.
 */
package com.bravivo.zhanglu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.ui.ChooseContactActivity;
import com.bravivo.zhanglu.ui.notice.NoticeDetailActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseConversationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Waits until the chooser's list holds more than one row, so a test never taps a name before
     * the contacts have loaded; a count of 0 or 1 keeps it waiting.
     */
    static ChooseContactActivity picker(Activity from) {
        ChooseContactActivity pick = Host.follow();
        ListView list = (ListView) pick.findViewById(R.id.list);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return pick;
    }

    /**
     * Reads the newest message from the chat client's conversation store and returns null when no
     * conversation with that id exists, so a send that never happened shows up here as null.
     */
    static EMMessage last(String conversation) {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(conversation);
        return c == null ? null : c.getLastMessage();
    }

    /** A notice shared to a contact arrives as a notice card, which opens the sender's notice in its shared view. */
    @Test
    public void shareNoticeToContact() {
        Im.messages("zhangsan");
        String uid = null, title = null;
        // Keeps the last notice on the page whose NoticeType is not 0; for types 0, 1, 2 in that
        // order the third is kept, and if every notice has type 0, uid and title stay null.
        for (Object o : JSONArray.parseArray(Im.call("zhangsan", "NoticeData", "GetAllNoticeListByPage", "PageSize", "10")
                .getString("DataValue"))) {
            if (((JSONObject) o).getIntValue("NoticeType") != 0) {
                uid = ((JSONObject) o).getString("NoticeUID");
                title = ((JSONObject) o).getString("NoticeTitle");
            }
        }
        // Opens that notice's detail directly by its uid instead of going through the notice list.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NoticeDetailActivity.class)
                .putExtra(NoticeDetailActivity.INTENT_NOTICE_UID, uid);
        NoticeDetailActivity notice = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        // title is assigned inside the loop, so the lambdas below need this effectively final
        // copy.
        String shown = title;
        Host.waitFor(() -> Host.screen(notice).contains(shown));
        shadowOf(notice).clickMenuItem(R.id.menuShare);
        Activity share = Host.follow();
        Im.tap(share, R.id.rl_choose_contacts);
        ChooseContactActivity pick = picker(share);
        // Confirming with no contact ticked must be refused with a toast, and nothing is sent.
        Im.tap(pick, R.id.tv_ok);
        assertEquals("请选择要分享的联系人", ShadowToast.getTextOfLatestToast());
        Im.row((ListView) pick.findViewById(R.id.list), "lisi").performClick();
        Im.tap(pick, R.id.tv_ok);
        EMMessage sent = last("lisi");
        // The share travels as a message with custom attributes: an event type and, as the event
        // id, the notice uid the receiver uses to open the same notice.
        assertEquals(9, sent.getIntAttribute("extEventType", 0));
        assertEquals(uid, sent.getStringAttribute("extEventId", null));
        // The sender's screen text is kept before logging out, to compare with what the receiver
        // sees.
        String seen = Host.screen(notice);
        com.bravivo.zhanglu.AppContext.getAppContext().logout(pick);
        Host.logIn(Host.follow(), "lisi", "123456");
        Activity home = Host.follow();
        home.findViewById(R.id.layoutMsg).performClick();
        // The receiver finds the share as a conversation row with this text, and the card inside
        // the chat shows the notice title.
        Im.tapRow((EaseConversationList) home.findViewById(R.id.list), "通知公告分享");
        ChatActivity chat = Host.follow();
        Im.row((ListView) chat.findViewById(R.id.list_message), title).performClick();
        NoticeDetailActivity opened = Host.follow();
        Host.waitFor(() -> Host.screen(opened).contains(shown));
        // the sender's notice, without the favourite and share menu
        assertEquals(seen.replaceAll("(?m)^(收藏|分享)\n", ""), Host.screen(opened));
    }

    /** A chat message long-pressed and forwarded to a group arrives in the group chat. */
    @Test
    public void forwardMessageToGroup() {
        ChatActivity chat = ConversationTest.chatWith(Im.messages("zhangsan"), "lisi");
        ConversationTest.send(chat, "J13 转发我");
        ListView messages = (ListView) chat.findViewById(R.id.list_message);
        android.view.View row = Im.row(messages, "J13 转发我");
        // Calls the list's long-click listener directly with the row's position, which brings up
        // the options where 转发 is chosen.
        messages.getOnItemLongClickListener().onItemLongClick(messages, row, messages.getPositionForView(row), 0);
        Im.choose("转发");
        ChooseContactActivity pick = picker(chat);
        pick.findViewById(R.id.relative_head).performClick();
        ListView list = (ListView) pick.findViewById(R.id.list);
        Host.waitFor(() -> Im.shows(list, "路政大队工作群"));
        Im.row(list, "路政大队工作群").performClick();
        Im.tap(pick, R.id.tv_ok);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        // The text is read from the group's conversation G1001, so the test proves the copy
        // reached the group and not only that the toast appeared.
        assertEquals("J13 转发我", ((EMTextMessageBody) last("G1001").getBody()).getMessage());
    }

    /** Inviting contacts to a live stream keeps the invitees and opens the live screen. */
    @Test
    public void inviteContactsToLive() {
        Activity home = Im.messages("zhangsan");
        home.startActivity(new Intent(home, com.bravivo.zhanglu.ui.live.ConnectContactActivity.class));
        Activity events = Host.follow();
        RecyclerView list = (RecyclerView) events.findViewById(R.id.recycler_common);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Im.touch(list, "K6", 0);
        ChooseContactActivity pick = picker(events);
        Im.row((ListView) pick.findViewById(R.id.list), "lisi").performClick();
        Im.tap(pick, R.id.tv_ok);
        // The invitee is kept in shared preferences under INVITE_USER, and the next screen started
        // is the live start screen.
        assertEquals("lisi", SPUtil.getString("INVITE_USER", null));
        assertEquals("com.bravivo.zhanglu.ui.live.StartLiveActivity", Host.nextStarted().getComponent().getClassName());
    }

    /** Among the events offered for a live, a construction not yet started shows the placeholder time, not a duration. */
    @Test
    @Config(qualifiers = "h800dp")
    public void liveEventListShowsUnstartedConstruction() {
        Activity home = Im.messages("zhangsan");
        home.startActivity(new Intent(home, com.bravivo.zhanglu.ui.live.ConnectContactActivity.class));
        Activity events = Host.follow();
        RecyclerView list = (RecyclerView) events.findViewById(R.id.recycler_common);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(500);
        String shown = Host.screen(events);
        // The whole screen text is the failure message; a construction not yet started shows 未开始
        // and the placeholder -天-小时-分 where a duration would be.
        assertTrue(shown, shown.contains("路面修补\nK13\n示例高速东段 K13\n李四\n下行(青山→东湖)\n未开始\n-天-小时-分\n"));
    }
}
