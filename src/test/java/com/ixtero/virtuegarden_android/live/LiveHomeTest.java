/*
 * Exercises the live home screen under Robolectric, against a test server whose "lives" table the
 * tests read and change directly. Small helpers read the live names from a list adapter, lay a
 * RecyclerView out so that a row's view holder exists, trigger load-more through the home
 * fragment, and read the latest toast whether it is plain or the app's custom one. The first test
 * signs in as a student and walks through several steps: the category lists, registering, the
 * category tabs, the filter search and the detail intent of a search result. The second test adds
 * twelve extra lives to check paging by ten and a lecturer's own-live block. Row and name checks
 * come after a waitFor on the data, because the lists fill only after the screen is set up.
 */
package com.ixtero.virtuegarden_android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.livevideo.approval.activity.LiveCreateApprovalActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoHomeActivity2;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoInfoActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.NewSearchMoreLiveVideoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.HospitalServer;

/** The live home: the list by category, the banner, my lives, paging, registering, search and more. */
public class LiveHomeTest extends ServerTest {

    /**
     * The caller passes the id because the home screen and the search screens use different list
     * ids (recyclerview and mRecyclerView); the generic findViewById supplies the cast.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's backing data rather than the laid-out rows, so it counts items
        // before any layout. The cast assumes every item is a LiveVideoResponse; any other item
        // type would throw ClassCastException here.
        for (Object live : ((com.chad.library.adapter.base.BaseQuickAdapter<Object, ?>) list.getAdapter()).getData()) {
            names.add(((LiveVideoResponse) live).getLiveName());
        }
        return names;
    }

    /** The watch button of a row as shown: rows sit below the list's one header block. */
    private static TextView watch(RecyclerView list, int row, int headers) {
        // Measuring unspecified and laying out 40000 pixels tall gives the list room to bind every
        // row. Without this, findViewHolderForAdapterPosition can return null for rows that were
        // never laid out. For example, row 2 with one header is adapter position 3.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 40000);
        return list.findViewHolderForAdapterPosition(row + headers).itemView.findViewById(R.id.watch);
    }

    /** A pull up at the end of the list: the refresh layout calls the screen's load-more listener. */
    private static void loadMore(LiveVideoHomeActivity2 home) {
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // Calls the fragment's listener directly instead of simulating a drag, and passes the
        // refresh layout as the argument that listener expects.
        home.getMLiveVideoHomeFragment().onLoadMore(refresh);
    }

