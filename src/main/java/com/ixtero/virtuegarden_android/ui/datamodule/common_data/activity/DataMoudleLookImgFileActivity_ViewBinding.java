/*
 * Connects the image viewer activity to its layout. The constructor finds the radio group, the
 * four bottom buttons and the view pager by id, and stores them in the activity's fields. Each
 * button gets a debouncing listener that calls the activity's onClick. The buttons are also kept
 * here so that unbind, which may run only once, can detach those listeners and null every field.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.ViewPagerFixed;

public class DataMoudleLookImgFileActivity_ViewBinding implements Unbinder {
  private DataMoudleLookImgFileActivity target;

  /**
   * Kept only so unbind can remove the listeners.
   */
  private View rbDownloadView;
  private View rbCollectionView;
  private View rbShareView;
  private View rbReportView;

  /**
   * Uses the decor view as the search root, so the content view must already be set or the
   * required lookups throw IllegalStateException.
   */
  public DataMoudleLookImgFileActivity_ViewBinding(DataMoudleLookImgFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataMoudleLookImgFileActivity_ViewBinding(final DataMoudleLookImgFileActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRadiouGroup = Utils.findRequiredViewAsType(source, R.id.radiou_group, "field 'mRadiouGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_download, "field 'mRbDownload' and method 'onClick'");
    target.mRbDownload = Utils.castView(view, R.id.rb_download, "field 'mRbDownload'", RadioButton.class);
    rbDownloadView = view;
    // Repeated taps are dropped until the main thread re-enables clicks, so one tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_collection, "field 'mRbCollection' and method 'onClick'");
    target.mRbCollection = Utils.castView(view, R.id.rb_collection, "field 'mRbCollection'", RadioButton.class);
    rbCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "field 'mRbShare' and method 'onClick'");
    target.mRbShare = Utils.castView(view, R.id.rb_share, "field 'mRbShare'", RadioButton.class);
    rbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_report, "field 'mRbreport' and method 'onClick'");
    target.mRbreport = Utils.castView(view, R.id.rb_report, "field 'mRbreport'", RadioButton.class);
    rbReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no listener here; the activity attaches its own adapter and page listener in
    // initAdapter.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    DataMoudleLookImgFileActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadiouGroup = null;
    target.mRbDownload = null;
    target.mRbCollection = null;
    target.mRbShare = null;
    target.mRbreport = null;
    target.mViewPager = null;

    // Clearing each listener drops its captured reference to the activity.
    rbDownloadView.setOnClickListener(null);
    rbDownloadView = null;
    rbCollectionView.setOnClickListener(null);
    rbCollectionView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    rbReportView.setOnClickListener(null);
    rbReportView = null;
  }
}
