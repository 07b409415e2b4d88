/*
 * Binds three views from a fragment's layout to its fields by resource id, failing during
 * construction if any view is missing or has the wrong type, and releases them again in unbind.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class UserDataMoudleFileTypeFragment_ViewBinding implements Unbinder {
  private UserDataMoudleFileTypeFragment target;

  public UserDataMoudleFileTypeFragment_ViewBinding(UserDataMoudleFileTypeFragment target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  /**
   * Unbind may run only once: the target reference is cleared first, so a second call finds null
   * and throws IllegalStateException instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    UserDataMoudleFileTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
