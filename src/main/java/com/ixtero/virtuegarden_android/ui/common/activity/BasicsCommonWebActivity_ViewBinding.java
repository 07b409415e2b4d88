/*
 * ButterKnife binding for BasicsCommonWebActivity. It finds the required framelayout_content view
 * as a FrameLayout and stores it in mFragmelayoutContent; unbind clears that field again.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class BasicsCommonWebActivity_ViewBinding implements Unbinder {
  private BasicsCommonWebActivity target;

  public BasicsCommonWebActivity_ViewBinding(BasicsCommonWebActivity target) {
    // Given only the activity, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BasicsCommonWebActivity_ViewBinding(BasicsCommonWebActivity target, View source) {
    this.target = target;

    target.mFragmelayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFragmelayoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BasicsCommonWebActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmelayoutContent = null;
  }
}
