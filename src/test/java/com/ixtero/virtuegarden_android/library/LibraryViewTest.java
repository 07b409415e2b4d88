/*
 * Tests the material viewers against the test server: the document preview and its download,
 * collecting, reporting, the image and video viewers, and a viewer closing when opened without a
 * file. Viewers are opened with the FileInfoResponse that material() fetches from the server's
 * info endpoint, using the token field that a test stores from signIn; a test must set it before
 * calling document or material. Lists, waits and text reads use the static helpers of
 * LibraryBrowseTest.
 */
package com.ixtero.virtuegarden_android.library;

import static com.ixtero.virtuegarden_android.library.LibraryBrowseTest.category;
import static com.ixtero.virtuegarden_android.library.LibraryBrowseTest.idleFor;
import static com.ixtero.virtuegarden_android.library.LibraryBrowseTest.item;
import static com.ixtero.virtuegarden_android.library.LibraryBrowseTest.open;
import static com.ixtero.virtuegarden_android.library.LibraryBrowseTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookDocumentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookVideoFileAcitivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleReportActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.fragment.DocumentPreviewFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.DataMoudleFileTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import xyz.doikki.videoplayer.player.VideoView;

public class LibraryViewTest extends ServerTest {

    /**
     * Set only by the tests that call material(), from the signed-in user's token; it is sent as
     * the userToken header.
     */
    private String token;

    @Test
    public void aDocumentIsDownloadedOnceAndOpenedInThePreview() throws Exception {
        signIn("zhangsan");
        bindDownloadService();
        // Storage permissions are granted before the viewer opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DataMoudleFileTypeActivity category = category("c1", "临床医学");
        waitWithClock(() -> texts(category.findViewById(R.id.viewpager)).contains("心电图判读入门"));
        item(category.findViewById(R.id.viewpager), "心电图判读入门").performClick();
        Intent opened = nextStarted(category);
        // The list hands the viewer the material in the item_key extra; the test keeps it to know
        // the file's URL and key.
        FileInfoResponse file = (FileInfoResponse) opened.getSerializableExtra("item_key");
        DataMoudleLookDocumentActivity viewer = open(DataMoudleLookDocumentActivity.class, opened);

        // The reader's X5 core can't be had here: the code falls back to the web preview of the file.
        waitWithClock(() -> preview(viewer) != null);
        // The web preview gets the preview prefix followed by the file URL encoded with
        // Uri.encode.
        assertEquals(Constants.Common.DOCUMENT_PREVIEW_URL + Uri.encode(file.getFileUrl()), shadowOf(preview(viewer)).getLastLoadedUrl());
        File local = new File(FileDownloaderManager.getInstance().createPath(file.getFileUrl()));
        // Opening the document has already saved the file at createPath's location, with the same
        // bytes the server stores.
        assertArrayEquals(server.storedFile(file.getFileUrl()), Files.readAllBytes(local.toPath()));

        viewer.findViewById(R.id.rb_download).performClick();
        // A completed task row for the file's key is what marks the download as done.
        waitForToast("已经添加到下载队列中...");
        waitWithClock(() -> {
            DownloaderFileTaskDb row = DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData(file.getKey());
            return row != null && row.getState() == FileDownloaderManager.COMPLETED;
        });
        // The download task's path is the same file the preview saved, so the file was not stored
        // twice.
        assertEquals(local.getPath(), DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData(file.getKey()).getLocalPath());
        viewer.findViewById(R.id.rb_download).performClick();
        // A second tap finds the local file and only shows a toast.
        waitForToast("本地文件已存在");
    }

    @Test
    public void collectingAndUncollectingChangeTheServersCollection() throws Exception {
        token = signIn("zhangsan").getUserToken();
        DataMoudleLookDocumentActivity viewer = document("m102");
        View collect = viewer.findViewById(R.id.rb_collection);
        // The collect button becomes clickable only after the viewer has loaded the material's
        // details.
        waitWithClock(collect::isClickable);
        collect.performClick();
        // The first visible text of the button is its label, which changes between "收藏" and "已收藏"
        // as it toggles.
        waitWithClock(() -> "已收藏".equals(texts(collect).get(0)));
        // collected looks at the server's table directly, so each toggle must have reached the
        // server.
        assertTrue(collected("u1", "m102"));
        collect.performClick();
        waitWithClock(() -> "收藏".equals(texts(collect).get(0)));
        assertFalse(collected("u1", "m102"));

        // A file that may not be collected: the button stays off and the server unchanged.
        DataMoudleLookDocumentActivity closed = document("m108");
        View button = closed.findViewById(R.id.rb_collection);
        // There is no change to wait for here, so fixed idles give the viewer time to load and to
        // react to the tap.
        idleFor(500);
        button.performClick();
        idleFor(500);
        assertFalse(button.isClickable());
        assertFalse(collected("u1", "m108"));
    }

