/*
 * Pins down rules the live screens keep: the item types of home rows and the placeholder shown
 * when a tab is empty, the player category a row's status leads to, the role a user joins the
 * classroom as, and when a closed class ends the live. The detail helper opens the detail screen
 * with only the live code and key, then waits for its play response. The row helper advances the
 * main looper one second before layout, so repeated row taps in one test each open a screen. Tests
 * read and write the server's "lives" table directly, for example moving lv2's end time into the
 * past.
 */
package com.ixtero.virtuegarden_android.live;

import static com.ixtero.virtuegarden_android.live.LiveHomeTest.waitForAnyToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoHomeActivity2;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoInfoActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.PlayLiveVideoActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.SearchMoreLiveVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import io.agora.agoraeducore.core.context.AgoraEduContextClassState;
import io.agora.agoraeducore.core.internal.launch.AgoraEduRoleType;
import io.agora.agoraeducore.core.internal.state.FCRHandlerManager;
import io.agora.classroom.sdk.AgoraClassroomSDK;
import server.HospitalServer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** The rules the live screens rest on: row styles, player categories by status, roles, the end of a class. */
public class LiveRulesTest extends ServerTest {

    private JsonObject live(String liveKey) {
        return HospitalServer.find(server.table("lives"), "liveKey", liveKey);
    }

    /** A row as the user taps it: not within half a second of the last tap that opened the same screen. */
    private static View row(RecyclerView list, int position) {
        // Advancing the main looper's clock one second passes the half-second guard. For example,
        // the taps on rows 4, 1 and 0 in the player test each start a new intent.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<LiveVideoResponse> rows(RecyclerView list) {
        return ((BaseQuickAdapter<LiveVideoResponse, ?>) list.getAdapter()).getData();
    }

