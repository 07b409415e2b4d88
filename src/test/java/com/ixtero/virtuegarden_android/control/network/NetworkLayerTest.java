/*
 * Sends requests through ApiManager's services as the app does, composes them with RxHelper, and
 * subscribes with an RxSubscriber that writes data or an error message into a shared two-slot
 * array, then waits until one slot is filled. The tests cover a normal reply and a server error,
 * the relogin path for a token the server does not know, and retrying against a loopback HTTP
 * server that drops its first two connections.
 */
package com.ixtero.virtuegarden_android.control.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import server.HospitalServer;

/** Requests made the app's way: ApiManager's services, RequestInterceptor, RxHelper and RxSubscriber. */
public class NetworkLayerTest extends ServerTest {

    /**
     * Slot 0 holds the data and slot 1 the error message; a test reusing the array clears the slot
     * it checks before the next call.
     */
    private final Object[] result = new Object[2];

    private <T> void subscribe(Observable<T> call) {
        call.subscribe(new RxSubscriber<T>(context()) {
            @Override
            protected void _onNext(T data) {
                // A null payload is stored as the string "null", so the wait below still ends.
                result[0] = data == null ? "null" : data;
            }

            @Override
            protected void _onError(String message) {
                result[1] = message;
            }
        });
        waitFor(() -> result[0] != null || result[1] != null);
    }

    @Test
    public void aReplyBecomesDataOrTheServersMessage() {
        UserResponse user = signIn("zhangsan");
        HospitalServer.Call[] seen = new HospitalServer.Call[1];
        // The route replaces the server's handler for this path and keeps the call, so the
        // request's parameters and token can be checked.
        server.route(Constants.User.GET_USER_INFO, c -> {
            seen[0] = c;
            return HospitalServer.GSON.toJsonTree(user);
        });
        subscribe(ApiManager.getInstance().getUserApiService()
                .userInfo(Constants.getBaseUrl() + Constants.User.GET_USER_INFO).compose(RxHelper.handleResult()));
        assertEquals("张三", ((UserResponse) result[0]).getTrueName());
        // The channel parameter and the token both reach the server although the service call was
        // given only the URL.
        assertEquals("app", seen[0].param("channel"));
        assertEquals(user.getUserToken(), seen[0].token);

        result[0] = null;
        Map<String, Object> wrongCode = new HashMap<>();
        wrongCode.put("userPhone", "13800000001");
        wrongCode.put("verifyCode", "000000");
        wrongCode.put("loginMethod", "phone");
        subscribe(ApiManager.getInstance().getUserApiService()
                .login(Constants.getBaseUrl() + Constants.User.LOGIN_URL, JsonUtils.getRequestBody(wrongCode))
                .compose(RxHelper.handleResult()));
        assertNull(result[0]);
        // The wrong code comes back as the server's message on the error path and is also shown as
        // a toast.
        assertEquals("验证码错误", result[1]);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredTokenTakesTheReloginPath() throws Exception {
        signIn("zhangsan");
        // A new server replaces the one signIn used, and useHospital points the app at it, so the
        // token still held is unknown there.
        server.stop();
        server = HospitalServer.start();
        useHospital("DEMO01");
        subscribe(ApiManager.getInstance().getUserApiService()
                .userInfo(Constants.getBaseUrl() + Constants.User.GET_USER_INFO).compose(RxHelper.handleResult()));
        assertNotNull(result[1]);
        assertFalse(AppHelper.getInstance().isLoginStatus());
        Intent next = shadowOf((android.app.Application) context()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedCallIsRetried() throws Exception {
        signIn("zhangsan");
        AtomicInteger attempts = new AtomicInteger();
        // the first two calls are dropped without a reply
        HttpServer flaky = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        flaky.createContext("/", exchange -> {
            byte[] body = "{\"status\":200,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // The first two exchanges are closed without headers; the third gets a 200 with the
            // body.
            if (attempts.incrementAndGet() > 2) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        flaky.start();
        try {
            subscribe(ApiManager.getInstance().getUserApiService()
                    .logOut("http://127.0.0.1:" + flaky.getAddress().getPort() + "/" + Constants.User.LOGOUT_URL)
                    .compose(RxHelper.defalutHandleResult()));
            assertEquals(200, ((BaseResponse) result[0]).status);
            // Three attempts means the subscriber saw success only after two retries.
            assertEquals(3, attempts.get());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            flaky.stop(0);
        }
    }
}