    @Test
    public void aReportNeedsAReasonAndADescription() throws Exception {
        token = signIn("zhangsan").getUserToken();
        DataMoudleLookDocumentActivity viewer = document("m102");
        viewer.findViewById(R.id.rb_report).performClick();
        DataMoudleReportActivity report = open(DataMoudleReportActivity.class, nextStarted(viewer));
        // The first submit has neither a reason nor a description.
        report.findViewById(R.id.bt_commit).performClick();
        waitForToast("请输入举报理由");
        ((EditText) report.findViewById(R.id.et_report)).setText("侵权");
        report.findViewById(R.id.bt_commit).performClick();
        waitForToast("请输入举报详细内容");
        // Neither failed submit stored a complaint.
        assertEquals(0, server.table("libraryComplaints").size());

        ((EditText) report.findViewById(R.id.et_description)).setText("与教材原文雷同");
        report.findViewById(R.id.bt_commit).performClick();
        waitForToast("举报成功");
        // On success the report activity finishes itself.
        assertTrue(report.isFinishing());
        JsonObject complaint = server.table("libraryComplaints").get(0).getAsJsonObject();
        assertEquals("m102", complaint.get("refKey").getAsString());
        assertEquals("侵权", complaint.get("reason").getAsString());
        assertEquals("与教材原文雷同", complaint.get("description").getAsString());
        assertEquals("u1", complaint.get("userKey").getAsString());
    }

    @Test
    public void imageAndVideoViewersShowTheServersFile() throws Exception {
        token = signIn("zhangsan").getUserToken();
        Intent image = new Intent(context(), DataMoudleLookImgFileActivity.class);
        // The image viewer takes the material under "data" together with a position of 0.
        image.putExtra("data", material("m104"));
        image.putExtra("position", 0);
        DataMoudleLookImgFileActivity imageViewer = open(DataMoudleLookImgFileActivity.class, image);
        SubsamplingScaleImageView picture = imageViewer.findViewById(R.id.splash_imag);
        waitWithClock(() -> !imageViewer.findViewById(R.id.progressbar).isShown());
        assertTrue(picture.hasImage());
        assertTrue(texts(imageViewer.findViewById(R.id.common_title_layout)).contains("手术室布局图"));

        FileInfoResponse video = material("m103");
        // The shadow media player needs media info registered for a data source before it can
        // prepare; here it is 5000 ms long, keyed by the video's URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getFileUrl()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(context(), DataMoudleLookVideoFileAcitivity.class);
        intent.putExtra("item_key", video);
        DataMoudleLookVideoFileAcitivity videoViewer = open(DataMoudleLookVideoFileAcitivity.class, intent);
        VideoView player = videoViewer.findViewById(R.id.player);
        waitWithClock(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
    }

    @Test
    public void aViewerOpenedWithoutItsFileCloses() {
        // create() with no intent extras gives neither viewer a file, and both must finish during
        // onCreate.
        assertTrue(Robolectric.buildActivity(DataMoudleLookVideoFileAcitivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(DataMoudleLookDocumentActivity.class).create().get().isFinishing());
    }

    private DataMoudleLookDocumentActivity document(String key) throws Exception {
        Intent intent = new Intent(context(), DataMoudleLookDocumentActivity.class);
        intent.putExtra("item_key", material(key));
        return open(DataMoudleLookDocumentActivity.class, intent);
    }

    /**
     * Returns the first WebView under a DocumentPreviewFragment that has a view, and null until
     * one exists, so it can serve as a wait condition.
     */
    private static WebView preview(DataMoudleLookDocumentActivity viewer) {
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DocumentPreviewFragment && fragment.getView() != null) return find(fragment.getView());
        }
        return null;
    }

    /**
     * Depth-first search that, unlike LibraryBrowseTest's find, ignores visibility and stops at
     * the first WebView.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = find(((ViewGroup) view).getChildAt(i));
                if (web != null) return web;
            }
        }
        return null;
    }

    /**
     * A linear scan of the server's collection rows for one with both keys.
     */
    private boolean collected(String userKey, String refKey) {
        for (JsonElement e : server.table("libraryCollections")) {
            JsonObject row = e.getAsJsonObject();
            if (userKey.equals(row.get("userKey").getAsString()) && refKey.equals(row.get("refKey").getAsString())) return true;
        }
        return false;
    }

    /** A material as a list hands it to a viewer: the server's own view of it. */
    private FileInfoResponse material(String key) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "library/app/material/info").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("userToken", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("key=" + key).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        return new Gson().fromJson(reply.get("data"), FileInfoResponse.class);
    }
}
