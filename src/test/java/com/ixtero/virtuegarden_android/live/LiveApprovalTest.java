/*
 * Tests live-stream applications and their approval against the test server: the form with its
 * pickers, validation and cover upload, the saved application shown on the info screen, and an
 * approver's list tabs with approving and rejecting. fillForm and pickTime drive the form's popups
 * and date dialog, submit moves the clock past the button's repeat-tap guard, and approvalList
 * opens one approval page and waits for its first load. Server rows in the lives table are read
 * through live() to check status codes and check logs.
 */
package com.ixtero.virtuegarden_android.live;

import static com.ixtero.virtuegarden_android.live.LiveHomeTest.waitForAnyToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApprvovalResponse;
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.approval.LiveApprovalListAdapter;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.livevideo.approval.activity.LiveApplylInfoActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.approval.activity.LiveCreateApprovalActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoHomeActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.HospitalServer;

/** Live approval: an application with its cover and scene, the approval lists, approving and rejecting. */
public class LiveApprovalTest extends ServerTest {

    private JsonObject live(String liveKey) {
        // Looks up the lives table row whose liveKey matches.
        return HospitalServer.find(server.table("lives"), "liveKey", liveKey);
    }

    /**
     * A RecyclerView that was never laid out has no view holders. Measuring and laying it out
     * 40000 pixels tall creates holders for the rows that fit, so findViewHolderForAdapterPosition
     * returns one. A row past that height would give null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Unlike LibraryBrowseTest.texts, this collects the TextView objects themselves, including
     * empty and hidden ones, so they can be clicked.
     */
    private static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /**
     * else-if stops at a NumberPicker, so views inside a picker are never collected as separate
     * pickers.
     */
    private static List<NumberPicker> pickers(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) into.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pickers(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Picks a date and time on the picker a time row opens: a year from this one, this month, day 10, the hour. */
    private static void pickTime(Activity activity, int row, int years, int hour) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = pickers(dialog.getWindow().getDecorView(), new ArrayList<>());
        wheels.get(0).setValue(Calendar.getInstance().get(Calendar.YEAR) + years);
        wheels.get(2).setValue(10);
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(0);
        for (TextView text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
            if ("确定".contentEquals(text.getText())) text.performClick();
        }
    }

