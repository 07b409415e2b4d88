/*
 * Robolectric tests of LoginActivity against the test server. They cover the first-run agreement
 * dialog (accept or decline), phone login of an unbound account, and refusals with the server's
 * message for a wrong code or a wrong password. They also check the code button's countdown,
 * driven by a test clock through RxJavaHooks, and the local checks that stop a bad phone number or
 * an empty code before anything is sent.
 */
package com.ixtero.virtuegarden_android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.ui.account_binding.activity.AccountBindActivity;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.sollevel.common.commonutils.SPUtils;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

public class AccountLoginTest extends AccountTestSupport {

    /** LoginActivity as GetHospitalCodeActivity opens it once the code is resolved. */
    private LoginActivity openLogin() {
        useHospital("DEMO01");
        return open(LoginActivity.class);
    }

    private void loginByPhone(LoginActivity login, String phone) {
        // Typing the number and tapping "get code" must produce the "code sent" toast before the
        // recorded code is typed and login is tapped.
        type(login, R.id.et_mobile_content, phone);
        tap(login, R.id.tv_get_validation);
        waitForToast("验证发送成功");
        type(login, R.id.et_validation_content, server.lastCode(phone));
        tap(login, R.id.tv_login);
    }

    @Test
    public void agreeingOnTheFirstRunStoresItAndIsNotAskedAgain() {
        LoginActivity login = openLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Accepting stores user_agreement_state, initialises UMConfigure and keeps the login
        // screen open.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getSharedBooleanData("user_agreement_state"));
        assertTrue(UMConfigure.getInitStatus());
        assertFalse(login.isFinishing());

        open(LoginActivity.class);
        // The second screen adds no dialog, so only the first run's dialog has ever been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningTheAgreementExits() {
        LoginActivity login = openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Declining closes the login screen and stores no agreement.
        assertTrue(login.isFinishing());
        assertFalse(SPUtils.getSharedBooleanData("user_agreement_state"));
    }

    @Test
    public void anUnboundPhoneAccountGoesToBindingInPhoneMode() {
        agreed();
        LoginActivity login = openLogin();
        loginByPhone(login, "13800000002");
        Intent next = started(AccountBindActivity.class);
        // The phone login of an unbound account starts binding in phone mode and leaves the login
        // screen open.
        assertTrue(next.getExtras().getBoolean("mobileLoginState"));
        assertFalse(login.isFinishing());
        assertEquals("13800000002", storedUser().getUserName());
        // The user is stored with the phone as its name, but the login status stays false until
        // binding is done.
        assertFalse(AppHelper.getInstance().isLoginStatus());
    }

    @Test
    public void refusedLoginsShowTheServersMessage() {
        agreed();
        LoginActivity login = openLogin();
        type(login, R.id.et_mobile_content, "13800000001");
        tap(login, R.id.tv_get_validation);
        waitForToast("验证发送成功");
        String code = server.lastCode("13800000001");
        // A wrong code is built by changing the real code's sixth character ('0' becomes '1',
        // anything else becomes '0'), so "482917" becomes "482910".
        type(login, R.id.et_validation_content, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(login, R.id.tv_login);
        waitForToast("验证码错误");

        // Account and password: the password is encrypted with the screen's key, which is not a
        // valid RSA key, so it goes out empty and the server refuses.
        tap(login, R.id.tv_account_login);
        // In account mode, the lower link reads "forgot password".
        assertEquals("忘记密码", text(login, R.id.tv_mobile_regiser_des));
        type(login, R.id.et_account_content, "zhangsan");
        type(login, R.id.et_password_content, "Secret#2024");
        tap(login, R.id.tv_login);
        waitForToast("账号或密码错误");
        assertFalse(startedScreens().contains(HomeActivity.class.getName()));
        // After a refused login, no HomeActivity is started and nothing is stored under user_info.
        assertEquals("", SPUtils.getSharedStringData("user_info"));
    }

    /** The countdown's clock moved on second by second, the screen updated after each. */
    private static void pass(TestScheduler clock, int seconds) {
        for (int i = 0; i < seconds; i++) {
            // The clock advances one second at a time, with the main looper idled after each step,
            // so every tick's UI update runs before the next one.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCodeButtonCountsDownAndIsUsableAgainAfterAMinute() {
        // The countdown's clock, and its subscription done at once rather than on an io thread.
        TestScheduler clock = new TestScheduler();
        // Computation work runs on the test clock and io work runs at once. The hooks are reset in
        // finally so that later tests get the real schedulers.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            agreed();
            LoginActivity login = openLogin();
            type(login, R.id.et_mobile_content, "13800000001");
            tap(login, R.id.tv_get_validation);
            // The button is disabled as soon as the code is requested.
            assertFalse(login.findViewById(R.id.tv_get_validation).isEnabled());
            pass(clock, 1);
            // The label shows 61 minus the elapsed seconds: 60s after 1 s, and 30s after 31 s.
            assertEquals("60s", text(login, R.id.tv_get_validation));
            pass(clock, 30);
            assertEquals("30s", text(login, R.id.tv_get_validation));
            assertFalse(login.findViewById(R.id.tv_get_validation).isEnabled());
            pass(clock, 31);
            // After 62 s in all, the countdown is over: the label is restored and the button is
            // enabled again.
            assertEquals("发送验证码", text(login, R.id.tv_get_validation));
            assertTrue(login.findViewById(R.id.tv_get_validation).isEnabled());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void aWrongPhoneOrAMissingCodeSendsNothing() {
        agreed();
        LoginActivity login = openLogin();
        // A ten-digit number is refused locally: the button stays enabled and the server records
        // no code.
        type(login, R.id.et_mobile_content, "1380000000");
        tap(login, R.id.tv_get_validation);
        waitForToast("请输入正确手机号");
        assertTrue(login.findViewById(R.id.tv_get_validation).isEnabled());
        assertNull(server.lastCode("1380000000"));

        type(login, R.id.et_validation_content, "123456");
        // Earlier toasts are cleared, so the same "enter a correct phone number" text must be
        // shown again, this time by the login tap.
        ShadowToast.reset();
        tap(login, R.id.tv_login);
        waitForToast("请输入正确手机号");

        type(login, R.id.et_mobile_content, "13800000001");
        type(login, R.id.et_validation_content, "");
        // With an empty code the login button is disabled, and tapping it starts no HomeActivity
        // and stores no user.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        tap(login, R.id.tv_login);
        waitFor(() -> true);
        assertFalse(startedScreens().contains(HomeActivity.class.getName()));
        assertEquals("", SPUtils.getSharedStringData("user_info"));
    }
}
