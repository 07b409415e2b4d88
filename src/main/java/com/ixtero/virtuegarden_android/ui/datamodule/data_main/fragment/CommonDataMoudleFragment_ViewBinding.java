/*
 * Looks up every view the data-module home fragment needs from its inflated layout by resource id
 * and stores each one in that fragment's fields. It also attaches a debounced click handler to the
 * search layout that forwards to the fragment's onClick. The constructor must run once the layout
 * exists, and unbind undoes both steps. A second unbind throws because the target reference has
 * already been cleared.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

public class CommonDataMoudleFragment_ViewBinding implements Unbinder {
  private CommonDataMoudleFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view. The fragment itself has
   * no field for it.
   */
  private View seacherLayoutView;

  public CommonDataMoudleFragment_ViewBinding(final CommonDataMoudleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name appears in that error, which is why every field lookup carries one.
    target.mTitleLayoutManger = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mTitleLayoutManger'", CommonTitleLayoutManger.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestScrollView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mFlTopPlate = Utils.findRequiredViewAsType(source, R.id.fl_top_plate, "field 'mFlTopPlate'", FrameLayout.class);
    target.mLlDataCenter = Utils.findRequiredViewAsType(source, R.id.ll_data_center, "field 'mLlDataCenter'", LinearLayout.class);
    target.mLlExecellentAuthor = Utils.findRequiredViewAsType(source, R.id.ll_excellent_author, "field 'mLlExecellentAuthor'", LinearLayout.class);
    target.mLlStarPlate = Utils.findRequiredViewAsType(source, R.id.ll_star_plate, "field 'mLlStarPlate'", LinearLayout.class);
    target.mDataTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mDataTypeRecyclerView'", RecyclerView.class);
    target.mDataCenterRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_center_recyclerview, "field 'mDataCenterRecyclerView'", RecyclerView.class);
    target.mDataExellentAutorRecylerView = Utils.findRequiredViewAsType(source, R.id.data_excellent_author_recyclerview, "field 'mDataExellentAutorRecylerView'", RecyclerView.class);
    target.mDataStarPlateRecylerView = Utils.findRequiredViewAsType(source, R.id.data_star_plate_recyclerview, "field 'mDataStarPlateRecylerView'", RecyclerView.class);
    // This view is looked up only to receive a click handler, so the fragment gets no field for
    // it. The description names the method instead.
    view = Utils.findRequiredView(source, R.id.seacher_layout, "method 'onClick'");
    seacherLayoutView = view;
    // ButterKnife's debouncing listener drops clicks that arrive too soon after an accepted one,
    // which prevents double-triggering onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target and nulling the field first makes a repeated unbind throw rather than
    // touch the views a second time.
    CommonDataMoudleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayoutManger = null;
    target.mLoadingTip = null;
    target.mNestScrollView = null;
    target.mRefreshLayout = null;
    target.mFlTopPlate = null;
    target.mLlDataCenter = null;
    target.mLlExecellentAuthor = null;
    target.mLlStarPlate = null;
    target.mDataTypeRecyclerView = null;
    target.mDataCenterRecyclerView = null;
    target.mDataExellentAutorRecylerView = null;
    target.mDataStarPlateRecylerView = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable after unbind.
    seacherLayoutView.setOnClickListener(null);
    seacherLayoutView = null;
  }
}
