/*
 * Binds the list screen's refresh layout, RecyclerView and LoadingTip into the activity's fields
 * by id. Each lookup is a required view of the stated type. unbind nulls all three and refuses to
 * run twice.
 */
package com.ixtero.virtuegarden_android.ui.portal.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class AnnoumcementActivity_ViewBinding implements Unbinder {
  private AnnoumcementActivity target;

  public AnnoumcementActivity_ViewBinding(AnnoumcementActivity target) {
    // The one-argument form looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AnnoumcementActivity_ViewBinding(AnnoumcementActivity target, View source) {
    this.target = target;

    // Lookups are required, so a layout lacking any of these ids, or holding a view of another
    // type, fails here instead of leaving a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    AnnoumcementActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
