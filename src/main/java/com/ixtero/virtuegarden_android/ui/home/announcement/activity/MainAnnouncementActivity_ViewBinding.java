/*
 * Fills the refresh layout, recycler view and loading tip fields of a MainAnnouncementActivity by
 * id from a root view, and nulls them on unbind. The one-argument constructor uses the activity
 * window's decor view as that root, so the content view has to be set first.
 */
package com.ixtero.virtuegarden_android.ui.home.announcement.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class MainAnnouncementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MainAnnouncementActivity target;

  public MainAnnouncementActivity_ViewBinding(MainAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainAnnouncementActivity_ViewBinding(MainAnnouncementActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    MainAnnouncementActivity target = this.target;
    // Unbind works only once; target is cleared before the fields, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
