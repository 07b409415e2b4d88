/*
 * Connects ChangeMobileVerificationActivity to its layout. It fills the code input field and binds
 * two views, the send link and the commit button, both as fields and as click targets, sending
 * their clicks to onClick. The two clickable views are kept so unbind can detach them.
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

public class ChangeMobileVerificationActivity_ViewBinding implements Unbinder {
  private ChangeMobileVerificationActivity target;

  private View view7f0a05f6;

  private View view7f0a0120;

  public ChangeMobileVerificationActivity_ViewBinding(
      ChangeMobileVerificationActivity target) {
    // The one-argument form looks the views up under the decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileVerificationActivity_ViewBinding(
      final ChangeMobileVerificationActivity target, View source) {
    this.target = target;

    View view;
    // The send link is found once. castView stores it as a TextView field, and the same view
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_verfication, "field 'tv_send_verfication' and method 'onClick'");
    target.tv_send_verfication = Utils.castView(view, R.id.tv_send_verfication, "field 'tv_send_verfication'", TextView.class);
    view7f0a05f6 = view;
    // Debouncing drops rapid repeat taps on the send link, so one tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is only read, to get the typed code, so it needs no listener.
    target.et_mobile_verfication_content = Utils.findRequiredViewAsType(source, R.id.et_mobile_verfication_content, "field 'et_mobile_verfication_content'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onClick'");
    target.bt_commit = Utils.castView(view, R.id.bt_commit, "field 'bt_commit'", ShapeTextView.class);
    view7f0a0120 = view;
    // This commit listener sends its clicks to the same onClick, which tells the two views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileVerificationActivity target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send_verfication = null;
    target.et_mobile_verfication_content = null;
    target.bt_commit = null;

    // Both listeners are removed so the views no longer hold the activity, and then the stored
    // views are dropped.
    view7f0a05f6.setOnClickListener(null);
    view7f0a05f6 = null;
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
  }
}
