/*
 * Drives the two password screens through their UI against the test server: ForgetPasswrodActivity
 * reached from the login screen's account mode, and UpdatePasswrodActivity reached from a row of
 * AccountSecurityActivity. Each test types, taps, then waits for the toast the screen shows, so
 * the assertions follow the order in which each screen runs its checks. Results are read from the
 * screen, from the app's login status and from the password of the server's user record, which
 * reads "set" until a change goes through.
 */
package com.ixtero.virtuegarden_android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.ixtero.virtuegarden_android.ui.user.account_security.AccountSecurityActivity;
import com.ixtero.virtuegarden_android.ui.user.forget_password.activity.ForgetPasswrodActivity;
import com.ixtero.virtuegarden_android.ui.user.forget_password.activity.UpdatePasswrodActivity;

import org.junit.Test;

public class AccountPasswordTest extends AccountTestSupport {

    /** ForgetPasswrodActivity as LoginActivity opens it from its account mode ("忘记密码"). */
    private ForgetPasswrodActivity openForgetPassword() {
        // The agreement flag must be stored before LoginActivity is built, or its dialog would
        // open over the screen the taps target.
        useHospital("DEMO01");
        agreed();
        LoginActivity login = open(LoginActivity.class);
        // The first tap puts the login screen into account mode; only then does the second tap
        // start ForgetPasswrodActivity.
        tap(login, R.id.tv_account_login);
        tap(login, R.id.tv_mobile_regiser_des);
        return open(ForgetPasswrodActivity.class, started(ForgetPasswrodActivity.class));
    }

    /** A screen AccountSecurityActivity opens from one of its rows. */
    private <T extends android.app.Activity> T fromAccountSecurity(int row, Class<T> type) {
        signIn("zhangsan");
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        tap(security, row);
        Intent next = nextStarted(security);
        // buildActivity builds whatever class it is given, so without this check a row that starts
        // a different screen would still pass as the expected one.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private static void fillPasswords(android.app.Activity screen, String password, String confirm) {
        type(screen, R.id.et_password_content, password);
        type(screen, R.id.et_confrim_password_content, confirm);
    }

    @Test
    public void forgottenPasswordSendsAResetCodeAndTheResetIsRefusedForItsInvalidKey() {
        ForgetPasswrodActivity forget = openForgetPassword();
        type(forget, R.id.et_mobile_content, "13800000001");
        tap(forget, R.id.tv_get_validation);
        waitForToast("验证发送成功");
        // After a successful send the get-code button stays disabled; the unregistered-phone case
        // below shows it enabled again after a refusal.
        assertFalse(forget.findViewById(R.id.tv_get_validation).isEnabled());
        type(forget, R.id.et_validation_content, server.lastCode("13800000001"));
        fillPasswords(forget, "Secret#2024", "Secret#2024");
        assertTrue(forget.findViewById(R.id.tv_confirm).isEnabled());
        tap(forget, R.id.tv_confirm);
        // The screen's RSA key is not a valid key: the password goes out empty and the server refuses.
        waitForToast("密码不能为空");
        assertFalse(forget.isFinishing());
        // The server's record still reads "set", so the refused reset changed nothing.
        assertEquals("set", serverUser("u1").get("password").getAsString());
    }

    @Test
    public void forgottenPasswordChecksPhoneCodeStrengthAndMatchBeforeSending() {
        // Each step clears the fault the previous step checked and brings in the next one, so
        // every toast names the first check that fails: phone format, then code, then match, then
        // strength.
        ForgetPasswrodActivity forget = openForgetPassword();
        type(forget, R.id.et_mobile_content, "12345");
        tap(forget, R.id.tv_get_validation);
        waitForToast("请输入正确手机号");
        assertNull(server.lastCode("12345"));
        type(forget, R.id.et_validation_content, "123456");
        fillPasswords(forget, "Secret#2024", "Secret#2024");
        tap(forget, R.id.tv_confirm);
        waitForToast("请输入正确手机号");

        type(forget, R.id.et_mobile_content, "13800000001");
        type(forget, R.id.et_validation_content, "");
        tap(forget, R.id.tv_confirm);
        waitForToast("请输入验证码");

        type(forget, R.id.et_validation_content, "123456");
        fillPasswords(forget, "Secret#2024", "Secret#2025");
        tap(forget, R.id.tv_confirm);
        waitForToast("两次密码不一致");

        // A weak password is refused with the rule, which the hint under the field states too.
        assertEquals("密码至少8位，须包含大小写字母、数字和特殊字符", ((TextView) forget.findViewById(R.id.tv_password_des)).getText().toString());
        // "secret" has six lowercase letters and no digit, capital or special character, so it
        // breaks every part of the rule.
        fillPasswords(forget, "secret", "secret");
        tap(forget, R.id.tv_confirm);
        waitForToast("密码必须包含数字、字母大小写、特殊字符，并且至少8位");

        // A phone no account has gets no code.
        type(forget, R.id.et_mobile_content, "13900000009");
        tap(forget, R.id.tv_get_validation);
        waitForToast("该手机号未注册");
        waitFor(() -> forget.findViewById(R.id.tv_get_validation).isEnabled());
        assertNull(server.lastCode("13900000009"));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void changingThePasswordStoresTheNewOneAndGoesBackToLogin() {
        UpdatePasswrodActivity update = fromAccountSecurity(R.id.rl_update_password, UpdatePasswrodActivity.class);
        // The account field already holds the signed-in user's name before anything is typed.
        assertEquals("zhangsan", text(update, R.id.et_account_content));
        type(update, R.id.et_old_password_content, "Secret#2023");
        fillPasswords(update, "Secret#2024", "Secret#2024");
        tap(update, R.id.tv_confirm);
        waitForToast("密码修改成功");
        // A successful change signs the user out and starts LoginActivity, which the cleared login
        // status confirms.
        started(LoginActivity.class);
        assertFalse(AppHelper.getInstance().isLoginStatus());
        // This screen's key is a valid RSA key: the server gets the new password encrypted.
        String stored = serverUser("u1").get("password").getAsString();
        assertNotEquals("set", stored);
        // Base64 decoding gives 128 bytes, the size of an RSA ciphertext under a 1024-bit modulus.
        assertEquals(128, java.util.Base64.getDecoder().decode(stored).length);
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndTheMatchBeforeSending() {
        UpdatePasswrodActivity update = fromAccountSecurity(R.id.rl_update_password, UpdatePasswrodActivity.class);
        // The old password is left empty, so its check fails before the match check is reached.
        fillPasswords(update, "Secret#2024", "Secret#2024");
        tap(update, R.id.tv_confirm);
        waitForToast("请输入旧密码");
        type(update, R.id.et_old_password_content, "Secret#2023");
        fillPasswords(update, "Secret#2024", "Secret#2025");
        tap(update, R.id.tv_confirm);
        waitForToast("两次密码不一致");
        assertFalse(update.isFinishing());
        assertEquals("set", serverUser("u1").get("password").getAsString());
        assertTrue(AppHelper.getInstance().isLoginStatus());
    }
}
