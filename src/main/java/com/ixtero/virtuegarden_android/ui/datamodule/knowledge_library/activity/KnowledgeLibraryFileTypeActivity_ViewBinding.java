/*
 * Looks up the activity's views by id, assigns them to its annotated fields and sends clicks on
 * the search layout to its onClick; unbind undoes all of this.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.LoadingTip;

public class KnowledgeLibraryFileTypeActivity_ViewBinding implements Unbinder {
  private KnowledgeLibraryFileTypeActivity target;

  private View view7f0a046b;

  public KnowledgeLibraryFileTypeActivity_ViewBinding(KnowledgeLibraryFileTypeActivity target) {
    // Without an explicit source, views are looked up under the activity's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeLibraryFileTypeActivity_ViewBinding(final KnowledgeLibraryFileTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names both the field and the
    // method that depend on this view.
    view = Utils.findRequiredView(source, R.id.seacher_layout, "field 'mSeacherLayout' and method 'onClick'");
    target.mSeacherLayout = Utils.castView(view, R.id.seacher_layout, "field 'mSeacherLayout'", LinearLayout.class);
    // Kept so that unbind can remove the click listener attached here.
    view7f0a046b = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    KnowledgeLibraryFileTypeActivity target = this.target;
    // A second unbind is an error; target is cleared first so that a repeat call can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeacherLayout = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mLoadingTip = null;

    view7f0a046b.setOnClickListener(null);
    view7f0a046b = null;
  }
}
