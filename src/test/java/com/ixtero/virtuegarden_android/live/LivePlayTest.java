/*
 * Follows the older live flow: a "more" list started with an applyStatus extra, then the player
 * screen built from the intent a row click starts. Helpers read a list adapter's data, lay the
 * list out to reach a row's view, and format the IM adapter's messages as name and text joined by
 * a full-width colon. The single test registers from the list, opens the live that is on air, and
 * signs in through the layout that covers the player. It then sends and receives chat through
 * V2TIMManager and checks that destroying the player gives the count of GlobalObserverHelper.imMsg
 * observers back.
 */
package com.ixtero.virtuegarden_android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.livevideo.IMMsg;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.im.IMAdapter;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.PlayLiveVideoActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.SearchMoreLiveVideoActivity;
import com.ixtero.virtuegarden_android.util.observable.GlobalObserverHelper;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import server.HospitalServer;

/** The older live flow: the "more" list, the player with its sign-up layout and the chat of the live. */
public class LivePlayTest extends ServerTest {

    private JsonObject live(String liveKey) {
        return HospitalServer.find(server.table("lives"), "liveKey", liveKey);
    }

    @SuppressWarnings("unchecked")
    private static List<LiveVideoResponse> rows(RecyclerView list) {
        // Returns the adapter's own data list with an unchecked cast; rows hold LiveVideoResponse
        // items.
        return ((BaseQuickAdapter<LiveVideoResponse, ?>) list.getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out tall enough to bind every row. The position is the adapter position,
        // and this list has no header block to offset it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> chat(PlayLiveVideoActivity activity) {
        IMAdapter adapter = (IMAdapter) ((RecyclerView) activity.findViewById(R.id.im_msg_recycler_view)).getAdapter();
        List<String> lines = new ArrayList<>();
        // The full-width colon matches the strings the test expects, such as 李四：老师好.
        for (IMMsg msg : adapter.getImmsgs()) lines.add(msg.getUserName() + "：" + msg.getMsg());
        return lines;
    }

    @Test
    public void moreListRegistersAndPlaysALiveWithSignUpAndChat() {
        signIn("13800000002");
        // The list is opened with the applyStatus extra as a string, and under that filter the
        // student sees four rows.
        Intent more = new Intent(context(), SearchMoreLiveVideoActivity.class).putExtra("applyStatus", "12");
        SearchMoreLiveVideoActivity search = Robolectric.buildActivity(SearchMoreLiveVideoActivity.class, more).setup().get();
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list).size() == 4);
        // Row 2 is 外科缝合技巧, whose server key is lv3.
        TextView register = row(list, 2).findViewById(R.id.watch);
        assertEquals("外科缝合技巧", rows(list).get(2).getLiveName());
        assertEquals("立即报名", register.getText().toString());
        register.performClick();
        // The wait is first for the server to record u2, then for the row to rebind with the
        // registered label.
        waitFor(() -> live("lv3").getAsJsonArray("registrations").toString().contains("u2"));
        waitFor(() -> "已报名".equals(((TextView) row(list, 2).findViewById(R.id.watch)).getText().toString()));

        // Row 0 is the live that is on air (LC1002, key lv2), so the intent asks for the started
        // category.
        row(list, 0).performClick();
        Intent play = nextStarted(search);
        assertEquals(PlayLiveVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("LC1002", play.getStringExtra("live_code"));
        assertEquals(Constants.LIVE_VIDEO_CATEGORY_START, play.getIntExtra("live_video_category", 0));

        String stream = "http://live.stream-host.example/live/stream-LC1002.flv";
        // Registers the stream URL with the shadow media player so that preparing the live stream
        // succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The observer count is taken before the player exists; the final assertion compares
        // against it.
        int observers = GlobalObserverHelper.imMsg.countObservers();
        // The controller is kept so the test can drive the player through pause, stop and destroy
        // at the end.
        ActivityController<PlayLiveVideoActivity> playing = Robolectric.buildActivity(PlayLiveVideoActivity.class, play).setup();
        PlayLiveVideoActivity player = playing.get();
        // The chat group id is "im-" followed by the live code, and it is set only after the
        // response has loaded.
        waitFor(() -> player.getLiveVideoPlayResponse() != null && "im-LC1002".equals(player.getGroupId()));
        assertEquals("内科教学查房示范", ((TextView) player.findViewById(R.id.live_video_play_title)).getText().toString());
        // Signing is required and not done yet: the sign-up layout covers the player until the user signs.
        View signUp = player.getSignUpLayout();
        assertEquals(View.VISIBLE, signUp.getVisibility());
        signUp.findViewById(R.id.sign_up).performClick();
        // Signing in removes the layout from its parent, uncovering the player.
        waitFor(() -> signUp.getParent() == null);
        assertTrue(live("lv2").getAsJsonArray("signs").toString().contains("u2"));

        // A message sent shows once (the sender's own); one another member sends reaches the chat too.
        EditText input = player.findViewById(R.id.im_msg_edit);
        input.setText("老师好");
        // Acts as the keyboard's send key. The message shows once, under the signed-in student's
        // name.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> chat(player).size() == 1);
        assertEquals("[李四：老师好]", chat(player).toString());
        // Simulates a text message from u3 in this live's group, which the chat appends as a
        // second line.
        V2TIMManager.getInstance().receiveGroupTextMessage("im-LC1002", "u3", "王五", "欢迎各位");
        waitFor(() -> chat(player).size() == 2);
        assertEquals("[李四：老师好, 王五：欢迎各位]", chat(player).toString());
        V2TIMManager.getInstance().receiveGroupTextMessage("im-other", "u3", "王五", "别的直播间");
        // A message for another group is checked right away and leaves the chat at two lines.
        assertEquals(2, chat(player).size());

        // Leaving the live lets go of the chat's message observer.
        playing.pause().stop().destroy();
        // Destroying the player removes its observer, so the count goes back to what it was before
        // the player was built.
        assertEquals(observers, GlobalObserverHelper.imMsg.countObservers());
    }
}
