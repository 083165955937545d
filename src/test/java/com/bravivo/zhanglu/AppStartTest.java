/*
 * Runs the app end to end under Robolectric, using Host to launch it, log in, follow the screen
 * the app asks for next and wait for background answers. Each test starts from a fresh launch and
 * logs in where it needs to. It then checks the visible text, the stored token, or where a second
 * launch lands. The two layout tests fix the screen at 360x640 dp, so tab widths and bar positions
 * are measured against a known size.
 */
package com.bravivo.zhanglu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.group_version.home.GroupHomeActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.ui.user.LoginNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Launch routing, log-in, switching the home pages and log-out, run from the launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with the server up and Butter Knife's click
        // debounce reopened, whatever the previous test left behind.
        Host.startServer();
    }

    @Test
    public void newInstallLandsOnLogInAndALogInOpensTheHomeScreenWithTheUsersData() {
        Activity login = Host.launch();
        assertTrue(login instanceof LoginNewActivity);

        Host.logIn(login, "zhangsan", "123456");
        MainActivity home = Host.follow();
        // Host.waitFor keeps idling the main looper until this title shows, for up to 15 s,
        // because the page content arrives from background requests.
        Host.waitFor(() -> Host.screen(home).contains("公告通知"));
        assertFalse(TokenUtils.getToken().isEmpty());

        // The next launch finds the stored user and goes straight home.
        assertTrue(Host.launch() instanceof MainActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeScreenShowsWholeModuleTitlesAndTheBarInOneRow() {
        Host.logIn(Host.launch(), "zhangsan", "123456");
        MainActivity home = Host.follow();
        Host.waitFor(() -> Host.screen(home).contains("公告通知"));
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabLayout);
        // Host.screenOf adds a newline after each visible non-blank text, so the expected string
        // lists the ten titles in tab order, each followed by a newline.
        assertEquals("两客一危\n内部车辆\n公告通知\n视频直播\n路网感知\n应急事件\n养护施工\n值班管理\n收费管理\n路政管理\n",
                Host.screenOf(tabs));
        // each tab keeps its own width and the strip scrolls, instead of ten titles sharing the screen's width
        assertTrue(tabs.getChildAt(0).getWidth() > tabs.getWidth());
        // Checks the home bar on the same fixed screen size as the tabs.
        assertBarInOneRow(home);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void groupLevelUserLandsOnTheGroupHomeScreen() {
        Host.logIn(Host.launch(), "jituan", "123456");
        Activity home = Host.follow();
        assertTrue(home instanceof GroupHomeActivity);
        assertBarInOneRow(home);
        assertTrue(Host.launch() instanceof GroupHomeActivity);
    }

    /** The home bar's three entries stand left to right in one row, below the pages. */
    private static void assertBarInOneRow(Activity home) {
        // Gives layout and posted work 300 ms, so the positions read below come from a laid-out
        // bar.
        Host.settle(300);
        View pages = home.findViewById(R.id.vpMain);
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        // below is the pager's bottom edge in window coordinates. right starts at 0 and middle at
        // -1, so the first entry passes both checks trivially.
        int below = at[1] + pages.getHeight(), right = 0, middle = -1;
        for (int id : new int[]{R.id.ivSystemLogo, R.id.layoutMsg, R.id.layoutMine}) {
            View entry = home.findViewById(id);
            entry.getLocationInWindow(at);
            // Each entry must start at or after the x where the previous one ended, and its top
            // must not be above the pager's bottom edge.
            assertTrue(at[0] >= right && at[1] >= below);
            // Vertical centres of neighbouring entries may differ by at most 1 px, which absorbs
            // the rounding of height / 2. For example, tops of 600 with heights of 48 and 50 give
            // centres 624 and 625, and that passes.
            assertTrue(middle < 0 || Math.abs(at[1] + entry.getHeight() / 2 - middle) <= 1);
            middle = at[1] + entry.getHeight() / 2;
            right = at[0] + entry.getWidth();
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysOnLogIn() {
        Activity login = Host.launch();
        ((TextView) login.findViewById(R.id.etAccount)).setText("zhangsan");
        ((TextView) login.findViewById(R.id.etPwd)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // The refusal is reported by a toast, so any toast ends the wait. The settle then gives a
        // late screen switch time to finish the activity, if one were coming.
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Host.settle(300);
        assertFalse(login.isFinishing());
        // After a refused log-in the token may be null or empty, and both count as not logged in.
        assertTrue(TokenUtils.getToken() == null || TokenUtils.getToken().isEmpty());
    }

    @Test
    public void homeTabsSwitchBetweenWorkMessagesAndMine() {
        Host.logIn(Host.launch(), "zhangsan", "123456");
        MainActivity home = Host.follow();
        ViewPager pages = (ViewPager) home.findViewById(R.id.vpMain);

        // Host.tap idles the main looper after each click, which reopens the debounce. A plain
        // performClick here could swallow the next tap.
        Host.tap(home.findViewById(R.id.layoutMsg));
        assertEquals(1, pages.getCurrentItem());
        Host.tap(home.findViewById(R.id.layoutMine));
        assertEquals(2, pages.getCurrentItem());
        assertTrue(home.findViewById(R.id.ivMine).isSelected());
        Host.tap(home.findViewById(R.id.ivSystemLogo));
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void logOutFromMineReturnsToLogIn() {
        Host.logIn(Host.launch(), "zhangsan", "123456");
        MainActivity home = Host.follow();
        Host.tap(home.findViewById(R.id.layoutMine));
        Host.tap(home.findViewById(R.id.btnExit));
        // Picks the log-out entry in the list dialog that the exit button opens. The next line
        // confirms on the dialog that follows it.
        chooseItem((MaterialDialog) ShadowDialog.getLatestDialog(), "退出帐号");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(TokenUtils.getToken().isEmpty());
        // Logging out both starts the log-in screen and clears the stored token, so a fresh launch
        // also lands on log-in.
        assertTrue(Host.follow() instanceof LoginNewActivity);
        assertTrue(Host.launch() instanceof LoginNewActivity);
    }

    private static void chooseItem(MaterialDialog dialog, String text) {
        RecyclerView list = dialog.getRecyclerView();
        // Measuring and laying out the list at 1000x1000 makes the RecyclerView create its item
        // views. Without this, getChildCount may return 0 and no item would be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (Host.screenOf(item).contains(text)) {
                item.performClick();
                return;
            }
        }
        // Fails the test when no item's visible text contains the wanted label.
        throw new AssertionError("no item " + text);
    }
}
