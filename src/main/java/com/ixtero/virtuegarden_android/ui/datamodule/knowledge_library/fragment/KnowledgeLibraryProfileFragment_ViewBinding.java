/*
 * Finds the fragment's four views by id in the inflated layout and assigns them to its fields.
 * unbind clears those fields again. findRequiredViewAsType fails if an id is missing or the view
 * has the wrong type.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

public class KnowledgeLibraryProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind, so a second unbind can be detected.
   */
  private KnowledgeLibraryProfileFragment target;

  public KnowledgeLibraryProfileFragment_ViewBinding(KnowledgeLibraryProfileFragment target,
      View source) {
    this.target = target;

    target.commonTitleLayoutManger = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayoutManger'", CommonTitleLayoutManger.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    KnowledgeLibraryProfileFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLayoutManger = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
