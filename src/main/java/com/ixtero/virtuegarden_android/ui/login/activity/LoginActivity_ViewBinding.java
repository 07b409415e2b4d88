/*
 * View binding for LoginActivity in the ButterKnife style. The constructor looks up each annotated
 * view by id, casts it and assigns it to the activity's field. Six views also get a debouncing
 * click listener that forwards to LoginActivity.onClick. Those six views are kept here so unbind
 * can detach their listeners and null every field again.
 */
package com.ixtero.virtuegarden_android.ui.login.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View tvMobileLoginView;
  private View tvAccountLoginView;
  private View tvLoginView;
  private View tvMobileRegisterView;
  private View tvGetValidationView;
  private View imgPasswordStateView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception naming the field when the id is absent from the
   * source view or has the wrong type. The activity cannot end up with a missing view.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    // For clickable views the lookup and the cast are split so the same view can be both assigned
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "field 'mTvMobileLogin' and method 'onClick'");
    target.mTvMobileLogin = Utils.castView(view, R.id.tv_mobile_login, "field 'mTvMobileLogin'", AppCompatTextView.class);
    tvMobileLoginView = view;
    // DebouncingOnClickListener drops extra clicks that come right after one already handled,
    // which limits repeated taps on login or the code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'mTvAccountLogin' and method 'onClick'");
    target.mTvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'mTvAccountLogin'", AppCompatTextView.class);
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", ShapeTextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_regiser_des, "field 'mTvMobileRegisterDes' and method 'onClick'");
    target.mTvMobileRegisterDes = Utils.castView(view, R.id.tv_mobile_regiser_des, "field 'mTvMobileRegisterDes'", AppCompatTextView.class);
    tvMobileRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views are only bound to fields and get no listener, so they are not kept for unbind.
    target.mLlMobileLoginView = Utils.findRequiredViewAsType(source, R.id.ll_mobile_login_view, "field 'mLlMobileLoginView'", LinearLayout.class);
    target.mEtMobileContent = Utils.findRequiredViewAsType(source, R.id.et_mobile_content, "field 'mEtMobileContent'", AppCompatEditText.class);
    target.mEtValidationContent = Utils.findRequiredViewAsType(source, R.id.et_validation_content, "field 'mEtValidationContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_validation, "field 'mTvGetValidation' and method 'onClick'");
    target.mTvGetValidation = Utils.castView(view, R.id.tv_get_validation, "field 'mTvGetValidation'", AppCompatTextView.class);
    tvGetValidationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlAcountLoginView = Utils.findRequiredViewAsType(source, R.id.ll_account_login_view, "field 'mLlAcountLoginView'", LinearLayout.class);
    target.mEtAccountContent = Utils.findRequiredViewAsType(source, R.id.et_account_content, "field 'mEtAccountContent'", AppCompatEditText.class);
    target.mEtPasswordContent = Utils.findRequiredViewAsType(source, R.id.et_password_content, "field 'mEtPasswordContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.img_password_state, "field 'mImgPasswordState' and method 'onClick'");
    target.mImgPasswordState = Utils.castView(view, R.id.img_password_state, "field 'mImgPasswordState'", AppCompatImageView.class);
    imgPasswordStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so an exception in the steps below still leaves the binding marked as
    // released.
    this.target = null;

    target.mNestedScrollView = null;
    target.mTvMobileLogin = null;
    target.mTvAccountLogin = null;
    target.mTvLogin = null;
    target.mTvMobileRegisterDes = null;
    target.mLlMobileLoginView = null;
    target.mEtMobileContent = null;
    target.mEtValidationContent = null;
    target.mTvGetValidation = null;
    target.mLlAcountLoginView = null;
    target.mEtAccountContent = null;
    target.mEtPasswordContent = null;
    target.mImgPasswordState = null;

    // Removing each listener drops its reference to the target activity held through the anonymous
    // listener.
    tvMobileLoginView.setOnClickListener(null);
    tvMobileLoginView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvMobileRegisterView.setOnClickListener(null);
    tvMobileRegisterView = null;
    tvGetValidationView.setOnClickListener(null);
    tvGetValidationView = null;
    imgPasswordStateView.setOnClickListener(null);
    imgPasswordStateView = null;
  }
}
