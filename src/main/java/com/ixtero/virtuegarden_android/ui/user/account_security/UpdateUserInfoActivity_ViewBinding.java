/*
 * Connects UpdateUserInfoActivity's label and input fields to the views with matching ids under a
 * root view, and clears those references on unbind.
 */
package com.ixtero.virtuegarden_android.ui.user.account_security;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    // With no root given, the activity window's decor view is used for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target, View source) {
    this.target = target;

    target.tv_user_email = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tv_user_email'", TextView.class);
    target.et_user_email_content = Utils.findRequiredViewAsType(source, R.id.et_user_email_content, "field 'et_user_email_content'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    // Unbind may run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the activity.
    this.target = null;

    target.tv_user_email = null;
    target.et_user_email_content = null;
  }
}
