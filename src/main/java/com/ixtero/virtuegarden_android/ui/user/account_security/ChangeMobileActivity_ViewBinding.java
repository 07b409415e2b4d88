/*
 * Connects ChangeMobileActivity to its layout. It fills the description and input fields and binds
 * the commit button, both as a field and as the one click target, sending its clicks to onClick.
 * The button view is kept so unbind can detach its listener.
 */
package com.ixtero.virtuegarden_android.ui.user.account_security;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  private View view7f0a0120;

  /**
   * The one-argument form searches the activity's decor view, so the content must already be
   * inflated.
   */
  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    target.tv_mobile_des = Utils.findRequiredViewAsType(source, R.id.tv_mobile_des, "field 'tv_mobile_des'", TextView.class);
    target.et_mobile_content = Utils.findRequiredViewAsType(source, R.id.et_mobile_content, "field 'et_mobile_content'", AppCompatEditText.class);
    // The view is found once and used twice: castView fills the field, and the same view gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onClick'");
    target.bt_commit = Utils.castView(view, R.id.bt_commit, "field 'bt_commit'", ShapeTextView.class);
    view7f0a0120 = view;
    // Debouncing drops repeat taps on the commit button until the current one has been dispatched,
    // so one tap sends one verifyPhone request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target;
    // unbind works once. After that, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mobile_des = null;
    target.et_mobile_content = null;
    target.bt_commit = null;

    // Removing the listener releases its reference to the activity before the stored view is
    // dropped.
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
  }
}
