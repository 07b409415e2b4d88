/*
 * Connects LoginActivity to its layout. The constructor looks up each required view under a root
 * view, stores it in the activity's fields, and routes clicks on six of those views to the
 * activity's single onClick(View), which tells them apart by the view it receives. The six
 * click-target views are also kept here so that unbind can detach their listeners. Bind once, then
 * unbind once when the views are no longer needed; a second unbind throws, and after unbind all of
 * the activity's bound view fields are null.
 */
package com.ixtero.virtuegarden_android.ui.user.login.activity;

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
   * Held only until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  private LoginActivity target;

  /**
   * Kept beside the activity's typed field so that unbind can still clear this view's listener
   * after it has nulled that field.
   */
  private View mTvMobileLoginView;

  private View mTvAccountLoginView;

  private View mTvLoginView;

  private View mTvMobileRegisterDesView;

  private View mTvGetValidationView;

  private View mImgPasswordStateView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field text given here when the id is
    // absent or the view has the wrong type, so the layout and the field declarations must stay in
    // step.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "field 'mTvMobileLogin' and method 'onClick'");
    target.mTvMobileLogin = Utils.castView(view, R.id.tv_mobile_login, "field 'mTvMobileLogin'", AppCompatTextView.class);
    mTvMobileLoginView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a double tap does not fire the action twice. The anonymous class captures
    // target, so the view holds a reference to the activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'mTvAccountLogin' and method 'onClick'");
    target.mTvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'mTvAccountLogin'", AppCompatTextView.class);
    mTvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    // The login button is cast to ShapeTextView rather than a plain text view, so the layout
    // element under this id must be of that type.
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", ShapeTextView.class);
    mTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_regiser_des, "field 'mTvMobileRegisterDes' and method 'onClick'");
    target.mTvMobileRegisterDes = Utils.castView(view, R.id.tv_mobile_regiser_des, "field 'mTvMobileRegisterDes'", AppCompatTextView.class);
    mTvMobileRegisterDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Containers and input fields are bound without listeners, so unbind only has to clear their
    // fields.
    target.mLlMobileLoginView = Utils.findRequiredViewAsType(source, R.id.ll_mobile_login_view, "field 'mLlMobileLoginView'", LinearLayout.class);
    target.mEtMobileContent = Utils.findRequiredViewAsType(source, R.id.et_mobile_content, "field 'mEtMobileContent'", AppCompatEditText.class);
    target.mEtValidationContent = Utils.findRequiredViewAsType(source, R.id.et_validation_content, "field 'mEtValidationContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_validation, "field 'mTvGetValidation' and method 'onClick'");
    target.mTvGetValidation = Utils.castView(view, R.id.tv_get_validation, "field 'mTvGetValidation'", AppCompatTextView.class);
    mTvGetValidationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlAcountLoginView = Utils.findRequiredViewAsType(source, R.id.ll_account_login_view, "field 'mLlAcountLoginView'", LinearLayout.class);
    target.mEtAccountContent = Utils.findRequiredViewAsType(source, R.id.et_account_content, "field 'mEtAccountContent'", AppCompatEditText.class);
    target.mEtPasswordContent = Utils.findRequiredViewAsType(source, R.id.et_password_content, "field 'mEtPasswordContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.img_password_state, "field 'mImgPasswordState' and method 'onClick'");
    target.mImgPasswordState = Utils.castView(view, R.id.img_password_state, "field 'mImgPasswordState'", AppCompatImageView.class);
    mImgPasswordStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice: target is nulled right after this check, so a second call
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // on.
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

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target.
    mTvMobileLoginView.setOnClickListener(null);
    mTvMobileLoginView = null;
    mTvAccountLoginView.setOnClickListener(null);
    mTvAccountLoginView = null;
    mTvLoginView.setOnClickListener(null);
    mTvLoginView = null;
    mTvMobileRegisterDesView.setOnClickListener(null);
    mTvMobileRegisterDesView = null;
    mTvGetValidationView.setOnClickListener(null);
    mTvGetValidationView = null;
    mImgPasswordStateView.setOnClickListener(null);
    mImgPasswordStateView = null;
  }
}
