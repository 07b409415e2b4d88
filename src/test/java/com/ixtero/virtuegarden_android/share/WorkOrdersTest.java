/*
 * Tests of the review side of share applications and reports. A reviewer acts in
 * DataBaseApprovalInfoActivity, reached from the to-do list, from ApprovalActivity or by direct
 * extras. The test then checks the server's tables, signs in as the applicant, and checks what
 * ShareApprovalActivity shows. Fixture rows such as wo1, pm4 and td1 are expected in the server's
 * starting data.
 */
package com.ixtero.virtuegarden_android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataBaseApprovalInfoActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleReportActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.approval.activity.ApprovalActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.activity.ShareApprovalActivity;
import com.ixtero.virtuegarden_android.ui.home.todo.activity.ToDoListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WorkOrdersTest extends ShareTestSupport {

    private JsonObject wo1() {
        // get(0) throws once wo1 is deleted, so the checks after a deletion use rows() directly.
        return rows("shareOrders", "key", "wo1").get(0);
    }

    /** Types into the reason dialog (ReportApprovalDialog) and sends. */
    private static void sendReason(String reason) {
        // The reason dialog is assumed to be the last dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_report_content)).setText(reason);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void approvingFromTheToDoListShowsInTheApplicantsShares() {
        signIn("zhangsan");
        ToDoListActivity todos = open(ToDoListActivity.class, new Intent(context(), ToDoListActivity.class));
        waitForText(todos, "《心电图判读要点》共享申请");
        // The approve control sits on the to-do row and opens the approval detail.
        rowOf(todos.findViewById(R.id.mRecyclerView), "《心电图判读要点》共享申请").findViewById(R.id.tv_agreent).performClick();
        DataBaseApprovalInfoActivity detail = open(DataBaseApprovalInfoActivity.class, nextStarted(todos));
        waitForText(detail, "李四");
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("外科手术记录", "待审核", "全部可见", "临床医学/外科学", "板块管理员审批")));
        detail.findViewById(R.id.tv_through).performClick();
        waitFor(detail::isFinishing);
        // Approval sets the order to status 1 and publishes pm4 into the library with plate c12
        // and scope "A". It also marks to-do td1 as "Y".
        assertEquals(1, wo1().get("orderStatus").getAsInt());
        JsonObject published = rows("libraryMaterials", "key", "pm4").get(0);
        assertEquals("c12", published.get("classificationKey").getAsString());
        assertEquals("A", published.get("sharedScope").getAsString());
        assertEquals("Y", rows("todos", "relationKey", "td1").get(0).get("relationStatus").getAsString());

        signIn("13800000002");
        ShareApprovalActivity mine = open(ShareApprovalActivity.class, new Intent(context(), ShareApprovalActivity.class));
        waitForText(mine, "外科手术记录");
        // The applicant sees the approved state in the view pager's list.
        assertTrue(texts(mine.findViewById(R.id.viewpager)).contains("已通过"));
    }

    @Test
    public void aReportIsReviewedByThePlateAdminAndDeletedByItsAuthor() {
        signIn("zhangsan");
        DataMoudleReportActivity report = open(DataMoudleReportActivity.class, extras("item_key", "m109"));
        ((EditText) report.findViewById(R.id.et_report)).setText("内容过时");
        ((EditText) report.findViewById(R.id.et_description)).setText("探头参数已更新");
        report.findViewById(R.id.bt_commit).performClick();
        // A report of m109 carries a reason and a description.
        waitForToast("举报成功");

        signIn("wangwu");
        ApprovalActivity approvals = open(ApprovalActivity.class, new Intent(context(), ApprovalActivity.class));
        waitForText(approvals, "超声基础讲义");
        assertTrue(texts(approvals).contains("待审核"));
        tap(approvals.findViewById(R.id.framelayout_content), "超声基础讲义");
        DataBaseApprovalInfoActivity detail = open(DataBaseApprovalInfoActivity.class, nextStarted(approvals));
        // The admin's detail joins the reason and the description with "：".
        waitForText(detail, "内容过时：探头参数已更新");
        tap(detail, "需修改");
        sendReason("请更新探头参数");
        waitFor(detail::isFinishing);
        // After the detail closes, the list only changes to "需修改" once the main looper's clock
        // runs.
        settle(() -> texts(approvals).contains("需修改"));

        signIn("zhangsan");
        ShareApprovalActivity mine = open(ShareApprovalActivity.class, new Intent(context(), ShareApprovalActivity.class));
        tap(mine, "我的举报");
        settle(() -> texts(mine).contains("超声基础讲义"));
        // tv_del is found inside the row, so each row carries its own delete control.
        rowOf(mine.findViewById(R.id.viewpager), "超声基础讲义").findViewById(R.id.tv_del).performClick();
        tapDialog("确定");
        settle(() -> !texts(mine).contains("超声基础讲义"));
        assertTrue(server.table("libraryComplaints").isEmpty());
        // Deleting removes the complaint and its orderType 1 order. "1" is a string because rows()
        // compares getAsString values.
        assertTrue(rows("shareOrders", "orderType", "1").isEmpty());
    }

    @Test
    public void aRejectionNeedsAReasonWhichTheApplicantSeesBeforeDeleting() {
        signIn("zhangsan");
        DataBaseApprovalInfoActivity review = open(DataBaseApprovalInfoActivity.class,
                extras("key", "wo1", "orderType", 0, "resource_share_type", "approval_ziliao"));
        waitForText(review, "李四");
        review.findViewById(R.id.tv_reject).performClick();
        sendReason("");
        // An empty reason is refused, and wo1 stays at status 0.
        waitForToast("请输入文章修改理由");
        assertEquals(0, wo1().get("orderStatus").getAsInt());
        sendReason("请补充版权说明");
        waitFor(review::isFinishing);
        // A rejection with a reason sets status 2.
        assertEquals(2, wo1().get("orderStatus").getAsInt());

        signIn("13800000002");
        ShareApprovalActivity mine = open(ShareApprovalActivity.class, new Intent(context(), ShareApprovalActivity.class));
        waitForText(mine, "已驳回");
        tap(mine.findViewById(R.id.viewpager), "外科手术记录");
        DataBaseApprovalInfoActivity detail = open(DataBaseApprovalInfoActivity.class, nextStarted(mine));
        waitForText(detail, "审批意见：请补充版权说明");
        // The applicant's detail shows the approval opinion but hides the approve/reject area.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_approval_view).getVisibility());
        tap(detail, "删除");
        tapDialog("确定");
        waitFor(detail::isFinishing);
        assertTrue(rows("shareOrders", "key", "wo1").isEmpty());
        settle(() -> !texts(mine).contains("外科手术记录"));
        // Deleting the rejected order removes it from the server and from the applicant's list.
        assertFalse(texts(mine).contains("已驳回"));
    }
}