    /** Fills the form but the cover, as the user does: name, scene and mode from their lists, the times. */
    private static void fillForm(LiveCreateApprovalActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.et_live_name_content)).setText(name);
        activity.findViewById(R.id.rl_application_scenario).performClick();
        // The scenario popup is created lazily, so the getter is null until the tap has been
        // handled.
        waitFor(() -> activity.getMApplicationScenariosPopwindow() != null);
        // The second scenario row is "技能培训", which the server stores as sceneKey sc2.
        row(activity.getMApplicationScenariosPopwindow().getContentView().findViewById(R.id.recyclerview), 1).performClick();
        activity.findViewById(R.id.rl_Live_mode).performClick();
        // The first mode row is "单人直播", saved as liveType 1.
        row(activity.getMLiveModePopwindow().getContentView().findViewById(R.id.recyclerview), 0).performClick();
        // Start at 9:00 and end at 11:00 on the same day next year, two hours apart, which is
        // checked as 7,200,000 ms of difference when saved.
        pickTime(activity, R.id.rl_Live_starttime, 1, 9);
        pickTime(activity, R.id.rl_live_endtime, 1, 11);
        ((EditText) activity.findViewById(R.id.et_live_adress_content)).setText("技能中心303");
    }

    /** The submit button ignores a second tap within 600 ms: the user taps again later than that. */
    private static void submit(Activity activity) {
        // Moving the looper clock 1 s first puts every tap more than 600 ms after the last one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.bt_commit).performClick();
    }

    @Test
    public void applicationWithAnUploadedCoverIsSavedAndShown() throws Exception {
        signIn("zhangsan");
        LiveCreateApprovalActivity activity = Robolectric.buildActivity(LiveCreateApprovalActivity.class).setup().get();
        // The lecturer is filled in from the signed-in user and is not typed.
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_live_Lecturer_content)).getText().toString());
        fillForm(activity, "超声引导穿刺");
        assertEquals("技能培训", ((TextView) activity.findViewById(R.id.tv_application_scenario_content)).getText().toString());
        assertEquals("单人直播", ((TextView) activity.findViewById(R.id.tv_live_mode_content)).getText().toString());

        File cover = new File(context().getCacheDir(), "cover.png");
        // Arbitrary bytes, compared as they are with what the server stores after upload.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(cover.toPath(), bytes);
        activity.findViewById(R.id.tv_upload_live_cover).performClick();
        // The cover tap starts a GET_CONTENT chooser for a result; receiveResult answers it with
        // the file's URI as if the user had picked it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));

        submit(activity);
        waitForAnyToast("提交成功");
        // A successful submit opens the info screen with the new live's key in LIVER_KEY.
        Intent info = nextStarted(activity);
        assertEquals(LiveApplylInfoActivity.class.getName(), info.getComponent().getClassName());
        JsonObject saved = live(info.getStringExtra(LiveApplylInfoActivity.LIVER_KEY));
        assertEquals("超声引导穿刺", saved.get("liveName").getAsString());
        assertEquals("sc2", saved.get("sceneKey").getAsString());
        assertEquals(1, saved.get("liveType").getAsInt());
        // applyStatus 1 is a pending application, shown as "审批中" on the info screen.
        assertEquals(1, saved.get("applyStatus").getAsInt());
        assertEquals(2 * 3600_000L, saved.get("endTime").getAsLong() - saved.get("startTime").getAsLong());
        assertArrayEquals(bytes, server.storedFile(saved.get("coverFileUrl").getAsString()));

        LiveApplylInfoActivity shown = Robolectric.buildActivity(LiveApplylInfoActivity.class, info).setup().get();
        waitFor(() -> "超声引导穿刺".equals(((TextView) shown.findViewById(R.id.et_live_name_content)).getText().toString()));
        assertEquals("审批中", ((TextView) shown.findViewById(R.id.tv_live_approval_state)).getText().toString());
        assertEquals("张三", ((TextView) shown.findViewById(R.id.et_user_name_content)).getText().toString());
        // The applicant sees no approve or reject bar; the approver's view below shows it.
        assertEquals(View.GONE, shown.findViewById(R.id.ll_bottom_view).getVisibility());
    }

    @Test
    public void formRefusesEmptyFieldsAndBadTimesThenSavesWithTheDefaultCover() throws Exception {
        signIn("zhangsan");
        // The count before submitting proves that none of the refused submits saved a row.
        int lives = server.table("lives").size();
        LiveCreateApprovalActivity activity = Robolectric.buildActivity(LiveCreateApprovalActivity.class).setup().get();
        submit(activity);
        waitForAnyToast("必填项不能为空");
        fillForm(activity, "床旁超声教学");
        // End at 8:00 falls before the 9:00 start set by fillForm.
        pickTime(activity, R.id.rl_live_endtime, 1, 8);
        submit(activity);
        waitForAnyToast("结束时间必须大于开始时间");
        // A start in last year is before now, so the time check refuses it.
        pickTime(activity, R.id.rl_Live_starttime, -1, 9);
        submit(activity);
        waitForAnyToast("时间范围必须为当前时间之后");
        assertEquals(lives, server.table("lives").size());

        // Start at 7:00 next year is before the 8:00 end and after now, so the form now passes.
        pickTime(activity, R.id.rl_Live_starttime, 1, 7);
        submit(activity);
        waitForAnyToast("提交成功");
        JsonObject saved = live(nextStarted(activity).getStringExtra(LiveApplylInfoActivity.LIVER_KEY));
        assertEquals("cover-default", saved.get("coverFileKey").getAsString());
        assertTrue(saved.get("coverFileUrl").getAsString().startsWith("https://"));
        // No cover was picked, so the default cover key is saved and nothing is uploaded.
        assertEquals(0, server.table("uploadedFiles").size());
    }

    /** The approval tab of the live home, on the page of the given list (0 pending ... 3 all), once it has loaded. */
    private static RecyclerView approvalList(LiveVideoHomeActivity2 home, int page) {
        home.findViewById(R.id.menu_live_approval).performClick();
        waitFor(() -> home.findViewById(R.id.viewpager) != null);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(page);
        waitFor(() -> home.getMLiveApprovalFragment().getFragment(page + 1).getView() != null);
        View view = home.getMLiveApprovalFragment().getFragment(page + 1).getView();
        waitFor(() -> view.findViewById(R.id.mLoadingTip).getVisibility() != View.VISIBLE
                || home.getMLiveApprovalFragment().getFragment(page + 1).getMCommonListResponse() != null);
        return view.findViewById(R.id.mRecyclerView);
    }

    /**
     * Reads names from the adapter's data and not from views, so rows that are not laid out count
     * too.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (LiveApprvovalResponse item : ((LiveApprovalListAdapter) list.getAdapter()).getData()) names.add(item.getLiveName());
        return names;
    }

    @Test
    public void approverApprovesFromTheListAndRejectsWithAReason() {
        signIn("wangwu");
        LiveVideoHomeActivity2 home = Robolectric.buildActivity(LiveVideoHomeActivity2.class).setup().get();
        // wangwu is the approver, whose pending page lists two applications.
        RecyclerView pending = approvalList(home, 0);
        waitFor(() -> names(pending).size() == 2);
        assertEquals("[模拟教学观摩, 护理操作培训]", names(pending).toString());
        View nursing = row(pending, 1);
        assertEquals(View.VISIBLE, nursing.findViewById(R.id.ll_approval_action).getVisibility());
        // Approving from the list removes the row. The server sets status 2 and logs "P" with the
        // approver's name.
        nursing.findViewById(R.id.tv_agreent).performClick();
        waitFor(() -> names(pending).toString().equals("[模拟教学观摩]"));
        assertEquals(2, live("lv6").get("applyStatus").getAsInt());
        JsonObject log = live("lv6").getAsJsonArray("checkLogs").get(0).getAsJsonObject();
        assertEquals("P", log.get("checkStatus").getAsString());
        assertEquals("王五", log.get("checkTrueName").getAsString());

        row(pending, 0).performClick();
        // Tapping the remaining row opens its info screen with key lv8.
        Intent open = nextStarted(home);
        assertEquals("lv8", open.getStringExtra(LiveApplylInfoActivity.LIVER_KEY));
        LiveApplylInfoActivity info = Robolectric.buildActivity(LiveApplylInfoActivity.class, open).setup().get();
        waitFor(() -> "模拟教学观摩".equals(((TextView) info.findViewById(R.id.et_live_name_content)).getText().toString()));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_bottom_view).getVisibility());
        info.findViewById(R.id.tv_report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty opinion is refused with a toast.
        dialog.findViewById(R.id.tv_send).performClick();
        waitForAnyToast("请输入审批意见");
        ((EditText) dialog.findViewById(R.id.tv_report_content)).setText("与院内考试时间冲突");
        dialog.findViewById(R.id.tv_send).performClick();
        waitFor(info::isFinishing);
        // Rejecting sets status 5, stores the opinion as checkDesc and closes the screen; the
        // pending list then empties.
        assertEquals(5, live("lv8").get("applyStatus").getAsInt());
        assertEquals("与院内考试时间冲突", live("lv8").getAsJsonArray("checkLogs").get(0).getAsJsonObject().get("checkDesc").getAsString());
        waitFor(() -> names(pending).isEmpty());
    }

    @Test
    public void approvalTabsListByTheCallersPart() {
        signIn("wangwu");
        LiveVideoHomeActivity2 home = Robolectric.buildActivity(LiveVideoHomeActivity2.class).setup().get();
        RecyclerView processed = approvalList(home, 1);
        // The processed page lists six applications; the third one is rejected and shows no action
        // bar.
        waitFor(() -> names(processed).size() == 6);
        assertEquals("[外科缝合技巧, 儿科常见病诊疗, 影像读片入门, 心肺复苏规范操作, 内科教学查房示范, 急诊病例讨论]", names(processed).toString());
        assertEquals("已拒绝", ((TextView) row(processed, 2).findViewById(R.id.tv_live_approval_state)).getText().toString());
        assertEquals(View.GONE, row(processed, 2).findViewById(R.id.ll_approval_action).getVisibility());
        RecyclerView started = approvalList(home, 2);
        // The started page lists three of the approved ones.
        waitFor(() -> names(started).size() == 3);
        assertEquals("[外科缝合技巧, 儿科常见病诊疗, 内科教学查房示范]", names(started).toString());
        RecyclerView all = approvalList(home, 3);
        waitFor(() -> names(all).size() == 8);
        // The all page holds eight, with a pending application first whose actions are visible.
        assertEquals("审批中", ((TextView) row(all, 0).findViewById(R.id.tv_live_approval_state)).getText().toString());
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.ll_approval_action).getVisibility());
    }
}
