/*
 * Connects the fragment's refresh layout, recycler view and loading tip fields to views found by
 * id in the given root view, and clears them again on unbind.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class DataModuleSeacherAdressBookFragment_ViewBinding implements Unbinder {
    private DataModuleSeacherAdressBookFragment target;

    /**
     * Each lookup requires the view to exist with the given id and type; the quoted field name is
     * used in the error message when it does not.
     */
    public DataModuleSeacherAdressBookFragment_ViewBinding(DataModuleSeacherAdressBookFragment target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    }

    /**
     * Clears target before nulling the fields, so a second unbind call finds it null and throws
     * instead of running twice.
     */
    @Override
    public void unbind() {
        DataModuleSeacherAdressBookFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLoadingTip = null;
    }
}
