/*
 * Binds the search bar, text input, fragment container and confirm button of
 * SeacherAdressBookActivity, and releases them on unbind.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class SeacherAdressBookActivity_ViewBinding implements Unbinder {
  private SeacherAdressBookActivity target;

  public SeacherAdressBookActivity_ViewBinding(SeacherAdressBookActivity target) {
    // The decor view is the lookup root, so every id below must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SeacherAdressBookActivity_ViewBinding(SeacherAdressBookActivity target, View source) {
    this.target = target;

    // All four lookups are required: an absent id or mismatched class throws at bind time.
    target.mSeacherLayout = Utils.findRequiredViewAsType(source, R.id.seacher_layout, "field 'mSeacherLayout'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
    target.mFrameLayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFrameLayoutContent'", FrameLayout.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SeacherAdressBookActivity target = this.target;
    // A null target means unbind already ran; calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeacherLayout = null;
    target.mEtContent = null;
    target.mFrameLayoutContent = null;
    target.mTvConfirm = null;
  }
}
