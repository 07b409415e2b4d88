/*
 * Runs uploads of local files into the user's personal folders against the test server. A file is
 * written to the app's external files directory and is then either picked through the + menu's
 * activity-for-result flow or stored as a task row. UploadFileTaskManager tracks it by absolute
 * path until its state reaches 4, and the test checks the server's copy and the transfer list.
 * localFile() and row() are shared with the other transfer tests.
 */
package com.ixtero.virtuegarden_android.mydata;

import static com.ixtero.virtuegarden_android.mydata.MyDataTest.addMenu;
import static com.ixtero.virtuegarden_android.mydata.MyDataTest.clickText;
import static com.ixtero.virtuegarden_android.mydata.MyDataTest.popup;
import static com.ixtero.virtuegarden_android.mydata.MyDataTest.shown;
import static com.ixtero.virtuegarden_android.mydata.MyDataTest.tab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.UploadFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.UploadTaskDb;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.activity.TransmissionListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.HospitalServer;

/** Uploads: files picked go to a chosen personal folder through UploadTaskDb and the upload service. */
@Config(qualifiers = "w360dp-h1400dp")
public class UploadTest extends ServerTest {

    @Test
    public void aPictureFromTheAlbumIsUploadedIntoTheChosenFolder() throws Exception {
        signIn("zhangsan");
        byte[] bytes = "JPEG 胸片".getBytes(StandardCharsets.UTF_8);
        File picture = localFile("xiongpian.jpg", bytes);
        DataMouduleMainActivity activity = Robolectric.buildActivity(DataMouduleMainActivity.class).setup().get();
        clickText(addMenu(activity), "上传照片");
        // Robolectric runs no picker, so the intent started for a result is answered directly with
        // RESULT_OK and the file's Uri.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A folder chooser then opens and loads its folders from the server; tv_upload queues the
        // upload into the one clicked.
        waitWithClock(() -> shown(popup(), "教学课件"));
        View target = popup();
        clickText(target, "教学课件");
        target.findViewById(R.id.tv_upload).performClick();
        waitForToast("已经添加到任务队列...");

        waitWithClock(() -> row(picture) != null && row(picture).getState() == 4);
        UploadTaskDb row = row(picture);
        // The finished row's key is the server's new material, filed in pf1, the chosen 教学课件's
        // key, with identical bytes.
        assertEquals(100, row.getProgress());
        JsonObject uploaded = HospitalServer.find(server.table("myMaterials"), "key", row.getKey());
        assertEquals("pf1", uploaded.get("folderKey").getAsString());
        assertEquals("image", uploaded.get("fileType").getAsString());
        assertArrayEquals(bytes, server.storedFile(uploaded.get("fileUrl").getAsString()));

        TransmissionListActivity transfers = Robolectric.buildActivity(TransmissionListActivity.class).setup().get();
        // The upload list, pager index 0, names the task by its file name.
        waitFor(() -> shown(tab(transfers.getSupportFragmentManager(), 0), "xiongpian.jpg"));
    }

    @Test
    public void unfinishedUploadsResumeWhenHomeStartsAndTheUploadTabPausesAndResumesThem() throws Exception {
        signIn("zhangsan");
        byte[] bytes = "%PDF 带教计划".getBytes(StandardCharsets.UTF_8);
        File plan = localFile("daijiao.pdf", bytes);
        TaskState left = FileTaskStateHelper.createUploadTaskState("pf1", plan.getAbsolutePath());
        left.setState(3);
        UploadFileTaskManager.getInstance().updateIdData(left);
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        View tab;
        synchronized (server) {
            // the server answers nothing meanwhile: the resumed upload stays in progress
            Robolectric.buildActivity(HomeActivity.class).setup();
            // Setting up HomeActivity alone resumes the stored task, moving it from 3 to 2.
            waitWithClock(() -> row(plan).getState() == 2);
            TransmissionListActivity transfers = Robolectric.buildActivity(TransmissionListActivity.class).setup().get();
            tab = tab(transfers.getSupportFragmentManager(), 0);
            waitFor(() -> shown(tab, "暂停"));
            clickText(tab, "暂停");
            waitWithClock(() -> row(plan).getState() == 3 && shown(tab, "继续上传"));
        }
        // Leaving the synchronized block releases the server, so the upload resumed here can
        // finish.
        clickText(tab, "继续上传");
        waitWithClock(() -> row(plan).getState() == 4);
        JsonObject uploaded = HospitalServer.find(server.table("myMaterials"), "key", row(plan).getKey());
        assertEquals("pf1", uploaded.get("folderKey").getAsString());
        assertArrayEquals(bytes, server.storedFile(uploaded.get("fileUrl").getAsString()));
    }

    static File localFile(String name, byte[] bytes) throws Exception {
        // Replaces any file of the same name; its absolute path is what row() matches.
        File file = new File(context().getExternalFilesDir(null), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    static UploadTaskDb row(File file) {
        // Null until a task for that exact path is stored.
        return UploadFileTaskManager.getInstance().queryFileUrlData(file.getAbsolutePath());
    }
}
