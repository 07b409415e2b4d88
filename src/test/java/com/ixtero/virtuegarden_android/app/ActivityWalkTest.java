/*
 * Reads the app's activity list from the package manager and builds each entry with Robolectric
 * through its full setup lifecycle, using an intent with the extras the app's own callers supply.
 * Any throwable from a screen is caught and recorded with its innermost cause, so one run reports
 * every failing screen instead of stopping at the first. The media player shadow is given fixed
 * media info before the loop, so video screens can prepare any source.
 */
package com.ixtero.virtuegarden_android.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Every Activity of the manifest is created and shown, with the extras its starters put in. */
public class ActivityWalkTest extends ServerTest {

    @Test
    public void everyActivityOfTheManifestIsCreatedAndShown() throws Exception {
        signIn("zhangsan");
        // the players' media: a second of video behind any address
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityInfo[] activities = context().getPackageManager()
                .getPackageInfo(context().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // Loading the class sits outside the try, so a manifest entry that cannot be loaded or
            // is not an Activity ends the test at once instead of joining the list.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            try {
                Intent intent = new Intent(context(), type);
                putStartersExtras(type.getSimpleName(), intent);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                assertTrue(info.name, activity.getWindow().getDecorView().isShown());
            } catch (Throwable e) {
                // The cause chain is followed to its end, so each line names the deepest exception
                // rather than a wrapper around it.
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                failures.add(info.name + ": " + root);
            }
        }
        // The message holds one "name: exception" line per failing class, so the whole list shows
        // when the assertion fails.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** The extras that the code's own starters put in for the screens that read some. */
    private static void putStartersExtras(String screen, Intent intent) {
        // One file record is shared by every case that needs one; its address is on the loopback
        // interface.
        FileInfoResponse file = new FileInfoResponse();
        file.setKey("m1");
        file.setTitle("资料");
        file.setFileName("a.pdf");
        file.setFileSuffix("pdf");
        file.setFileType("document");
        file.setFileUrl("http://127.0.0.1:9/a.pdf");
        // Cases match the simple class name, so screens not listed get a bare intent with no
        // extras.
        switch (screen) {
            case "AccountBindActivity":
            case "LoginAfterAccountBindActivity":
                intent.putExtra("mobileLoginState", true);
                break;
            case "ChangeMobileVerificationActivity":
                intent.putExtra("mobile", "13800000009");
                break;
            case "UpdateUserInfoActivity":
                intent.putExtra("type", "editEmil");
                intent.putExtra("email", "a@b.cn");
                intent.putExtra("workUnit", "内科");
                break;
            case "ScanCodeCommonWebActivity":
            case "TeachingCenterCommonWebActivity":
            case "CommonScanCodeResultWebActivity":
                intent.putExtra("web_type_key", "notice_code");
                intent.putExtra("URL_KEY", "");
                break;
            case "BasicsCommonWebActivity":
                intent.putExtra("URL_KEY_TITLE", "用户协议");
                intent.putExtra("URL_KEY_VALUE", "about:blank");
                break;
            case "KnowledgeLibraryProfileActivity":
            case "KnowledgeLibraryPersonFolderInfoActivity":
                // The knowledge library screens get both a picker bean and the file record, while
                // the report screen gets only the key string "m1", the same key the record
                // carries.
                intent.putExtra("obj", new PickerLibraryBean());
                intent.putExtra("item_key", file);
                break;
            case "SelectedPlateActvity":
                intent.putExtra("onePlateKey", "");
                break;
            case "DataMoudleLookVideoFileAcitivity":
            case "DataMoudleLookDocumentActivity":
            case "PersonFolderInfoActivity":
                intent.putExtra("item_key", file);
                break;
            case "DataMoudleReportActivity":
                intent.putExtra("item_key", "m1");
                break;
            case "DataMoudleLookImgFileActivity":
                intent.putExtra("data", file);
                break;
            case "DataBaseApprovalInfoActivity":
                intent.putExtra("key", "s1");
                intent.putExtra("orderType", 0);
                intent.putExtra("resource_share_type", "share_ziliao");
                break;
            case "AnnoumcementActivity":
                intent.putExtra("type", "announcement");
                intent.putExtra("type_title", "通知公告");
                break;
            default:
        }
    }
}