    private static String url(BaseVideoView<?> player) throws Exception {
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    private LiveVideoInfoActivity detail(String liveKey) {
        Intent intent = new Intent(context(), LiveVideoInfoActivity.class)
                .putExtra("live_code", live(liveKey).get("liveCode").getAsString()).putExtra("live_key", liveKey);
        LiveVideoInfoActivity activity = Robolectric.buildActivity(LiveVideoInfoActivity.class, intent).setup().get();
        waitFor(() -> activity.getMLiveVideoPlayResponse() != null);
        return activity;
    }

    @Test
    public void serverRowsAreLiveRowsAndAnEmptyListShowsThePlaceholderRow() {
        // wangwu is the main lecturer of lv2, as the role test below shows.
        signIn("wangwu");
        LiveVideoHomeActivity2 home = Robolectric.buildActivity(LiveVideoHomeActivity2.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list).size() == 4);
        // Rows from the server carry ITEM_STYLE_03.
        assertEquals(Constants.ITEM_STYLE_03, rows(list).get(0).getItemType());
        // Adapter position 1 is the first data row, after the list's one header block.
        row(list, 1).performClick();
        assertEquals(LiveVideoInfoActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // Registered for nothing: the list holds the placeholder row alone, drawn empty and opening nothing.
        home.findViewById(R.id.title_category_me_sign_up).performClick();
        // The placeholder is a single row whose isEmpty is true; it is drawn with ITEM_STYLE_05.
        waitFor(() -> rows(list).size() == 1 && rows(list).get(0).isEmpty());
        assertEquals(Constants.ITEM_STYLE_05, rows(list).get(0).getItemType());
        // The placeholder also sits after the header block, at adapter position 1.
        View placeholder = row(list, 1);
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.loadingtip).getVisibility());
        placeholder.performClick();
        // Tapping the placeholder starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void playerLayoutFollowsTheCategoryOfTheLiveStatus() throws Exception {
        signIn("13800000002");
        // Opened with no extras, the list shows five lives.
        SearchMoreLiveVideoActivity more = Robolectric.buildActivity(SearchMoreLiveVideoActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list).size() == 5);
        // The statuses in row order are 3, 11, 2, 2 and 4. The tests below map row 4 (status 4),
        // row 1 (status 11) and row 0 (status 3) to a category each.
        assertEquals("[3, 11, 2, 2, 4]", statuses(list));

        // Status 4 opens the player in the replay category, which has no chat tab, shows the info
        // layout and plays the replay file.
        row(list, 4).performClick();
        Intent replay = nextStarted(more);
        assertEquals(Constants.LIVE_VIDEO_CATEGORY_BACK_PLAY, replay.getIntExtra("live_video_category", 0));
        PlayLiveVideoActivity ended = Robolectric.buildActivity(PlayLiveVideoActivity.class, replay).setup().get();
        waitFor(() -> ended.getLiveVideoPlayResponse() != null);
        assertEquals(View.GONE, ended.findViewById(R.id.play_live_video_im_tab).getVisibility());
        assertEquals(View.VISIBLE, ended.findViewById(R.id.live_video_info_layout).getVisibility());
        assertEquals(server.url() + "lives/video/lv4-replay.mp4", url(ended.getVideoVideo()));

        // Status 11 opens the not-started category: the chat tab and chat area are shown, and the
        // player plays the live's preview file.
        row(list, 1).performClick();
        Intent soon = nextStarted(more);
        assertEquals(Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED, soon.getIntExtra("live_video_category", 0));
        PlayLiveVideoActivity notStarted = Robolectric.buildActivity(PlayLiveVideoActivity.class, soon).setup().get();
        waitFor(() -> notStarted.getLiveVideoPlayResponse() != null);
        assertEquals(View.VISIBLE, notStarted.findViewById(R.id.play_live_video_im_tab).getVisibility());
        assertEquals(View.VISIBLE, notStarted.findViewById(R.id.im_fragment_layout).getVisibility());
        assertEquals("直播未开始", notStarted.getPrepareView().getBackPlayTip().getText().toString());
        assertEquals(server.url() + "lives/video/lv1-preview.mp4", url(notStarted.getVideoVideo()));

        // Status 3 opens the started category.
        row(list, 0).performClick();
        assertEquals(Constants.LIVE_VIDEO_CATEGORY_START, nextStarted(more).getIntExtra("live_video_category", 0));
    }

    private static String statuses(RecyclerView list) {
        StringBuilder all = new StringBuilder("[");
        // A separator is added only once something follows the opening bracket. "[" has length 1,
        // so the first status gets none and later ones get ", ".
        for (LiveVideoResponse live : rows(list)) all.append(all.length() > 1 ? ", " : "").append(live.getApplyStatus());
        return all.append(']').toString();
    }

    @Test
    public void onlyTheMainLecturerJoinsAsTeacherAndOthersMustHaveRegistered() {
        // This class has no @Before, so each classroom test grants audio and camera itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        signIn("wangwu");
        LiveVideoInfoActivity lecturer = detail("lv2");
        assertEquals("开始直播", ((TextView) lecturer.findViewById(R.id.tv_live_play)).getText().toString());
        lecturer.findViewById(R.id.tv_live_play).performClick();
        waitFor(() -> AgoraClassroomSDK.getLastLaunchConfig() != null);
        // As main lecturer of lv2, wangwu is offered starting the live and joins as teacher.
        assertEquals(AgoraEduRoleType.AgoraEduRoleTypeTeacher.getValue(), AgoraClassroomSDK.getLastLaunchConfig().getRoleType());

        // Not registered for lv1 (another lecturer's): refused before anything is asked of the server.
        LiveVideoInfoActivity visitor = detail("lv1");
        assertEquals("进入直播", ((TextView) visitor.findViewById(R.id.tv_live_play)).getText().toString());
        visitor.findViewById(R.id.tv_live_play).performClick();
        waitForAnyToast("未报名, 无法进入直播间");
        // The last launch config is still lv2's room, which shows the refused entry into lv1
        // launched nothing.
        assertEquals("room-lv2", AgoraClassroomSDK.getLastLaunchConfig().getRoomUuid());
    }

    @Test
    public void assistantJoinsAsStudentWithoutChangingTheStatus() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        signIn("zhangsan");
        LiveVideoInfoActivity assistant = detail("lv2");
        // zhangsan is not offered registration for lv2, yet does not join it as teacher.
        assertEquals(View.GONE, assistant.findViewById(R.id.sign_up_btn).getVisibility());
        assistant.findViewById(R.id.tv_live_play).performClick();
        waitFor(() -> AgoraClassroomSDK.getLastLaunchConfig() != null);
        assertEquals(AgoraEduRoleType.AgoraEduRoleTypeStudent.getValue(), AgoraClassroomSDK.getLastLaunchConfig().getRoleType());
        FCRHandlerManager.notifyClassState("room-lv2", AgoraEduContextClassState.After);
        // Running every queued main-looper task gives any status update time to happen before the
        // status is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An end of class reported to the assistant leaves lv2 at status 3.
        assertEquals(3, live("lv2").get("applyStatus").getAsInt());
    }

    @Test
    public void aClosedRoomEndsTheLiveOnlyAfterItsEndTime() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        signIn("wangwu");
        LiveVideoInfoActivity onAir = detail("lv2");
        onAir.findViewById(R.id.tv_live_play).performClick();
        waitFor(() -> AgoraClassroomSDK.getLastLaunchConfig() != null);
        // A room closed before the live's end time leaves the status at 3.
        FCRHandlerManager.notifyClassState("room-lv2", AgoraEduContextClassState.RoomClosed);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, live("lv2").get("applyStatus").getAsInt());
        // The first detail screen is finished before a second one is opened for the same live.
        onAir.finish();

        // Running over its end time: closing the room ends it.
        live("lv2").addProperty("endTime", System.currentTimeMillis() - 60_000L);
        LiveVideoInfoActivity overrun = detail("lv2");
        // The earlier config object is kept so the wait can tell by identity when a new launch has
        // been recorded.
        Object before = AgoraClassroomSDK.getLastLaunchConfig();
        overrun.findViewById(R.id.tv_live_play).performClick();
        waitFor(() -> AgoraClassroomSDK.getLastLaunchConfig() != before);
        FCRHandlerManager.notifyClassState("room-lv2", AgoraEduContextClassState.RoomClosed);
        // With the end time passed, closing the room moves the live to status 4.
        waitFor(() -> live("lv2").get("applyStatus").getAsInt() == 4);
    }
}
