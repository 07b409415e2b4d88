/*
 * Binds the fragment's framelayout_content view into mFragmelayoutContent when created. unbind
 * clears that field, and calling it a second time throws IllegalStateException.
 */
package com.ixtero.virtuegarden_android.ui.my.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.mFragmelayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFragmelayoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmelayoutContent = null;
  }
}