    /** The latest toast's text: a plain toast's, or the message of the app's toast with an icon. */
    static String toastText() {
        // Null when no toast has been shown yet, so waitForAnyToast's text.equals(null) stays
        // false and the wait goes on.
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        // Only the app's icon toast carries a view with sollevel_toast_msg. A plain toast gives
        // null here and falls back to the shadow's own text.
        TextView custom = view == null ? null : view.findViewById(R.id.sollevel_toast_msg);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void waitForAnyToast(String text) {
        // Only the latest toast is compared, so a matching toast that a later one replaced will
        // not satisfy the wait. Calling equals on text keeps a null toast text from throwing.
        waitFor(() -> text.equals(toastText()));
    }

    private boolean registered(String liveKey, String userKey) {
        // Serialises the live's registrations array and searches it for the quoted key, so "u2"
        // matches the JSON string "u2" but not "u20".
        return HospitalServer.find(server.table("lives"), "liveKey", liveKey).getAsJsonArray("registrations").toString().contains("\"" + userKey + "\"");
    }

    @Test
    public void homeListsByCategoryRegistersAndSearches() {
        // This number signs in as the student whose user key is u2, as the registration check
        // further down shows.
        signIn("13800000002");
        LiveVideoHomeActivity2 home = Robolectric.buildActivity(LiveVideoHomeActivity2.class).setup().get();
        RecyclerView list = list(home, R.id.recyclerview);
        // The student's default list holds four lives. Names are read only once all four have
        // arrived.
        waitFor(() -> names(list).size() == 4);
        assertEquals("[内科教学查房示范, 心肺复苏规范操作, 外科缝合技巧, 儿科常见病诊疗]", names(list).toString());
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        // The banner's real count excludes any looping copies; its first item is the same live
        // that heads the list.
        waitFor(() -> banner.getAdapter().getRealCount() == 3);
        assertEquals("内科教学查房示范", ((LiveVideoResponse) banner.getAdapter().getData(0)).getLiveName());
        // A student has no lives of their own: the my-lives block offers creating one.
        LinearLayout myLives = home.findViewById(R.id.ll_my_live_parent);
        // With no lives of the student's own, the first child of the block is the create entry.
        myLives.getChildAt(0).performClick();
        assertEquals(LiveCreateApprovalActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // Row indexes count data rows, and the one header block shifts them by one. The fourth
        // live is shown as full.
        assertEquals("报名已满", watch(list, 3, 1).getText().toString());
        TextView register = watch(list, 2, 1);
        assertEquals("立即报名", register.getText().toString());
        // Row 2 is the third live, whose server key is lv3; the click registers u2 for it.
        register.performClick();
        waitForAnyToast("报名成功");
        assertTrue(registered("lv3", "u2"));
        // The button text changes only after the server answers, so the test waits rather than
        // asserting at once.
        waitFor(() -> "已报名".equals(watch(list, 2, 1).getText().toString()));

        // The playback tab lists the single ended live, and its row offers a replay instead of
        // registering.
        home.findViewById(R.id.title_category_play_back).performClick();
        waitFor(() -> names(list).toString().equals("[急诊病例讨论]"));
        assertEquals("看回放", watch(list, 0, 1).getText().toString());
        home.findViewById(R.id.title_category_me_sign_up).performClick();
        // The my-sign-ups tab now includes 外科缝合技巧, registered a few steps earlier, alongside the
        // lives u2 was already registered for.
        waitFor(() -> names(list).toString().equals("[内科教学查房示范, 心肺复苏规范操作, 外科缝合技巧, 急诊病例讨论]"));

        home.findViewById(R.id.screening_conditions_layout).performClick();
        Intent more = nextStarted(home);
        assertEquals(NewSearchMoreLiveVideoActivity.class.getName(), more.getComponent().getClassName());
        // Built from the intent the home screen started, so every extra the home screen set
        // reaches the search screen.
        NewSearchMoreLiveVideoActivity search = Robolectric.buildActivity(NewSearchMoreLiveVideoActivity.class, more).setup().get();
        RecyclerView found = list(search, R.id.mRecyclerView);
        // Unfiltered, the filter search shows five lives, which is one more than the home's
        // default list.
        waitFor(() -> names(found).size() == 5);
        EditText text = search.findViewById(R.id.search_ed);
        text.setText("缝合");
        // Acts as the keyboard's search key, which is what starts the query typed into the field.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(found).toString().equals("[外科缝合技巧]"));
        found.measure(0, 0);
        found.layout(0, 0, 1000, 40000);
        // The search list has no header block, so the only result sits at adapter position 0.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(search);
        assertEquals(LiveVideoInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("LC1003", detail.getStringExtra("live_code"));
        assertEquals(Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED, detail.getIntExtra("live_video_category", 0));
        // The enroll extra is true because u2 registered for this live (LC1003) earlier in the
        // same test.
        assertTrue(detail.getBooleanExtra("live_video_enroll", false));

        // The title bar's search lists all but the ended lives.
        home.findViewById(R.id.custom).performClick();
        // The title bar's search is built from the intent that the home screen started last.
        NewSearchMoreLiveVideoActivity notEnded = Robolectric.buildActivity(NewSearchMoreLiveVideoActivity.class, nextStarted(home)).setup().get();
        RecyclerView current = list(notEnded, R.id.mRecyclerView);
        waitFor(() -> !names(current).isEmpty());
        assertEquals(4, names(current).size());
        assertFalse(names(current).contains("急诊病例讨论"));
    }

    @Test
    public void lecturerSeesOwnLiveAndListPagesByTen() {
        // Adds twelve copies of lv3, each with its own key, code and name, and each starting i
        // minutes after lv3. With the four existing lives, the list holds 16.
        for (int i = 1; i <= 12; i++) {
            // deepCopy gives each copy its own JSON arrays, so changing a copy leaves lv3
            // untouched.
            JsonObject copy = HospitalServer.find(server.table("lives"), "liveKey", "lv3").deepCopy();
            copy.addProperty("liveKey", "extra" + i);
            copy.addProperty("liveCode", "EX" + i);
            copy.addProperty("liveName", "加开直播" + i);
            copy.addProperty("startTime", copy.get("startTime").getAsLong() + i * 60_000L);
            server.table("lives").add(copy);
        }
        signIn("zhangsan");
        LiveVideoHomeActivity2 home = Robolectric.buildActivity(LiveVideoHomeActivity2.class).setup().get();
        RecyclerView list = list(home, R.id.recyclerview);
        // The first page stops at ten of the 16 lives.
        waitFor(() -> names(list).size() == 10);
        assertEquals("加开直播7", names(list).get(9));
        loadMore(home);
        // The second load-more adds the remaining six: 10 + 6 = 16.
        waitFor(() -> names(list).size() == 16);
        assertEquals("儿科常见病诊疗", names(list).get(15));
        loadMore(home);
        // A third load-more finds nothing more; a toast reports it and the list keeps its 16 rows.
        waitForAnyToast("没有更多数据");
        assertEquals(16, names(list).size());

        LinearLayout myLives = home.findViewById(R.id.ll_my_live_parent);
        // The my-lives block fills after the list does, so the wait is for its first child to gain
        // a title view.
        waitFor(() -> myLives.getChildAt(0).findViewById(R.id.title_live_video) != null);
        assertEquals("心肺复苏规范操作", ((TextView) myLives.getChildAt(0).findViewById(R.id.title_live_video)).getText().toString());
        myLives.getChildAt(0).performClick();
        Intent detail = nextStarted(home);
        assertEquals(LiveVideoInfoActivity.class.getName(), detail.getComponent().getClassName());
        // zhangsan's own live is LC1001, which the detail intent opens as not started.
        assertEquals("LC1001", detail.getStringExtra("live_code"));
        assertEquals(Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED, detail.getIntExtra("live_video_category", 0));
    }
}
