/*
 * Binds the refresh layout, recycler view and loading tip of a TeachingCenterUntreatedFragment by
 * id, failing if any of them is missing or has another type. unbind clears them again and throws
 * if called a second time.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class TeachingCenterUntreatedFragment_ViewBinding implements Unbinder {
  private TeachingCenterUntreatedFragment target;

  public TeachingCenterUntreatedFragment_ViewBinding(TeachingCenterUntreatedFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    TeachingCenterUntreatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, the fragment holds none of the views after unbinding.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
