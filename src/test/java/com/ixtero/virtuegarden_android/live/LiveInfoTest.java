/*
 * Drives the live detail screen for one lecturer and one student, against the server's "lives" and
 * "liveSettings" tables. The open helper builds the intent the home list would send and waits
 * until the activity holds its play response. The tests then click the play, sign-up and sign-in
 * controls. Each result is checked in the server table, in toasts, in which controls are shown,
 * and in the launch config the classroom SDK last recorded. Class-state notifications through
 * FCRHandlerManager stand in for the classroom ending, and a dialog's texts are gathered by
 * walking its view tree.
 */
package com.ixtero.virtuegarden_android.live;

import static com.ixtero.virtuegarden_android.live.LiveHomeTest.waitForAnyToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.agora.agoraeducore.core.context.AgoraEduContextClassState;
import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchConfig;
import io.agora.agoraeducore.core.internal.launch.AgoraEduRoleType;
import io.agora.agoraeducore.core.internal.state.FCRHandlerManager;
import io.agora.classroom.sdk.AgoraClassroomSDK;
import server.HospitalServer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** A live's detail: register, sign in, start and end as its lecturer, enter its classroom. */
public class LiveInfoTest extends ServerTest {

    /**
     * Runs before every test in this class, so the audio and camera permission checks on the
     * screen find both permissions granted.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** The detail as the live list opens it for a live of the given status. */
    private LiveVideoInfoActivity open(String liveKey) {
        JsonObject live = live(liveKey);
        // The category is always set to not started and the enroll flag to false, whatever the
        // live's real state. lv4 still shows as ended, so the screen takes the state from the
        // server's response and not from these extras.
        Intent intent = new Intent(context(), LiveVideoInfoActivity.class)
                .putExtra("live_code", live.get("liveCode").getAsString())
                .putExtra("live_key", liveKey)
                .putExtra("live_video_category", Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED)
                .putExtra("live_video_enroll", false);
        LiveVideoInfoActivity activity = Robolectric.buildActivity(LiveVideoInfoActivity.class, intent).setup().get();
        // The play response arrives after setup, so callers get the activity only once it is
        // filled.
        waitFor(() -> activity.getMLiveVideoPlayResponse() != null);
        return activity;
    }

    private JsonObject live(String liveKey) {
        return HospitalServer.find(server.table("lives"), "liveKey", liveKey);
    }

