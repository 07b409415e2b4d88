/*
 * ButterKnife-style binder for DataModuleAddressBookActivity. The constructor looks up each of the
 * eight @BindView fields by id under a source view and assigns them. unbind nulls the same fields
 * and can run only once per binder.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.weight.contacts.IndexBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class DataModuleAddressBookActivity_ViewBinding implements Unbinder {
  private DataModuleAddressBookActivity target;

  public DataModuleAddressBookActivity_ViewBinding(DataModuleAddressBookActivity target) {
    // With no source given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DataModuleAddressBookActivity_ViewBinding(DataModuleAddressBookActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted text names the
    // field in the error raised when the view is absent.
    target.mFlSeacher = Utils.findRequiredViewAsType(source, R.id.fl_seacher, "field 'mFlSeacher'", FrameLayout.class);
    target.mSeacherLayout = Utils.findRequiredViewAsType(source, R.id.seacher_layout, "field 'mSeacherLayout'", LinearLayout.class);
    target.mTvSeacher = Utils.findRequiredViewAsType(source, R.id.tv_seacher, "field 'mTvSeacher'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    target.mSelectedFrindsRv = Utils.findRequiredViewAsType(source, R.id.selected_frinds_rv, "field 'mSelectedFrindsRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.share_add_contact_sidebar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  public void unbind() {
    DataModuleAddressBookActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlSeacher = null;
    target.mSeacherLayout = null;
    target.mTvSeacher = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
    target.mSelectedFrindsRv = null;
    target.mIndexBar = null;
  }
}
