/*
 * Binds the commit button and the two input fields of DataMoudleReportActivity from its layout,
 * and unbind clears them again. Clicks are not bound here, because the activity sets its own
 * listener in initView.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;

public class DataMoudleReportActivity_ViewBinding implements Unbinder {
  private DataMoudleReportActivity target;

  public DataMoudleReportActivity_ViewBinding(DataMoudleReportActivity target) {
    // Uses the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public DataMoudleReportActivity_ViewBinding(DataMoudleReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'mBtCommit'", ShapeTextView.class);
    target.mEtReport = Utils.findRequiredViewAsType(source, R.id.et_report, "field 'mEtReport'", AppCompatEditText.class);
    target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    DataMoudleReportActivity target = this.target;
    // Calling unbind a second time throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtCommit = null;
    target.mEtReport = null;
    target.mEtDescription = null;
  }
}
