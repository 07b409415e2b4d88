/*
 * Connects MyFragment to its layout: it fills mFragmelayoutContent from the framelayout_content
 * view when the binding is created, and clears that field again on unbind.
 */
package com.ixtero.virtuegarden_android.ui.user.my.fragment;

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
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmelayoutContent = null;
  }
}
