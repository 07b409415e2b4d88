/*
 * Attaches SetingActivity's onClick to the logout, feedback and about rows and keeps each row in
 * its own field so unbind can detach its listener later. Each listener is a
 * DebouncingOnClickListener, which forwards a tap to onClick only if the debounce check shared
 * across these rows allows it, so quick repeated taps collapse into one call.
 */
package com.ixtero.virtuegarden_android.ui.user.seeting.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class SetingActivity_ViewBinding implements Unbinder {
  private SetingActivity target;

  private View view7f0a0425;

  private View view7f0a02f5;

  private View view7f0a02e1;

  public SetingActivity_ViewBinding(SetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetingActivity_ViewBinding(final SetingActivity target, View source) {
    this.target = target;

    // One local is reused for all three lookups; the field assignment after each lookup is what
    // keeps the row reachable for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    view7f0a0425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    view7f0a02f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_info, "method 'onClick'");
    view7f0a02e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * No view fields exist on the activity for this binding, so unbinding only removes the three
   * listeners and drops its own references. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0425.setOnClickListener(null);
    view7f0a0425 = null;
    view7f0a02f5.setOnClickListener(null);
    view7f0a02f5 = null;
    view7f0a02e1.setOnClickListener(null);
    view7f0a02e1 = null;
  }
}
