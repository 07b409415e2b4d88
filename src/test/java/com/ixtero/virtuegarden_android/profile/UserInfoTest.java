/*
 * Robolectric tests for the basic information screen and UpdateUserInfoActivity. Each change is
 * checked in three places: the shown text, the server's users row for zhangsan, and the user JSON
 * the app keeps under user_info in shared preferences. The editor is built from the intent the
 * info screen started, or from one that open builds the same way. Its result code and intent are
 * handed back to the info screen with receiveResult.
 */
package com.ixtero.virtuegarden_android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.user.account_security.UpdateUserInfoActivity;
import com.ixtero.virtuegarden_android.ui.user.my.activity.EssentialInformationActivity;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleEditPopwindow;
import com.sollevel.common.commonutils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import server.HospitalServer;

/** The basic information screen and the email / work unit editor. */
public class UserInfoTest extends ServerTest {

    @Test
    public void genderAndEmailAreSavedAndTheStoredUserFollows() throws Exception {
        signIn("zhangsan");
        EssentialInformationActivity info = Robolectric.buildActivity(EssentialInformationActivity.class).setup().get();
        assertEquals("张三", text(info.findViewById(R.id.tv_user_name_content)));
        assertEquals("男", text(info.findViewById(R.id.tv_user_sex_content)));
        assertEquals("zhangsan@hospital.test", text(info.findViewById(R.id.tv_user_email_content)));
        assertEquals("内科", text(info.findViewById(R.id.tv_user_workunit_content)));

        info.findViewById(R.id.rl_user_sex).performClick();
        // choose reads the popup through reflection on the private moudleEditPopwindow field, so
        // the field name is part of this test.
        choose(info, "女");
        waitForToast("保存成功");
        assertEquals("女", text(info.findViewById(R.id.tv_user_sex_content)));
        // The server keeps gender as the string "2" and the stored user as the int 2, and the
        // chosen option maps to that value in both.
        assertEquals("2", serverUser().get("gender").getAsString());
        assertEquals(2, storedUser().getGender());

        info.findViewById(R.id.rl_user_email).performClick();
        Intent edit = nextStarted(info);
        // The editor is built from the exact intent the info screen started, so it gets the same
        // extras that screen sends.
        UpdateUserInfoActivity update = Robolectric.buildActivity(UpdateUserInfoActivity.class, edit).setup().get();
        EditText field = update.findViewById(R.id.et_user_email_content);
        assertEquals("zhangsan@hospital.test", field.getText().toString());
        field.setText("zs@hospital.test");
        update.findViewById(R.id.tv_right).performClick();
        // Once the editor is finishing, the server and the stored user already show the new
        // address, as the next two assertions check.
        waitFor(update::isFinishing);
        assertEquals("zs@hospital.test", serverUser().get("email").getAsString());
        assertEquals("zs@hospital.test", storedUser().getEmail());

        ShadowActivity editor = shadowOf(update);
        // The editor's result code and intent are passed to the info screen by hand, and that
        // result is what updates its email row.
        shadowOf(info).receiveResult(edit, editor.getResultCode(), editor.getResultIntent());
        assertEquals("zs@hospital.test", text(info.findViewById(R.id.tv_user_email_content)));
    }

    @Test
    public void anEmptyOrInvalidEmailIsRefusedAndAWorkUnitIsSaved() {
        signIn("zhangsan");
        UpdateUserInfoActivity email = open("editEmil");
        EditText field = email.findViewById(R.id.et_user_email_content);
        field.setText("");
        email.findViewById(R.id.tv_right).performClick();
        waitForToast("请输入邮箱");
        // A non-empty address of the form zs@hospital gets a different toast from an empty field.
        // The editor stays open and the server keeps the old email.
        field.setText("zs@hospital");
        email.findViewById(R.id.tv_right).performClick();
        waitForToast("请输入正确邮箱");
        assertFalse(email.isFinishing());
        assertEquals("zhangsan@hospital.test", serverUser().get("email").getAsString());

        UpdateUserInfoActivity workUnit = open("editWorkUnit");
        // The work-unit editor reuses the et_user_email_content field, which is filled from the
        // workUnit extra.
        EditText unit = workUnit.findViewById(R.id.et_user_email_content);
        assertEquals("内科", unit.getText().toString());
        unit.setText("急诊科");
        workUnit.findViewById(R.id.tv_right).performClick();
        waitFor(workUnit::isFinishing);
        assertEquals("急诊科", serverUser().get("workUnit").getAsString());
        assertEquals("急诊科", storedUser().getWorkUnit());
        // The saved value also comes back to the caller in the result intent's content extra.
        assertEquals("急诊科", shadowOf(workUnit).getResultIntent().getStringExtra("content"));
    }

    /** The editor as EssentialInformationActivity starts it for the given field. */
    private UpdateUserInfoActivity open(String type) {
        UserResponse user = storedUser();
        // Both the email and workUnit extras are set whatever the type is, taken from the stored
        // user so the field starts filled.
        Intent intent = new Intent().putExtra("type", type).putExtra("email", user.getEmail()).putExtra("workUnit", user.getWorkUnit());
        return Robolectric.buildActivity(UpdateUserInfoActivity.class, intent).setup().get();
    }

    /** Taps the row of the shown choice popup. */
    private static void choose(EssentialInformationActivity activity, String choice) throws Exception {
        java.lang.reflect.Field field = EssentialInformationActivity.class.getDeclaredField("moudleEditPopwindow");
        field.setAccessible(true);
        DataMoudleEditPopwindow popup = (DataMoudleEditPopwindow) field.get(activity);
        // The idle lets the popup finish showing and lay out its list before any holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView rows = popup.getContentView().findViewById(R.id.recyclerview);
        // The row is found by the choice's index in the adapter's data. A choice that is not
        // listed gives -1 and no holder.
        int position = popup.getAdapter().getData().indexOf(choice);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private JsonObject serverUser() {
        return HospitalServer.find(server.table("users"), "userName", "zhangsan");
    }

    /** The user as the app stored it (SP). */
    private static UserResponse storedUser() {
        // The stored user is parsed with fastjson from the user_info string.
        return JSON.parseObject(SPUtils.getSharedStringData("user_info"), UserResponse.class);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
