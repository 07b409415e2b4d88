/*
 * Fills SetingInfoActivity's four display fields and attaches its onClick to the version-update
 * row, then undoes both on unbind. Lookups throw if a required view is missing or has the wrong
 * type, so the layout must contain all five ids. Taps go through DebouncingOnClickListener before
 * they reach onClick.
 */
package com.ixtero.virtuegarden_android.ui.user.seeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class SetingInfoActivity_ViewBinding implements Unbinder {
  private SetingInfoActivity target;

  private View view7f0a0435;

  public SetingInfoActivity_ViewBinding(SetingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetingInfoActivity_ViewBinding(final SetingInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mImgHospitalLogo = Utils.findRequiredViewAsType(source, R.id.img_hospital_logo, "field 'mImgHospitalLogo'", ImageView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mTvHospitalName'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvVersionUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_version_update_content, "field 'mTvVersionUpdateContent'", TextView.class);
    // The update row is not stored on the activity; only this binding keeps it, in view7f0a0435,
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_version_update, "method 'onClick'");
    view7f0a0435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is cleared first. Afterwards the activity's view fields
   * are null and the row no longer calls back into it.
   */
  @Override
  public void unbind() {
    SetingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHospitalLogo = null;
    target.mTvHospitalName = null;
    target.mTvAgreement = null;
    target.mTvVersionUpdateContent = null;

    view7f0a0435.setOnClickListener(null);
    view7f0a0435 = null;
  }
}
