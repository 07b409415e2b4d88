/*
 * ButterKnife binding for SwitchUserIdentityActivity: the constructor looks up the refresh layout,
 * list and identity label by id and assigns them into the activity's fields, and unbind clears
 * those fields again. unbind can run only once per binding.
 */
package com.ixtero.virtuegarden_android.ui.identity.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SwitchUserIdentityActivity_ViewBinding implements Unbinder {
  private SwitchUserIdentityActivity target;

  public SwitchUserIdentityActivity_ViewBinding(SwitchUserIdentityActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchUserIdentityActivity_ViewBinding(SwitchUserIdentityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested type,
    // so a layout change surfaces here rather than as a later null.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SwitchUserIdentityActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvIdentity = null;
  }
}
