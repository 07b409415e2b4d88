/*
 * Finds the views of KnowledgeLibraryPersonFolderInfoFragment by id and assigns them to its
 * fields. It routes clicks on the move, download and delete radio buttons to the fragment's
 * onClick through DebouncingOnClickListener, which ignores rapid repeat clicks. Each clicked view
 * is kept so unbind can detach its listener after nulling the fields.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

public class KnowledgeLibraryPersonFolderInfoFragment_ViewBinding implements Unbinder {
  private KnowledgeLibraryPersonFolderInfoFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners, which hold the
   * fragment.
   */
  private View mRbMoveView;

  private View mRbDownloadView;

  private View mRbDelView;

  public KnowledgeLibraryPersonFolderInfoFragment_ViewBinding(
      final KnowledgeLibraryPersonFolderInfoFragment target, View source) {
    this.target = target;

    target.mRadiouGroup = Utils.findRequiredViewAsType(source, R.id.radiou_group, "field 'mRadiouGroup'", RadioGroup.class);
    View view;
    // Looked up untyped first because the same view needs both the typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.rb_move, "field 'mRbMove' and method 'onClick'");
    target.mRbMove = Utils.castView(view, R.id.rb_move, "field 'mRbMove'", RadioButton.class);
    mRbMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onClick, passing the clicked view so the fragment can
        // tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_download, "field 'mRbDownload' and method 'onClick'");
    target.mRbDownload = Utils.castView(view, R.id.rb_download, "field 'mRbDownload'", RadioButton.class);
    mRbDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_del, "field 'mRbDel' and method 'onClick'");
    target.mRbDel = Utils.castView(view, R.id.rb_del, "field 'mRbDel'", RadioButton.class);
    mRbDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommTitleBarView = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mCommTitleBarView'", CommonTitleLayoutManger.class);
    target.mLLBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'mLLBottomView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    KnowledgeLibraryPersonFolderInfoFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadiouGroup = null;
    target.mRbMove = null;
    target.mRbDownload = null;
    target.mRbDel = null;
    target.mCommTitleBarView = null;
    target.mLLBottomView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingTip = null;

    // Detaching the listeners stops later clicks from reaching the unbound fragment, and nulling
    // the views releases them.
    mRbMoveView.setOnClickListener(null);
    mRbMoveView = null;
    mRbDownloadView.setOnClickListener(null);
    mRbDownloadView = null;
    mRbDelView.setOnClickListener(null);
    mRbDelView = null;
  }
}
