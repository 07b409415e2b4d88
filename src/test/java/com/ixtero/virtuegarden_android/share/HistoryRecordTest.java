/*
 * Robolectric tests of the read-history screen against the test server. Each test signs in, then
 * records reads in one of two ways: by opening materials in DataMoudleLookImgFileActivity, or by
 * writing rows straight into the server's "shareReadHistory" table. It then opens
 * DataBaseHistoryRecordActivity and checks either the adapter's row layout types or the texts on
 * screen. Waiting and reading screens go through the ShareTestSupport helpers.
 */
package com.ixtero.virtuegarden_android.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.history_record.HistoryRecordResponse;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.history_record.DataBaseHistoryRecordActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.HospitalServer;

public class HistoryRecordTest extends ShareTestSupport {

    private DataBaseHistoryRecordActivity openHistory() {
        return open(DataBaseHistoryRecordActivity.class, new Intent(context(), DataBaseHistoryRecordActivity.class));
    }

    /** The rows' layout types: 0 a day's heading, 1 a material. */
    private static List<Integer> rows(DataBaseHistoryRecordActivity history) {
        List<Integer> types = new ArrayList<>();
        RecyclerView list = history.findViewById(R.id.mRecyclerView);
        // Every adapter item is cast to HistoryRecordResponse, so a list holding any other item
        // type fails here with a ClassCastException rather than an assertion.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) types.add(((HistoryRecordResponse) row).getLayoutType());
        return types;
    }

    private void view(String key) {
        // Opening the viewer with a FileInfoResponse that carries only a key and the "image" type
        // is enough to make the server record a read for the signed-in user.
        FileInfoResponse file = new FileInfoResponse();
        file.setKey(key);
        file.setFileType("image");
        open(DataMoudleLookImgFileActivity.class, new Intent(context(), DataMoudleLookImgFileActivity.class).putExtra("data", file));
    }

    @Test
    public void openedMaterialsAreListedNewestFirst() {
        signIn("zhangsan");
        view("m104");
        view("m101");
        // Waits until both reads are recorded, so the third read below cannot overlap them.
        waitFor(() -> server.table("shareReadHistory").size() == 2);
        view("m104");
        // Reading m104 again does not add a row: the test waits until the entry at index 1 of the
        // table is m104.
        waitFor(() -> "m104".equals(server.table("shareReadHistory").get(1).getAsJsonObject().get("materialKey").getAsString()));

        DataBaseHistoryRecordActivity history = openHistory();
        waitFor(() -> !rows(history).isEmpty());
        // One day heading followed by two materials, so the repeated read of m104 is listed once.
        assertEquals(List.of(0, 1, 1), rows(history));
    }

    @Test
    public void eachDayIsHeadedAndEachReadShowsItsTitleUploaderAndReadTime() {
        signIn("zhangsan");
        view("m101");
        view("m104");
        waitFor(() -> server.table("shareReadHistory").size() == 2);
        // rows() returns the table's own JsonObjects, so these addProperty calls rewrite the
        // stored read times and place the two reads on different days.
        rows("shareReadHistory", "materialKey", "m101").get(0).addProperty("readTime", "2024-03-01 09:00:00");
        rows("shareReadHistory", "materialKey", "m104").get(0).addProperty("readTime", "2024-03-02 10:30:00");

        RecyclerView list = openHistory().findViewById(R.id.mRecyclerView);
        waitFor(() -> !texts(list).isEmpty());
        // The later day comes first. Each material shows its title, then "uploader | read time".
        assertEquals(List.of("2024-03-02", "手术室布局图", "王五 | 2024-03-02 10:30:00", "2024-03-01", "心电图判读入门", "张三 | 2024-03-01 09:00:00"), texts(list));
    }

    @Test
    public void theHistoryComesPageByPageWithADayHeadingOnlyWhereTheDayChanges() {
        signIn("zhangsan");
        for (int i = 1; i <= 25; i++) {
            JsonObject material = new JsonObject();
            material.addProperty("key", "h" + i);
            material.addProperty("title", "资料" + i);
            material.addProperty("fileType", "document");
            material.addProperty("uploaderKey", "u3");
            material.addProperty("sharedScope", "A");
            server.table("libraryMaterials").add(material);
            JsonObject read = new JsonObject();
            read.addProperty("userKey", "u1");
            read.addProperty("materialKey", "h" + i);
            // Reads h1 to h12 fall on 03-01 and h13 to h25 on 03-02, with minute i; for example,
            // i=5 gives "2024-03-01 09:05:00".
            read.addProperty("readTime", String.format("2024-03-%s 09:%02d:00", i <= 12 ? "01" : "02", i));
            server.table("shareReadHistory").add(read);
        }
        DataBaseHistoryRecordActivity history = openHistory();
        waitFor(() -> !rows(history).isEmpty());
        // The first page is newest first: the 03-02 heading, h25 down to h13 (13 rows), then the
        // 03-01 heading and h12 down to h6 (7 rows), for 20 materials in all.
        List<Integer> expected = new ArrayList<>(List.of(0));
        expected.addAll(Collections.nCopies(13, 1));
        expected.add(0);
        expected.addAll(Collections.nCopies(7, 1));
        assertEquals(expected, rows(history));

        ((SmartRefreshLayout) history.findViewById(R.id.refreshLayout)).autoLoadMore();
        // settle also runs the main looper's clock, so the load-more animation and its posted work
        // can complete.
        settle(() -> rows(history).size() > expected.size());
        // The second page adds h5 to h1 without a heading, because the day does not change between
        // pages.
        expected.addAll(Collections.nCopies(5, 1));
        assertEquals(expected, rows(history));
    }

    @Test
    public void aPullToRefreshAfterAFailedFirstPageLoadsTheHistory() {
        signIn("zhangsan");
        view("m101");
        waitFor(() -> server.table("shareReadHistory").size() == 1);
        // Keeps the real handler so the wrapper below can pass every call after the first straight
        // through to it.
        HospitalServer.Handler historyRoute = server.handler("library/app/read/history");
        int[] calls = {0};
        server.route("library/app/read/history", c -> {
            // calls is an array so the lambda can increment it. Only call 0 fails, with a 500
            // reply.
            if (calls[0]++ == 0) throw new HospitalServer.Reply(500, "服务器繁忙");
            return historyRoute.handle(c);
        });
        DataBaseHistoryRecordActivity history = openHistory();
        // The screen has received the failed first page before the pull to refresh starts.
        waitFor(() -> calls[0] == 1);

        ((SmartRefreshLayout) history.findViewById(R.id.refreshLayout)).autoRefresh();
        settle(() -> !rows(history).isEmpty());
        assertEquals(List.of(0, 1), rows(history));
    }
}
