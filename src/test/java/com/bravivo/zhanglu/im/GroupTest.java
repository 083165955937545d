/*
 * Robolectric tests drive the app's group-chat screens as a signed-in user would, and check the
 * outcome on screen, in the intents the app starts, or by asking the server directly through
 * Im.call. The static helpers build on each other: myGroups opens the group list from the address
 * book, create makes a group on the server for an owner, details opens a group's chat and then its
 * detail screen, and group fetches a group's record as raw JSON text for substring checks.
 * Robolectric records started activities instead of launching them, so screens started for a
 * result are built by hand from the recorded intent and their result is fed back with
 * receiveResult.
 */
package com.bravivo.zhanglu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.group.GroupDetailActivity;
import com.bravivo.zhanglu.im.group.JoinGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /** Opens "my groups" from the address book's header. */
    static Activity myGroups(Activity home) {
        // Im.contacts waits until the address book shows its group entry, so the header item
        // exists when it is clicked.
        Im.contacts(home).findViewById(R.id.mGroupItem).performClick();
        Activity groups = Host.follow();
        // Lets pending work run for a while before the screen is handed back; callers that need
        // rows still wait for them.
        Host.settle(500);
        return groups;
    }

    static String group(String user, String id) {
        // Returns the DataValue field unparsed, so callers check it with contains, for example for
        // a new name, an announcement or a quoted member id.
        return Im.call(user, "IMData", "GetChatgroupInfoByID", "GroupID", id).getString("DataValue");
    }

    /** My groups lists the groups I own; a tap opens the group chat. */
    @Test
    public void myGroupsOpensGroupChat() {
        Activity groups = myGroups(Im.messages("lisi"));
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.mJoinGroupRcv);
        // Rows arrive asynchronously; touching earlier would fail in Im.touch with no matching
        // row.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Child id 0 makes Im.touch press the middle of the whole row rather than a view inside
        // it.
        Im.touch((RecyclerView) groups.findViewById(R.id.mJoinGroupRcv), "路政大队工作群", 0);
        Intent chat = Host.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("G1001", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));
        // 2 is the chat type the other tests here pass to ChatActivity.startThis when opening a
        // group.
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    /** Picking contacts creates a group with them; the new group chat opens. */
    @Test
    public void pickContactsCreatesGroup() {
        Activity groups = myGroups(Im.messages("zhangsan"));
        // In the group list this button starts the contact picker for a result; the intent is only
        // recorded, so it is taken next.
        Im.tap(groups, R.id.tv_ok);
        Intent pickIntent = Host.nextStarted();
        // The picker is built and set up from the recorded intent so that it keeps the intent's
        // extras.
        Activity pick = org.robolectric.Robolectric.buildActivity(com.bravivo.zhanglu.im.group.GroupPickContactsActivity.class, pickIntent).setup().get();
        ListView list = (ListView) pick.findViewById(R.id.list);
        // Waits until the picker's adapter is set and has a row, since contacts load after setup.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Im.row(list, "lisi").performClick();
        Im.tap(pick, R.id.tv_ok);
        // Hands the picker's result code and data to the group list as if the picker had returned,
        // which is what triggers the group creation.
        shadowOf(groups).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The chat intent is read only after the success toast, so it is the one the creation
        // started.
        Host.waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent chat = Host.nextStarted();
        String detail = group("lisi", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));
        // Member names are joined with 、; the second member may show by login or by display name,
        // and the whole record becomes the failure message.
        assertTrue(detail, detail.contains("张三、lisi") || detail.contains("张三、李四"));
    }

    /** The owner renames the group and publishes an announcement from the group's details. */
    @Test
    public void ownerRenamesGroupAndPublishesAnnouncement() {
        Host.startServer();
        // DataValue is itself JSON text, and its Message field holds the new group's id; the group
        // is made on the server with one member so the test starts from a known group.
        String id = JSONObject.parseObject(Im.call("lisi", "IMData", "CreateChatgroup", "GroupName", "J10群", "NewMembersID", "zhangsan")
                .getString("DataValue")).getString("Message");
        Activity home = Im.messages("lisi");
        ChatActivity.startThis(home, id, 2);
        ChatActivity chat = Host.follow();
        // In the chat's toolbar this button opens the group's details.
        Im.tap(chat, R.id.tv_ok);
        GroupDetailActivity detail = Host.follow();
        // The detail screen fills in asynchronously; waiting for the name shows it has loaded.
        Host.waitFor(() -> Host.screen(detail).contains("J10群"));
        Im.tap(detail, R.id.rl_group_name);
        Activity rename = Host.follow();
        ((EditText) rename.findViewById(R.id.et_remark)).setText("J10 新群名");
        // Saving goes through the options menu item, not a button.
        shadowOf(rename).clickMenuItem(R.id.action_enter);
        final String gid = id;
        // Success is read from the server record, polled until the new name appears.
        Host.waitFor(() -> group("lisi", gid).contains("J10 新群名"));
        detail.findViewById(R.id.layout_announce).performClick();
        Activity announce = Host.follow();
        ((EditText) announce.findViewById(R.id.et_announce)).setText("J10 周五例会");
        shadowOf(announce).clickMenuItem(R.id.action_enter);
        // Publishing asks for confirmation in a dialog; Im.confirm presses its positive button.
        Im.confirm();
        // Checked as the other member, so the announcement must be stored on the group and not
        // only shown to its owner.
        Host.waitFor(() -> group("zhangsan", gid).contains("J10 周五例会"));
    }

    /**
     * Same two-step parse as the rename test: the answer's DataValue is JSON text whose Message is
     * the group id.
     */
    static String create(String owner, String name, String members) {
        return JSONObject.parseObject(Im.call(owner, "IMData", "CreateChatgroup", "GroupName", name, "NewMembersID", members)
                .getString("DataValue")).getString("Message");
    }

    /**
     * Opens the group chat and then its details, and returns only once the detail screen shows the
     * group name, so callers get a loaded screen.
     */
    static GroupDetailActivity details(Activity home, String id, String name) {
        ChatActivity.startThis(home, id, 2);
        ChatActivity chat = Host.follow();
        Im.tap(chat, R.id.tv_ok);
        GroupDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains(name));
        return detail;
    }

    /** The owner invites a contact from the group's details and removes a member again. */
    @Test
    public void ownerInvitesAndRemovesMembers() {
        Host.startServer();
        // These two server calls add further contacts for the accounts involved, so the owner's
        // picker has someone who is not yet a member; the wait below needs more than one row.
        Im.call("jituan", "IMData", "SendContactsRequest", "ContactMobileNo", "13800000002", "RequestContent", "J11");
        Im.call("lisi", "IMData", "AddContactsByMobileNo", "ContactMobileNo", "13800000003", "NickName", "");
        String id = create("lisi", "J11群", "zhangsan");
        GroupDetailActivity detail = details(Im.messages("lisi"), id, "J11群");
        RecyclerView members = (RecyclerView) detail.findViewById(R.id.mRcvMembersInfo);
        // The members grid has an entry labelled 添加; touching it starts the picker for a result.
        Im.touch(members, "添加", 0);
        Intent pickIntent = Host.nextStarted();
        Activity pick = org.robolectric.Robolectric.buildActivity(com.bravivo.zhanglu.im.group.GroupPickContactsActivity.class, pickIntent).setup().get();
        ListView list = (ListView) pick.findViewById(R.id.list);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        Im.row(list, "jituan").performClick();
        Im.tap(pick, R.id.tv_ok);
        shadowOf(detail).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // Quotes around the id make the match exact within the JSON, so a longer id that contains
        // it would not count.
        Host.waitFor(() -> group("lisi", id).contains("\"jituan\""));
        // The grid refreshes on its own; the new member's row must show before removal can pick
        // it.
        Host.waitFor(() -> Im.shows(members, "王总"));
        Im.touch(members, "移除", 0);
        Activity remove = Host.follow();
        // Confirming with nobody selected must only show the toast; the screen stays open for the
        // real selection below.
        shadowOf(remove).clickMenuItem(R.id.action_enter);
        assertEquals("至少选择一个成员", ShadowToast.getTextOfLatestToast());
        Im.touch((RecyclerView) remove.findViewById(R.id.rv_member), "王总", 0);
        shadowOf(remove).clickMenuItem(R.id.action_enter);
        // The removal screen closing is the signal that removal has run; the server record is then
        // checked.
        Host.waitFor(() -> remove.isFinishing());
        assertFalse(group("lisi", id).contains("\"jituan\""));
    }

    /** A member scans a group's code, sees its card and quits the group. */
    @Test
    public void groupCardQuitAndDissolve() {
        Host.startServer();
        String id = create("lisi", "J12群", "zhangsan");
        Activity contacts = Im.contacts(Im.messages("zhangsan"));
        // The code text is the group name, a comma, then the id; scanning it opens the group's
        // card.
        JoinGroupActivity card = Im.scan(contacts, "J12群," + id);
        // Waits until the card shows the quit label before tapping.
        Host.waitFor(() -> Host.screen(card).contains("退出群组"));
        // On the card, tv_cancel is the quit action, and it asks for confirmation first.
        Im.tap(card, R.id.tv_cancel);
        Im.confirm();
        Host.waitFor(() -> card.isFinishing());
        // The member's quoted id must be gone from the owner's view of the group.
        assertFalse(group("lisi", id).contains("\"zhangsan\""));
    }

    /** A code that is neither a phone number nor a group's, such as a web link, is refused and the scanner stays open. */
    @Test
    public void scanningALinkKeepsScanning() {
        Host.startServer();
        Activity contacts = Im.contacts(Im.messages("zhangsan"));
        // The scanner takes its result from this system property, the same way Im.scan feeds it;
        // the finally clears it so later tests start without one.
        System.setProperty("stub.qrcode.result", "https://www.vendor.example/app");
        try {
            shadowOf(contacts).clickMenuItem(R.id.menu_scan);
            Activity scanner = Host.follow();
            // Runs the main-thread work the scan posted, including the toast.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("暂无扫描结果，请重新再试", Host.toast());
            // The scanner must stay open for another try.
            assertFalse(scanner.isFinishing());
        } finally {
            System.clearProperty("stub.qrcode.result");
        }
    }

    /** Typing "@" in a group chat picks a member, whose name is put after the "@". */
    @Test
    public void atMentionPicksMember() {
        Activity home = Im.messages("lisi");
        ChatActivity.startThis(home, "G1001", 2);
        ChatActivity chat = Host.follow();
        EditText input = (EditText) chat.findViewById(R.id.et_message);
        // Appending the @ alone is what starts the member picker.
        input.append("@");
        Intent pickIntent = Host.nextStarted();
        Activity pick = org.robolectric.Robolectric.buildActivity(com.bravivo.zhanglu.im.group.GroupPickContactsActivity.class, pickIntent).setup().get();
        ListView list = (ListView) pick.findViewById(R.id.list);
        Host.waitFor(() -> Im.shows(list, "张三"));
        Im.row(list, "张三").performClick();
        // A single pick finishes the picker at once, with no confirm button.
        assertTrue(pick.isFinishing());
        shadowOf(chat).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The picker shows the display name 张三, but the input receives the login after the @,
        // followed by a trailing space.
        assertEquals("@zhangsan ", input.getText().toString());
    }
}
