/*
 * Walks the user's own screens from the home screen: the dashboard's company name, notice strip
 * and tiles, the personal card, account settings (name, avatar, password, skin), alarm settings,
 * and the about pages with their agreement, white paper, feedback and update check. Every test
 * runs after Flow.begin and reaches its screen by clicking views on MainActivity, then taking each
 * screen that the click started. Several tests check results beyond the screen: the stored user
 * info through BaseDataHelper, the app_config preferences, the skin preference, and the rendered
 * pixels of the PDF viewer. The name, avatar, password and alarm tests start from homeAsNew, while
 * the others log in as zhangsan.
 */
package com.bravivo.zhanglu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.ui.PDFViewActivity;
import com.bravivo.zhanglu.ui.WebViewActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.ui.notice.NoticeListActivity;
import com.bravivo.zhanglu.ui.setting.FunctionIntroduceActivity;
import com.bravivo.zhanglu.ui.user.LoginNewActivity;
import com.bravivo.zhanglu.widget.JobItem;
import com.zhihu.matisse.Matisse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import skin.support.utils.SkinPreference;

/** The work dashboard, my card, name and avatar, password, skin, alarms, about pages, feedback, version. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Flow.begin();
    }

    @Test
    public void dashboardShowsCountsAndNoticeAndEveryTileOpensAScreen() {
        // zhangsan's dashboard shows the company name and a non-empty notice strip, and tapping
        // the strip's background opens the notice list.
        MainActivity main = Flow.home("zhangsan");
        String screen = Host.screen(main);
        assertTrue(screen.contains("东线高速公司"));
        assertTrue(((android.widget.TextView) main.findViewById(R.id.tvNotice)).getText().length() > 0);
        Flow.click(main, R.id.ivNoticeBg);
        assertEquals(NoticeListActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Gathers every JobItem module on the screen, then taps each visible tile of each module's
        // grid. Every tap must start a screen that carries a PAGE_NAME extra.
        List<JobItem> modules = new ArrayList<>();
        collect(main.getWindow().getDecorView(), modules);
        assertTrue(modules.size() >= 9);
        int tiles = 0;
        for (JobItem module : modules) {
            RecyclerView grid = (RecyclerView) module.findViewById(R.id.recyclerView);
            // getChildCount counts only the grid rows currently attached as views, so tiles
            // outside the laid-out area are not tapped.
            for (int i = 0; i < grid.getChildCount(); i++) {
                grid.getChildAt(i).performClick();
                Intent next = Host.nextStarted();
                // The message names the tile index and the module, so a failing tap can be traced.
                assertNotNull("tile " + i + " of " + module, next);
                assertNotNull(next.getStringExtra("PAGE_NAME"));
                tiles++;
            }
        }
        // At least nine modules and more than thirty tiles in all must have been reached.
        assertTrue(tiles > 30);
    }

    /**
     * Depth-first walk that adds each JobItem it meets and does not look inside it, so a JobItem
     * nested in another is not collected. Any other view group is searched child by child.
     */
    private static void collect(View view, List<JobItem> out) {
        if (view instanceof JobItem) {
            out.add((JobItem) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void myCardShowsNameAndQrCode() {
        MainActivity main = Flow.home("zhangsan");
        // zhangsan's phone number is on the home screen. The card dialog opened from img_code
        // shows the name and has an image set in iv_Card.
        assertTrue(Host.screen(main).contains("13800000001"));
        Flow.click(main, R.id.img_code);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        View view = card.getWindow().getDecorView();
        assertNotNull(Flow.find(view, "张三"));
        assertNotNull(((ImageView) view.findViewById(R.id.iv_Card)).getDrawable());
    }

    @Test
    public void changeNameAndAvatar() {
        MainActivity main = Flow.homeAsNew();
        Flow.click(main, R.id.rl_account_setting);
        Activity account = Host.follow();
        Flow.click(account, R.id.rlUserName);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast, and the input dialog stays open.
        input.getInputEditText().setText("");
        input.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertEquals(account.getString(R.string.input_update_username_not_null), Flow.toast());
        assertTrue(input.isShowing());
        // A real name is stored in the user info and then shown on the account screen.
        input.getInputEditText().setText("新名字");
        input.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        Host.waitFor(() -> "新名字".equals(BaseDataHelper.getUserInfo().getUserName()));
        assertTrue(Host.screen(account).contains("新名字"));

        // The camera permission is granted first so the avatar tap can go on to start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Flow.click(account, R.id.rlAvatar);
        // The picker is answered with one JPEG path under the Matisse selection key, as if the
        // user had chosen it.
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        writeImage(photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, picked));
        // A picked photo leads to the crop action. The crop is answered with a 330 by 330 bitmap
        // in its data extra.
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(330, 330, Bitmap.Config.ARGB_8888));
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, cropped);
        // The avatar counts as saved once the stored photo URL is non-empty. The name set in the
        // first half must still be there.
        Host.waitFor(() -> BaseDataHelper.getUserInfo().getPhotoUrl() != null
                && BaseDataHelper.getUserInfo().getPhotoUrl().length() > 0);
        assertEquals("新名字", BaseDataHelper.getUserInfo().getUserName());
    }

    /**
     * Writes a 10 by 10 JPEG at quality 90 so the picker result points to a real image file. An
     * IOException becomes an AssertionError, so the test fails at that point.
     */
    private static void writeImage(File file) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        MainActivity main = Flow.homeAsNew();
        // The login name is read before the change so it can be used to log in afterwards.
        String login = BaseDataHelper.getUserInfo().getLoginName();
        Flow.click(main, R.id.rl_account_setting);
        Activity account = Host.follow();
        Flow.click(account, R.id.rlPassword);
        Activity change = Host.follow();
        ((EditText) change.findViewById(R.id.tv_old_password)).setText("wrong1");
        ((EditText) change.findViewById(R.id.tv_new_password)).setText("new789");
        ((EditText) change.findViewById(R.id.tv_ok_password)).setText("new789");
        // A wrong old password gets the failure toast and starts no screen.
        Flow.click(change, R.id.btn_change_pwd);
        Host.waitFor(() -> change.getString(R.string.toast_pass_change_lose).equals(Flow.toast()));
        assertEquals(null, Host.nextStarted());

        ((EditText) change.findViewById(R.id.tv_old_password)).setText("abc123");
        Flow.click(change, R.id.btn_change_pwd);
        Host.waitFor(() -> change.getString(R.string.toast_pass_change_succeed).equals(Flow.toast()));
        // On success the home screen finishes and the login screen opens. Logging in there with
        // the new password must lead on to MainActivity.
        Activity home = Host.follow();
        assertTrue(home.isFinishing());
        LoginNewActivity again = Host.follow();
        Host.logIn(again, login, "new789");
        assertTrue(Host.follow() instanceof MainActivity);
        // neither the old nor the new password is left in the app's settings
        java.util.Map<String, ?> settings = RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).getAll();
        assertFalse(settings.containsValue("abc123") || settings.containsValue("new789"));
    }

    @Test
    public void changePasswordRefusesMismatchBeforeSending() {
        MainActivity main = Flow.home("zhangsan");
        Flow.click(main, R.id.rl_account_setting);
        Activity account = Host.follow();
        Flow.click(account, R.id.rlPassword);
        Activity change = Host.follow();
        ((EditText) change.findViewById(R.id.tv_old_password)).setText("123456");
        ((EditText) change.findViewById(R.id.tv_new_password)).setText("new789");
        ((EditText) change.findViewById(R.id.tv_ok_password)).setText("new788");
        // The new and confirmation passwords differ, so the mismatch toast shows.
        Flow.click(change, R.id.btn_change_pwd);
        assertEquals(change.getString(R.string.toast_pass_no_same), Flow.toast());
        ((EditText) change.findViewById(R.id.tv_new_password)).setText("123457");
        ((EditText) change.findViewById(R.id.tv_ok_password)).setText("123457");
        // A matching but all-digit new password is refused by its own check.
        Flow.click(change, R.id.btn_change_pwd);
        assertEquals("密码不可以全是纯数字!", Flow.toast());
        // After both refusals, a short wait shows that no screen was started.
        Host.settle(300);
        assertEquals(null, Host.nextStarted());
    }

    @Test
    public void pickBlueSkin() {
        MainActivity main = Flow.home("zhangsan");
        Flow.click(main, R.id.rl_account_setting);
        Activity account = Host.follow();
        Flow.click(account, R.id.layoutSkin);
        Activity list = Host.follow();
        RecyclerView skins = (RecyclerView) list.findViewById(R.id.recycler_common);
        // At the start, row 0 carries the in-use mark.
        assertEquals(View.VISIBLE, skins.getChildAt(0).findViewById(R.id.skinUser).getVisibility());
        // Row 1 opens its detail. Using that skin finishes the detail, shows a toast and stores
        // the skin name blue.
        Flow.tap(skins, 1, false);
        Activity detail = Host.follow();
        Flow.click(detail, R.id.btnUser);
        Host.waitFor(detail::isFinishing);
        assertEquals("主题使用成功", Flow.toast());
        assertEquals("blue", SkinPreference.getInstance().getSkinName());
        // The list under the finished detail is given time to refresh, after which the mark has
        // moved from row 0 to row 1. isShown is false when the view or any of its ancestors is
        // hidden.
        Host.settle(200);
        assertEquals(View.VISIBLE, skins.getChildAt(1).findViewById(R.id.skinUser).getVisibility());
        assertFalse(skins.getChildAt(0).findViewById(R.id.skinUser).isShown());
    }

    @Test
    public void alarmChoiceIsKept() {
        MainActivity main = Flow.homeAsNew();
        Flow.click(main, R.id.rl_message_setting);
        Activity settings = Host.follow();
        View traffic = settings.findViewById(R.id.tog_traffic);
        // The toggle is read after a wait so any state loaded for it has been applied.
        Host.settle(500);
        boolean before = traffic.isSelected();
        Flow.click(settings, R.id.tog_traffic);
        // A single click flips the selected state.
        assertEquals(!before, traffic.isSelected());
        Host.settle(500);
        // Opening the settings again from home must come to show the flipped state, so the choice
        // was kept and not only drawn.
        Flow.click(main, R.id.rl_message_setting);
        Activity again = Host.follow();
        Host.waitFor(() -> again.findViewById(R.id.tog_traffic).isSelected() != before);
    }

    @Test
    public void aboutOpensIntroductionAgreementAndPolicy() {
        MainActivity main = Flow.home("zhangsan");
        Flow.click(main, R.id.rl_about);
        Activity about = Host.follow();
        // The introduction opens FunctionIntroduceActivity. The agreement and the policy each open
        // a WebViewActivity showing its own title.
        Flow.click(about, R.id.layout_introduce);
        assertTrue(Host.follow() instanceof FunctionIntroduceActivity);
        Flow.click(about, R.id.layout_protocol);
        WebViewActivity agreement = Host.follow();
        assertTrue(Host.screen(agreement).contains("服务协议"));
        // The agreement page's WebView was last asked to load a URL containing /privacy/clauses.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl().contains("/privacy/clauses"));
        Flow.click(about, R.id.layout_policy);
        WebViewActivity policy = Host.follow();
        assertTrue(Host.screen(policy).contains("隐私政策"));
    }

    @Test
    public void whitePaperIsDownloadedAndShown() throws Exception {
        MainActivity main = Flow.home("zhangsan");
        Flow.click(main, R.id.rl_about);
        Activity about = Host.follow();
        Flow.click(about, R.id.tv_safe_book);
        PDFViewActivity pdf = Host.follow();
        // The white paper is expected at this path on external storage, and the wait ends once the
        // file has content.
        File file = new File(Environment.getExternalStorageDirectory() + "/runone_safe_pdf/掌路安全白皮书.pdf");
        Host.waitFor(() -> file.length() > 0);
        assertTrue(Host.screen(pdf).contains("掌路安全白皮书"));

        // the viewer shows the file's one page: a part of it that it puts on the screen holds dark text on white
        PDFView view = pdf.findViewById(R.id.pdf_view);
        // cacheManager is a private field of PDFView, so it and its getPageParts method are
        // reached by reflection to read the parts already rendered.
        Field cache = PDFView.class.getDeclaredField("cacheManager");
        cache.setAccessible(true);
        Method parts = cache.getType().getMethod("getPageParts");
        parts.setAccessible(true);
        Host.waitFor(() -> ((List<?>) parts.invoke(cache.get(view))).stream().anyMatch(part -> {
            Bitmap page = ((PagePart) part).getRenderedBitmap();
            // Reads every pixel of a part; for example, a 256 by 256 bitmap fills an array of
            // 65536 ints.
            int[] pixels = new int[page.getWidth() * page.getHeight()];
            page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
            // The wait ends once some part has a pure white pixel and a pixel whose red channel is
            // below 100.
            return IntStream.of(pixels).anyMatch(p -> p == Color.WHITE) && IntStream.of(pixels).anyMatch(p -> Color.red(p) < 100);
        }));
        assertEquals(1, view.getPageCount());
    }

    @Test
    public void feedbackIsSentOnlyWithAValidContact() {
        MainActivity main = Flow.home("zhangsan");
        Flow.click(main, R.id.rl_about);
        Activity about = Host.follow();
        Flow.click(about, R.id.layoutFeedback);
        Activity feedback = Host.follow();
        ((EditText) feedback.findViewById(R.id.et_desc)).setText("地图加载太慢");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("12345");
        Flow.click(feedback, 2131821105);
        // A five-digit contact is refused with the phone-number toast, and the screen stays open.
        assertEquals(feedback.getString(R.string.user_phone_number), Flow.toast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800000001");
        // An eleven-digit phone number lets the feedback go and the screen finish.
        Flow.click(feedback, 2131821105);
        Host.waitFor(feedback::isFinishing);
    }

    @Test
    public void checkForUpdateSaysNoNewVersion() {
        MainActivity main = Flow.home("zhangsan");
        Flow.click(main, R.id.rl_about);
        Activity about = Host.follow();
        Flow.click(about, R.id.layoutUpdate);
        Activity check = Host.follow();
        // Checking for an update ends in a dialog saying the version is the newest. The wait
        // covers the dialog appearing some time after the click.
        Flow.click(check, R.id.tx_enter);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(Flow.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已是最新版本"));
    }
}
