/*
 * Looks up the activity's five views by id under a root view and assigns them to its fields,
 * failing at once if any view is missing or has the wrong type. unbind sets those fields back to
 * null and may run only once.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.LoadingTip;

public class ShareDataMoudleActivity_ViewBinding implements Unbinder {
  private ShareDataMoudleActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public ShareDataMoudleActivity_ViewBinding(ShareDataMoudleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDataMoudleActivity_ViewBinding(ShareDataMoudleActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlBanQuanLeiXing = Utils.findRequiredViewAsType(source, R.id.ll_banquan_leixing, "field 'mLlBanQuanLeiXing'", LinearLayout.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    target.mTvBanKuaiType = Utils.findRequiredViewAsType(source, R.id.tv_bankuai, "field 'mTvBanKuaiType'", ShapeTextView.class);
    target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'mBtCommit'", ShapeTextView.class);
  }

  @Override
  public void unbind() {
    ShareDataMoudleActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlBanQuanLeiXing = null;
    target.mLoadingTip = null;
    target.mTvBanKuaiType = null;
    target.mBtCommit = null;
  }
}
