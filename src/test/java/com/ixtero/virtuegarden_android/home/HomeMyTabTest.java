/*
 * Tests the My tab's info page and its UserInterface bridge, then two other web screens.
 * changeUserInfo must update both the in-memory user and the saved user_info preference. Logging
 * out, after a confirm dialog or at once when forced, must start LoginActivity from the
 * application and end the login status. The test server afterwards rejects the old token. The
 * agreement screen loads the URL and title it is given, and the scan result screen clears the
 * saved scan string when destroyed.
 */
package com.ixtero.virtuegarden_android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.ui.common.activity.BasicsCommonWebActivity;
import com.ixtero.virtuegarden_android.ui.common.activity.CommonScanCodeResultWebActivity;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.UserInterface;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.ixtero.virtuegarden_android.ui.my.fragment.MyFragment;
import com.sollevel.common.commonutils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HomeMyTabTest extends HomeTestSupport {

    private UserInterface myInfoBridge(HomeActivity home) {
        WebView page = webView(tab(home, R.id.menu_my, MyFragment.class).getView());
        // Only the page and the presence of a versionCode parameter are checked, not its value.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "web/common/html/myInfo.html?versionCode="));
        return (UserInterface) shadowOf(page).getJavascriptInterface("android");
    }

    @Test
    public void myInfoPageSavesTheChangedUserAndLogsOutAfterAsking() throws Exception {
        HomeActivity home = openHome("zhangsan");
        // The token is read before logging out, so the server can be asked about it afterwards.
        String token = AppHelper.getInstance().getUser().getUserToken();
        UserInterface bridge = myInfoBridge(home);

        bridge.changeUserInfo("{\"trueName\":\"张三丰\"}");
        assertEquals("张三丰", AppHelper.getInstance().getUser().getTrueName());
        // The saved preference must carry the new name too, so the change outlives the in-memory
        // user.
        assertTrue(SPUtils.getSharedStringData("user_info").contains("张三丰"));

        bridge.logOut(false);
        // The confirm dialog may appear after the call returns, so it is polled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_ok).performClick();
        // LoginActivity is looked for among starts recorded on the application, not on the home
        // activity.
        Intent login = startedFromApp();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK is tested as a bit, since the intent may carry other flags as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AppHelper.getInstance().isLoginStatus());
        // The old token must now be refused, which shows the logout also reached the server.
        assertTrue(userInfoWith(token).contains("\"status\":401"));
    }

    @Test
    public void aForcedLogOutLeavesAtOnce() throws Exception {
        HomeActivity home = openHome("zhangsan");
        // Forced, no dialog is shown, so LoginActivity must already have been started.
        myInfoBridge(home).logOut(true);
        assertEquals(LoginActivity.class.getName(), startedFromApp().getComponent().getClassName());
        assertFalse(AppHelper.getInstance().isLoginStatus());
    }

    @Test
    public void otherWebHostsLoadTheirPage() {
        signIn("zhangsan");
        String agreement = Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.YONG_HU_XIE_YI_URL + "?isNavigationBarHidden=1";
        BasicsCommonWebActivity basics = open(BasicsCommonWebActivity.class, new Intent(context(), BasicsCommonWebActivity.class)
                .putExtra("URL_KEY_TITLE", "用户协议").putExtra("URL_KEY_VALUE", agreement));
        assertEquals(agreement, shadowOf(webView(basics.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(shows(basics.getWindow().getDecorView(), "用户协议"));

        // A saved scan result is set first so that its removal can be seen after the screen is
        // destroyed.
        SPUtils.setSharedStringData("scannedResultString", "{\"qrType\":\"CEREGQT\"}");
        String target = server.url() + "web/app-activity/html/signIn.html";
        ActivityController<CommonScanCodeResultWebActivity> scan = Robolectric.buildActivity(CommonScanCodeResultWebActivity.class,
                new Intent(context(), CommonScanCodeResultWebActivity.class).putExtra("web_type_key", "CEREGQT").putExtra("URL_KEY", target)).setup();
        assertEquals(target, shadowOf(webView(scan.get().getWindow().getDecorView())).getLastLoadedUrl());
        // Walking the lifecycle to destroy is what clears the saved scan string.
        scan.pause().stop().destroy();
        assertEquals("", SPUtils.getSharedStringData("scannedResultString"));
    }

    /** The server's reply to the user-info request made with this token. */
    private String userInfoWith(String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "common/app/userInfo").openConnection();
        connection.setRequestProperty("userToken", token);
        // HttpURLConnection throws from getInputStream on a 4xx HTTP status, so the 401 check
        // works only if the server reports it inside the JSON body; try-with-resources closes the
        // stream.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
