/*
 * Binds the activity's refresh layout, list and loading tip to their views by id, and clears them
 * on unbind.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.history_record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class DataBaseHistoryRecordActivity_ViewBinding implements Unbinder {
  private DataBaseHistoryRecordActivity target;

  /**
   * Without a source view, lookups run against the activity window's decor view, so the content
   * view must already be set.
   */
  public DataBaseHistoryRecordActivity_ViewBinding(DataBaseHistoryRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataBaseHistoryRecordActivity_ViewBinding(DataBaseHistoryRecordActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type fails here, at bind time, rather than later on first
    // use.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    DataBaseHistoryRecordActivity target = this.target;
    // Only the first unbind succeeds; target is nulled so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
