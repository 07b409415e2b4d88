/*
 * Fills the activity's three view fields by id from a view tree, failing if a view is missing or
 * of the wrong type, and sets the fields back to null on unbind.
 */
package com.ixtero.virtuegarden_android.ui.home.todo.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;

public class ToDoListActivity_ViewBinding implements Unbinder {
    private ToDoListActivity target;

    public ToDoListActivity_ViewBinding(ToDoListActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ToDoListActivity_ViewBinding(ToDoListActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        ToDoListActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLoadingTip = null;
    }
}
