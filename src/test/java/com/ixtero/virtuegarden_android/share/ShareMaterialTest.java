package com.ixtero.virtuegarden_android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.DataModuleAddressBookActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.DataModuleGroupActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.SeacherAdressBookActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.SelectedPlateActvity;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity.ShareDataMoudleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import server.HospitalServer;

public class ShareMaterialTest extends ShareTestSupport {

    /** The share screen as the personal files' long-press menu opens it, its detail loaded. */
    private ShareDataMoudleActivity openShare(String materialKey) {
        ShareDataMoudleActivity share = open(ShareDataMoudleActivity.class, extras("item_key", materialKey));
        // A visible bt_commit is treated as the sign that the detail request has come back.
        waitFor(() -> share.findViewById(R.id.bt_commit).getVisibility() == View.VISIBLE);
        return share;
    }

    /** Picks a plate in SelectedPlateActvity (first level, then second) and hands its result back. */
    private void pickPlate(ShareDataMoudleActivity share, String one, String two) {
        share.findViewById(R.id.tv_bankuai).performClick();
        // The recorded intent is both opened as the picker and used as the key for receiveResult,
        // so the result reaches the request the share screen made.
        ShadowActivity.IntentForResult started = shadowOf(share).getNextStartedActivityForResult();
        SelectedPlateActvity picker = open(SelectedPlateActvity.class, started.intent);
        waitForText(picker, one);
        tap(picker.findViewById(R.id.one_plateKey_rv), one);
        waitForText(picker, two);
        tap(picker.findViewById(R.id.two_plateKey_rv), two);
        // Tapping a second-level plate finishes the picker by itself; no confirm step exists.
        assertTrue(picker.isFinishing());
        shadowOf(share).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Real-clock time of the previous save tap, in milliseconds. JUnit creates a new instance for
     * each test, so it starts at 0 and the first save never sleeps.
     */
    private long lastSave;

    /** Taps save; its listener drops a tap that comes less than a second (of real time) after the last. */
    private void save(ShareDataMoudleActivity share) {
        try {
            // Sleeps out the rest of a 1100 ms gap, 100 ms above the listener's one-second window.
            // For example, a save 300 ms after the last one sleeps 800 ms.
            Thread.sleep(Math.max(0, lastSave + 1100 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        lastSave = System.currentTimeMillis();
        share.findViewById(R.id.bt_commit).performClick();
    }

    private JsonObject order(String materialKey) {
        List<JsonObject> orders = rows("shareOrders", "refKey", materialKey);
        // Exactly one order per material, so repeated saves must update the order rather than add
        // a new one.
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void sharingWithPeopleChosenOrSearchedOpensAnApplicationToThePlateAdmins() {
        signIn("zhangsan");
        ShareDataMoudleActivity share = openShare("pm1");
        assertEquals("选择板块", ((TextView) share.findViewById(R.id.tv_bankuai)).getText().toString());
        pickPlate(share, "医学影像", "超声诊断");
        // The plate label shows the first and second level joined by "/".
        assertEquals("医学影像/超声诊断", ((TextView) share.findViewById(R.id.tv_bankuai)).getText().toString());

        tap(share.findViewById(R.id.mRecyclerView), "从通讯录选择");
        DataModuleAddressBookActivity book = open(DataModuleAddressBookActivity.class, nextStarted(share));
        waitForText(book, "王五");
        List<String> shown = texts(book.findViewById(R.id.mRecyclerView));
        // In the address book, 李四 comes before 王五, and the signed-in user 张三 is left out.
        assertTrue(shown.indexOf("李四") < shown.indexOf("王五") && !shown.contains("张三"));
        tap(book.findViewById(R.id.mRecyclerView), "李四");
        // The title bar's right-hand button counts the people picked so far.
        assertEquals("确定(1)", book.mCommTitleBarView.getTv_right().getText().toString());
        book.findViewById(R.id.fl_seacher).performClick();
        SeacherAdressBookActivity search = open(SeacherAdressBookActivity.class, nextStarted(book));
        EditText input = search.findViewById(R.id.et_content);
        input.setText("王");
        // Sending IME_ACTION_SEARCH acts like the keyboard's search key, which is what runs the
        // query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "王五");
        assertTrue(!texts(search).contains("李四"));
        tap(search, "王五");
        search.findViewById(R.id.tv_confirm).performClick();
        // The count of 2 shows that the pick made in the list and the pick made in search both
        // return. Confirming in search finishes the address book too.
        waitForText(share, "通讯录选中(2)");
        assertTrue(search.isFinishing() && book.isFinishing());

        save(share);
        waitForToast("保存成功");
        JsonObject order = order("pm1");
        JsonObject settings = order.getAsJsonObject("share");
        // People chosen from the address book give scope "C". The keys are compared as a set
        // because their order in the comma-separated string is not fixed.
        assertEquals("C", settings.get("sharedScope").getAsString());
        assertEquals(Set.of("u2", "u3"), Set.of(settings.get("visibleKeys").getAsString().split(",")));
        assertEquals("c31", settings.get("twoPlateKey").getAsString());
        // The reviewer is the admin of the chosen plate (c31). The order starts at status 0, and a
        // to-do for that admin has extras that must equal exactly this JSON string.
        assertEquals("[\"u3\"]", order.get("reviewerKeys").toString());
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals("u3", rows("todos", "extras", "{\"workOrderKey\":\"" + order.get("key").getAsString() + "\"}").get(0).get("userKey").getAsString());

        // Reopened and saved unchanged, the share sends each person once.
        List<String> sent = new ArrayList<>();
        HospitalServer.Handler shareRoute = server.handler("library/app/share");
        // Wraps the share route so each call's visibleIds can be recorded and then handled as
        // before.
        server.route("library/app/share", c -> {
            sent.add(c.param("visibleIds"));
            return shareRoute.handle(c);
        });
        ShareDataMoudleActivity again = openShare("pm1");
        waitForText(again, "通讯录选中(2)");
        save(again);
        waitFor(() -> sent.size() == 1);
        // The reloaded selection is sent as two ids, not four.
        assertEquals(2, sent.get(0).split(",").length);
    }

    @Test
    public void groupsPickedInTheListAndFoundBySearchAllReturnToTheShareScreen() {
        signIn("zhangsan");
        ShareDataMoudleActivity share = openShare("pm1");
        pickPlate(share, "临床医学", "内科学");
        tap(share.findViewById(R.id.mRecyclerView), "从群组选择");
        DataModuleGroupActivity groups = open(DataModuleGroupActivity.class, nextStarted(share));
        waitForText(groups, "带教老师组");
        // The group list shows 内科 and does not show 外科.
        assertTrue(texts(groups).contains("内科") && !texts(groups).contains("外科"));
        tap(groups.findViewById(R.id.mRecyclerView), "带教老师组");

        groups.findViewById(R.id.seacher_layout).performClick();
        SeacherAdressBookActivity search = open(SeacherAdressBookActivity.class, nextStarted(groups));
        EditText input = search.findViewById(R.id.et_content);
        input.setText("教学");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "心内科教学小组");
        // The search finds 心内科教学小组 and not 带教老师组, yet its confirm count of 2 includes the group
        // picked in the list.
        assertTrue(!texts(search).contains("带教老师组"));
        tap(search, "心内科教学小组");
        assertEquals("确定(2)", ((TextView) search.findViewById(R.id.tv_confirm)).getText().toString());
        search.findViewById(R.id.tv_confirm).performClick();
        waitForText(share, "群组选中(2)");
        assertTrue(search.isFinishing() && groups.isFinishing());

        save(share);
        waitForToast("保存成功");
        // Groups go to the order as comma-separated groupKeys, compared as a set.
        assertEquals(Set.of("g4", "g5"), Set.of(order("pm1").getAsJsonObject("share").get("groupKeys").getAsString().split(",")));
    }

    @Test
    public void savingWithoutPlateOrPeopleIsRefused() {
        signIn("zhangsan");
        ShareDataMoudleActivity share = openShare("pm1");
        View options = share.findViewById(R.id.mRecyclerView);
        // Choosing "共享" with no plate is refused on the client before any request.
        tap(options, "共享");
        save(share);
        waitForToast("请选择共享板块");

        // With the address-book option chosen but nobody picked, the refusal is about people
        // instead.
        tap(options, "从通讯录选择");
        save(share);
        waitForToast("请选择通讯录好友");

        // The server's own rule: a plate without admins has nobody to approve the application.
        pickPlate(share, "护理学", "基础护理");
        tap(options, "共享");
        save(share);
        waitForToast("该板块暂无管理员，无法共享");
        // The refusal leaves no order behind, and the material keeps its scope "B".
        assertTrue(rows("shareOrders", "refKey", "pm1").isEmpty());
        assertEquals("B", rows("myMaterials", "key", "pm1").get(0).get("sharedScope").getAsString());
    }

    @Test
    public void editingLoadsTheApplicationAndOnlyMeWithdrawsIt() {
        signIn("13800000002");
        // As the share list's edit action opens it: the material as item_key, the order as orderKey.
        ShareDataMoudleActivity share = open(ShareDataMoudleActivity.class,
                extras("item_key", "pm4", "orderKey", "wo1", "resource_share_type", "share_ziliao"));
        waitFor(() -> share.findViewById(R.id.bt_commit).getVisibility() == View.VISIBLE);
        // The plate label comes from the existing order, not from a pick.
        assertEquals("临床医学/外科学", ((TextView) share.findViewById(R.id.tv_bankuai)).getText().toString());
        tap(share.findViewById(R.id.mRecyclerView), "允许分享");
        save(share);
        waitForToast("保存成功");
        JsonObject order = order("pm4");
        // The save updated wo1 itself; order() has already checked that it is the only order for
        // pm4.
        assertEquals("wo1", order.get("key").getAsString());
        assertEquals(1, order.getAsJsonObject("share").get("isShare").getAsInt());

        // Reopened without orderKey, the screen still finds the pending order for pm4.
        ShareDataMoudleActivity again = openShare("pm4");
        tap(again.findViewById(R.id.mRecyclerView), "仅自己");
        save(again);
        // Saving "仅自己" closes the screen, deletes the order and sets the material back to scope
        // "B".
        waitFor(again::isFinishing);
        assertTrue(rows("shareOrders", "refKey", "pm4").isEmpty());
        assertEquals("B", rows("myMaterials", "key", "pm4").get(0).get("sharedScope").getAsString());
    }
}
