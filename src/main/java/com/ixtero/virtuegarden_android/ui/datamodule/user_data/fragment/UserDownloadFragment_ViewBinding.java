/*
 * Connects the download fragment to its layout. Five views are looked up by id into the fragment's
 * fields, and the select-all row and the delete button forward debounced clicks to the fragment's
 * single onClick, which tells them apart by view id. The two clickable views are kept so unbind
 * can detach their listeners; unbind clears everything once and throws if called again.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class UserDownloadFragment_ViewBinding implements Unbinder {
  private UserDownloadFragment target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View llSeletedAllView;

  private View tvDelView;

  public UserDownloadFragment_ViewBinding(final UserDownloadFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    target.mBottomSelectedLayout = Utils.findRequiredViewAsType(source, R.id.bottom_selected_layout, "field 'mBottomSelectedLayout'", RelativeLayout.class);
    target.mImgAllSelected = Utils.findRequiredViewAsType(source, R.id.imgAllSelected, "field 'mImgAllSelected'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_seleted_all, "method 'onClick'");
    llSeletedAllView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks after the first, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
    target.mBottomSelectedLayout = null;
    target.mImgAllSelected = null;

    // Listeners are removed before the views are released, so the views no longer reach the
    // fragment through their handlers.
    llSeletedAllView.setOnClickListener(null);
    llSeletedAllView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
