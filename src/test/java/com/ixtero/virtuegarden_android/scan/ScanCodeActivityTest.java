/*
 * Robolectric tests of QR scanning. The teaching centre page's JavaScript interface starts
 * ScanCodeActivity, whose camera frame is a PNG written by cameraSees and named in the
 * qrcode.camera.frame system property. The decoded code goes to the server, which answers with a
 * page to open or a toast. later steps the main looper's clock one look at a time. The last two
 * tests call ParseScanningResultHelper directly with hand-built replies. State carries between
 * steps through the server's tables and the scannedResultString preference, which is filled while
 * a result page is open and emptied when that page is destroyed.
 */
package com.ixtero.virtuegarden_android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.common.ScanCodeResultResponse;
import com.ixtero.virtuegarden_android.control.model.teaching_center.PractRotateQTResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.common.activity.CommonScanCodeResultWebActivity;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.WebBackPageInterface;
import com.ixtero.virtuegarden_android.ui.scan_code.activity.ScanCodeActivity;
import com.ixtero.virtuegarden_android.ui.scan_code.helper.ParseScanningResultHelper;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.sollevel.common.commonutils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * NATIVE graphics mode makes Robolectric draw with real native graphics instead of its legacy
 * shadows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeActivityTest extends ServerTest {

    /**
     * One temp PNG is reused by every cameraSees call within a test and deleted after that test.
     */
    private File frame;

    @After
    public void putCameraAway() {
        // Clearing the property keeps one test's frame from leaking into the next test.
        System.clearProperty("qrcode.camera.frame");
        if (frame != null) frame.delete();
    }

    /** The camera's frame becomes a picture of a real QR code holding text (null: a picture without one). */
    private void cameraSees(String text) throws Exception {
        BufferedImage image = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        // The 320 by 320 matrix has one cell for each image pixel, so the loop copies it across
        // directly: black where a cell is set and white elsewhere. With null text every pixel is
        // white.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 320);
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 320; x++) image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // The file is created once per test and overwritten after that, so the path in the
        // property stays fixed while its picture changes.
        if (frame == null) frame = File.createTempFile("camera", ".png");
        ImageIO.write(image, "png", frame);
        System.setProperty("qrcode.camera.frame", frame.getAbsolutePath());
    }

    /** The teaching centre's web page, as its module opens it, with the camera permission granted. */
    private TeachingCenterCommonWebActivity teachingPage() {
        // Camera and storage permissions are granted up front so the scan request does not stop at
        // a permission prompt.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(context(), TeachingCenterCommonWebActivity.class).putExtra("web_type_key", "activity");
        return Robolectric.buildActivity(TeachingCenterCommonWebActivity.class, intent).setup().get();
    }

    /** The page's openCode, then the scanner it starts. */
    private ScanCodeActivity openScanner(TeachingCenterCommonWebActivity page) {
        ((WebBackPageInterface) shadowOf(webView(page)).getJavascriptInterface("android")).openCode();
        // openCode is called on the object the WebView registered under the name android, as page
        // JavaScript would call it. The intent it starts must be the scanner's.
        Intent intent = nextStarted(page);
        assertEquals(ScanCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("mScanCodeType", 0));
        // Building the scanner from that intent starts its regular looks at the camera frame.
        return Robolectric.buildActivity(ScanCodeActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static WebView find(View view) {
        // This is a depth-first search of the view tree. The first WebView found is returned, or
        // null when there is none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The scanner's next look (at the camera every 500 ms from its start, again 1 s after a result): the
     * clock steps by that 1 s from the start, so each step holds exactly one look and a code is sent once.
     */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void scannedActivityCodeOpensItsPageWithTheResultStoredUntilThePageCloses() throws Exception {
        signIn("zhangsan");
        // The frame is set before the scanner exists, so the first look already decodes the code
        // and no later() call is needed.
        cameraSees("VGQT-ACTIVITY-1001");
        ScanCodeActivity scanner = openScanner(teachingPage());

        // By the end of setup the scanner has already started the result page and is finishing.
        Intent result = nextStarted(scanner);
        assertEquals(CommonScanCodeResultWebActivity.class.getName(), result.getComponent().getClassName());
        String url = server.url() + "web/app-activity/html/activity/detail.html?activityKey=a1001";
        assertEquals(url, result.getStringExtra("URL_KEY"));
        assertEquals("ACTIVITY", result.getStringExtra("web_type_key"));
        assertTrue(scanner.isFinishing());
        // While the result page is open, the scanned result is stored as JSON under
        // scannedResultString with qrType ACTIVITY.
        assertEquals("ACTIVITY", JSON.parseObject(SPUtils.getSharedStringData("scannedResultString")).getString("qrType"));

        // Keeping the controller lets the test take the page through pause, stop and destroy.
        ActivityController<CommonScanCodeResultWebActivity> page = Robolectric.buildActivity(CommonScanCodeResultWebActivity.class, result).setup();
        assertEquals(url, shadowOf(webView(page.get())).getLastLoadedUrl());
        page.pause().stop().destroy();
        // Destroying the page sets the stored result to the empty string.
        assertEquals("", SPUtils.getSharedStringData("scannedResultString"));
    }

    @Test
    public void refusedAndMessageOnlyCodesToastTheServersMessageAndScanningGoesOn() throws Exception {
        signIn("13800000002");
        // The frame has no code, so one look produces no toast.
        cameraSees(null);
        ScanCodeActivity scanner = openScanner(teachingPage());
        later();
        assertNull(ShadowToast.getTextOfLatestToast());

        // A check-in code scanned while this user is signed in creates a qrCheckIns row for u2.
        cameraSees("VGQT-CEREGQT-2001");
        later();
        waitForToast("继续教育报到签到成功");
        JsonObject checkIn = server.table("qrCheckIns").get(0).getAsJsonObject();
        assertEquals("u2", checkIn.get("userKey").getAsString());
        // The next look sees the same frame again. The server answers that the user is already
        // checked in and adds no second row.
        later();
        waitForToast("您已签到");
        assertEquals(1, server.table("qrCheckIns").size());

        cameraSees("VGQT-ACTIVITY-1002");
        later();
        waitForToast("活动已结束");
        // Codes the server rejects or does not recognise only toast the server's message, and the
        // scanner keeps looking.
        cameraSees("NOT-AN-ISSUED-CODE");
        later();
        waitForToast("无效的二维码");
        // After signing in as zhangsan while the scanner stays open, the next look with the same
        // check-in code gets a different refusal.
        signIn("zhangsan");
        cameraSees("VGQT-CEREGQT-2001");
        later();
        waitForToast("身份不匹配");
        assertEquals(1, server.table("qrCheckIns").size());

        // None of these replies finished the scanner, started a page or stored a result.
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertEquals("", SPUtils.getSharedStringData("scannedResultString"));
    }

    @Test
    public void newbornRepliesToastOrOpenTheRegistrationPage() {
        signIn("13800000002");
        // The scanner is built with no intent because only its context is used by the parse helper
        // calls below.
        Activity scanner = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // Each row holds isNewborn, status and the expected toast. The loop checks that each of
        // these three pairs only toasts.
        String[][] refused = {{"F", "T", "非新生, 不能报道"}, {"T", "F", "报道时间未开始"}, {"T", "N", "报道时间已过期"}};
        for (String[] reply : refused) {
            ParseScanningResultHelper.parseVerifyNewbornQTResult(scanner, 1, newborn(reply[0], reply[1]));
            assertEquals(reply[2], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(scanner).getNextStartedActivity());

        ParseScanningResultHelper.parseVerifyNewbornQTResult(scanner, 1, newborn("T", "T"));
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(TeachingCenterCommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The success case starts the teaching page and also finishes the scanner.
        assertTrue(scanner.isFinishing());
        TeachingCenterCommonWebActivity web = Robolectric.buildActivity(TeachingCenterCommonWebActivity.class, page).setup().get();
        // The started page loads REGISTER_CODE under the test server's web/ path, with type=X and
        // isCode=true.
        assertEquals(server.url() + "web/" + Constants.CommonHtmlUrl.REGISTER_CODE + "?type=X&isCode=true",
                shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void rotationCheckInLoadsTheCheckInPageInTheOpenTeachingPage() {
        signIn("13800000002");
        TeachingCenterCommonWebActivity page = teachingPage();
        // The teaching page is opened first because a successful rotation check-in loads its URL
        // into that page's WebView, which the final assertion reads.
        Activity scanner = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // A reply code of 3 is refused with a toast and leaves the scanner open.
        ParseScanningResultHelper.parseVerifyPractRotateQTResult(scanner, rotation(3, "r9"));
        assertEquals("轮转未开始，不能签到", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        ParseScanningResultHelper.parseVerifyPractRotateQTResult(scanner, rotation(0, "r9"));
        // Idling runs whatever the success path posted to the main looper before the toast and URL
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        // The arrangeKey r9 appears in the URL as arrangeId, followed by backUrl=home.html.
        assertEquals(server.url() + "web/" + Constants.CommonHtmlUrl.VERIFY_PRACT_ROTATE_QT_CHECK_IN_URL
                + "?arrangeId=r9&backUrl=home.html", shadowOf(webView(page)).getLastLoadedUrl());
    }

    private static ScanCodeResultResponse newborn(String isNewborn, String status) {
        ScanCodeResultResponse reply = new ScanCodeResultResponse();
        reply.setIsNewborn(isNewborn);
        reply.setStatus(status);
        return reply;
    }

    private static PractRotateQTResponse rotation(int code, String arrangeKey) {
        PractRotateQTResponse reply = new PractRotateQTResponse();
        reply.setCode(code);
        reply.setArrangeKey(arrangeKey);
        return reply;
    }
}
