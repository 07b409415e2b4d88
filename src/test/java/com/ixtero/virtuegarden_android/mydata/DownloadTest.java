/*
 * Tests downloads of the user's own materials against the test server. A task is queued from My
 * data's edit mode or written straight into DownLoaderFileTaskManager, and the test then waits on
 * that row's state and reads the file at its local path. The transfer list's 我的下载 tab is then used
 * to open, pause, resume or delete the download. Each test signs in first, and binds the download
 * service wherever the download must actually run.
 */
package com.ixtero.virtuegarden_android.mydata;

import static com.ixtero.virtuegarden_android.mydata.MyDataTest.clickText;
import static com.ixtero.virtuegarden_android.mydata.MyDataTest.page;
import static com.ixtero.virtuegarden_android.mydata.MyDataTest.shown;
import static com.ixtero.virtuegarden_android.mydata.MyDataTest.tab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookDocumentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.activity.TransmissionListActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import server.HospitalServer;

/** Downloads: FileDownloaderManager's rows and files, and the transfer list's download tab. */
@Config(qualifiers = "w360dp-h1400dp")
public class DownloadTest extends ServerTest {

    @Test
    public void downloadedFileIsCompletedWithTheServersBytesAndTheTabOpensAndDeletesIt() throws Exception {
        signIn("zhangsan");
        bindDownloadService();
        // The queued row's state is polled until 4, after which the local file must match, byte
        // for byte, what the server stored under the material's fileUrl.
        download("内科学讲义");
        waitWithClock(() -> state("pm1") == 4);
        DownloaderFileTaskDb row = DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData("pm1");
        File file = new File(row.getLocalPath());
        assertArrayEquals(server.storedFile(material("pm1").get("fileUrl").getAsString()), Files.readAllBytes(file.toPath()));
        // The server counts the download on the material row, so one finished download reads as
        // "1".
        waitFor(() -> material("pm1").has("downloadAmount"));
        assertEquals("1", material("pm1").get("downloadAmount").getAsString());

        TransmissionListActivity transfers = Robolectric.buildActivity(TransmissionListActivity.class).setup().get();
        clickText(transfers.getWindow().getDecorView(), "我的下载");
        // tab() returns null until the pager has created page 1, hence the wait before reading it.
        waitFor(() -> tab(transfers.getSupportFragmentManager(), 1) != null);
        View tab = tab(transfers.getSupportFragmentManager(), 1);
        waitFor(() -> shown(tab, "内科学讲义"));
        clickText(tab, "内科学讲义");
        // The FileInfoResponse passed under item_key carries the same key and, as localeFileUrl,
        // the path the download manager recorded.
        Intent open = shadowOf(transfers).getNextStartedActivity();
        assertEquals(DataMoudleLookDocumentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("pm1", ((FileInfoResponse) open.getSerializableExtra("item_key")).getKey());
        assertEquals(row.getLocalPath(), ((FileInfoResponse) open.getSerializableExtra("item_key")).getLocaleFileUrl());

        // After 编辑 a click on the row selects it instead of opening it; tv_del then acts on the
        // selection once the dialog's 确定 is pressed.
        clickText(transfers.getWindow().getDecorView(), "编辑");
        clickText(tab, "内科学讲义");
        tab.findViewById(R.id.tv_del).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Deleting removes both the manager's row and the file on disk, and the tab falls back to
        // its empty text.
        assertNull(DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData("pm1"));
        assertFalse(file.exists());
        waitFor(() -> shown(tab, "暂无下载任务"));
    }

    @Test
    public void aDownloadWaitingForItsServiceIsPausedFromTheTab() {
        signIn("zhangsan");
        // Robolectric fails bindService for the separate-process download service, so the service
        // never connects and the queued task waits with 开始 on its row.
        shadowOf((Application) context()).declareComponentUnbindable(new ComponentName(context(), FileDownloadService.SeparateProcessService.class));
        download("心电图示例");
        View tab = downloadTab();
        waitFor(() -> shown(tab, "开始"));
        clickText(tab, "开始");
        waitWithClock(() -> state("pm2") == 3 && shown(tab, "继续下载"));
    }

    @Test
    public void aPausedDownloadIsResumedFromTheTab() throws Exception {
        signIn("zhangsan");
        bindDownloadService();
        byte[] bytes = "PNG 心电图示例".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        FileInfoResponse file = new FileInfoResponse();
        file.setKey("pm2");
        file.setTitle("心电图示例");
        file.setFileType("image");
        file.setFileUrl(server.storeFile("ecg.png", bytes));
        // The row is built the way the helper builds it for a real download, pointing at bytes
        // just stored on the server, and is saved with state 3 so the tab offers 继续下载 with no
        // earlier download.
        DownloaderFileTaskDb paused = FileTaskStateHelper.getDownloaderFileTaskDb(file);
        paused.setState(3);
        DownLoaderFileTaskManager.getInstance().insertOrReplace(paused);
        View tab = downloadTab();
        waitFor(() -> shown(tab, "继续下载"));
        clickText(tab, "继续下载");
        waitWithClock(() -> state("pm2") == 4 && !shown(tab, "继续下载"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData("pm2").getLocalPath()).toPath()));
    }

    /**
     * Each call builds a new TransmissionListActivity and switches it to 我的下载, pager index 1;
     * callers poll the returned view because its rows load afterwards.
     */
    private static View downloadTab() {
        TransmissionListActivity transfers = Robolectric.buildActivity(TransmissionListActivity.class).setup().get();
        clickText(transfers.getWindow().getDecorView(), "我的下载");
        waitFor(() -> tab(transfers.getSupportFragmentManager(), 1) != null);
        return tab(transfers.getSupportFragmentManager(), 1);
    }

    /** My data's edit mode: the file selected, then downloaded. */
    private static void download(String title) {
        // The caller must already be signed in; the user menu item switches the activity to My
        // data, and page 0 must list the title before edit mode can select it.
        DataMouduleMainActivity activity = Robolectric.buildActivity(DataMouduleMainActivity.class).setup().get();
        activity.findViewById(R.id.menu_datamoudle_user).performClick();
        waitFor(() -> shown(page(activity, 0), title));
        clickText(activity.getWindow().getDecorView(), "编辑");
        clickText(page(activity, 0), title);
        activity.findViewById(R.id.rb_download).performClick();
        waitForToast("已经添加到下载队列中...");
    }

    /**
     * Reads the server's current row on every call, so later checks see counters that the app's
     * requests have changed.
     */
    private com.google.gson.JsonObject material(String key) {
        return HospitalServer.find(server.table("myMaterials"), "key", key);
    }

    private static int state(String key) {
        DownloaderFileTaskDb row = DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData(key);
        // -1 means no row yet, which lets wait conditions poll before the task is stored.
        return row == null ? -1 : row.getState();
    }
}
