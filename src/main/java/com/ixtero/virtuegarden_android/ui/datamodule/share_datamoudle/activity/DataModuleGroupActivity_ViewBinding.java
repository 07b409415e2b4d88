/*
 * Looks up the views of a DataModuleGroupActivity by resource id and stores them in its fields,
 * then clears those fields again on unbind. The one-argument constructor searches the activity's
 * window decor view, while the two-argument one accepts any root view. Each binding object can be
 * unbound once.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class DataModuleGroupActivity_ViewBinding implements Unbinder {
  private DataModuleGroupActivity target;

  public DataModuleGroupActivity_ViewBinding(DataModuleGroupActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DataModuleGroupActivity_ViewBinding(DataModuleGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, and the quoted
    // text names the field in that error message.
    target.mSeacherLayout = Utils.findRequiredViewAsType(source, R.id.seacher_layout, "field 'mSeacherLayout'", LinearLayout.class);
    target.mTvSeacher = Utils.findRequiredViewAsType(source, R.id.tv_seacher, "field 'mTvSeacher'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    DataModuleGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;

    target.mSeacherLayout = null;
    target.mTvSeacher = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
