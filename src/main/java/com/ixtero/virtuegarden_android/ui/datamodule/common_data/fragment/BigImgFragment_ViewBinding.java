/*
 * Binds BigImgFragment's progress bar field from the given root view by id, throwing if the view
 * is missing or is not a ProgressBar; unbind nulls the field and throws on a second call.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class BigImgFragment_ViewBinding implements Unbinder {
  private BigImgFragment target;

  @UiThread
  public BigImgFragment_ViewBinding(BigImgFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
