/*
 * Binds the fragment's refresh layout, list and loading tip to their views by id, and clears them
 * again on unbind.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.approval.frament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class UserApprovalReportDataBaseFragment_ViewBinding implements Unbinder {
  private UserApprovalReportDataBaseFragment target;

  public UserApprovalReportDataBaseFragment_ViewBinding(UserApprovalReportDataBaseFragment target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if source lacks the id or its view has another type, so the
    // fragment's layout must contain all three.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    UserApprovalReportDataBaseFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
