/*
 * Binds the views of the personal folder fragment's layout to its fields by resource id. The move,
 * download and delete radio buttons are also routed to the fragment's single onClick through
 * debounced listeners. Each button is looked up once and used both as a field and as a click
 * source. unbind clears the fields, detaches the three listeners and throws if it is called again.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment;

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

public class PersonFolderInfoFragment_ViewBinding implements Unbinder {
  private PersonFolderInfoFragment target;

  /**
   * These three references exist only so that unbind can remove their listeners. The fragment's
   * own button fields are cleared separately.
   */
  private View rbMoveView;

  private View rbDownloadView;

  private View rbDelView;

  public PersonFolderInfoFragment_ViewBinding(final PersonFolderInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mRadiouGroup = Utils.findRequiredViewAsType(source, R.id.radiou_group, "field 'mRadiouGroup'", RadioGroup.class);
    // One lookup serves two bindings: castView checks that the found view is a RadioButton for the
    // field, and the same view receives the click handler.
    view = Utils.findRequiredView(source, R.id.rb_move, "field 'mRbMove' and method 'onClick'");
    target.mRbMove = Utils.castView(view, R.id.rb_move, "field 'mRbMove'", RadioButton.class);
    rbMoveView = view;
    // Move, download and delete all call the same onClick with the tapped view, which is left to
    // tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_download, "field 'mRbDownload' and method 'onClick'");
    target.mRbDownload = Utils.castView(view, R.id.rb_download, "field 'mRbDownload'", RadioButton.class);
    rbDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_del, "field 'mRbDel' and method 'onClick'");
    target.mRbDel = Utils.castView(view, R.id.rb_del, "field 'mRbDel'", RadioButton.class);
    rbDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are bound directly by type. A missing id or a wrong type fails
    // with the quoted field name.
    target.mCommTitleBarView = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mCommTitleBarView'", CommonTitleLayoutManger.class);
    target.mLLBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'mLLBottomView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled first, so a second unbind throws instead of detaching
    // listeners that are already gone.
    PersonFolderInfoFragment target = this.target;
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

    // Each listener captures the fragment, so removing them stops the buttons from keeping it
    // reachable after unbind.
    rbMoveView.setOnClickListener(null);
    rbMoveView = null;
    rbDownloadView.setOnClickListener(null);
    rbDownloadView = null;
    rbDelView.setOnClickListener(null);
    rbDelView = null;
  }
}
