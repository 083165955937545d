/*
 * Drives the notice screens end to end under Robolectric. Each test runs after Flow.begin and
 * reaches the notice list or the publish form through a home tile. Shared helpers do the repeated
 * steps: open taps a notice row by its title and returns the detail screen once that title is
 * drawn, fill writes into a form item's edit field, and pickValidTime, pick and first together
 * turn the year wheel of the validity date picker. The publish tests check the form's refusals in
 * the order it reports them, and the success path finds the published notice again in the list.
 * Sharing is checked through the chat SDK's stored conversation rather than through the screen.
 */
package com.bravivo.zhanglu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.ChooseContactActivity;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.ui.notice.NoticeDetailActivity;
import com.bravivo.zhanglu.ui.notice.NoticeListActivity;
import com.bravivo.zhanglu.ui.notice.PublishNoticeActivity;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import com.bravivo.zhanglu.widget.wheelview.WheelView;

/** Browse and open notices, confirm an event command, favourite and share a notice, publish one. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void setUp() {
        Flow.begin();
    }

    /**
     * Finds the row that shows the given title in the notice list, taps it and takes the detail
     * screen the tap started. Waiting until the title is on that screen means the detail has
     * loaded before any caller asserts on its content.
     */
    static NoticeDetailActivity open(NoticeListActivity list, String title) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rcv_notify);
        Flow.tap(rows, Flow.row(rows, title), false);
        NoticeDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains(title));
        return detail;
    }

    @Test
    public void browseNoticesAndOpenOne() {
        // The list is reached from the home tile labelled with the list's title, logged in as
        // zhangsan.
        NoticeListActivity list = Flow.tile(Flow.home("zhangsan"), "公告列表");
        assertTrue(Host.screen(list).contains("公告列表"));
        // A plain notice shows its body text and keeps the layout_show block hidden, which is what
        // sets it apart from the event command in the next test.
        NoticeDetailActivity detail = open(list, "关于春运期间加强值班的通知");
        assertTrue(Host.screen(detail).contains("春运期间各单位严格落实24小时值班制度。"));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_show).getVisibility());
    }

    @Test
    public void confirmEventCommand() {
        NoticeListActivity list = Flow.tile(Flow.home("zhangsan"), "公告列表");
        // A notice titled as an event command shows the layout_show block together with a confirm
        // button.
        NoticeDetailActivity detail = open(list, "事件指令：K6追尾事故");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_show).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_confirm).getVisibility());
        // Confirming replaces the button with the confirm time. The wait covers the time appearing
        // some while after the tap rather than at once.
        detail.findViewById(R.id.tv_confirm).performClick();
        Host.waitFor(() -> detail.findViewById(R.id.tv_confirm_time).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_confirm).getVisibility());
        // The confirm time line must hold a real value, not the text null.
        assertFalse(Host.screen(detail).contains("确认时间：null"));
        // Tapping the linked event opens the accident event detail for event E1.
        Flow.click(detail, R.id.layoutEvent);
        android.content.Intent event = Host.nextStarted();
        assertEquals(AccidentEventDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("E1", event.getStringExtra("EXTRA_EVENT_UID"));
    }

    @Test
    public void favouriteThenUnfavouriteNotice() {
        NoticeListActivity list = Flow.tile(Flow.homeAsNew(), "公告列表");
        NoticeDetailActivity detail = open(list, "关于春运期间加强值班的通知");
        // Three taps of the favourite menu item alternate the state: favourite, cancel, then
        // favourite again, each checked by its toast text.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menuCollect));
        Host.waitFor(() -> detail.getString(R.string.toast_collect_success).equals(Flow.toast()));
        // The one-second pause separates the taps, so each wait is met by the toast of the tap
        // just before it.
        Host.settle(1000);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menuCollect));
        Host.waitFor(() -> detail.getString(R.string.toast_collect_cancel_success).equals(Flow.toast()));
        Host.settle(1000);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menuCollect));
        Host.waitFor(() -> detail.getString(R.string.toast_collect_success).equals(Flow.toast()));
    }

    @Test
    public void shareNoticeIntoChat() {
        NoticeListActivity list = Flow.tile(Flow.home("zhangsan"), "公告列表");
        NoticeDetailActivity detail = open(list, "关于春运期间加强值班的通知");
        // Sharing goes from the menu item to the share screen, and from there to the contact
        // chooser.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menuShare));
        Activity share = Host.follow();
        Flow.click(share, R.id.rl_choose_contacts);
        ChooseContactActivity pick = Host.follow();
        // Contacts appear only after the chooser opens, so the test waits until lisi is listed.
        Host.waitFor(() -> Flow.find(pick.getWindow().getDecorView(), "lisi") != null);
        // Pressing OK with no contact picked is refused with a toast.
        Flow.click(pick, R.id.tv_ok);
        assertEquals("请选择要分享的联系人", Flow.toast());
        // The found view is the name text. Climbing parents until reaching the view whose parent
        // is the ListView gives the row itself, and the row is what takes the click that selects
        // the contact.
        View row = Flow.find(pick.getWindow().getDecorView(), "lisi");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Flow.click(pick, R.id.tv_ok);
        // Once the chooser finishes, the sent message is read straight from the chat SDK's
        // conversation with lisi.
        Host.waitFor(pick::isFinishing);
        EMConversation chat = EMClient.getInstance().chatManager().getConversation("lisi");
        assertNotNull(chat);
        EMMessage sent = chat.getLastMessage();
        // The message carries the notice id N2 and type 9 as extension attributes. The defaults
        // null and 0 would fail these checks if either attribute were absent.
        assertEquals("N2", sent.getStringAttribute("extEventId", null));
        assertEquals(9, sent.getIntAttribute("extEventType", 0));
    }

    /**
     * Writes into the edit field inside an EventFormItem, the widget the publish form uses for its
     * title and content.
     */
    private static void fill(Activity screen, int id, String text) {
        ((EventFormItem) screen.findViewById(id)).getEtItemContentView().setText(text);
    }

    /**
     * Opens the validity date picker from formOpenTime and turns its year. A yearsAhead of 1 gives
     * a future date and -1 a past one.
     */
    private static void pickValidTime(Activity screen, int yearsAhead) {
        Flow.click(screen, R.id.formOpenTime);
        pick((AlertDialog) ShadowDialog.getLatestDialog(), yearsAhead);
    }

    /** Turns the year wheel of a date picker by some years and presses OK. */
    static void pick(AlertDialog picker, int yearsAhead) {
        // The first WheelView found depth-first is taken as the year wheel.
        WheelView year = first(picker.getWindow().getDecorView());
        // Example: a wheel on item 5 with yearsAhead -1 moves to item 4, one year earlier.
        year.setCurrentItem(year.getCurrentItem() + yearsAhead);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the OK click, so the chosen date reaches the
        // form before the caller's next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order depth-first search: a view is checked before its children, and children are
     * checked in index order, so the first match is the topmost, leftmost wheel. Returns null when
     * the subtree holds none.
     */
    private static WheelView first(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WheelView hit = first(((ViewGroup) view).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void publishNoticeAndSeeItListed() {
        // Publishing is done as lisi, from the home screen's publish tile.
        MainActivity main = Flow.home("lisi");
        PublishNoticeActivity publish = Flow.tile(main, "发布公告");
        // nanoTime makes the title unique, so open later finds this notice and not one left by an
        // earlier run.
        String title = "路面结冰提醒" + System.nanoTime();
        Flow.click(publish, R.id.formNoticeType);
        // The type chooser is the latest dialog. The type is picked by its label and then
        // confirmed.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Flow.find(sheet.getWindow().getDecorView(), "工作动态").performClick();
        sheet.findViewById(R.id.tvConfirm).performClick();
        fill(publish, R.id.formNoticeTitle, title);
        fill(publish, R.id.formNoticeContent, "请注意减速慢行");
        // A validity one year ahead passes the future-time check that the refusal test trips with
        // -1.
        pickValidTime(publish, 1);
        Host.attachPhoto(publish);
        Flow.click(publish, R.id.btn_publish);
        // Publishing with a photo asks whether to compress it, and choosing not to compress lets
        // the publish go on.
        Host.tapInLastDialog("不压缩");
        Host.waitFor(publish::isFinishing);
        assertEquals("发布成功", Flow.toast());

        // Back on the same home screen, the list must show the new notice with its content, its
        // chosen type and its single attached image.
        NoticeListActivity list = Flow.tile(main, "公告列表");
        NoticeDetailActivity detail = open(list, title);
        assertTrue(Host.screen(detail).contains("请注意减速慢行"));
        assertTrue(Host.screen(detail).contains("工作动态"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rcv_img)).getAdapter().getItemCount());
    }

    @Test
    public void publishRefusesMissingFieldsAndPastValidTime() {
        // Each tap of publish is refused with the toast for the first field that is still wrong.
        // The fields are therefore filled one at a time in the order the form checks them: title,
        // content, validity, then a validity in the past.
        PublishNoticeActivity publish = Flow.tile(Flow.home("lisi"), "发布公告");
        Flow.click(publish, R.id.btn_publish);
        assertEquals("请输入公告标题", Flow.toast());
        fill(publish, R.id.formNoticeTitle, "标题");
        Flow.click(publish, R.id.btn_publish);
        assertEquals("请输入公告内容", Flow.toast());
        fill(publish, R.id.formNoticeContent, "内容");
        Flow.click(publish, R.id.btn_publish);
        assertEquals("请选择有效期", Flow.toast());
        pickValidTime(publish, -1);
        Flow.click(publish, R.id.btn_publish);
        assertEquals("有效时间必须大于当前时间", Flow.toast());
        // After the last refusal, a short wait shows that the screen neither finishes nor starts
        // another one.
        Host.settle(300);
        assertFalse(publish.isFinishing());
        assertNull(Host.nextStarted());
    }

    @Test
    public void publishRefusesNoticeWithoutType() {
        // Every field except the type is valid, so the missing type is the only refusal left.
        PublishNoticeActivity publish = Flow.tile(Flow.home("lisi"), "发布公告");
        fill(publish, R.id.formNoticeTitle, "无类型公告");
        fill(publish, R.id.formNoticeContent, "内容");
        pickValidTime(publish, 1);
        Flow.click(publish, R.id.btn_publish);
        // The refusal is read after a one-second pause, and the form must still be open.
        Host.settle(1000);
        assertEquals("请选择公告类型", Flow.toast());
        assertFalse(publish.isFinishing());
    }
}
