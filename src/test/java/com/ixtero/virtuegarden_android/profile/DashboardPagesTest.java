/*
 * Robolectric tests drive the dashboard's notice list, to-do list, study message list and
 * timetable against the test server held in the inherited server field. Each test calls signIn
 * first and builds the activity with setup(). It then polls the RecyclerView's adapter count
 * through until until the server's reply is bound. Rows are reached through row, which scrolls to
 * a position and lets the main looper run so a holder exists. pullUp and tapDay send raw
 * MotionEvent sequences so the refresh layout and the calendar react as they would to a finger.
 * Assertions check bound text, the intent an activity started, or rows in the server's tables.
 */
package com.ixtero.virtuegarden_android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataBaseApprovalInfoActivity;
import com.ixtero.virtuegarden_android.ui.home.announcement.activity.MainAnnouncementActivity;
import com.ixtero.virtuegarden_android.ui.home.schedule.activity.WholeHospitalActivity;
import com.ixtero.virtuegarden_android.ui.home.study.activity.StudyMesgListActivity;
import com.ixtero.virtuegarden_android.ui.home.todo.activity.ToDoListActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.HospitalServer;

/** The dashboard's notices, to-dos, study messages and timetable screens. */
public class DashboardPagesTest extends ServerTest {

    @Test
    public void noticesComeTwentyAPageAndLoadMoreAddsTheNext() {
        signIn("zhangsan");
        // These rows go into the server's notices table before the activity is built, so the first
        // request already sees them.
        JsonArray notices = server.table("notices");
        for (int i = 1; i <= 24; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("noticeKey", "dept" + i);
            notice.addProperty("noticeTitle", "科室通知" + i);
            notice.addProperty("noticeContent", "正文" + i);
            // createTime grows with i; the row 0 assertion below expects notice 24, the latest, to
            // come first.
            notice.addProperty("createTime", String.format("2024-04-%02d 10:00:00", i));
            notice.addProperty("timeStr", String.format("04-%02d", i));
            notice.addProperty("source", "T");
            notice.addProperty("wholeHospital", false);
            notice.addProperty("publisherKey", "u3");
            notice.add("readBy", new JsonArray());
            notices.add(notice);
        }
        MainAnnouncementActivity activity = Robolectric.buildActivity(MainAnnouncementActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The test adds 24 notices but the list shows only 20 rows, because the first page holds
        // twenty.
        until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("科室通知24", text(row(list, 0), R.id.tv_mesg_title));

        // pullUp scrolls to the last bound row and drags upward, which the refresh layout takes as
        // a request for the next page.
        pullUp(activity.findViewById(R.id.refreshLayout), list);
        // The other four of the department's, then nt2: the whole hospital's are not in this list.
        until(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("内科带教安排调整", text(row(list, 24), R.id.tv_mesg_title));
        // On the last page a further pull asks for nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second pull comes after a second of idle so the layout has settled. The count is
        // still 25 after another second, which shows that no third page was appended.
        pullUp(activity.findViewById(R.id.refreshLayout), list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(25, list.getAdapter().getItemCount());

        // The row is tapped through its ll_swipeMenu_content view, and the started intent carries
        // the key of the notice bound at row 0.
        row(list, 0).findViewById(R.id.ll_swipeMenu_content).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(TeachingCenterCommonWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("dept24", detail.getStringExtra("noticeId"));
    }

    @Test
    public void aMaterialToDoOpensItsApprovalAndOthersTheirPage() {
        signIn("zhangsan");
        // This test adds no to-dos; the three rows come from data the server already holds.
        ToDoListActivity activity = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Only zhangsan's pending ones, newest first: the done one and lisi's are not listed.
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("《心电图判读要点》共享申请", text(row(list, 0), R.id.tv_title));

        // Row 0's tv_agreent on a material share to-do opens DataBaseApprovalInfoActivity with the
        // to-do key and the share type. Row 1, tapped below, opens a web page instead.
        row(list, 0).findViewById(R.id.tv_agreent).performClick();
        Intent approval = nextStarted(activity);
        assertEquals(DataBaseApprovalInfoActivity.class.getName(), approval.getComponent().getClassName());
        assertEquals("wo1", approval.getStringExtra("key"));
        assertEquals("approval_ziliao", approval.getStringExtra("resource_share_type"));

        row(list, 1).findViewById(R.id.tv_agreent).performClick();
        Intent page = nextStarted(activity);
        assertEquals(TeachingCenterCommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is built with Constants.getWebServiceUrl, so the assertion follows
        // whatever base that method returns.
        assertEquals(Constants.getWebServiceUrl("app-activity/html/activity/detail.html?activityKey=a1001"), page.getStringExtra("URL_KEY"));
    }

    @Test
    public void studyMessagesAreReadOneOrAllAndDeleted() {
        signIn("zhangsan");
        StudyMesgListActivity activity = Robolectric.buildActivity(StudyMesgListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        until(() -> list.getAdapter().getItemCount() == 3);

        // Opening row 0 starts the plan's detail page and also marks sm1 read on the server, which
        // lands later; that is why readCount is polled.
        row(list, 0).findViewById(R.id.ll_swipeMenu_content).performClick();
        assertEquals(Constants.getWebServiceUrl("app-study/html/plan/detail.html?planKey=pl1"), nextStarted(activity).getStringExtra("URL_KEY"));
        until(() -> message("sm1").get("readCount").getAsInt() == 1);
        // sm2 stays unread after sm1 is opened, so reading one message marks only that message.
        assertEquals(0, message("sm2").get("readCount").getAsInt());

        // A delete goes through a confirm dialog. The row disappears and sm3 leaves the server
        // table only after btn_ok is tapped.
        row(list, 2).findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        until(() -> list.getAdapter().getItemCount() == 2);
        assertNull(message("sm3"));

        activity.findViewById(R.id.tv_all_mesg_read).performClick();
        until(() -> message("sm2").get("readCount").getAsInt() == 1);
        // row(list, 1) can be null while the list rebinds after read-all, so the condition checks
        // for null before it reads the unread dot's visibility.
        until(() -> row(list, 1) != null && row(list, 1).findViewById(R.id.tv_unread_mesg_point).getVisibility() == View.GONE);
        // Another user's message is not touched.
        assertEquals(0, message("sm4").get("readCount").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone tall enough for the month grid and the list below it
    public void timetableShowsTheChosenDaysActivitiesAndADayWithoutAnyIsEmpty() {
        signIn("zhangsan");
        // The extras choose the day whose activities load first and the month the calendar shows.
        Intent intent = new Intent().putExtra("currentSelectedTime", "2024-03-05").putExtra("current_year_month", "2024年3月");
        WholeHospitalActivity activity = Robolectric.buildActivity(WholeHospitalActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The selected day has two activities; row 0's name and time range are read straight from
        // the bound views.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("心肺复苏教学查房", text(row(list, 0), R.id.tv_activity_name));
        assertEquals("09:00 - 11:30", text(row(list, 0), R.id.tv_activity_time));

        row(list, 1).performClick();
        // This URL is built from getBaseWebUrl plus the path, unlike the to-do test, which uses
        // getWebServiceUrl.
        assertEquals(Constants.getBaseWebUrl() + "app-activity/html/activity/detail.html?activityKey=a1002",
                nextStarted(activity).getStringExtra("URL_KEY"));

        // Once the list has settled, the user picks the 8th.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping another day makes the screen load that day's activities. That day has none, so
        // the list empties and the sollevel_empty tip is shown.
        tapDay(activity.findViewById(R.id.calendarView), 2024, 3, 8);
        TextView tip = activity.findViewById(R.id.sollevel_tip_msg);
        until(() -> tip.isShown() && context().getString(R.string.sollevel_empty).equals(tip.getText().toString()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Looks up a study message in the server's studyMessages table by messageKey. The tests treat
     * a null result as a deleted message.
     */
    private JsonObject message(String key) {
        return HospitalServer.find(server.table("studyMessages"), "messageKey", key);
    }

    /** Waits as waitFor does, letting the main looper's clock run (the refresh layout animates). */
    private static void until(BooleanSupplier condition) {
        // Each poll moves the main looper's clock forward 50 ms before it checks, so animations
        // and posted callbacks progress between checks. How long polling lasts is up to waitFor.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Scrolling first makes RecyclerView lay out a holder for the position, and the 100 ms idle
     * lets that layout pass run. A position that is still not laid out gives null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user scrolls to the end of the list and pulls it up. */
    private static void pullUp(View layout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Every touch goes to the horizontal middle of the refresh layout.
        float x = layout.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 300, 0));
        for (int i = 1; i <= 10; i++) {
            // There are ten moves 16 ms apart, each 25 px higher than the last, from y 300 to y
            // 50. That is a 250 px drag over 160 ms, and the up event at 200 ms ends at that same
            // y.
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, 300 - i * 25, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, 50, 0));
    }

    /** A tap on the day's cell of the month grid shown. */
    private static void tapDay(CalendarView calendar, int year, int month, int day) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        // clear() drops the current time fields, so first holds only the year, month and day 1 set
        // next.
        first.clear();
        first.set(year, month - 1, 1);
        // cell is the day's index in a grid that starts on Sunday, since DAY_OF_WEEK runs from 1
        // (Sunday) to 7. If the 1st is a Friday (6), the offset is 5 and day 8 lands in cell 12,
        // which is row 1, column 5.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // A 30 dp band at the top of the calendar is taken as the week-day header and left out of
        // the rows.
        float header = 30 * calendar.getResources().getDisplayMetrics().density;
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        // The rest of the height is split into six week rows, and x and y aim at the centre of the
        // cell's column and row.
        float y = header + (calendar.getHeight() - header) / 6f * (cell / 7 + 0.5f);
        long time = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
