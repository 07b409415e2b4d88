/*
 * Connects the fragment's refresh layout, recycler view and loading tip fields to the views with
 * matching ids inside the given source view. unbind clears all three fields and rejects a second
 * call.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class UserDataMoudleCollectionFragment_ViewBinding implements Unbinder {
  private UserDataMoudleCollectionFragment target;

  public UserDataMoudleCollectionFragment_ViewBinding(UserDataMoudleCollectionFragment target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    UserDataMoudleCollectionFragment target = this.target;
    // The target is nulled before the fields are cleared, so unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
