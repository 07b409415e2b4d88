/*
 * Binds the document viewer activity's views and click handlers to a layout root. The constructor
 * looks up each required view by id and stores it in the matching activity field. Each clickable
 * view gets a debouncing listener that forwards to the activity's single onClick. The clickable
 * views are also kept in this object's own fields, so that unbind can later detach their listeners
 * and clear both the activity's fields and its own. unbind may run only once, after construction.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.LoadingTip;
import com.sollevel.common.commonwidget.ViewPagerFixed;

public class DataMoudleLookDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; a second unbind is detected by this field being null.
   */
  private DataMoudleLookDocumentActivity target;

  /**
   * References to every view that got a click listener, kept only so unbind can remove those
   * listeners. The two page buttons appear only here because the activity has no field for them.
   */
  private View rbDownloadView;
  private View rbCollectionView;
  private View rbShareView;
  private View rbReportView;
  private View tvComparativeReadingView;
  private View imgCloseView;
  private View prePageView;
  private View nextPageView;

  /**
   * Searches from the window's decor view, so this must run after the activity has set its content
   * view. Otherwise the required lookups below throw IllegalStateException naming the missing
   * field or method.
   */
  public DataMoudleLookDocumentActivity_ViewBinding(DataMoudleLookDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataMoudleLookDocumentActivity_ViewBinding(final DataMoudleLookDocumentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RadioGroup; the
    // quoted text only feeds that error message.
    target.mRadiouGroup = Utils.findRequiredViewAsType(source, R.id.radiou_group, "field 'mRadiouGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_download, "field 'mRbDownload' and method 'onClick'");
    target.mRbDownload = Utils.castView(view, R.id.rb_download, "field 'mRbDownload'", RadioButton.class);
    rbDownloadView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables clicks after the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onClick with the clicked view, so the activity has to
        // tell the eight sources apart from that view.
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
    target.mImgFileType = Utils.findRequiredViewAsType(source, R.id.img_file_type, "field 'mImgFileType'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comparative_reading, "field 'mTvComparativeReading' and method 'onClick'");
    target.mTvComparativeReading = Utils.castView(view, R.id.tv_comparative_reading, "field 'mTvComparativeReading'", ShapeTextView.class);
    tvComparativeReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", FrameLayout.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mFileImgPrerivew = Utils.findRequiredViewAsType(source, R.id.file_img_prerivew, "field 'mFileImgPrerivew'", LinearLayout.class);
    target.mTvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'mTvPageNum'", ShapeTextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", AppCompatImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: the view is found but never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_prepage, "method 'onClick'");
    prePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextpage, "method 'onClick'");
    nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataMoudleLookDocumentActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding stops holding the activity even if a later step
    // throws.
    this.target = null;

    target.mRadiouGroup = null;
    target.mRbDownload = null;
    target.mRbCollection = null;
    target.mRbShare = null;
    target.mRbreport = null;
    target.mImgFileType = null;
    target.mTvComparativeReading = null;
    target.mRlRoot = null;
    target.mLoadingTip = null;
    target.mViewPager = null;
    target.mFileImgPrerivew = null;
    target.mTvPageNum = null;
    target.mImgClose = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer keep it reachable.
    rbDownloadView.setOnClickListener(null);
    rbDownloadView = null;
    rbCollectionView.setOnClickListener(null);
    rbCollectionView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    rbReportView.setOnClickListener(null);
    rbReportView = null;
    tvComparativeReadingView.setOnClickListener(null);
    tvComparativeReadingView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    prePageView.setOnClickListener(null);
    prePageView = null;
    nextPageView.setOnClickListener(null);
    nextPageView = null;
  }
}
