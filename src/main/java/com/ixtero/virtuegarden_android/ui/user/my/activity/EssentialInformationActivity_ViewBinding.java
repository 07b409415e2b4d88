/*
 * Binds EssentialInformationActivity's four text views from a root view and sends clicks on the
 * sex, email and work unit rows to the activity's onClick(View); unbind undoes both once. The row
 * views are not fields of the activity, so they are held here only so that their listeners can be
 * removed.
 */
package com.ixtero.virtuegarden_android.ui.user.my.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class EssentialInformationActivity_ViewBinding implements Unbinder {
  private EssentialInformationActivity target;

  private View mRlUserSexView;

  private View mRlUserEmailView;

  private View mRlUserWorkunitView;

  public EssentialInformationActivity_ViewBinding(EssentialInformationActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public EssentialInformationActivity_ViewBinding(final EssentialInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_user_name_content = Utils.findRequiredViewAsType(source, R.id.tv_user_name_content, "field 'tv_user_name_content'", AppCompatTextView.class);
    target.tv_user_sex_content = Utils.findRequiredViewAsType(source, R.id.tv_user_sex_content, "field 'tv_user_sex_content'", AppCompatTextView.class);
    target.tv_user_email_content = Utils.findRequiredViewAsType(source, R.id.tv_user_email_content, "field 'tv_user_email_content'", AppCompatTextView.class);
    target.tv_user_workunit_content = Utils.findRequiredViewAsType(source, R.id.tv_user_workunit_content, "field 'tv_user_workunit_content'", AppCompatTextView.class);
    // No activity field is assigned for the rows; the lookup only serves to attach the listener,
    // so a failure message names just the method.
    view = Utils.findRequiredView(source, R.id.rl_user_sex, "method 'onClick'");
    mRlUserSexView = view;
    // Clicks go through the debouncer, so a quick second tap is dropped while the first is being
    // handled; the listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_email, "method 'onClick'");
    mRlUserEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_workunit, "method 'onClick'");
    mRlUserWorkunitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EssentialInformationActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name_content = null;
    target.tv_user_sex_content = null;
    target.tv_user_email_content = null;
    target.tv_user_workunit_content = null;

    // Detaching the listeners drops the views' captured references to the activity.
    mRlUserSexView.setOnClickListener(null);
    mRlUserSexView = null;
    mRlUserEmailView.setOnClickListener(null);
    mRlUserEmailView = null;
    mRlUserWorkunitView.setOnClickListener(null);
    mRlUserWorkunitView = null;
  }
}
