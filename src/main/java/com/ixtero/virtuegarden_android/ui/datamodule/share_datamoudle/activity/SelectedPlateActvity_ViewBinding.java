/*
 * Finds the four views by id under a root view and assigns them to the activity's fields; unbind()
 * clears them and drops the activity reference.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.LoadingTip;

public class SelectedPlateActvity_ViewBinding implements Unbinder {
  private SelectedPlateActvity target;

  public SelectedPlateActvity_ViewBinding(SelectedPlateActvity target) {
    // Uses the window's decor view as root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedPlateActvity_ViewBinding(SelectedPlateActvity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another type, naming the quoted
    // field in the message.
    target.mOnePlateKeyRv = Utils.findRequiredViewAsType(source, R.id.one_plateKey_rv, "field 'mOnePlateKeyRv'", RecyclerView.class);
    target.mTwoPlateKeyRV = Utils.findRequiredViewAsType(source, R.id.two_plateKey_rv, "field 'mTwoPlateKeyRV'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    target.mLoadingTip2 = Utils.findRequiredViewAsType(source, R.id.mLoadingTip2, "field 'mLoadingTip2'", LoadingTip.class);

  }

  @Override
  public void unbind() {
    SelectedPlateActvity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnePlateKeyRv = null;
    target.mTwoPlateKeyRV = null;
    target.mLoadingTip = null;
    target.mLoadingTip2 = null;

  }

}
