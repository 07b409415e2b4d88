/*
 * Checks the app's update check end to end against the local HospitalServer. login() opens
 * LoginActivity with a hospital chosen and the agreement already accepted, which sets off the
 * check, and checkOnLogin builds the activity that the check starts into a live
 * UpdateVersionDialog. One test follows a newer release through the download service to the
 * installer intent, collecting progress from the event bus in ProgressLog. The other edits the
 * server's appVersions table between logins to see when an offer appears, how a declined version
 * is remembered and how a forced one behaves.
 */
package com.ixtero.virtuegarden_android.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.BuildConfig;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.checkversion.DownloadService;
import com.ixtero.virtuegarden_android.control.checkversion.StorageUtils;
import com.ixtero.virtuegarden_android.control.checkversion.UpdateVersionDialog;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.sollevel.common.commonutils.SPUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.HospitalServer;

/** The update check that LoginActivity runs once the user agreement is accepted. */
public class UpdateCheckTest extends ServerTest {

    /**
     * Gathers the download percentages posted on the app's event bus; the list is synchronized so
     * that adds from another thread and the test's reads do not race.
     */
    public static class ProgressLog {
        public final List<Integer> seen = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(EventMessage message) {
            // Only this action counts, and its data is cast to Integer, so any other payload under
            // the same action would throw here.
            if ("UPDATE_PROGRESS_APK%%%%".equals(message.getAction())) seen.add((Integer) message.getData());
        }
    }

    /** LoginActivity as the launcher flow starts it, the agreement accepted. */
    private LoginActivity login() {
        useHospital("DEMO01");
        // Without this flag the check, which runs only once the agreement is accepted, would not
        // start.
        SPUtils.setSharedBooleanData("user_agreement_state", true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The update dialog that the login screen's check opens. */
    private UpdateVersionDialog checkOnLogin() {
        // Robolectric records started activities but never launches them, so the offer's intent is
        // reused to build the dialog by hand.
        Intent offer = nextStarted(login());
        assertEquals(UpdateVersionDialog.class.getName(), offer.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateVersionDialog.class, offer).setup().get();
    }

    private JsonObject release(int version) {
        // The second test relies on this being the very object held in the table: it removes,
        // re-adds and edits that same row.
        return HospitalServer.find(server.table("appVersions"), "appVersion", String.valueOf(version));
    }

    @Test
    public void newerVersionIsOfferedAndItsApkDownloadedWithProgress() throws Exception {
        ProgressLog progress = new ProgressLog();
        // Registered before the login so that no progress event is missed.
        EvenBusUtil.instance().register(progress);
        UpdateVersionDialog dialog = checkOnLogin();
        assertEquals(10002, dialog.getIntent().getIntExtra("apkCode", 0));
        // Guards the premise: an offer only makes sense while the app's own version code is below
        // the release's 10002.
        assertTrue(10002 > BuildConfig.VERSION_CODE);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_remind_status).getVisibility());

        // Lets the package manager report that this app may install packages before the download
        // button is clicked.
        shadowOf(context().getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.findViewById(R.id.tv_check_download).performClick();
        Intent download = shadowOf((Application) context()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric runs no service by itself, so the recorded intent is started by hand;
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1);

        // The dialog finishing marks the end of the download; waitFor polls for it for up to 10 s.
        waitFor(dialog::isFinishing);
        String url = download.getStringExtra("url");
        // The cached file is named after the last path segment of the URL, e.g. a URL ending in
        // /files/app.apk gives app.apk in the cache directory.
        File apk = new File(StorageUtils.getCacheDirectory(context()), url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals(server.storedFile(url), Files.readAllBytes(apk.toPath()));
        // More than two readings that end at 100 and never go down show progress reported step by
        // step, not only one final report.
        assertTrue(progress.seen.size() > 2);
        assertEquals(100, (int) progress.seen.get(progress.seen.size() - 1));
        for (int i = 1; i < progress.seen.size(); i++) assertTrue(progress.seen.get(i) >= progress.seen.get(i - 1));
        // The APK goes to the installer through AndPermission's file provider.
        Intent install = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(BuildConfig.APPLICATION_ID + ".file.path.share", install.getData().getAuthority());
    }

    @Test
    public void offeredOnlyWhenNewerAndNotIgnoredUnlessForcedAndAForcedOneCannotBeDeclined() {
        // Taking the newer release out leaves the server nothing newer to offer on the first
        // login.
        JsonObject newer = release(10002);
        server.table("appVersions").remove(newer);
        loginAndSettle();
        assertNull(shadowOf((Application) context()).getNextStartedActivity());

        server.table("appVersions").add(newer);
        UpdateVersionDialog dialog = checkOnLogin();
        dialog.findViewById(R.id.tv_check_cancle).performClick();
        assertTrue(dialog.isFinishing());
        // Declining stores the declined code under versonCode; with it stored, the next login is
        // expected to offer nothing.
        assertEquals(10002, SPUtils.getSharedIntData("versonCode"));
        loginAndSettle();
        assertNull(shadowOf((Application) context()).getNextStartedActivity());

        // Marking the release strong turns it into a forced update: the dialog gets force 1, hides
        // the remind choice and starts the download at once.
        newer.addProperty("verionLevel", "strong");
        // Offered again although 10002 was declined above, because a forced release is not held
        // back by the stored code.
        UpdateVersionDialog forced = checkOnLogin();
        assertEquals(10002, forced.getIntent().getIntExtra("apkCode", 0));
        assertEquals(1, forced.getIntent().getIntExtra("force", 0));
        assertEquals(View.GONE, forced.findViewById(R.id.rl_remind_status).getVisibility());
        assertEquals(DownloadService.class.getName(), shadowOf((Application) context()).getNextStartedService().getComponent().getClassName());
        // Back is refused during a forced update; the toast uses a custom view, so its text is
        // read from that view's message field.
        forced.onBackPressed();
        assertEquals("正在进行版本更新,请勿中断", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.sollevel.common.R.id.sollevel_toast_msg)).getText().toString());
        assertFalse(forced.isFinishing());
    }

    /** A login screen whose update check has had time to answer. */
    private void loginAndSettle() {
        login();
        // With no offer nothing is started, so there is no event to wait for; the looper and
        // network simply run for 1.5 s before the test checks that nothing was started.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
