/*
 * Robolectric tests of HomeActivity's shell around its four tabs. They check that tabs reuse their
 * fragments and that a recreated activity shows one portal fragment. They check that back goes to
 * the community web page only while that tab is shown, and otherwise needs two presses to exit.
 * They also check that, once storage is granted, paused upload and download tasks resume and an
 * update screen opens. Each test signs in before HomeActivity starts, and the shared
 * HomeTestSupport helpers tap tabs and read started intents.
 */
package com.ixtero.virtuegarden_android.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.checkversion.UpdateVersionDialog;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.UploadFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.control.rxhttp.RxHelperManger;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;
import com.ixtero.virtuegarden_android.ui.common.activity.HomeActivity;
import com.ixtero.virtuegarden_android.util.PackageUtil;
import com.ixtero.virtuegarden_android.ui.knowledge_community.fragment.KnowledgeCommunityFragment;
import com.ixtero.virtuegarden_android.ui.my.fragment.MyFragment;
import com.ixtero.virtuegarden_android.ui.portal.fragment.PortalMainFragment;
import com.ixtero.virtuegarden_android.ui.teaching_center.fragment.TeachingCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class HomeActivityTest extends HomeTestSupport {

    /**
     * The exact permissions, in order, that HomeActivity requests; assertArrayEquals also compares
     * order, and the same array is granted later so the second start finds them held.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void theFourTabsSwitchTheirFragments() {
        // openHome lands on the portal tab, so the portal fragment is already shown before any
        // tap.
        HomeActivity home = openHome("zhangsan");
        PortalMainFragment portal = fragment(home, PortalMainFragment.class);
        assertTrue(portal.isVisible());
        KnowledgeCommunityFragment community = tab(home, R.id.menu_knowledge_community, KnowledgeCommunityFragment.class);
        assertTrue(portal.isHidden());
        tab(home, R.id.menu_teaching_center, TeachingCenterFragment.class);
        assertTrue(community.isHidden());
        MyFragment my = tab(home, R.id.menu_my, MyFragment.class);
        // assertSame proves that tapping a tab again brings back the instance made the first time
        // rather than a new fragment.
        assertSame(portal, tab(home, R.id.menu_portal, PortalMainFragment.class));
        assertTrue(my.isHidden());
        assertSame(community, tab(home, R.id.menu_knowledge_community, KnowledgeCommunityFragment.class));
    }

    @Test
    public void aRecreatedHomeKeepsOneFragmentForEachTabAndShowsOne() {
        signIn("zhangsan");
        // The controller is kept because only it can recreate the activity; setup runs create,
        // start and resume.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent(context(), HomeActivity.class)).setup();
        // Leaving the My tab selected shows that recreation returns to the portal tab instead of
        // restoring the last selection.
        tab(controller.get(), R.id.menu_my, MyFragment.class);
        HomeActivity home = controller.recreate().get();
        waitFor(() -> fragment(home, PortalMainFragment.class).isVisible());
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        // Fragments restored from saved state would double up if the new activity also added fresh
        // ones; exactly one portal fragment and one visible fragment rule that out.
        assertEquals(1, fragments.stream().filter(f -> f instanceof PortalMainFragment).count());
        assertEquals(1, fragments.stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void backGoesBackInThePageFirstThenASecondPressWithinTheIntervalExits() throws Exception {
        HomeActivity home = openHome("zhangsan");
        WebView page = webView(tab(home, R.id.menu_knowledge_community, KnowledgeCommunityFragment.class).getView());
        // The shadow now reports back history, so a back press may be consumed by the page.
        shadowOf(page).setCanGoBack(true);
        // Switching away and back checks that the hidden community page keeps its WebView, and
        // with it the fake back history.
        tab(home, R.id.menu_my, MyFragment.class);
        tab(home, R.id.menu_knowledge_community, KnowledgeCommunityFragment.class);
        home.onBackPressed();
        // A single goBack call with no exit toast means the page took the press.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(ShadowToast.showedToast("再按一次退出应用"));

        // Back in another tab is the double-back exit, whatever the hidden page could go back to.
        tab(home, R.id.menu_portal, PortalMainFragment.class);
        home.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertTrue(ShadowToast.showedToast("再按一次退出应用"));
        // 1.6 seconds lets the double-press interval lapse, so the next press counts as a first
        // press again and only the one after it finishes the activity.
        Thread.sleep(1600);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void onceStoragePermissionIsGrantedItChecksForAnUpdateAndResumesUnfinishedTasks() throws Exception {
        signIn("zhangsan");
        // A real temporary file with content, so the resumed upload points at an existing file.
        File local = File.createTempFile("notes", ".pdf");
        Files.write(local.toPath(), "notes".getBytes());
        TaskState upload = new TaskState(local.getPath());
        upload.setFileName(local.getName());
        upload.setState(FileDownloaderManager.PAUSED);
        UploadFileTaskManager.getInstance().updateIdData(upload);
        DownloaderFileTaskDb download = new DownloaderFileTaskDb();
        download.setKey("m1");
        // The download URL is served by the test server, so a resumed download has something to
        // fetch.
        download.setFileUrl(server.storeFile("guide.pdf", "guide".getBytes()));
        download.setState(FileDownloaderManager.PAUSED);
        DownLoaderFileTaskManager.getInstance().insert(download);
        Intent intent = new Intent(context(), HomeActivity.class);

        // Without the permission, HomeActivity only asks for it.
        HomeActivity asking = open(HomeActivity.class, intent);
        assertArrayEquals(STORAGE, shadowOf(asking).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        bindDownloadService();
        // A second HomeActivity, started after the grant, is the one expected to resume the tasks.
        HomeActivity home = open(HomeActivity.class, intent);
        // The upload counts as resumed once a live task carries the local file path as its URL.
        waitFor(() -> RxHelperManger.getInstance().getMultiTaskUploadObservable().getAllLiveTask().stream()
                .anyMatch(task -> local.getPath().equals(task.getUrl())));
        // A task id of 0 means the stored download has not been handed to the downloader yet.
        waitFor(() -> DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData("m1").getTaskId() != 0);
        // nextScreen skips the permission requests, which name no component.
        Intent update = nextScreen(home);
        assertEquals(UpdateVersionDialog.class.getName(), update.getComponent().getClassName());
        // The update screen opens only because the server reports a version code above the
        // installed one.
        assertTrue(update.getIntExtra("apkCode", 0) > PackageUtil.getAppVersionCode(context()));
        assertFalse(home.isFinishing());
    }
}
