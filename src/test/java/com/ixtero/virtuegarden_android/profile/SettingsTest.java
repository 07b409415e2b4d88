/*
 * Robolectric tests cover the settings screen's logout, the feedback form and the about screen.
 * Each test signs in first and then drives the activity with clicks, dialogs and faked activity
 * results. Effects are checked on both sides: the app's login state or the intent it started, and
 * the server's tables, its stored files, or the status the user-info endpoint reports for a token.
 * later spaces out taps that the screens would otherwise drop. statusOf asks the server directly
 * over HttpURLConnection, and link finds the ClickableSpan under a word of the agreements text.
 */
package com.ixtero.virtuegarden_android.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.app.HospitalCodeHelper;
import com.ixtero.virtuegarden_android.control.checkversion.UpdateVersionDialog;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.common.activity.BasicsCommonWebActivity;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.ixtero.virtuegarden_android.ui.user.seeting.activity.FeedBackActivity;
import com.ixtero.virtuegarden_android.ui.user.seeting.activity.SetingActivity;
import com.ixtero.virtuegarden_android.ui.user.seeting.activity.SetingInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.HospitalServer;

/** Settings (logout), feedback, and the about screen. */
public class SettingsTest extends ServerTest {

    @Test
    public void logoutOnlyAfterConfirmingEndsTheSessionAndOpensLogin() throws Exception {
        UserResponse user = signIn("zhangsan");
        SetingActivity activity = Robolectric.buildActivity(SetingActivity.class).setup().get();

        activity.findViewById(R.id.rl_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The first attempt is cancelled, so no activity starts and the token still gets status
        // 200 from the server.
        dialog.findViewById(R.id.btn_cancel).performClick();
        // The half-second idle gives any posted navigation time to run, so the null check below
        // means something.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(200, statusOf(user.getUserToken()));

        activity.findViewById(R.id.rl_logout).performClick();
        // Confirming starts LoginActivity and clears the app's login flag. The same token then
        // gets 401, so the logout reached the server as well.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(AppHelper.getInstance().isLoginStatus());
        assertEquals(401, statusOf(user.getUserToken()));
    }

    @Test
    public void feedbackUploadsItsPicturesThenIsCreatedAndAnEmptyTextIsRefused() throws Exception {
        signIn("zhangsan");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // A commit with no text is refused with a toast and creates no feedback row.
        activity.findViewById(R.id.bt_commit).performClick();
        waitForToast("请输入你要反馈的问题");
        assertEquals(0, server.table("feedbacks").size());

        // The add tile opens the system picker, which hands back two pictures.
        File first = picture("ward.jpg", "first picture");
        File second = picture("screen.jpg", "second picture");
        RecyclerView pictures = activity.findViewById(R.id.mRecyclerView);
        // Position 0 of the pictures list is the add tile while no pictures are chosen. Tapping it
        // starts an ACTION_GET_CONTENT request for a result.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Both files go back in one ClipData: the first item comes from newRawUri and the second
        // is added to it, the way a multi-select picker returns them.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(first));
        picked.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // The three items are the two picked pictures and the add tile seen at position 0.
        waitFor(() -> pictures.getAdapter().getItemCount() == 3);

        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("课程视频无法播放");
        // later() waits past the screens' one-second repeat-tap guard, because the refused commit
        // tap came earlier in this same test.
        later();
        activity.findViewById(R.id.bt_commit).performClick();
        waitForToast("意见反馈成功");
        // get(0) is this feedback because the refused commit added no row.
        JsonObject feedback = server.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("课程视频无法播放", feedback.get("feedbackContent").getAsString());
        JsonArray files = feedback.getAsJsonArray("fileList");
        assertEquals(2, files.size());
        // fileList holds the server's keys for the uploaded pictures in the order they were
        // picked. The stored bytes must equal each file exactly.
        assertArrayEquals(Files.readAllBytes(first.toPath()), server.storedFile(files.get(0).getAsString()));
        assertArrayEquals(Files.readAllBytes(second.toPath()), server.storedFile(files.get(1).getAsString()));
    }

    @Test
    public void aboutShowsTheHospitalVersionAndAgreementsAndChecksForUpdates() throws Exception {
        signIn("zhangsan");
        // The about screen shows the hospital from the saved host settings. The test therefore
        // saves an AdressDomainResponse that points the app domain at the test server and the web
        // domain at its web/ path.
        JsonObject hospital = HospitalServer.find(server.table("hospitals"), "code", "DEMO01");
        AdressDomainResponse hosts = new AdressDomainResponse();
        hosts.setCode("DEMO01");
        hosts.setName(hospital.get("name").getAsString());
        hosts.setAppDomain(server.url());
        hosts.setWebDomain(server.url() + "web/");
        HospitalCodeHelper.saveApiServicesHost(hosts);

        SetingInfoActivity activity = Robolectric.buildActivity(SetingInfoActivity.class).setup().get();
        assertEquals("示范医院", ((TextView) activity.findViewById(R.id.tv_hospital_name)).getText().toString());
        assertEquals("版本1.0.1", ((TextView) activity.findViewById(R.id.tv_version_update_content)).getText().toString());

        TextView agreements = activity.findViewById(R.id.tv_agreement);
        // onClick is called on the span directly, as a tap on that word would call it.
        link(agreements, "用户协议").onClick(agreements);
        Intent agreement = nextStarted(activity);
        assertEquals(BasicsCommonWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Constants.getBaseWebUrl() + "common/html/yonghuxieyi.html?isNavigationBarHidden=1", agreement.getStringExtra("URL_KEY_VALUE"));
        // later() runs again so the second link's tap is not dropped as a repeat.
        later();
        link(agreements, "隐私协议").onClick(agreements);
        assertEquals(Constants.getBaseWebUrl() + "common/html/yinsishengming.html?isNavigationBarHidden=1", nextStarted(activity).getStringExtra("URL_KEY_VALUE"));

        // The server offers 10002, newer than this build's 10001.
        activity.findViewById(R.id.rl_version_update).performClick();
        // The update offer starts as an activity, and its apkCode extra carries the build number
        // the server offered.
        Intent update = nextStarted(activity);
        assertEquals(UpdateVersionDialog.class.getName(), update.getComponent().getClassName());
        assertEquals(10002, update.getIntExtra("apkCode", 0));
    }

    /** The user takes a moment before the next tap (the screens drop repeated taps within a second). */
    private static void later() throws InterruptedException {
        // Both the wall clock (through sleep) and the looper's clock (through idleFor) move past
        // one second, so the repeat-tap guard passes whichever clock it reads.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The reply status of the user-info endpoint for a token. */
    private int statusOf(String token) throws Exception {
        // The request goes straight to the server with the token in the userToken header and
        // bypasses the app's own client, so the answer shows only the server's session state.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "common/app/userInfo").openConnection();
        connection.setRequestProperty("userToken", token);
        try (InputStream in = connection.getInputStream()) {
            // The result is the JSON body's status field, not the HTTP code. getInputStream would
            // throw if the server replied with an HTTP error code.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("status").getAsInt();
        }
    }

    private static File picture(String name, String content) throws Exception {
        // The system picker reports a picture's type from its name.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        File file = new File(context().getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static ClickableSpan link(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        // indexOf returns -1 when the word is missing; getSpans is still called in that case, and
        // the assertion below fails with the word as its message.
        int start = text.toString().indexOf(word);
        ClickableSpan[] spans = text.getSpans(start, start + word.length(), ClickableSpan.class);
        // Exactly one span must cover the word, so a missing link or overlapping links fail here.
        assertTrue(word, start >= 0 && spans.length == 1);
        return spans[0];
    }
}
