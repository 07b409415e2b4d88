/*
 * Robolectric tests of changing a user's phone number. The flow opens AccountSecurityActivity,
 * goes to ChangeMobileActivity for the new number, then to ChangeMobileVerificationActivity for
 * the code. Success must update the stored user and the server record and close all three screens.
 * Each bad input must stop at a toast, with no next screen, no code sent and no change to the
 * stored phone.
 */
package com.ixtero.virtuegarden_android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.user.account_security.AccountSecurityActivity;
import com.ixtero.virtuegarden_android.ui.user.account_security.ChangeMobileActivity;
import com.ixtero.virtuegarden_android.ui.user.account_security.ChangeMobileVerificationActivity;

import org.junit.Test;

public class AccountChangeMobileTest extends AccountTestSupport {

    /** ChangeMobileActivity as AccountSecurityActivity opens it. */
    private ChangeMobileActivity openChangeMobile(AccountSecurityActivity[] security) {
        // The one-element array passes the security screen back to the caller, so the test can
        // later check that it finishes.
        security[0] = open(AccountSecurityActivity.class);
        tap(security[0], R.id.rl_mobile);
        return open(ChangeMobileActivity.class, nextStarted(security[0]));
    }

    @Test
    public void aNewPhoneIsVerifiedByItsCodeAndTheStoredUserGetsIt() {
        signIn("zhangsan");
        open(HomeActivity.class);
        AccountSecurityActivity[] security = new AccountSecurityActivity[1];
        ChangeMobileActivity change = openChangeMobile(security);
        // The description line ends with the current phone of the signed-in user.
        assertTrue(text(change, R.id.tv_mobile_des).endsWith("13800000001"));
        type(change, R.id.et_mobile_content, "13900000001");
        tap(change, R.id.bt_commit);
        // Commit starts the verification screen with the new number in the "mobile" extra, and
        // sends a code.
        Intent next = started(ChangeMobileVerificationActivity.class);
        assertEquals("13900000001", next.getStringExtra("mobile"));
        waitForToast("验证码发送成功");

        ChangeMobileVerificationActivity verify = open(ChangeMobileVerificationActivity.class, next);
        type(verify, R.id.et_mobile_verfication_content, server.lastCode("13900000001"));
        tap(verify, R.id.bt_commit);
        waitForToast("绑定成功");
        assertEquals("13900000001", storedUser().getUserPhone());
        assertEquals("13900000001", serverUser("u1").get("userPhone").getAsString());
        assertTrue(verify.isFinishing());
        assertTrue(change.isFinishing());
        // A successful verification closes the verification, change and security screens.
        assertTrue(security[0].isFinishing());
    }

    @Test
    public void anEmptyWrongOrTakenPhoneAndAnEmptyCodeGoNoFurther() {
        signIn("zhangsan");
        // No HomeActivity is opened here, so the security screen is the bottom of this flow.
        ChangeMobileActivity change = openChangeMobile(new AccountSecurityActivity[1]);
        tap(change, R.id.bt_commit);
        waitForToast("请输入手机号");
        type(change, R.id.et_mobile_content, "1390000000");
        tap(change, R.id.bt_commit);
        waitForToast("请输入正确手机号");
        // A well-formed number already bound to another user is refused before any code is sent or
        // any screen is started.
        type(change, R.id.et_mobile_content, "13800000002");
        tap(change, R.id.bt_commit);
        waitForToast("手机号已绑定");
        assertNull(shadowOf(change).getNextStartedActivity());
        assertNull(server.lastCode("13800000002"));

        // The verification screen is opened directly, with a number but with no code typed.
        Intent intent = new Intent(context(), ChangeMobileVerificationActivity.class).putExtra("mobile", "13900000001");
        ChangeMobileVerificationActivity verify = open(ChangeMobileVerificationActivity.class, intent);
        tap(verify, R.id.bt_commit);
        waitForToast("请输入手机号");
        assertFalse(verify.isFinishing());
        // The refused commit leaves the screen open and the stored phone unchanged.
        assertEquals("13800000001", storedUser().getUserPhone());
    }
}
