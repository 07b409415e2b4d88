/*
 * Drives the library screens under Robolectric against the test server: the home lists, a
 * category's tabs and folders, the server-side filter popup, paging 20 at a time, search, and the
 * search history. Each test signs in, builds an activity from an intent, then polls the visible
 * text with waitWithClock until the server's data has arrived. The static helpers category, open,
 * idleFor, item and texts are shared with LibraryViewTest. item and texts look only at views that
 * are VISIBLE, and at every ancestor being VISIBLE, so rows on hidden pages or in closed popups
 * are never matched.
 */
package com.ixtero.virtuegarden_android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.FileHistoricalRecordsManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.FileHistoricalRecordsDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.support.ServerTest;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.FileSeacherActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.DataMoudleFileTypeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.DataMoudleFolderContentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment.UserDataMoudleFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LibraryBrowseTest extends ServerTest {

    @Test
    public void publicLibraryOpensACategoryWithItsTabsAndAFolder() {
        signIn("zhangsan");
        DataMouduleMainActivity main = Robolectric.buildActivity(DataMouduleMainActivity.class).setup().get();
        // The plates list is one of several the home page fills asynchronously; waiting until it
        // shows its last plate gives the other lists time to arrive before the exact assertions
        // below.
        waitWithClock(() -> texts(main.findViewById(R.id.data_star_plate_recyclerview)).contains("医学影像"));
        // assertEquals rather than containsAll, so both the order and the absence of extra
        // categories are checked.
        assertEquals(List.of("临床医学", "护理学", "医学影像"), texts(main.findViewById(R.id.recyclerview)));
        assertTrue(texts(main.findViewById(R.id.data_center_recyclerview)).containsAll(List.of("内科病例集", "手术室布局图", "腹部查体示范", "高血压诊疗指南")));
        // Author name and count sit in separate TextViews, so texts yields them as separate
        // entries, such as "资料：5" after "张三".
        assertTrue(texts(main.findViewById(R.id.data_excellent_author_recyclerview)).containsAll(List.of("张三", "资料：5", "王五", "资料：3")));

        ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // Tapping the first category row starts the category activity; nextStarted returns that
        // intent and open builds the activity from it, with the intent's extras.
        DataMoudleFileTypeActivity category = open(DataMoudleFileTypeActivity.class, nextStarted(main));
        // texts on the ViewPager reads every laid-out page that is VISIBLE, so tab titles and the
        // files of several pages can show up together.
        waitWithClock(() -> texts(category.findViewById(R.id.viewpager)).contains("内科病例集"));
        assertTrue(texts(category.findViewById(R.id.slidingtablayout)).containsAll(List.of("内科学", "外科学")));
        assertTrue(texts(category.findViewById(R.id.viewpager)).containsAll(List.of("高血压诊疗指南", "心电图判读入门")));
        // A file inside the folder must not appear at category level, only after the folder is
        // opened.
        assertFalse(texts(category.findViewById(R.id.viewpager)).contains("病例一 社区获得性肺炎"));

        // item searches every visible RecyclerView under the pager and returns the first row whose
        // texts include the folder name.
        item(category.findViewById(R.id.viewpager), "内科病例集").performClick();
        DataMoudleFolderContentActivity folder = open(DataMoudleFolderContentActivity.class, nextStarted(category));
        waitWithClock(() -> texts(folder.findViewById(R.id.mRecyclerView)).containsAll(List.of("病例一 社区获得性肺炎", "病例二 慢性心力衰竭")));

        // Switching the bottom menu to the user tab on the same main activity; the wait succeeds
        // once the user fragment is both added and visible.
        main.findViewById(R.id.menu_datamoudle_user).performClick();
        waitWithClock(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserDataMoudleFragment && f.isVisible()));
    }

    @Test
    public void filterPopupNarrowsTheListOnTheServer() {
        signIn("zhangsan");
        // Opening the category directly with the extras the home would pass, skipping the home
        // page.
        DataMoudleFileTypeActivity category = category("c1", "临床医学");
        View list = category.findViewById(R.id.viewpager);
        waitWithClock(() -> texts(list).contains("内科病例集"));

        filter(category, "文档");
        // Waiting for the folder to disappear shows that the narrowed list came back from the
        // server after the "文档" option was confirmed.
        waitWithClock(() -> !texts(list).contains("内科病例集"));
        assertTrue(texts(list).containsAll(List.of("高血压诊疗指南", "心电图判读入门")));

        filter(category, "版权资料");
        // After "版权资料" the guide drops out while the ECG introduction stays, so the second option
        // narrows the list further.
        waitWithClock(() -> !texts(list).contains("高血压诊疗指南"));
        assertTrue(texts(list).contains("心电图判读入门"));

        // Two options are picked in one popup before confirming: folders come back and the ECG
        // document is gone.
        filter(category, "文件夹", "全部");
        waitWithClock(() -> texts(list).contains("内科病例集"));
        assertFalse(texts(list).contains("心电图判读入门"));

        // Files shared with some people only: zhangsan is one of those the lecture notes are shown to.
        filter(category, "部分可见", "文档");
        // The narrowed list shows the lecture notes but not the guide.
        waitWithClock(() -> texts(list).contains("心内科带教讲稿"));
        assertFalse(texts(list).contains("高血压诊疗指南"));
    }

    @Test
    public void aCategoryPagesItsMaterialsTwentyAtATime() {
        signIn("zhangsan");
        // 23 extra surgery files are put in classification c12; surgeryFile copies the first
        // material row, so the other fields match a real row.
        for (int i = 1; i <= 23; i++) server.table("libraryMaterials").add(surgeryFile(i));
        DataMoudleFileTypeActivity category = category("c1", "临床医学");
        waitWithClock(() -> texts(category.findViewById(R.id.viewpager)).contains("内科病例集"));
        ((ViewPager) category.findViewById(R.id.viewpager)).setCurrentItem(1);
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) category.findViewById(R.id.viewpager)).getAdapter()).getItem(1);
        RecyclerView surgery = page.getView().findViewById(R.id.mRecyclerView);
        // Only 20 rows come on the first page, even though c12 holds more than that.
        waitWithClock(() -> surgery.getAdapter() != null && surgery.getAdapter().getItemCount() == 20);

        // The list's layout has no footer to pull, so the page's own load-more listener is called as the layout would.
        RefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        ((OnLoadMoreListener) page).onLoadMore(refresh);
        // The second page brings the rest: 25 rows in all, which fits the 23 added here plus two
        // that c12 already holds, paged as 20 then 5.
        waitWithClock(() -> surgery.getAdapter().getItemCount() == 25);
        // The last page came: more rows on the server don't bring a third page.
        for (int i = 24; i <= 43; i++) server.table("libraryMaterials").add(surgeryFile(i));
        ((OnLoadMoreListener) page).onLoadMore(refresh);
        // There is no change to wait for, so the clock simply runs for a second, enough for any
        // request to return, before checking that the count has stayed at 25.
        idleFor(1000);
        assertEquals(25, surgery.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsPublicOrPersonalFilesAndNarrowsIntoAFolder() {
        signIn("zhangsan");
        // Scope "A" is the search as opened from the library home.
        FileSeacherActivity search = search("A");
        type(search, "病例");
        View results = search.findViewById(R.id.framelayout_content);
        // One word matches both the folder and the two files inside it.
        waitWithClock(() -> texts(results).containsAll(List.of("内科病例集", "病例一 社区获得性肺炎", "病例二 慢性心力衰竭")));

        item(results, "内科病例集").performClick();
        // Tapping the folder row narrows the results into that folder: the folder itself leaves
        // the list and its files remain.
        waitWithClock(() -> !texts(results).contains("内科病例集") && texts(results).containsAll(List.of("病例一 社区获得性肺炎", "病例二 慢性心力衰竭")));

        // Scope "B" is the search from my data; it must find the user's own notes and not the
        // other notes that also match "讲义".
        FileSeacherActivity personal = search("B");
        type(personal, "讲义");
        waitWithClock(() -> texts(personal.findViewById(R.id.framelayout_content)).contains("内科学讲义"));
        assertFalse(texts(personal.findViewById(R.id.framelayout_content)).contains("超声基础讲义"));
    }

    @Test
    public void searchHistoryKeepsTheFiveNewestWordsOnceEachAndIsClearable() {
        signIn("zhangsan");
        FileSeacherActivity search = search("A");
        // Seven searches with "病例" twice; each type call presses the search key, which is what
        // records a word.
        for (String word : new String[]{"病例", "心电图", "超声", "指南", "输液", "查体", "病例"}) type(search, word);
        ((EditText) search.findViewById(R.id.et_content)).setText("");
        View history = search.findViewById(R.id.recyclerview);
        waitWithClock(() -> history.isShown());
        // Newest first with duplicates merged: the second "病例" moves to the top, and six distinct
        // words leave the oldest, "心电图", outside the five that are returned.
        assertEquals(List.of("病例", "查体", "输液", "指南", "超声"), names(FileHistoricalRecordsManager.getInstance().queryData()));
        assertTrue(texts(history).containsAll(List.of("病例", "查体", "输液", "指南", "超声")));
        assertFalse(texts(history).contains("心电图"));

        // The delete icon of the "查体" row removes only that record.
        item(history, "查体").findViewById(R.id.tv_del).performClick();
        // With one word gone, "心电图" comes back into the five newest, so the store keeps more than
        // five words and the query returns the newest five.
        assertEquals(List.of("病例", "输液", "指南", "超声", "心电图"), names(FileHistoricalRecordsManager.getInstance().queryData()));

        // The clear-all control empties the store; the short idle lets the list and the button
        // update.
        search.findViewById(R.id.tv_del_history).performClick();
        idleFor(100);
        assertTrue(FileHistoricalRecordsManager.getInstance().queryData().isEmpty());
        assertFalse(search.findViewById(R.id.tv_del_history).isShown());
    }

    /**
     * A deep copy leaves the server's first row unchanged. The key and title take i, so each row
     * is distinct. The minute of uploadTime is i as two digits, so rows sort in the order they
     * were made. fileUrl is removed from each copy.
     */
    private JsonObject surgeryFile(int i) {
        JsonObject row = server.table("libraryMaterials").get(0).getAsJsonObject().deepCopy();
        row.addProperty("key", "extra" + i);
        row.addProperty("title", "外科资料" + i);
        row.addProperty("classificationKey", "c12");
        row.addProperty("uploadTime", String.format("2023-01-01 08:%02d", i));
        row.remove("fileUrl");
        return row;
    }

    /** DataMoudleFileTypeActivity as the library home opens it for a category or plate. */
    static DataMoudleFileTypeActivity category(String key, String name) {
        StarPlateResponse plate = new StarPlateResponse();
        plate.setKey(key);
        plate.setTopKey(key);
        plate.setName(name);
        Intent intent = new Intent(context(), DataMoudleFileTypeActivity.class);
        intent.putExtra("common_data_index", 0);
        intent.putExtra("item_key", plate);
        intent.putExtra("common_data_type", 1);
        return open(DataMoudleFileTypeActivity.class, intent);
    }

    /** Opens the filter popup, picks the given options and confirms. */
    private void filter(Activity activity, String... options) {
        ((CommonTitleLayoutManger) activity.findViewById(R.id.common_title_layout)).getIv_title_right().performClick();
        idleFor(300);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String option : options) {
            item(popup.findViewById(R.id.recyclerview), option).performClick();
            idleFor(100);
        }
        popup.findViewById(R.id.tv_confirm).performClick();
        idleFor(300);
    }

    /** FileSeacherActivity as the library home (A) or my data (B) opens it. */
    private FileSeacherActivity search(String scope) {
        Intent intent = new Intent(context(), FileSeacherActivity.class);
        intent.putExtra("sharedScope_key", scope);
        return open(FileSeacherActivity.class, intent);
    }

    /** Types a word and presses the keyboard's search key. */
    private void type(FileSeacherActivity search, String word) {
        EditText edit = search.findViewById(R.id.et_content);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(50);
    }

    private static List<String> names(List<FileHistoricalRecordsDb> records) {
        List<String> names = new ArrayList<>();
        for (FileHistoricalRecordsDb record : records) names.add(record.getName());
        return names;
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so views exist when the activity
     * is returned.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper's clock run on (delayed posts), with network threads running meanwhile. */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait by failing the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The row of a list (under the given view) that shows the text. */
    static View item(View root, String text) {
        List<RecyclerView> lists = new ArrayList<>();
        find(root, RecyclerView.class, lists);
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(root));
    }

    /**
     * A view that is null or not VISIBLE is skipped along with its whole subtree. A match is still
     * searched inside, so nested lists are found too, in depth-first order.
     */
    private static <V> void find(View view, Class<V> type, List<V> found) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** The texts shown under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Only non-empty text is kept; an EditText is a TextView, so typed input shows up in the list
     * as well.
     */
    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
