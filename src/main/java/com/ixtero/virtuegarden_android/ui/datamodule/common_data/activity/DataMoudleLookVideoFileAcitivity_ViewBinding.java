/*
 * Connects DataMoudleLookVideoFileAcitivity's player and four action buttons to views in the
 * layout, and sends each button's clicks to the activity's single onClick. The buttons use
 * DebouncingOnClickListener, so rapid repeated taps are dropped. Each button is also kept in a
 * field so that unbind can detach its listener and clear every reference.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

import xyz.doikki.videoplayer.player.VideoView;

public class DataMoudleLookVideoFileAcitivity_ViewBinding implements Unbinder {
  private DataMoudleLookVideoFileAcitivity target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View view7f0801ee;

  private View view7f0801ec;

  private View view7f0801f1;

  private View view7f0801f0;

  public DataMoudleLookVideoFileAcitivity_ViewBinding(DataMoudleLookVideoFileAcitivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DataMoudleLookVideoFileAcitivity_ViewBinding(final DataMoudleLookVideoFileAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
    // The description names both the field and onClick, because this one lookup serves the field
    // binding and the click binding.
    view = Utils.findRequiredView(source, R.id.rb_download, "field 'mRbDownload' and method 'onClick'");
    target.mRbDownload = Utils.castView(view, R.id.rb_download, "field 'mRbDownload'", RadioButton.class);
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_collection, "field 'mRbCollection' and method 'onClick'");
    target.mRbCollection = Utils.castView(view, R.id.rb_collection, "field 'mRbCollection'", RadioButton.class);
    view7f0801ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "field 'mRbShare' and method 'onClick'");
    target.mRbShare = Utils.castView(view, R.id.rb_share, "field 'mRbShare'", RadioButton.class);
    view7f0801f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_report, "field 'mRbreport' and method 'onClick'");
    target.mRbreport = Utils.castView(view, R.id.rb_report, "field 'mRbreport'", RadioButton.class);
    view7f0801f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DataMoudleLookVideoFileAcitivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any repeat call.
    this.target = null;

    target.mVideoView = null;
    target.mRbDownload = null;
    target.mRbCollection = null;
    target.mRbShare = null;
    target.mRbreport = null;

    // Listeners are removed because the views can outlive the activity.
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
    view7f0801f0.setOnClickListener(null);
    view7f0801f0 = null;
  }
}