    private static String text(LiveVideoInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(LiveVideoInfoActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String settings(String field) {
        // Reads one field, as a string, from the first row of the liveSettings table.
        return server.table("liveSettings").get(0).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void lecturerStartsEntersAndEndsTheLive() {
        // zhangsan is the lecturer of lv1, so the screen offers starting the live and hides the
        // sign-up and sign-in controls.
        signIn("zhangsan");
        LiveVideoInfoActivity activity = open("lv1");
        assertEquals("直播即将开始", text(activity, R.id.tv_live_state_des));
        assertEquals("开始直播", text(activity, R.id.tv_live_play));
        assertEquals(View.GONE, visibility(activity, R.id.sign_up_btn));
        assertEquals(View.GONE, visibility(activity, R.id.rl_sign_up));

        // Starting the live both moves its applyStatus on the server to 3 and launches the
        // classroom as teacher.
        activity.findViewById(R.id.tv_live_play).performClick();
        waitFor(() -> AgoraClassroomSDK.getLastLaunchConfig() != null);
        assertEquals(3, live("lv1").get("applyStatus").getAsInt());
        AgoraEduLaunchConfig config = AgoraClassroomSDK.getLastLaunchConfig();
        // The room uuid is "room-" followed by the live key, and the user uuid is the signed-in
        // user's key.
        assertEquals("room-lv1", config.getRoomUuid());
        assertEquals("u1", config.getUserUuid());
        // The app id comes from the server's liveSettings rather than from the app, so the test
        // compares against that table.
        assertEquals(settings("agoraAppId"), config.getAppId());
        assertEquals(AgoraEduRoleType.AgoraEduRoleTypeTeacher.getValue(), config.getRoleType());
        assertEquals("张三", config.getUserName());
        assertEquals("心肺复苏规范操作", config.getRoomName());
        assertEquals(Long.valueOf(3600), config.getDuration());

        // The class is over: the lecturer's screen ends the live and doesn't try to enter the room again.
        FCRHandlerManager.notifyClassState("room-lv1", AgoraEduContextClassState.After);
        // The server shows the end first; the wait after it checks that the screen reloads its
        // response with status 4.
        waitFor(() -> live("lv1").get("applyStatus").getAsInt() == 4);
        waitFor(() -> activity.getMLiveVideoPlayResponse().getApplyStatus() == 4);
        assertTrue(activity.findViewById(R.id.tv_live_play).isEnabled());
    }

    @Test
    public void studentSignsInThenEntersUnlessForbidden() {
        signIn("13800000002");
        LiveVideoInfoActivity activity = open("lv1");
        // u2 is already registered for lv1, so the sign-up button is disabled and the sign-in
        // layout is shown.
        assertEquals("进入直播", text(activity, R.id.tv_live_play));
        assertEquals("已报名", text(activity, R.id.sign_up_btn));
        assertFalse(activity.findViewById(R.id.sign_up_btn).isEnabled());
        assertEquals(View.VISIBLE, visibility(activity, R.id.rl_sign_up));

        // Entering before signing in is refused with a toast, and no launch config is recorded.
        activity.findViewById(R.id.tv_live_play).performClick();
        waitForAnyToast("未签到, 无法进入直播间");
        assertNull(AgoraClassroomSDK.getLastLaunchConfig());

        // Signing in adds u2 to the live's signs array on the server and hides the sign-in layout.
        activity.findViewById(R.id.rl_sign_up).performClick();
        waitForAnyToast("已签到");
        assertTrue(live("lv1").getAsJsonArray("signs").toString().contains("u2"));
        assertEquals(View.GONE, visibility(activity, R.id.rl_sign_up));

        // Once signed in, the same button launches the classroom as student u2.
        activity.findViewById(R.id.tv_live_play).performClick();
        waitFor(() -> AgoraClassroomSDK.getLastLaunchConfig() != null);
        assertEquals("u2", AgoraClassroomSDK.getLastLaunchConfig().getUserUuid());
        assertEquals(AgoraEduRoleType.AgoraEduRoleTypeStudent.getValue(), AgoraClassroomSDK.getLastLaunchConfig().getRoleType());

        // Removed from the classroom by its teacher: entering again is refused as the screen shows it.
        AgoraClassroomSDK.forbid("room-lv1", "u2");
        activity.findViewById(R.id.tv_live_play).performClick();
        // Waits until a dialog is both latest and showing, and until its gathered texts hold the
        // refusal message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().contains("你已被禁止进入这个教室"));
    }

    @Test
    public void studentRegistersOnTheDetailAndWatchesAReplay() throws Exception {
        signIn("13800000002");
        // lv3 has not started and u2 has not registered for it in this data, so the play button is
        // hidden and registering is offered.
        LiveVideoInfoActivity activity = open("lv3");
        assertEquals("直播未开始", text(activity, R.id.tv_live_state_des));
        // The speaker, mode and address come from the info fragment inside the detail screen, not
        // from the activity's own layout.
        View info = activity.getMLiveDetailInfoFragment().getView();
        assertEquals("王五", ((TextView) info.findViewById(R.id.tv_live_speakerTeacherName)).getText().toString());
        assertEquals("单人直播", ((TextView) info.findViewById(R.id.tv_live_mode)).getText().toString());
        assertEquals("外科示教室", ((TextView) info.findViewById(R.id.tv_live_adress)).getText().toString());
        assertEquals(View.GONE, visibility(activity, R.id.tv_live_play));
        assertEquals("立即报名", text(activity, R.id.sign_up_btn));
        activity.findViewById(R.id.sign_up_btn).performClick();
        waitForAnyToast("报名成功");
        assertTrue(live("lv3").getAsJsonArray("registrations").toString().contains("u2"));
        // After a successful registration the sign-up button is disabled, which keeps a second
        // registration from being sent.
        assertFalse(activity.findViewById(R.id.sign_up_btn).isEnabled());

        LiveVideoInfoActivity replay = open("lv4");
        assertEquals("直播已结束", text(replay, R.id.tv_live_state_des));
        assertEquals("观看回放", text(replay, R.id.tv_live_play));
        // The replay file is served under the test server's lives/video path.
        String replayUrl = server.url() + "lives/video/lv4-replay.mp4";
        // Tells the shadow media player about this source, with a 60000 ms duration and no
        // preparation delay, so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(replayUrl), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        replay.findViewById(R.id.tv_live_play).performClick();
        // Reads the player's private mUrl field by reflection to see which URL it was given.
        java.lang.reflect.Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals(replayUrl, url.get(replay.getVideoVideo()));
        // Once the replay plays, the state layout over the player is hidden.
        assertEquals(View.GONE, visibility(replay, R.id.ll_live_state));
    }

    /** All the texts of the latest dialog's views. */
    private static String dialogText() {
        StringBuilder all = new StringBuilder();
        // Starts from the decor view, so the title, message and button labels are all collected.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        // Button extends TextView, so button labels are collected too. Each text ends with a
        // newline.
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        // Walks depth first through every ViewGroup, so texts appear in the order the views are
        // laid out.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), all);
        }
    }
}
