/*
 * Assigns the activity's view fields from views found by id in a root view, and clears those
 * fields on unbind. The one-argument constructor uses the window's decor view as the root. Each
 * lookup requires a view with that id and type, and the quoted field name appears in the failure
 * message. unbind works once; a second call throws because the target has already been cleared.
 */
package com.ixtero.virtuegarden_android.ui.home.schedule.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class WholeHospitalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are cleared.
   */
  private WholeHospitalActivity target;

  @UiThread
  public WholeHospitalActivity_ViewBinding(WholeHospitalActivity target) {
    // Searches the activity's whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WholeHospitalActivity_ViewBinding(WholeHospitalActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the root or the view has another type.
    target.mSeacherLayout = Utils.findRequiredViewAsType(source, R.id.seacher_layout, "field 'mSeacherLayout'", LinearLayout.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'mTvYearMonth'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeHospitalActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views after unbinding.
    target.mSeacherLayout = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.mTvYearMonth = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;
  }
}
