/*
 * Fills FeedBackActivity's four view fields from its layout and clears them again later. The
 * one-argument constructor searches the window's decor view, while the two-argument form searches
 * any root it is given. Each lookup throws if a required view is missing or has the wrong type, so
 * the layout must contain all four ids.
 */
package com.ixtero.virtuegarden_android.ui.user.seeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.et_feedback_content = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'et_feedback_content'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFeedBackDes = Utils.findRequiredViewAsType(source, R.id.tv_feedback_des, "field 'mTvFeedBackDes'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", ShapeTextView.class);
  }

  /**
   * Can run only once: target is cleared first so a second call throws, and then each field is
   * nulled so the activity no longer holds references to the views.
   */
  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feedback_content = null;
    target.mRecyclerView = null;
    target.mTvFeedBackDes = null;
    target.bt_commit = null;
  }
}
