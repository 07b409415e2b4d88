/*
 * Connects LoginAfterAccountBindActivity's annotated fields to views found under a root view and
 * routes clicks on the send-code, skip and confirm views to the activity's onClick. unbind
 * reverses both steps. Every lookup is required, so a missing view or one of the wrong type fails
 * at bind time, not at first use. The three clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.ixtero.virtuegarden_android.ui.user.account_binding.activity;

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

public class LoginAfterAccountBindActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state marks the bindings as already released.
   */
  private LoginAfterAccountBindActivity target;

  private View view7f0a0596;

  private View view7f0a05fc;

  private View view7f0a0568;

  public LoginAfterAccountBindActivity_ViewBinding(LoginAfterAccountBindActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAfterAccountBindActivity_ViewBinding(final LoginAfterAccountBindActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtAccountContent = Utils.findRequiredViewAsType(source, R.id.et_account_content, "field 'mEtAccountContent'", NoMenuEditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", AppCompatEditText.class);
    target.mViewLineJobNumber = Utils.findRequiredView(source, R.id.view_line_job_number, "field 'mViewLineJobNumber'");
    target.mViewLineUserName = Utils.findRequiredView(source, R.id.view_line_user_name, "field 'mViewLineUserName'");
    target.mRlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'mRlMobile'", RelativeLayout.class);
    target.mEtMobileContent = Utils.findRequiredViewAsType(source, R.id.et_mobile_content, "field 'mEtMobileContent'", AppCompatEditText.class);
    // One lookup serves both the field and the click listener, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_get_validation, "field 'mTvGetValidation' and method 'onClick'");
    target.mTvGetValidation = Utils.castView(view, R.id.tv_get_validation, "field 'mTvGetValidation'", AppCompatTextView.class);
    view7f0a0596 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // the activity's single onClick, which switches on the view id.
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
    view7f0a05fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", ShapeTextView.class);
    view7f0a0568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAfterAccountBindActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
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

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    view7f0a0596.setOnClickListener(null);
    view7f0a0596 = null;
    view7f0a05fc.setOnClickListener(null);
    view7f0a05fc = null;
    view7f0a0568.setOnClickListener(null);
    view7f0a0568 = null;
  }
}
