/*
 * Connects AccountSecurityActivity to its layout. It fills the two label fields and attaches click
 * handling to four rows, and every row sends its clicks to the activity's single onClick. A
 * reference to each clickable row is kept so that unbind can detach the listeners later. unbind
 * can be called only once.
 */
package com.ixtero.virtuegarden_android.ui.user.account_security;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AccountSecurityActivity target;

  /**
   * This holds the job-number row. It and the next three fields exist only so unbind can reach the
   * rows again.
   */
  private View view7f0a041e;

  private View view7f0a0426;

  private View view7f0a042f;

  private View view7f0a041c;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // The views are looked up under the window's decor view, so they must already be inflated when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, so a
    // layout mismatch fails here instead of later as a null field.
    target.mTvJobNumberContent = Utils.findRequiredViewAsType(source, R.id.tv_job_number_content, "field 'mTvJobNumberContent'", AppCompatTextView.class);
    target.mTvMobileContent = Utils.findRequiredViewAsType(source, R.id.tv_mobile_content, "field 'mTvMobileContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_job_number, "method 'onClick'");
    view7f0a041e = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onClick'");
    view7f0a0426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_password, "method 'onClick'");
    view7f0a042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forget_password, "method 'onClick'");
    view7f0a041c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJobNumberContent = null;
    target.mTvMobileContent = null;

    // Each listener holds target, so clearing it here stops the rows from keeping the activity
    // reachable.
    view7f0a041e.setOnClickListener(null);
    view7f0a041e = null;
    view7f0a0426.setOnClickListener(null);
    view7f0a0426 = null;
    view7f0a042f.setOnClickListener(null);
    view7f0a042f = null;
    view7f0a041c.setOnClickListener(null);
    view7f0a041c = null;
  }
}
