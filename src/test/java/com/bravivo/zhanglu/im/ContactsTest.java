package com.bravivo.zhanglu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.contacts.MyEaseContactList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Job 2: the address book lists the user's contacts from the server. */
    @Test
    public void addressBookListsContacts() {
        Activity contacts = Im.contacts(Im.messages("zhangsan"));
        ListView list = ((MyEaseContactList) contacts.findViewById(R.id.mContactsList)).getListView();
        Im.row(list, "lisi");
    }

    /** Job 3: a contact's card shows the person; call, SMS and chat open the dialer, the composer and the chat. */
    @Test
    public void contactCardCallsTextsAndChats() {
        Activity contacts = Im.contacts(Im.messages("zhangsan"));
        ListView list = ((MyEaseContactList) contacts.findViewById(R.id.mContactsList)).getListView();
        Im.tapRow(list, "lisi");
        Activity card = Host.follow();
        Host.waitFor(() -> Host.screen(card).contains("13800000002"));
        card.findViewById(R.id.img_phone).performClick();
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
}
