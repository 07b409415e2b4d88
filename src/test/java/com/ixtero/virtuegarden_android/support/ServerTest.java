package com.ixtero.virtuegarden_android.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.app.HospitalCodeHelper;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.HospitalServer;

/** Runs the app (its App and screens) against the stand-in server on this machine. */
@RunWith(AppTestRunner.class)
public abstract class ServerTest {

    protected HospitalServer server;

    @Before
    public void startServer() throws Exception {
        server = HospitalServer.start();
        // App has started: point the two addresses that precede the hospital's reply at this machine.
        Constants.STANDARD_EDITION = server.url();
        Constants.COMMON_BASE_URL = server.url();
    }

    /** The hospital's hosts stored as GetHospitalCodeActivity stores them: BASE_URL is then this server. */
    protected void useHospital(String code) {
        AdressDomainResponse hosts = new AdressDomainResponse();
        hosts.setCode(code);
        hosts.setName(code);
        hosts.setAppDomain(server.url());
        hosts.setWebDomain(server.url() + "web/");
        HospitalCodeHelper.saveApiServicesHost(hosts);
    }

    /** Signed in as a stored user of the server, saved as LoginActivity saves a login. */
    protected UserResponse signIn(String userName) {
        useHospital("DEMO01");
        JsonObject user = HospitalServer.find(server.table("users"), "userName", userName);
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.addProperty("userToken", server.openSession(user));
        UserResponse response = new Gson().fromJson(view, UserResponse.class);
        AppHelper.getInstance().saveUser(response);
        AppHelper.getInstance().saveLoginStatus(true);
        return response;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper and the network threads run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like waitFor, and lets the main looper's clock run on: animations and delayed posts. */
    public static void waitWithClock(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Robolectric binds no service by itself: FileDownloader's download service, bound as Android would bind it. */
    public static void bindDownloadService() {
        Intent intent = new Intent(context(), FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        shadowOf((Application) context()).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The next activity that the given one started, waited for. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
