/*
 * Robolectric tests that walk the account screens as a user would and check what the app shows or
 * starts. Each test begins with Flow.begin, so the server is running before any screen is built.
 * Screens are chained with Host.launch and Host.follow. The SMS and captcha codes are read back
 * from StubServer, so tests type the exact values the server expects. Fresh numbers come from
 * Flow.newPhone, and the seeded users zhaoliu and zhangsan are reused across tests. Results are
 * judged by toasts, view visibility, isFinishing and the class named in the next started intent.
 */
package com.bravivo.zhanglu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.ui.user.BindPhoneActivity;
import com.bravivo.zhanglu.ui.user.LoginNewActivity;
import com.bravivo.zhanglu.ui.welcome.SplashActivity;
import com.bravivo.zhanglu.ui.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** First-run guide, SMS log-in, register, reset password, bind or change the phone, close the app. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before every test so each one starts with the server up.
     */
    @Before
    public void setUp() {
        Flow.begin();
    }

    @Test
    public void guideShowsOnFirstStartOnly() {
        // On the first start the splash screen leads to the welcome guide, which Host.follow
        // returns.
        Robolectric.buildActivity(SplashActivity.class).setup();
        WelcomeActivity guide = Host.follow();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Leaving the guide lands on the log-in screen.
        assertTrue(Host.launch() instanceof LoginNewActivity);
        // A second splash start must skip the guide; only the class in the started intent is
        // checked, and that screen is not built.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void logInWithSmsCode() {
        Activity login = Host.launch();
        // After tvLoginType is tapped, etPwd takes the SMS code instead of a password.
        Flow.click(login, R.id.tvLoginType);
        // Flow.sms types the number, answers the captcha and returns the code the server issued
        // for 13800000004.
        String code = Flow.sms(login, R.id.etAccount, R.id.tvVerify, "13800000004");
        ((EditText) login.findViewById(R.id.etPwd)).setText(code);
        Flow.click(login, R.id.btnLogin);
        // Log-in waits on a server answer, so the screen finishes later rather than during the
        // click.
        Host.waitFor(login::isFinishing);
        MainActivity main = Host.follow();
        // 王五 is the name the home screen must show for that number.
        Host.waitFor(() -> Host.screen(main).contains("王五"));
    }

    @Test
    public void wrongCaptchaOrUnknownPhoneSendsNoSms() {
        Activity login = Host.launch();
        Flow.click(login, R.id.tvLoginType);
        // A number from newPhone has never been registered, which is what makes the server refuse
        // it below.
        String phone = Flow.newPhone();
        ((EditText) login.findViewById(R.id.etAccount)).setText(phone);
        Flow.click(login, R.id.tvVerify);
        ImageView picture = (ImageView) login.findViewById(R.id.img_code);
        // The captcha code is read only once its image has loaded, because the image is the sign
        // that the server has made one.
        Host.waitFor(() -> picture.getDrawable() != null);
        String captcha = StubServer.captchaCode(phone);
        assertEquals(View.INVISIBLE, login.findViewById(R.id.tv_error).getVisibility());
        ((EditText) login.findViewById(R.id.pay_code_view)).setText(captcha.equals("1111") ? "2222" : "1111");
        // The error shows right after typing, with no wait, so a wrong code is caught on the
        // screen itself.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_error).getVisibility());
        ((EditText) login.findViewById(R.id.pay_code_view)).setText(captcha);
        Host.waitFor(() -> "该手机号未注册".equals(Flow.toast()));
        // No SMS code was stored for the number, so none was sent.
        assertNull(StubServer.smsCode(phone));
    }

    @Test
    public void registerThenLogIn() {
        Activity login = Host.launch();
        String phone = Flow.register(login);
        assertEquals("注册成功，请登录", Flow.toast());
        Host.logIn(login, phone, "abc123");
        assertTrue(Host.follow() instanceof MainActivity);
    }

    @Test
    public void registerRefusesWeakPasswordBeforeSending() {
        Activity login = Host.launch();
        Flow.click(login, R.id.tvRegister);
        Activity register = Host.follow();
        String phone = Flow.newPhone();
        String code = Flow.sms(register, R.id.et_phone, R.id.tv_gain_verify, phone);
        ((EditText) register.findViewById(R.id.et_verify)).setText(code);
        ((EditText) register.findViewById(R.id.et_pwd)).setText("123456");
        Flow.click(register, R.id.btn_ok);
        assertEquals("密码不能全是纯数字", Flow.toast());
        ((EditText) register.findViewById(R.id.et_pwd)).setText("abcdef");
        Flow.click(register, R.id.btn_ok);
        assertEquals("密码不能全是字母", Flow.toast());
        // Gives any request time to finish, so a screen that is still open means neither weak
        // password got through.
        Host.settle(300);
        assertFalse(register.isFinishing());
        // The server still holds the same code for the number, so no new SMS was requested.
        assertEquals(code, StubServer.smsCode(phone));
    }

    @Test
    public void resetForgottenPassword() {
        Activity login = Host.launch();
        String phone = Flow.register(login);
        Flow.click(login, R.id.tvForgerPwd);
        Activity forget = Host.follow();
        String code = Flow.sms(forget, R.id.et_phone, R.id.tv_gain_verify, phone);
        ((EditText) forget.findViewById(R.id.et_verify)).setText(code);
        Flow.click(forget, R.id.btn_ok);
        // Checking the SMS code on the forgot-password screen opens the screen that sets the new
        // password.
        Activity setPass = Host.follow();
        ((EditText) setPass.findViewById(R.id.etSurePass)).setText("xyz789");
        Flow.click(setPass, R.id.btn_ok);
        Host.waitFor(setPass::isFinishing);
        assertEquals("密码设置成功", Flow.toast());
        // The forgot-password screen closes as well once the new password is saved.
        Host.waitFor(forget::isFinishing);
        Host.logIn(login, phone, "xyz789");
        assertTrue(Host.follow() instanceof MainActivity);
    }

    @Test
    public void bindPhoneOnFirstLogInThenChangeIt() {
        Activity login = Host.launch();
        Host.logIn(login, "zhaoliu", "123456");
        // Logging in as zhaoliu with 123456 must open the bind screen, not home.
        BindPhoneActivity bind = Host.follow();
        String phone = Flow.newPhone();
        ((EditText) bind.findViewById(R.id.et_verify)).setText(Flow.sms(bind, R.id.et_phone, R.id.tv_gain_verify, phone));
        Flow.click(bind, R.id.tx_enter);
        Host.waitFor(bind::isFinishing);
        MainActivity main = Host.follow();
        Host.waitFor(() -> Host.screen(main).contains(phone));

        // From home, account settings and then rlNumber reopen the same bind screen, this time
        // showing the current number.
        Flow.click(main, R.id.rl_account_setting);
        Activity account = Host.follow();
        Flow.click(account, R.id.rlNumber);
        BindPhoneActivity change = Host.follow();
        assertTrue(Host.screen(change).contains(phone));
        String other = Flow.newPhone();
        ((EditText) change.findViewById(R.id.et_verify)).setText(Flow.sms(change, R.id.et_phone, R.id.tv_gain_verify, other));
        Flow.click(change, R.id.tx_enter);
        Host.waitFor(change::isFinishing);
        MainActivity again = Host.follow();
        Host.waitFor(() -> Host.screen(again).contains(other));
    }

    @Test
    public void bindRefusesEmptyCode() {
        Activity login = Host.launch();
        Host.logIn(login, "zhaoliu", "123456");
        Activity next = Host.follow();
        // Either screen may follow the log-in; if it is not the bind screen it is treated as home,
        // and the bind screen is reached through account settings.
        if (!(next instanceof BindPhoneActivity)) {
            Flow.click(next, R.id.rl_account_setting);
            Host.follow().findViewById(R.id.rlNumber).performClick();
            next = Host.follow();
        }
        ((EditText) next.findViewById(R.id.et_phone)).setText(Flow.newPhone());
        Flow.click(next, R.id.tx_enter);
        assertEquals(next.getString(R.string.verify_code_not_null), Flow.toast());
        Host.settle(300);
        // The screen must stay open after the refusal.
        assertFalse(next.isFinishing());
    }

    @Test
    public void closeAppAsksFirst() {
        MainActivity main = Flow.home("zhangsan");
        Flow.click(main, R.id.btnExit);
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Lets the choice dialog lay out its list, so getChildAt can find the row.
        Host.settle(100);
        // The second entry of the exit dialog leads to the confirmation that asks before closing
        // the app.
        choice.getRecyclerView().getChildAt(1).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出应用吗？", confirm.getContentView().getText().toString());
    }
}
