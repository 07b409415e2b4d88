/*
 * Drives GetHospitalCodeActivity against the local HospitalServer that ServerTest starts before
 * each test. open builds the screen, submit types a code and clicks commit, and each test then
 * waits for the outcome. A code the server knows must lead to LoginActivity with the hosts stored,
 * while an empty or unknown code must only raise a toast.
 */
package com.ixtero.virtuegarden_android.ui.hospital_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.db.manager.hospitalcode.DynamicAdressManager;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.hospital_code.activity.GetHospitalCodeActivity;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.sollevel.common.commonutils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GetHospitalCodeActivityTest extends ServerTest {

    private GetHospitalCodeActivity open() {
        // setup() runs create, start and resume, so the views exist before submit looks them up.
        return Robolectric.buildActivity(GetHospitalCodeActivity.class).setup().get();
    }

    private void submit(GetHospitalCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_hospital_code)).setText(code);
        activity.findViewById(R.id.bt_commit).performClick();
    }

    @Test
    public void knownCodeStoresHostsAndOpensLogin() {
        GetHospitalCodeActivity activity = open();
        submit(activity, "DEMO01");
        // nextStarted keeps idling the main looper for up to 10 s, since the code is checked over
        // the network before the login screen is started.
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(server.url(), Constants.getBaseUrl());
        assertEquals("DEMO01", SPUtils.getSharedStringData(Constants.SpParams.CODE));
        assertEquals(server.url(), DynamicAdressManager.getInstance().queryData("DEMO01").getAppDomain());
    }

    @Test
    public void emptyAndUnknownCodesAreRefusedOnScreen() {
        GetHospitalCodeActivity activity = open();
        submit(activity, "");
        // Each toast is awaited before the next submit, because waitForToast reads only the latest
        // toast's text.
        waitForToast("请输入医院代码");
        submit(activity, "NOPE99");
        waitForToast("医院代码不存在");
        assertFalse(activity.isFinishing());
        // No started activity shows that neither refusal moved on to the login screen.
        assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
