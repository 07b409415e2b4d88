/*
 * ButterKnife binding for KnowledgeCommunityFragment: the constructor finds the web container
 * inside the fragment's root view and assigns it, and unbind clears it once.
 */
package com.ixtero.virtuegarden_android.ui.knowledge_community.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class KnowledgeCommunityFragment_ViewBinding implements Unbinder {
  private KnowledgeCommunityFragment target;

  public KnowledgeCommunityFragment_ViewBinding(KnowledgeCommunityFragment target, View source) {
    this.target = target;

    // Throws if framelayout_content is missing or is not a FrameLayout, so AgentWeb never gets a
    // null parent.
    target.mFragmelayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFragmelayoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KnowledgeCommunityFragment target = this.target;
    // Calling unbind twice throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmelayoutContent = null;
  }
}
