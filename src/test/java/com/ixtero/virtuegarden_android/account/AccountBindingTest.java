/*
 * Robolectric tests of account binding after login, run against the test server of
 * AccountTestSupport. In phone mode the user adds an account name and a real name; in account mode
 * the user adds a phone number verified by code. Binding from the account-security screen is
 * covered too. Each success is checked on the started screen, the stored user, the server's user
 * record and the login status. Refusals are checked by toast and by records left unchanged.
 */
package com.ixtero.virtuegarden_android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.ui.account_binding.activity.AccountBindActivity;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.user.account_binding.activity.LoginAfterAccountBindActivity;
import com.ixtero.virtuegarden_android.ui.user.account_security.AccountSecurityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountBindingTest extends AccountTestSupport {

    /** AccountBindActivity as LoginActivity opens it after a login of the given mode. */
    private AccountBindActivity openBinding(String userName, boolean mobileLoginState) {
        signIn(userName);
        // After login, binding starts with the login status still false, as it stands before
        // binding is done.
        AppHelper.getInstance().saveLoginStatus(false);
        Intent intent = new Intent(context(), AccountBindActivity.class);
        // true opens phone mode, false opens account mode.
        intent.putExtra("mobileLoginState", mobileLoginState);
        return open(AccountBindActivity.class, intent);
    }

    @Test
    public void aPhoneLoginBindsAnAccountNameAndRealNameThenGoesHome() {
        AccountBindActivity bind = openBinding("13800000002", true);
        // Phone mode hides the phone row: the login phone is kept, and only the account name and
        // real name are asked for.
        assertEquals(View.GONE, bind.findViewById(R.id.rl_mobile).getVisibility());
        type(bind, R.id.et_account_content, "lisi");
        type(bind, R.id.et_user_name, "李四");
        tap(bind, R.id.tv_confirm);
        assertEquals(HomeActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        // The success toast ("bound") comes along with the start of HomeActivity.
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("lisi", storedUser().getUserName());
        assertEquals("lisi", serverUser("u2").get("userName").getAsString());
        assertEquals("李四", serverUser("u2").get("trueName").getAsString());
        assertTrue(AppHelper.getInstance().isLoginStatus());
    }

    @Test
    public void anAccountLoginWithoutPhoneBindsAPhoneByItsCode() {
        AccountBindActivity bind = openBinding("wangwu", false);
        // Account mode hides the account-name field and asks for a phone number instead.
        assertEquals(View.GONE, bind.findViewById(R.id.et_account_content).getVisibility());
        type(bind, R.id.et_mobile_content, "13900000003");
        tap(bind, R.id.tv_get_validation);
        waitForToast("验证发送成功");
        // The code typed is the one the test server recorded for that number.
        type(bind, R.id.et_validation_password_content, server.lastCode("13900000003"));
        tap(bind, R.id.tv_confirm);
        assertEquals(HomeActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        assertEquals("13900000003", storedUser().getUserPhone());
        assertEquals("13900000003", serverUser("u3").get("userPhone").getAsString());
    }

    @Test
    public void accountSecurityBindsTheAccountOfAPhoneUserAndReturnsHome() {
        signIn("13800000002");
        HomeActivity home = open(HomeActivity.class);
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        // Before binding, a phone user's account-number row shows the phone number.
        assertEquals("13800000002", text(security, R.id.tv_job_number_content));
        tap(security, R.id.rl_job_number);
        Intent next = nextStarted(security);
        assertEquals(LoginAfterAccountBindActivity.class.getName(), next.getComponent().getClassName());
        LoginAfterAccountBindActivity bind = open(LoginAfterAccountBindActivity.class, next);
        // Reached from account security, the binding screen hides its skip button.
        assertEquals(View.GONE, bind.findViewById(R.id.tv_skip_directly).getVisibility());
        type(bind, R.id.et_account_content, "lisi");
        type(bind, R.id.et_user_name, "李四");
        tap(bind, R.id.tv_confirm);
        waitFor(bind::isFinishing);
        // Binding closes both the binding screen and the security screen, while HomeActivity stays
        // open underneath.
        assertTrue(security.isFinishing());
        assertFalse(home.isFinishing());
        assertEquals("lisi", storedUser().getUserName());
        assertEquals("lisi", serverUser("u2").get("userName").getAsString());
    }

    @Test
    public void takenNamesAndPhonesOrAWrongPhoneAreRefused() {
        AccountBindActivity bind = openBinding("13800000002", true);
        type(bind, R.id.et_account_content, "zhangsan");
        type(bind, R.id.et_user_name, "李四");
        tap(bind, R.id.tv_confirm);
        // A name already bound to another user is refused, and u2 keeps the phone number as its
        // userName.
        waitForToast("该工号已被绑定");
        assertEquals("13800000002", serverUser("u2").get("userName").getAsString());

        bind = openBinding("wangwu", false);
        // Ten digits fail the phone check before any request, so the server records no code for
        // that number.
        type(bind, R.id.et_mobile_content, "1390000000");
        tap(bind, R.id.tv_get_validation);
        waitForToast("请输入正确手机号");
        assertNull(server.lastCode("1390000000"));
        // A valid number already held by another account still gets a code; the refusal comes only
        // on confirm.
        type(bind, R.id.et_mobile_content, "13800000001");
        tap(bind, R.id.tv_get_validation);
        waitForToast("验证发送成功");
        type(bind, R.id.et_validation_password_content, server.lastCode("13800000001"));
        tap(bind, R.id.tv_confirm);
        waitForToast("该手机号已被其他账号绑定");
        // The screen stays open, and u3's phone on the server stays empty.
        assertFalse(bind.isFinishing());
        assertEquals("", serverUser("u3").get("userPhone").getAsString());
    }
}
