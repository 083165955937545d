/*
 * Exercises the contacts side of the messaging feature as different users: the address book,
 * contact cards, friend search and requests, accepting requests, scanning a code, remarks,
 * deletion and approving group joins. Im.messages reaches a user's message home and Im.contacts
 * opens the address book from it. Server state is prepared or checked with Im.call, given a user,
 * a service, an operation and key-value pairs, and replies are awaited with Host.waitFor. Each new
 * screen is picked up with Host.follow, or only checked as a recorded intent from
 * Host.nextStarted.
 */
package com.bravivo.zhanglu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.contacts.MyEaseContactList;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The address book lists the user's contacts from the server. */
    @Test
    public void addressBookListsContacts() {
        Activity contacts = Im.contacts(Im.messages("zhangsan"));
        ListView list = ((MyEaseContactList) contacts.findViewById(R.id.mContactsList)).getListView();
        // Finding lisi's row is the whole check: the contacts come from the server, so the row
        // only shows if the list was fetched.
        Im.row(list, "lisi");
    }

    /** A contact's card shows the person; call, SMS and chat open the dialer, the composer and the chat. */
    @Test
    public void contactCardCallsTextsAndChats() {
        Activity contacts = Im.contacts(Im.messages("zhangsan"));
        ListView list = ((MyEaseContactList) contacts.findViewById(R.id.mContactsList)).getListView();
        Im.tapRow(list, "lisi");
        Activity card = Host.follow();
        // The card fills in from a server reply, so the test waits for the phone number before
        // pressing anything.
        Host.waitFor(() -> Host.screen(card).contains("13800000002"));
        card.findViewById(R.id.img_phone).performClick();
        // Each action records an intent and nextStarted takes them in order, so every check must
        // follow its own click.
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        Im.tap(card, R.id.img_message);
        assertEquals("smsto:13800000002", Host.nextStarted().getDataString());
        Im.tap(card, R.id.tv_enter);
        Intent chat = Host.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("lisi", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));
    }

    /** Search a person, send a friend request; the other user finds it on the server. Empty search is refused. */
    @Test
    public void searchAndSendFriendRequest() {
        Activity contacts = Im.contacts(Im.messages("zhangsan"));
        shadowOf(contacts).clickMenuItem(R.id.menu_add);
        Activity add = Host.follow();
        EditText search = (EditText) add.findViewById(R.id.mEtSearch);
        // An empty search field must be refused with a toast before any search runs.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        search.setText("王五");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView result = (RecyclerView) add.findViewById(R.id.rv_result);
        // Results arrive asynchronously; the wait needs both an adapter and at least one row
        // before a row is touched.
        Host.waitFor(() -> result.getAdapter() != null && result.getAdapter().getItemCount() > 0);
        // Touches the add button inside the result row that shows the searched name.
        Im.touch(result, "王五", R.id.tv_add);
        // The dialog's root view is reached through its input field, so the confirm button is
        // found in the same window.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.rt_request_info).getRootView();
        // Confirming with no request text must show the hint toast instead of sending.
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals(add.getString(R.string.hint_require_request_content), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.rt_request_info)).setText("我是张三 J4");
        dialog.findViewById(R.id.tv_enter).performClick();
        // Success is judged first by the app's toast, then on the server, where wangwu's request
        // list must hold the text.
        Host.waitFor(() -> add.getString(R.string.im_add_friend_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Im.call("wangwu", "IMData", "GetContactsRequestList").getString("DataValue").contains("我是张三 J4"));
    }

    /** A friend request sent from another phone shows under new friends; agreeing makes them contacts. */
    @Test
    public void agreeToFriendRequest() {
        // The request is created on the server as wangwu, addressed by mobile number, so jituan
        // receives it without any action in the app.
        Im.call("wangwu", "IMData", "SendContactsRequest", "ContactMobileNo", "13800000003", "RequestContent", "J6 加个好友");
        Activity contacts = Im.contacts(Im.messages("jituan"));
        contacts.findViewById(R.id.mNewFriendItem).performClick();
        Activity notices = Host.follow();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.mRcvNotice);
        // The wait needs the notice list's adapter and a row showing the request text before the
        // confirm button can be touched.
        Host.waitFor(() -> list.getAdapter() != null && Im.texts(list).contains("J6 加个好友"));
        Im.touch(list, "J6 加个好友", R.id.tv_confirm);
        // Acceptance is confirmed on the server rather than on screen: jituan's contact list must
        // come to include wangwu.
        Host.waitFor(() -> Im.call("jituan", "IMData", "GetContactsList").getString("DataValue").contains("wangwu"));
    }

    /** Scanning a colleague's phone-number code opens their card. */
    @Test
    public void scanPhoneCodeOpensCard() {
        Activity contacts = Im.contacts(Im.messages("zhangsan"));
        Activity card = Im.scan(contacts, "13800000004");
        Host.waitFor(() -> Host.screen(card).contains("王五"));
        assertTrue(Host.screen(card).contains("添加到通讯录"));
    }

    /** A remark set on a contact's card is stored and shown; deleting the contact removes them. */
    @Test
    public void remarkThenDeleteContact() {
        // The server is started first because the Im.call setup below runs before any screen is
        // opened.
        Host.startServer();
        // Makes wangwu one of lisi's contacts: a request from wangwu to lisi's number, then lisi
        // adds wangwu's number with an empty nickname.
        Im.call("wangwu", "IMData", "SendContactsRequest", "ContactMobileNo", "13800000002", "RequestContent", "J7");
        Im.call("lisi", "IMData", "AddContactsByMobileNo", "ContactMobileNo", "13800000004", "NickName", "");
        Activity contacts = Im.contacts(Im.messages("lisi"));
        ListView list = ((MyEaseContactList) contacts.findViewById(R.id.mContactsList)).getListView();
        Im.tapRow(list, "wangwu");
        Activity card = Host.follow();
        Host.waitFor(() -> Host.screen(card).contains("13800000004"));
        Im.tap(card, R.id.layout_change_remark);
        Activity remark = Host.follow();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("J7 王监控");
        // The remark is saved from the menu item; the remark screen finishing marks the save as
        // done, and the server list is checked after that.
        shadowOf(remark).clickMenuItem(R.id.action_enter);
        Host.waitFor(() -> remark.isFinishing());
        assertTrue(Im.call("lisi", "IMData", "GetContactsList").getString("DataValue").contains("J7 王监控"));
        // Giving window focus back to the card acts as returning to it, after which the card must
        // show the new remark.
        card.onWindowFocusChanged(true);
        Host.waitFor(() -> Host.screen(card).contains("J7 王监控"));
        Im.tap(card, R.id.tv_cancel);
        // Im.confirm accepts the delete confirmation; removal is then awaited on the server before
        // the card is expected to close.
        Im.confirm();
        Host.waitFor(() -> !Im.call("lisi", "IMData", "GetContactsList").getString("DataValue").contains("wangwu"));
        Host.waitFor(() -> card.isFinishing());
    }

    /** Deleting a contact leaves an open chat with another person open. */
    @Test
    public void deleteContactKeepsOtherChatOpen() {
        Host.startServer();
        Im.call("lisi", "IMData", "AddContactsByMobileNo", "ContactMobileNo", "13800000004", "NickName", "");
        Activity home = Im.messages("lisi");
        // A chat with zhangsan is opened first so the test can check that it stays open after
        // wangwu is deleted.
        ChatActivity.startThis(home, "zhangsan", 1);
        ChatActivity chat = Host.follow();
        Activity contacts = Im.contacts(home);
        Im.tapRow(((MyEaseContactList) contacts.findViewById(R.id.mContactsList)).getListView(), "wangwu");
        Activity card = Host.follow();
        Host.waitFor(() -> Host.screen(card).contains("13800000004"));
        Im.tap(card, R.id.tv_cancel);
        Im.confirm();
        Host.waitFor(() -> card.isFinishing());
        // Only the card closes; the chat with another person must not be finishing.
        assertFalse(chat.isFinishing());
    }

    /** In a chat, the sender's avatar opens their card, from which a friend request is sent. */
    @Test
    public void cardFromChatSendsFriendRequest() {
        Activity home = Im.messages("zhangsan");
        // The message is addressed to zhangsan with wangwu set as sender and a NickName attribute,
        // and sent through the chat manager so a conversation with wangwu exists when the chat is
        // opened.
        EMMessage hello = EMMessage.createTxtSendMessage("J8 你好", "zhangsan");
        hello.setFrom("wangwu");
        hello.setAttribute("NickName", "王五");
        EMClient.getInstance().chatManager().sendMessage(hello);
        Host.settle(200);
        ChatActivity.startThis(home, "wangwu", 1);
        ChatActivity chat = Host.follow();
        // The avatar in the row of that message opens the sender's card.
        Im.row((ListView) chat.findViewById(R.id.list_message), "J8 你好").findViewById(R.id.iv_userhead).performClick();
        Activity card = Host.follow();
        Host.waitFor(() -> Host.screen(card).contains("王五"));
        Im.tap(card, R.id.mBtnAdd);
        // The add button opens a MaterialDialog whose input field takes the request text.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText("J8 聊过了，加个好友");
        Im.confirm();
        Host.waitFor(() -> card.getString(R.string.hint_request_contacts_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Im.call("wangwu", "IMData", "GetContactsRequestList").getString("DataValue").contains("J8 聊过了，加个好友"));
    }

    /** The owner approves a request to join the group under new friends; the applicant becomes a member. */
    @Test
    public void approveGroupJoinRequest() {
        Host.startServer();
        // The group is created through GroupTest.create with lisi first, and its returned id
        // addresses wangwu's join request.
        String id = GroupTest.create("lisi", "J6群", "zhangsan");
        Im.call("wangwu", "IMData", "RequestJoinChatgroup", "GroupID", id, "RequestContent", "J6 想进群");
        Activity contacts = Im.contacts(Im.messages("lisi"));
        contacts.findViewById(R.id.mNewFriendItem).performClick();
        android.support.v4.app.FragmentActivity notices = Host.follow();
        ((android.support.v4.view.ViewPager) notices.findViewById(R.id.pager_notice)).setCurrentItem(1);
        Host.settle(200);
        View page = null;
        for (android.support.v4.app.Fragment f : notices.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bravivo.zhanglu.im.contacts.GroupNoticeFragment) {
                page = f.getView();
            }
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.mRcvNotice);
        Host.waitFor(() -> Im.shows(list, "J6 想进群"));
        Im.touch(list, "J6 想进群", R.id.tv_confirm);
        // Membership is read from the group data as the owner; the quotes make wangwu match as a
        // whole JSON string, not as part of a longer one.
        Host.waitFor(() -> GroupTest.group("lisi", id).contains("\"wangwu\""));
    }
}
