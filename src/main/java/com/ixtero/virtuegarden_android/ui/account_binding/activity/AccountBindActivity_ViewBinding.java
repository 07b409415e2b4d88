/*
 * Connects AccountBindActivity to its layout: the constructor looks up each view by id under a
 * root view, casts it, stores it in the activity's field and routes clicks on the three buttons to
 * the activity's onClick. Those three views are also kept here so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once; a second call throws.
 */
package com.ixtero.virtuegarden_android.ui.account_binding.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.weight.view.NoMenuEditText;

public class AccountBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which makes it the marker that bindings are still live.
   */
  private AccountBindActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewTvGetValidation;

  private View viewTvSkipDirectly;

  private View viewTvConfirm;

  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Uses the window's decor view as root, so the layout must already be set when this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source, and the typed variants also
    // fail if the view is not the named class; the quoted string names the field in that message.
    target.mEtAccountContent = Utils.findRequiredViewAsType(source, R.id.et_account_content, "field 'mEtAccountContent'", NoMenuEditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", AppCompatEditText.class);
    target.mViewLineJobNumber = Utils.findRequiredView(source, R.id.view_line_job_number, "field 'mViewLineJobNumber'");
    target.mViewLineUserName = Utils.findRequiredView(source, R.id.view_line_user_name, "field 'mViewLineUserName'");
    target.mRlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'mRlMobile'", RelativeLayout.class);
    target.mEtMobileContent = Utils.findRequiredViewAsType(source, R.id.et_mobile_content, "field 'mEtMobileContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_validation, "field 'mTvGetValidation' and method 'onClick'");
    target.mTvGetValidation = Utils.castView(view, R.id.tv_get_validation, "field 'mTvGetValidation'", AppCompatTextView.class);
    viewTvGetValidation = view;
    // DebouncingOnClickListener filters rapid repeat clicks, shared across its instances, before
    // calling doClick; all three buttons funnel into the same onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtValidationPasswordContent = Utils.findRequiredViewAsType(source, R.id.et_validation_password_content, "field 'mEtValidationPasswordContent'", NoMenuEditText.class);
    target.mViewLineUserMobile = Utils.findRequiredView(source, R.id.view_line_user_mobile, "field 'mViewLineUserMobile'");
    target.mViewLineValidation = Utils.findRequiredView(source, R.id.view_line_validation, "field 'mViewLineValidation'");
    view = Utils.findRequiredView(source, R.id.tv_skip_directly, "field 'mTvSkipDirctly' and method 'onClick'");
    target.mTvSkipDirctly = Utils.castView(view, R.id.tv_skip_directly, "field 'mTvSkipDirctly'", AppCompatTextView.class);
    viewTvSkipDirectly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", ShapeTextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps them from holding the views after unbind.
    target.mEtAccountContent = null;
    target.mEtUserName = null;
    target.mViewLineJobNumber = null;
    target.mViewLineUserName = null;
    target.mRlMobile = null;
    target.mEtMobileContent = null;
    target.mTvGetValidation = null;
    target.mEtValidationPasswordContent = null;
    target.mViewLineUserMobile = null;
    target.mViewLineValidation = null;
    target.mTvSkipDirctly = null;
    target.mTvConfirm = null;

    // The listeners are anonymous classes holding the activity, so they are removed before the
    // stored views are dropped.
    viewTvGetValidation.setOnClickListener(null);
    viewTvGetValidation = null;
    viewTvSkipDirectly.setOnClickListener(null);
    viewTvSkipDirectly = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
