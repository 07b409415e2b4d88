/*
 * Connects UserUploadFragment's annotated fields and click handler to a view tree. The constructor
 * looks up each required view in source and assigns it to the target's field. It also routes
 * clicks on the select-all and delete views to target.onClick. unbind reverses this and may run
 * only once.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class UserUploadFragment_ViewBinding implements Unbinder {
    private UserUploadFragment target;

    private View view7f08016f;
    private View view7f0802b1;


    /**
     * Each lookup fails if the id is missing or has the wrong type. The error names the field or
     * method for which it was needed.
     */
    public UserUploadFragment_ViewBinding(final UserUploadFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout , "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView , "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip , "field 'mLoadingTip'", LoadingTip.class);
        target.mBottomSelectedLayout = Utils.findRequiredViewAsType(source, R.id.bottom_selected_layout , "field 'mBottomSelectedLayout'", RelativeLayout.class);

        target.mImgAllSelected = Utils.findRequiredViewAsType(source, R.id.imgAllSelected , "field 'mImgAllSelected'", AppCompatImageView.class);
        view7f08016f = Utils.findRequiredView(source, R.id.ll_seleted_all, "method 'onClick'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view7f08016f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view7f0802b1 = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
        view7f0802b1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UserUploadFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLoadingTip = null;
        target.mBottomSelectedLayout = null;

        target.mImgAllSelected = null;
        // The listeners are removed, so the views no longer reference the fragment.
        view7f08016f.setOnClickListener(null);
        view7f08016f = null;
        view7f0802b1.setOnClickListener(null);
        view7f0802b1 = null;
    }
}
