/*
 * Checks two rules behind transfers against the test server: which files picked through the file
 * manager become upload tasks, and which stored rows AppHelper.initAllTask() runs again. Files are
 * written with UploadTest's helpers and rows are stored directly through the two task managers.
 * Results are then read from the local rows and the server's myMaterials table.
 */
package com.ixtero.virtuegarden_android.mydata;

import static com.ixtero.virtuegarden_android.mydata.MyDataTest.addMenu;
import static com.ixtero.virtuegarden_android.mydata.MyDataTest.clickText;
import static com.ixtero.virtuegarden_android.mydata.UploadTest.localFile;
import static com.ixtero.virtuegarden_android.mydata.UploadTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.UploadFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;

import server.HospitalServer;

/** The rules the transfer jobs rest on: which files may be uploaded, and which stored tasks are resumed. */
@Config(qualifiers = "w360dp-h1400dp")
public class TaskStateRulesTest extends ServerTest {

    @Test
    public void fileManagerPicksOfUnsupportedTypesAreRefusedAndFilesWithoutSuffixGoUpAsDocuments() throws Exception {
        signIn("zhangsan");
        File song = localFile("lesson.mp3", "ID3".getBytes(StandardCharsets.UTF_8));
        File notes = localFile("notes", "查房笔记".getBytes(StandardCharsets.UTF_8));
        DataMouduleMainActivity activity = Robolectric.buildActivity(DataMouduleMainActivity.class).setup().get();

        pickFromFileManager(activity, song);
        // The mp3 is refused before any upload row is written, so row(song) stays null.
        waitForToast("不支持此类文件");
        assertNull(row(song));
        pickFromFileManager(activity, notes);
        // A file with no suffix is still accepted and uploaded as a document; no folder is asked
        // for, and the server row gets folderKey "0".
        waitWithClock(() -> row(notes) != null && row(notes).getState() == 4);
        assertEquals("document", row(notes).getFileType());
        JsonObject uploaded = HospitalServer.find(server.table("myMaterials"), "key", row(notes).getKey());
        assertEquals("document", uploaded.get("fileType").getAsString());
        assertEquals("0", uploaded.get("folderKey").getAsString());
    }

    @Test
    public void onlyUnfinishedTasksAreResumed() throws Exception {
        signIn("zhangsan");
        bindDownloadService();
        File done = localFile("done.pdf", "%PDF done".getBytes(StandardCharsets.UTF_8));
        File failed = localFile("failed.pdf", "%PDF failed".getBytes(StandardCharsets.UTF_8));
        // Each manager gets one row in state 4 and one in state 5, and both upload rows name
        // folder pf1.
        storeUpload(done, 4);
        storeUpload(failed, 5);
        storeDownload("pm1", 4);
        storeDownload("pm2", 5);

        AppHelper.getInstance().initAllTask();
        // Only the state 5 rows are expected to run, each reaching 4; the checks below confirm the
        // state 4 rows were left alone.
        waitWithClock(() -> row(failed).getState() == 4 && download("pm2").getState() == 4);
        // Resuming adds no upload row.
        assertEquals(2, UploadFileTaskManager.getInstance().queryData().size());
        assertNull(HospitalServer.find(server.table("myMaterials"), "fileName", "done.pdf"));
        assertEquals("pf1", HospitalServer.find(server.table("myMaterials"), "fileName", "failed.pdf").get("folderKey").getAsString());
        // pm1's row was stored without a download, so nothing exists at the path createPath
        // derives from its fileUrl, while pm2's now does.
        assertFalse(new File(FileDownloaderManager.getInstance().createPath(download("pm1").getFileUrl())).exists());
        assertTrue(new File(download("pm2").getLocalPath()).exists());
    }

    private static void pickFromFileManager(DataMouduleMainActivity activity, File file) {
        clickText(addMenu(activity), "上传文档");
        // The intent started for a result is answered with RESULT_OK and a file Uri, the way a
        // file manager's reply would be.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A task row as the upload manager leaves it. */
    private static void storeUpload(File file, int state) {
        // The row is keyed by the file's absolute path, which is what row() looks up, and names
        // folder pf1.
        TaskState task = FileTaskStateHelper.createUploadTaskState("pf1", file.getAbsolutePath());
        task.setState(state);
        UploadFileTaskManager.getInstance().updateIdData(task);
    }

    /** A download row as the download manager leaves it, for a file of the server's. */
    private void storeDownload(String key, int state) {
        JsonObject material = HospitalServer.find(server.table("myMaterials"), "key", key);
        FileInfoResponse file = new FileInfoResponse();
        file.setKey(key);
        file.setTitle(material.get("title").getAsString());
        file.setFileType(material.get("fileType").getAsString());
        // The server row supplies title, fileType, fileName and content, and the content is stored
        // as a file so the download has real bytes to fetch.
        file.setFileUrl(server.storeFile(material.get("fileName").getAsString(), material.get("content").getAsString().getBytes(StandardCharsets.UTF_8)));
        DownloaderFileTaskDb row = FileTaskStateHelper.getDownloaderFileTaskDb(file);
        row.setState(state);
        DownLoaderFileTaskManager.getInstance().insertOrReplace(row);
    }

    private static DownloaderFileTaskDb download(String key) {
        return DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData(key);
    }
}
