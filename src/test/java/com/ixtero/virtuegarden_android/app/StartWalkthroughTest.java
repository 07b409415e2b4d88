/*
 * Takes the path a first-time user takes and prints each screen: the launcher's hospital code
 * screen, then LoginActivity built from the intent that screen started, then HomeActivity built
 * from the intent login started. Nothing is pre-seeded, so the agreement dialog appears and is
 * accepted, and the SMS code is read back from what the test server recorded for the phone. Each
 * step ends by letting the main looper run, so posted work lands before the next screen is read.
 */
package com.ixtero.virtuegarden_android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.hospital_code.activity.GetHospitalCodeActivity;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.sollevel.common.commonutils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app as a user starts it, printing each screen as it goes: the launcher (hospital code),
 * LoginActivity (agreement, phone and SMS code), then HomeActivity. README: the start command.
 */
public class StartWalkthroughTest extends ServerTest {

    @Test
    public void fromTheLauncherThroughLoginToHome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        List<ResolveInfo> found = context().getPackageManager().queryIntentActivities(launcher, 0);
        // The first launcher match must be GetHospitalCodeActivity, so a change of launcher in the
        // manifest fails here.
        assertEquals(GetHospitalCodeActivity.class.getName(), found.get(0).activityInfo.name);

        Activity codeScreen = show(Robolectric.buildActivity(GetHospitalCodeActivity.class).setup().get());
        type(codeScreen, R.id.et_hospital_code, "DEMO01");
        click(codeScreen, R.id.bt_commit);

        LoginActivity login = (LoginActivity) show(Robolectric.buildActivity(LoginActivity.class, nextStarted(codeScreen)).setup().get());
        print("agreement dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        click(login, R.id.tv_mobile_login);
        type(login, R.id.et_mobile_content, "13800000001");
        click(login, R.id.tv_get_validation);
        // The code request completes asynchronously, so the test waits until the server holds a
        // code for the phone before typing it.
        waitFor(() -> server.lastCode("13800000001") != null);
        type(login, R.id.et_validation_content, server.lastCode("13800000001"));
        click(login, R.id.tv_login);

        Intent home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Login finishes itself when it starts HomeActivity.
        assertTrue(login.isFinishing());
        UserResponse stored = JSON.parseObject(SPUtils.getSharedStringData("user_info"), UserResponse.class);
        assertEquals("zhangsan", stored.getUserName());
        // The stored user must carry a non-empty token before HomeActivity is built from login's
        // own intent.
        assertFalse(stored.getUserToken().isEmpty());
        show(Robolectric.buildActivity(HomeActivity.class, home).setup().get());
        assertTrue(AppHelper.getInstance().isLoginStatus());
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap a frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is already true; the call is made for the looper run that waitFor brings,
        // not for any condition.
        waitFor(() -> true);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity show(Activity activity) {
        // Pending work runs before printing, so texts that setup posts are in the output.
        waitFor(() -> true);
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** What the screen shows: its visible texts, top to bottom. */
    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Prints one line per screen, as "=== Name: text | [hint]".
        System.out.println("=== " + screen + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint; a hint appears in brackets only when the text is empty, and a
            // view with neither adds nothing.
            if (text != null && text.length() > 0) texts.add(text.toString());
            else if (hint != null && hint.length() > 0) texts.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
