/*
 * Robolectric tests of switching the hospital code. SwitchHospitalCodeActivity lists the stored
 * codes, marks the current one in the primary colour, and sends a tapped or typed code to the
 * server. A code whose server uses another host name logs the user out, saves the new code and
 * base URL, and starts LoginActivity. The same host only closes the screen. An expired session is
 * sent back to login but keeps the new code. Empty and unknown codes are refused on screen.
 */
package com.ixtero.virtuegarden_android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.ui.hospital_code.activity.SwitchHospitalCodeActivity;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.sollevel.common.commonutils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountHospitalCodeTest extends AccountTestSupport {

    /**
     * A row counts as marked when its hospital name is drawn in colorPrimary.
     */
    private static boolean marked(RecyclerView list, int position) {
        TextView name = row(list, position).findViewById(R.id.tv_hospital_name);
        return name.getCurrentTextColor() == ContextCompat.getColor(list.getContext(), R.color.colorPrimary);
    }

    private static String code(RecyclerView list, int position) {
        return String.valueOf(((TextView) row(list, position).findViewById(R.id.tv_hospital_code)).getText());
    }

    /**
     * Activity starts are read from the application, where these tests expect LoginActivity to be
     * started. The array lets the polling lambda hand the intent back.
     */
    private static Intent startedFromApp() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void storedCodesAreListedWithTheCurrentOneMarkedAndATappedOneOnAnotherHostNeedsANewLogin() {
        useHospital("DEMO02");
        signIn("zhangsan");
        SwitchHospitalCodeActivity screen = open(SwitchHospitalCodeActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row order is not relied on: the current row is 0 if row 0 ends with DEMO01, otherwise 1.
        int current = code(list, 0).endsWith("DEMO01") ? 0 : 1;
        assertEquals("医院代码：DEMO01", code(list, current));
        assertTrue(marked(list, current));
        assertFalse(marked(list, 1 - current));

        // DEMO02's server answers under another host name: the user logs in again there.
        row(list, 1 - current).performClick();
        // Tapping a row copies its code into the input and moves the mark to that row.
        assertEquals("DEMO02", text(screen, R.id.et_hospital_code));
        assertTrue(marked(list, 1 - current));
        tap(screen, R.id.bt_commit);
        assertEquals(LoginActivity.class.getName(), startedFromApp().getComponent().getClassName());
        assertEquals(server.url().replace("127.0.0.1", "localhost"), Constants.getBaseUrl());
        assertEquals("DEMO02", Constants.CODE);
        // The new code is set in memory and in SharedPreferences, and the login status is cleared.
        assertEquals("DEMO02", SPUtils.getSharedStringData(Constants.SpParams.CODE));
        assertFalse(AppHelper.getInstance().isLoginStatus());
    }

    @Test
    public void theSameHostOnlyClosesTheScreenAndAnExpiredSessionGoesBackToLogin() {
        signIn("zhangsan");
        SwitchHospitalCodeActivity screen = open(SwitchHospitalCodeActivity.class);
        type(screen, R.id.et_hospital_code, "DEMO01");
        tap(screen, R.id.bt_commit);
        waitFor(screen::isFinishing);
        // A code on the same host leaves the base URL and the login status as they were.
        assertEquals(server.url(), Constants.getBaseUrl());
        assertTrue(AppHelper.getInstance().isLoginStatus());

        // A session the server no longer knows: its reply still carries the hosts, which are kept.
        UserResponse expired = signIn("zhangsan");
        // The token is replaced by one the server does not know, and this user is saved as the
        // current one.
        expired.setUserToken("expired");
        AppHelper.getInstance().saveUser(expired);
        screen = open(SwitchHospitalCodeActivity.class);
        type(screen, R.id.et_hospital_code, "DEMO02");
        tap(screen, R.id.bt_commit);
        waitForToast("登录已失效，请重新登录");
        assertEquals(LoginActivity.class.getName(), startedFromApp().getComponent().getClassName());
        // The new code is kept even though the session has expired.
        assertEquals("DEMO02", Constants.CODE);
    }

    @Test
    public void anEmptyOrUnknownCodeIsRefusedOnScreen() {
        signIn("zhangsan");
        SwitchHospitalCodeActivity screen = open(SwitchHospitalCodeActivity.class);
        tap(screen, R.id.bt_commit);
        // An empty input shows the "enter hospital code" toast; an unknown code gets "code does
        // not exist".
        waitForToast("请输入医院代码");
        type(screen, R.id.et_hospital_code, "NOPE99");
        tap(screen, R.id.bt_commit);
        waitForToast("医院代码不存在");
        assertFalse(screen.isFinishing());
        // After both refusals, the code is still DEMO01 and no screen has been started.
        assertEquals("DEMO01", Constants.CODE);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
