/*
 * Connects FileSeacherActivity to its layout. The constructor looks up five views by id into the
 * activity's fields and sends clicks on the delete-history text and on the title back container to
 * the activity's onClick; unbind undoes all of it. Each lookup throws if the id is missing or the
 * view has another type, so layout ids and field types must stay in step.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class FileSeacherActivity_ViewBinding implements Unbinder {
  private FileSeacherActivity target;

  private View view765;

  private View view982;

  @UiThread
  public FileSeacherActivity_ViewBinding(FileSeacherActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileSeacherActivity_ViewBinding(final FileSeacherActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mHistoricalRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mHistoricalRecyclerView'", RecyclerView.class);
    // tv_del_history is both a bound field and a click source, so it is looked up once as a plain
    // view and then cast to the field type.
    view = Utils.findRequiredView(source, R.id.tv_del_history, "field 'mTvDelHistory' and method 'onClick'");
    target.mTvDelHistory = Utils.castView(view, R.id.tv_del_history, "field 'mTvDelHistory'", AppCompatTextView.class);
    view982 = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFrameLayoutContent = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mFrameLayoutContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_container, "method 'onClick'");
    view765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSeacherActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mNestedScrollView = null;
    target.mHistoricalRecyclerView = null;
    target.mTvDelHistory = null;
    target.mFrameLayoutContent = null;

    // Removing the listeners stops the views from holding on to the activity after unbinding.
    view982.setOnClickListener(null);
    view982 = null;
    view765.setOnClickListener(null);
    view765 = null;
  }
}
