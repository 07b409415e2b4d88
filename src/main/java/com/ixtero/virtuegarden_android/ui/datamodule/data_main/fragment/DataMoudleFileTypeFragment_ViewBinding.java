/*
 * Looks up the refresh layout, the recycler view and the loading tip of the file-type list
 * fragment by resource id and stores them in its fields. unbind clears the fields. A second unbind
 * throws because the target has already been released.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class DataMoudleFileTypeFragment_ViewBinding implements Unbinder {
  private DataMoudleFileTypeFragment target;

  public DataMoudleFileTypeFragment_ViewBinding(DataMoudleFileTypeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before the fields are cleared, so any further unbind call hits the
    // check and throws.
    DataMoudleFileTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
