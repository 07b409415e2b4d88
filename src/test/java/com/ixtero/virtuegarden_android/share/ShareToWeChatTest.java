/*
 * Tests of sharing out of the app through the share-sheet popup. The sources are a material in the
 * image viewer, a live page, and a community article reached through the web view's JavaScript
 * bridge. Each test grants storage permissions, starts a share, taps a target with tapTarget, then
 * reads the inner intent of the ACTION_CHOOSER intent through sent(), and checks its text or
 * image. The shared image is rendered and decoded as a QR code.
 */
package com.ixtero.virtuegarden_android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.WebBackPageInterface;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.knowledge_community.fragment.KnowledgeCommunityFragment;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.HospitalServer;

/**
 * Native graphics mode gives bitmaps real pixels; the QR check at the end decodes the drawn card.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareToWeChatTest extends ServerTest {

    private void grantStorage() {
        // Both storage permissions are granted before any share, on the Application shadow.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the share sheet lay out and finish sliding in. */
    private static void settle() {
        // Advances the main looper by 500 ms of virtual time, so posted and delayed work and
        // animations run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the share sheet's entry at position (0: WeChat friends, 1: WeChat moments). */
    private static void tapTarget(int position) {
        // The sheet has to be laid out before the RecyclerView has child views to click.
        settle();
        PopupWindow sheet = shadowOf((Application) context()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // Uses the first RecyclerView found depth-first in the sheet's content as the list of
        // targets.
        RecyclerView targets = find(sheet.getContentView(), RecyclerView.class);
        targets.getChildAt(position).performClick();
        settle();
    }

    /** The intent that the chooser the share opened is sending, after the share reported back. */
    private static Intent sent(Activity from) {
        Intent chooser;
        // Skips any started intents that come before the chooser.
        do chooser = nextStarted(from); while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Dialog sharing = ShadowDialog.getLatestDialog();
        // The latest dialog must be the loading dialog, recognised by its sollevel_loading_msg
        // view, and it must already be closed.
        assertNotNull(sharing.findViewById(com.sollevel.common.R.id.sollevel_loading_msg));
        assertFalse(sharing.isShowing());
        // The chooser carries the real share intent as its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void materialIsSharedToWeChatAsALinkToItsFile() {
        signIn("zhangsan");
        grantStorage();
        FileInfoResponse image = new FileInfoResponse();
        image.setKey("m-share-1");
        image.setTitle("心电图判读要点");
        image.setFileType("image");
        image.setFileUrl(server.url() + "files/ecg.png");
        image.setThumbnailUrl(server.url() + "files/ecg-thumb.png");
        image.setIsShare(1);
        Intent intent = new Intent(context(), DataMoudleLookImgFileActivity.class).putExtra("data", image).putExtra("position", 0);
        DataMoudleLookImgFileActivity viewer = Robolectric.buildActivity(DataMoudleLookImgFileActivity.class, intent).setup().get();

        viewer.findViewById(R.id.rb_share).performClick();
        tapTarget(0);

        Intent sent = sent(viewer);
        assertEquals("text/plain", sent.getType());
        // The text is three lines: the title, the fixed "资料分享" line, and the file URL. The
        // thumbnail URL is not included.
        assertEquals("心电图判读要点\n资料分享\n" + server.url() + "files/ecg.png", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("心电图判读要点", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void liveIsSharedWithItsDetailsOnceTheyHaveLoaded() {
        signIn("13800000002");
        grantStorage();
        JsonObject live = HospitalServer.find(server.table("lives"), "liveCode", "LC1001");
        Intent intent = new Intent(context(), LiveVideoInfoActivity.class).putExtra("live_code", "LC1001");
        LiveVideoInfoActivity page = Robolectric.buildActivity(LiveVideoInfoActivity.class, intent).setup().get();
        // Waits until the live name from the server row is shown, meaning the details have loaded
        // before share is tapped.
        waitFor(() -> shows(page.getWindow().getDecorView(), live.get("liveName").getAsString()));

        page.findViewById(R.id.share).performClick();
        tapTarget(0);

        String text = sent(page).getStringExtra(Intent.EXTRA_TEXT);
        // Only the start (name and teacher line) and the end (share page URL with the live code)
        // are checked. The text is passed as the failure message.
        assertTrue(text, text.startsWith(live.get("liveName").getAsString() + "\n主讲老师：张三\n"));
        assertTrue(text, text.endsWith("\n" + server.url() + "web/live/share.html?liveCode=LC1001"));
    }

    /**
     * Unlike texts() in ShareTestSupport, this ignores visibility. contentEquals compares any
     * CharSequence, including styled text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void communityArticleIsSharedAsACardWithItsLinksQrCodeAndOtherSourcesAreIgnored() throws Exception {
        signIn("zhangsan");
        grantStorage();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.menu_knowledge_community);
        // Idling the main looper lets the fragment switch commit before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment community = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof KnowledgeCommunityFragment) community = f;
        // The bridge is the object the community web view registered under the name "android".
        WebBackPageInterface bridge = (WebBackPageInterface) shadowOf(find(community.getView(), WebView.class)).getJavascriptInterface("android");

        // The payload's "data" is a JSON string inside JSON, so it is escaped twice. A "Portal"
        // source opens no popup.
        bridge.openShare("{\"source\":\"Portal\",\"data\":\"{\\\"title\\\":\\\"x\\\"}\"}");
        settle();
        assertNull(shadowOf((Application) context()).getLatestPopupWindow());

        String href = server.url() + "web/appVue/#/knowledgeCommunity/article?id=a7";
        bridge.openShare("{\"source\":\"KnowledgeCommunity\",\"data\":\"{\\\"title\\\":\\\"规培心得\\\",\\\"userName\\\":\\\"张三\\\","
                + "\\\"postTitleName\\\":\\\"带教老师\\\",\\\"href\\\":\\\"" + href + "\\\"}\"}");
        settle();
        PopupWindow card = shadowOf((Application) context()).getLatestPopupWindow();
        // The card's QR image is loaded asynchronously, so the test waits for it before sharing.
        waitFor(() -> ((ImageView) card.getContentView().findViewById(R.id.img_qr_code)).getDrawable() != null);
        // Position 1 shares to WeChat moments.
        tapTarget(1);

        Intent sent = sent(home);
        assertEquals("image/*", sent.getType());
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content URI through the app's fileprovider, pointing at
        // cache/share_image.png.
        assertEquals("content://" + context().getPackageName() + ".fileprovider/cache/share_image.png", picture.toString());
        byte[] png = Files.readAllBytes(new File(context().getCacheDir(), "share_image.png").toPath());
        Bitmap shared = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[shared.getWidth() * shared.getHeight()];
        // The saved PNG's pixels are read into an ARGB array for ZXing's RGBLuminanceSource. The
        // decoded QR text must equal the article's href.
        shared.getPixels(pixels, 0, shared.getWidth(), 0, 0, shared.getWidth(), shared.getHeight());
        assertEquals(href, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shared.getWidth(), shared.getHeight(), pixels)))).getText());
    }
}
