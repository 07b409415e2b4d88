/*
 * ButterKnife binding for TestLoadingActivity: it assigns the LoadingTip and four text views, and
 * puts a DebouncingOnClickListener on five views, each calling target.onClick with the tapped
 * view. Each clicked view is also kept in a field of this binding so that unbind can detach its
 * listener after clearing the activity's fields. unbind may run only once.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.commonwidget.LoadingTip;

public class TestLoadingActivity_ViewBinding implements Unbinder {
    private TestLoadingActivity target;

    /**
     * Kept only so unbind can remove the listeners; the tv_empty view is held only here, since the
     * activity has no field for it.
     */
    private View tvLoadingView2131231432;
    private View tvErrorView2131231416;
    private View tvNetworkErrorView2131231447;
    private View tvFinshErrorView2131231415;
    private View tvEmptyView2131231420;

    public TestLoadingActivity_ViewBinding(TestLoadingActivity target) {
        // Without an explicit root, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TestLoadingActivity_ViewBinding(final TestLoadingActivity target, View source) {
        this.target = target;

        View view;
        target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
        // One lookup serves both the field and the listener; castView then checks the type, and
        // the string names the field and the method in any error.
        view = Utils.findRequiredView(source, R.id.tv_loading, "field 'mTvLoading' and method 'onClick'");
        target.mTvLoading = Utils.castView(view, R.id.tv_loading, "field 'mTvLoading'", AppCompatTextView.class);
        tvLoadingView2131231432 = view;
        // ButterKnife's debouncing listener ignores further clicks, on any view using it, until
        // the main thread has processed the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'mTvError' and method 'onClick'");
        target.mTvError = Utils.castView(view, R.id.tv_error, "field 'mTvError'", AppCompatTextView.class);
        tvErrorView2131231416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_network_error, "field 'mTvNetworkError' and method 'onClick'");
        target.mTvNetworkError = Utils.castView(view, R.id.tv_network_error, "field 'mTvNetworkError'", AppCompatTextView.class);
        tvNetworkErrorView2131231447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finsh_error, "field 'mTvFinshError' and method 'onClick'");
        target.mTvFinshError = Utils.castView(view, R.id.tv_finsh_error, "field 'mTvFinshError'", AppCompatTextView.class);
        tvFinshErrorView2131231415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_empty is looked up only to attach the listener; there is no cast or field assignment.
        view = Utils.findRequiredView(source, R.id.tv_empty, "method 'onClick'");
        tvEmptyView2131231420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TestLoadingActivity target = this.target;
        // A second unbind fails here, since the first one dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingTip = null;
        target.mTvLoading = null;
        target.mTvError = null;
        target.mTvNetworkError = null;
        target.mTvFinshError = null;

        // Detaching the listeners stops the views from calling back into the activity once the
        // bindings are cleared.
        tvLoadingView2131231432.setOnClickListener(null);
        tvLoadingView2131231432 = null;
        tvErrorView2131231416.setOnClickListener(null);
        tvErrorView2131231416 = null;
        tvNetworkErrorView2131231447.setOnClickListener(null);
        tvNetworkErrorView2131231447 = null;
        tvFinshErrorView2131231415.setOnClickListener(null);
        tvFinshErrorView2131231415 = null;
        tvEmptyView2131231420.setOnClickListener(null);
        tvEmptyView2131231420 = null;
    }
}
