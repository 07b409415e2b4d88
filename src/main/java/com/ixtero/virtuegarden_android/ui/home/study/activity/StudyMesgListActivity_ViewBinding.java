/*
 * Connects StudyMesgListActivity's annotated fields and click handler to views in its layout, and
 * undoes that in unbind. The one-argument constructor uses the activity's window decor view as the
 * search root.
 */
package com.ixtero.virtuegarden_android.ui.home.study.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class StudyMesgListActivity_ViewBinding implements Unbinder {
  private StudyMesgListActivity target;

  private View tvAllMesgReadView;

  @UiThread
  public StudyMesgListActivity_ViewBinding(StudyMesgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyMesgListActivity_ViewBinding(final StudyMesgListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the view is missing or of the wrong
    // type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.tv_all_mesg_read, "method 'onClick'");
    tvAllMesgReadView = view;
    // A debounced listener forwards clicks on the mark-all-read button to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyMesgListActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;

    // Detaching the listener stops the view from keeping a reference to the activity.
    tvAllMesgReadView.setOnClickListener(null);
    tvAllMesgReadView = null;
  }
}
