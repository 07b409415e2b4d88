/*
 * Fills the five view fields of a MailListActivity from its layout and nulls them on unbind, so
 * the activity holds no view references afterwards.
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

public class MailListActivity_ViewBinding implements Unbinder {
  private MailListActivity target;

  public MailListActivity_ViewBinding(MailListActivity target) {
    // Delegates with the window decor view as root, which covers the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MailListActivity_ViewBinding(MailListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception here, naming the field given in
    // the string, instead of leaving a null field.
    target.mSeacherLayout = Utils.findRequiredViewAsType(source, R.id.seacher_layout, "field 'mSeacherLayout'", LinearLayout.class);
    target.mTvSeacher = Utils.findRequiredViewAsType(source, R.id.tv_seacher, "field 'mTvSeacher'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    MailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second unbind hit the check above and
    // throw.
    this.target = null;

    target.mSeacherLayout = null;
    target.mTvSeacher = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
