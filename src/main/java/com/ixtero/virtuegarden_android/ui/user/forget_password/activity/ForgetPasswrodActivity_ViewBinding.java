/*
 * Binds ForgetPasswrodActivity's nine view fields by id under a root view and attaches click
 * listeners to four of them, each forwarding to target.onClick. unbind nulls every field and
 * detaches those listeners, so the views no longer reach the activity.
 */
package com.ixtero.virtuegarden_android.ui.user.forget_password.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;

public class ForgetPasswrodActivity_ViewBinding implements Unbinder {
  private ForgetPasswrodActivity target;

  /**
   * These four fields keep the clickable views so unbind can still remove their listeners after
   * the activity's fields have been nulled.
   */
  private View view7f0a0596;

  private View view7f0a0269;

  private View view7f0a0568;

  private View view7f0a0252;

  public ForgetPasswrodActivity_ViewBinding(ForgetPasswrodActivity target) {
    // With no root given, the activity window's decor view is used for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswrodActivity_ViewBinding(final ForgetPasswrodActivity target, View source) {
    this.target = target;

    View view;
    target.mEtMobileContent = Utils.findRequiredViewAsType(source, R.id.et_mobile_content, "field 'mEtMobileContent'", AppCompatEditText.class);
    target.mEtValidationContent = Utils.findRequiredViewAsType(source, R.id.et_validation_content, "field 'mEtValidationContent'", AppCompatEditText.class);
    // The view is looked up once, kept as a plain View for the listener, and cast for the typed
    // field. The description names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_get_validation, "field 'mTvGetValidation' and method 'onClick'");
    target.mTvGetValidation = Utils.castView(view, R.id.tv_get_validation, "field 'mTvGetValidation'", TextView.class);
    view7f0a0596 = view;
    // A DebouncingOnClickListener drops rapid repeated clicks instead of delivering each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners forward to the same onClick, which chooses the action by the clicked
        // view's id.
        target.onClick(clickedView);
      }
    });
    target.mEtPasswordContent = Utils.findRequiredViewAsType(source, R.id.et_password_content, "field 'mEtPasswordContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.img_password_state, "field 'mImgPasswordState' and method 'onClick'");
    target.mImgPasswordState = Utils.castView(view, R.id.img_password_state, "field 'mImgPasswordState'", AppCompatImageView.class);
    view7f0a0269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEtConfrimPasswordContent = Utils.findRequiredViewAsType(source, R.id.et_confrim_password_content, "field 'mEtConfrimPasswordContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.img_confrim_password_state, "field 'mImgConfrimPasswordState' and method 'onClick'");
    target.mImgConfrimPasswordState = Utils.castView(view, R.id.img_confrim_password_state, "field 'mImgConfrimPasswordState'", AppCompatImageView.class);
    view7f0a0252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", ShapeTextView.class);
    view7f0a0568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as a field only, with no click handling.
    target.mTvPassworDes = Utils.findRequiredViewAsType(source, R.id.tv_password_des, "field 'mTvPassworDes'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswrodActivity target = this.target;
    // Unbind may run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding stops holding the activity even if a later step
    // fails.
    this.target = null;

    target.mEtMobileContent = null;
    target.mEtValidationContent = null;
    target.mTvGetValidation = null;
    target.mEtPasswordContent = null;
    target.mImgPasswordState = null;
    target.mEtConfrimPasswordContent = null;
    target.mImgConfrimPasswordState = null;
    target.mTvConfirm = null;
    target.mTvPassworDes = null;

    // Listeners are removed before the stored views are dropped. Clicks after unbind then no
    // longer call into the activity.
    view7f0a0596.setOnClickListener(null);
    view7f0a0596 = null;
    view7f0a0269.setOnClickListener(null);
    view7f0a0269 = null;
    view7f0a0252.setOnClickListener(null);
    view7f0a0252 = null;
    view7f0a0568.setOnClickListener(null);
    view7f0a0568 = null;
  }
}
