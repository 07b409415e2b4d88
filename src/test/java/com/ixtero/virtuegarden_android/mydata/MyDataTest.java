/*
 * Exercises My data through the real activities against the test server, and supplies the view
 * helpers that the other transfer tests import. Tests open the main activity, pick the user menu,
 * and reach each tab's page through the fragment managers with page() and tab(). Text on screen is
 * located by find(), and shown(), clickText() and longClickText() build on it. Every click is
 * followed by idling the main looper so posted work and popups appear before the next step, and
 * server effects are checked in the server's myMaterials table.
 */
package com.ixtero.virtuegarden_android.mydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.PersonFolderInfoActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment.UserDataMoudleFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.HospitalServer;

/** My data: personal files by type, collections, folders; new folder, rename, move, delete. */
@Config(qualifiers = "w360dp-h1400dp")
public class MyDataTest extends ServerTest {

    @Test
    public void myFilesByTypeCollectionsAndAFolderAreListedFromTheServer() {
        // This collection row for u1 on pm1 is what puts 内科学讲义 on the 收藏 tab, index 4.
        JsonObject collected = new JsonObject();
        collected.addProperty("userKey", "u1");
        collected.addProperty("refKey", "pm1");
        server.table("libraryCollections").add(collected);
        DataMouduleMainActivity activity = openMyData();

        View all = page(activity, 0);
        waitFor(() -> shown(all, "内科学讲义"));
        assertTrue(shown(all, "教学课件") && shown(all, "心电图示例"));
        // 查房示范 is missing from 全部 yet is listed on the 教学课件 folder's page below.
        assertFalse(shown(all, "查房示范") || shown(all, "外科手术记录"));
        clickText(activity.getWindow().getDecorView(), "视频");
        waitFor(() -> shown(page(activity, 2), "查房示范"));
        // titles() reads only the visible file-name views, so the 视频 tab must hold exactly this
        // one entry.
        assertEquals(List.of("查房示范"), titles(page(activity, 2)));
        clickText(activity.getWindow().getDecorView(), "收藏");
        waitFor(() -> shown(page(activity, 4), "内科学讲义"));

        clickText(activity.getWindow().getDecorView(), "全部");
        clickText(all, "教学课件");
        // Robolectric does not launch started activities, so the recorded intent is fed to an
        // activity built by hand.
        Intent folder = nextStarted(activity);
        assertEquals(PersonFolderInfoActivity.class.getName(), folder.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(PersonFolderInfoActivity.class, folder).setup().get();
        View folderPage = info.getWindow().getDecorView();
        waitFor(() -> shown(folderPage, "查房示范"));
        assertTrue(shown(folderPage, "教学课件"));

        // Moved out to the top level, the folder's page then lists the folder, now empty.
        clickText(folderPage, "编辑");
        clickText(folderPage, "查房示范");
        info.findViewById(R.id.rb_move).performClick();
        // No folder is picked before tv_upload, and the server row then holds folderKey "0".
        popup().findViewById(R.id.tv_upload).performClick();
        waitForToast("文件移动成功");
        assertEquals("0", HospitalServer.find(server.table("myMaterials"), "key", "pm3").get("folderKey").getAsString());
        refresh(folderPage);
        // The page keeps its old list until refresh() reloads it.
        waitWithClock(() -> shown(folderPage, "暂无数据"));
        assertFalse(shown(folderPage, "内科学讲义"));
    }

    @Test
    public void newFolderRenameMoveAndDeleteChangeTheServerAndTheLists() {
        DataMouduleMainActivity activity = openMyData();
        View all = page(activity, 0);
        waitFor(() -> shown(all, "内科学讲义"));

        clickText(addMenu(activity), "新建文件夹");
        View create = popup();
        // The size is taken before confirming with an empty name, so the check shows that the
        // refused request added nothing.
        int files = server.table("myMaterials").size();
        create.findViewById(R.id.tv_right).performClick();
        waitForToast("请输入文件夹名称");
        assertEquals(files, server.table("myMaterials").size());
        ((EditText) create.findViewById(R.id.ed_content)).setText("病例讨论");
        create.findViewById(R.id.tv_right).performClick();
        waitForToast("文件夹创建成功");
        JsonObject folder = HospitalServer.find(server.table("myMaterials"), "title", "病例讨论");
        assertEquals("folder", folder.get("fileType").getAsString());
        refresh(all);
        waitWithClock(() -> shown(all, "病例讨论"));

        // The long-press popup's 重命名 entry opens a second popup, so popup() is read again for it.
        longClickText(all, "内科学讲义");
        clickText(popup(), "重命名");
        View rename = popup();
        ((EditText) rename.findViewById(R.id.ed_content)).setText("内科学讲义（修订）");
        rename.findViewById(R.id.tv_right).performClick();
        waitForToast("文件名更改成功");
        assertEquals("内科学讲义（修订）", HospitalServer.find(server.table("myMaterials"), "key", "pm1").get("title").getAsString());
        waitFor(() -> shown(all, "内科学讲义（修订）"));

        // In edit mode the click selects 心电图示例; rb_move opens a folder chooser that loads from the
        // server, hence the wait for 病例讨论.
        clickText(activity.getWindow().getDecorView(), "编辑");
        clickText(all, "心电图示例");
        activity.findViewById(R.id.rb_move).performClick();
        View target = popup();
        waitFor(() -> shown(target, "病例讨论"));
        clickText(target, "病例讨论");
        target.findViewById(R.id.tv_upload).performClick();
        waitForToast("文件移动成功");
        assertEquals(folder.get("key").getAsString(), HospitalServer.find(server.table("myMaterials"), "key", "pm2").get("folderKey").getAsString());
        waitFor(() -> !shown(all, "心电图示例"));

        // Edit mode is still on, so this click selects the folder for rb_del rather than opening
        // it.
        clickText(all, "病例讨论");
        activity.findViewById(R.id.rb_del).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("文件删除成功");
        assertNull(HospitalServer.find(server.table("myMaterials"), "key", folder.get("key").getAsString()));
        waitFor(() -> !shown(all, "病例讨论"));
    }

    private DataMouduleMainActivity openMyData() {
        signIn("zhangsan");
        DataMouduleMainActivity activity = Robolectric.buildActivity(DataMouduleMainActivity.class).setup().get();
        activity.findViewById(R.id.menu_datamoudle_user).performClick();
        // Returning only once page 0 exists lets callers poll that view directly.
        waitFor(() -> page(activity, 0) != null);
        return activity;
    }

    /** The view of the n-th tab of My data (全部, 图片, 视频, 文档, 收藏). */
    static View page(FragmentActivity activity, int n) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first UserDataMoudleFragment owns the tab pager, so its child manager is
            // searched; null means that fragment or tab does not exist yet.
            if (f instanceof UserDataMoudleFragment) return tab(f.getChildFragmentManager(), n);
        }
        return null;
    }

    /** The view of the n-th page of a view pager's fragments. */
    static View tab(FragmentManager fragments, int n) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so for n = 2
        // the page at index 2 is found; a page not yet created gives null.
        Fragment page = fragments.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + n);
        return page == null ? null : page.getView();
    }

    /**
     * autoRefresh() fires the refresh layout's listener as a pull-down would; the view must
     * contain R.id.refreshLayout.
     */
    static void refresh(View list) {
        ((RefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
    }

    /** The data library's "+" menu (new folder, photos, videos, documents), storage permission granted. */
    static View addMenu(DataMouduleMainActivity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.img_create_data_moudle).performClick();
        // Idling lets the popup show before popup() reads the newest one.
        shadowOf(Looper.getMainLooper()).idle();
        return popup();
    }

    static View popup() {
        // Robolectric records the most recent PopupWindow, so this is the newest popup even while
        // older ones are open; the assertion fails if none was shown.
        PopupWindow popup = shadowOf((Application) context()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView();
    }

    static boolean shown(View root, String text) {
        // A null root counts as not shown, so conditions can poll page() or tab() before the view
        // exists.
        return root != null && find(root, text) != null;
    }

    static List<String> titles(View root) {
        List<String> titles = new ArrayList<>();
        collect(root.findViewById(R.id.mRecyclerView), R.id.tv_file_name, titles);
        return titles;
    }

    private static void collect(View view, int id, List<String> into) {
        // Only the view's own visibility is checked, not its parents', and every view with the id
        // must be a TextView; matches are added depth-first in child order.
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, into);
    }

    static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The text must match exactly, and the first depth-first match wins when labels repeat.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view that shows the text, or its nearest clickable parent (a list row, a tab). */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void longClickText(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isLongClickable()) view = (View) view.getParent();
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
