/*
 * Binds the three views that the report-record fragment marks with BindView, looking each one up
 * by id in the inflated layout and failing if a view is missing or has the wrong type. unbind
 * clears those fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class UserReportDataBaseFragment_ViewBinding implements Unbinder {
  private UserReportDataBaseFragment target;

  public UserReportDataBaseFragment_ViewBinding(UserReportDataBaseFragment target, View source) {
    // Keeps the fragment so that unbind can later set its view fields back to null.
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    UserReportDataBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
