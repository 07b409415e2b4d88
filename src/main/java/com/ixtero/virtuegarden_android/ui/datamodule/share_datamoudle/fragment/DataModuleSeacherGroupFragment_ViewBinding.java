/*
 * Connects the group fragment's refresh layout, recycler view and loading tip fields to views
 * looked up by id, and nulls them on unbind.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class DataModuleSeacherGroupFragment_ViewBinding implements Unbinder {
    private DataModuleSeacherGroupFragment target;

    /**
     * Each lookup requires a view with that id and type to exist in source; the quoted field name
     * is used in the error message when it does not.
     */
    public DataModuleSeacherGroupFragment_ViewBinding(DataModuleSeacherGroupFragment target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    }

    /**
     * Nulls target first, so calling unbind a second time throws instead of clearing the fields
     * again.
     */
    @Override
    public void unbind() {
        DataModuleSeacherGroupFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLoadingTip = null;
    }
}
