/*
 * Connects UpdatePasswrodActivity's annotated fields to views found under a root view, and routes
 * clicks on the three visibility icons and the confirm button to the activity's onClick. The
 * constructor looks up each view by id, failing if one is missing or has the wrong type. It keeps
 * the four clickable views in fields so that unbind can detach their listeners. unbind works once:
 * it clears the target and every reference, and a second call throws.
 */
package com.ixtero.virtuegarden_android.ui.user.forget_password.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;

public class UpdatePasswrodActivity_ViewBinding implements Unbinder {
  private UpdatePasswrodActivity target;

  private View view7f0a0268;

  private View view7f0a0269;

  private View view7f0a0252;

  private View view7f0a0568;

  public UpdatePasswrodActivity_ViewBinding(UpdatePasswrodActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePasswrodActivity_ViewBinding(final UpdatePasswrodActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source or if it is not an AppCompatEditText. The
    // quoted text names the field in that error.
    target.mEtAccountContent = Utils.findRequiredViewAsType(source, R.id.et_account_content, "field 'mEtAccountContent'", AppCompatEditText.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password_content, "field 'mEtOldPassword'", AppCompatEditText.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.img_old_password_state, "field 'mImgOldPasswordState' and method 'onClick'");
    target.mImgOldPasswordState = Utils.castView(view, R.id.img_old_password_state, "field 'mImgOldPasswordState'", AppCompatImageView.class);
    view7f0a0268 = view;
    // The debouncing listener suppresses repeated clicks that arrive close together before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPasswordContent = Utils.findRequiredViewAsType(source, R.id.et_password_content, "field 'mEtPasswordContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.img_password_state, "field 'mImgPasswordState' and method 'onClick'");
    target.mImgPasswordState = Utils.castView(view, R.id.img_password_state, "field 'mImgPasswordState'", AppCompatImageView.class);
    view7f0a0269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtConfrimPasswordContent = Utils.findRequiredViewAsType(source, R.id.et_confrim_password_content, "field 'mEtConfrimPasswordContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.img_confrim_password_state, "field 'mImgConfrimPasswordState' and method 'onClick'");
    target.mImgConfrimPasswordState = Utils.castView(view, R.id.img_confrim_password_state, "field 'mImgConfrimPasswordState'", AppCompatImageView.class);
    view7f0a0252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing here limits duplicate verifyPwd calls, and so duplicate change requests, from
    // rapid taps on confirm.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", ShapeTextView.class);
    view7f0a0568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description text is bound for the activity's use but gets no click handling.
    target.mTvPassworDes = Utils.findRequiredViewAsType(source, R.id.tv_password_des, "field 'mTvPassworDes'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UpdatePasswrodActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity sees null.
    target.mEtAccountContent = null;
    target.mEtOldPassword = null;
    target.mImgOldPasswordState = null;
    target.mEtPasswordContent = null;
    target.mImgPasswordState = null;
    target.mEtConfrimPasswordContent = null;
    target.mImgConfrimPasswordState = null;
    target.mTvConfirm = null;
    target.mTvPassworDes = null;

    // Removing the listeners drops the references that each anonymous listener holds to the
    // activity through target.
    view7f0a0268.setOnClickListener(null);
    view7f0a0268 = null;
    view7f0a0269.setOnClickListener(null);
    view7f0a0269 = null;
    view7f0a0252.setOnClickListener(null);
    view7f0a0252 = null;
    view7f0a0568.setOnClickListener(null);
    view7f0a0568 = null;
  }
}
