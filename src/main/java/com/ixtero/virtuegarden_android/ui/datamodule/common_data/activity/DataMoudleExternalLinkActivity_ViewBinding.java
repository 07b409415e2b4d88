/*
 * Binds the views of DataMoudleExternalLinkActivity for ButterKnife. The constructor looks up each
 * required view under a root, stores it in the activity's fields, and routes clicks on eight of
 * them to the activity's single onClick(View). The clickable views are also kept in this object so
 * that unbind() can detach their listeners after it nulls the activity's fields. unbind() may run
 * only once, and the binding cannot be reused afterwards.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.LoadingTip;
import com.sollevel.common.commonwidget.ViewPagerFixed;

public class DataMoudleExternalLinkActivity_ViewBinding implements Unbinder {
  private DataMoudleExternalLinkActivity target;

  /**
   * Each view field below keeps one clickable view solely so that unbind() can clear its click
   * listener.
   */
  private View view2131296904;

  private View view2131296907;

  private View view2131296908;

  private View view2131296909;

  private View view2131296727;

  private View view2131297124;

  private View view2131296866;

  private View view2131297123;

  @UiThread
  public DataMoudleExternalLinkActivity_ViewBinding(DataMoudleExternalLinkActivity target) {
    // Binding an activity uses its window decor view as the search root, so every id must exist
    // somewhere in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataMoudleExternalLinkActivity_ViewBinding(final DataMoudleExternalLinkActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the quoted field when the id is absent,
    // and the AsType variant also fails when the view has another class.
    target.mRadiouGroup = Utils.findRequiredViewAsType(source, R.id.radiou_group, "field 'mRadiouGroup'", RadioGroup.class);
    // The view is found once as a plain View and then cast to the field's type, and that same
    // instance both fills the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.rb_download, "field 'mRbDownload' and method 'onClick'");
    target.mRbDownload = Utils.castView(view, R.id.rb_download, "field 'mRbDownload'", RadioButton.class);
    view2131296904 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted back on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_collection, "field 'mRbCollection' and method 'onClick'");
    target.mRbCollection = Utils.castView(view, R.id.rb_collection, "field 'mRbCollection'", RadioButton.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "field 'mRbShare' and method 'onClick'");
    target.mRbShare = Utils.castView(view, R.id.rb_share, "field 'mRbShare'", RadioButton.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_report, "field 'mRbreport' and method 'onClick'");
    target.mRbreport = Utils.castView(view, R.id.rb_report, "field 'mRbreport'", RadioButton.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The file type image is only stored; it gets no click handler here.
    target.mImgFileType = Utils.findRequiredViewAsType(source, R.id.img_file_type, "field 'mImgFileType'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comparative_reading, "field 'mTvComparativeReading' and method 'onClick'");
    target.mTvComparativeReading = Utils.castView(view, R.id.tv_comparative_reading, "field 'mTvComparativeReading'", ShapeTextView.class);
    view2131296727 = view;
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
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The previous and next page views have no field in the activity; they are looked up only to
    // forward clicks, so just the view field here keeps them.
    view = Utils.findRequiredView(source, R.id.tv_prepage, "method 'onClick'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextpage, "method 'onClick'");
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataMoudleExternalLinkActivity target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means that a failure partway through still leaves the
    // binding marked as cleared.
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is going away.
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

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the activity.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
  }
}
