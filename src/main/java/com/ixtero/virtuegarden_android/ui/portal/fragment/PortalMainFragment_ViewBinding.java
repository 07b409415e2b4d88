/*
 * Connects PortalMainFragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each required id, casts it to the field's type, and, for the
 * two tabs and the "more" link, stores the view and installs a debouncing listener that forwards
 * to the fragment's onClick. unbind reverses this once: it clears the target, nulls every bound
 * field and detaches the three listeners.
 */
package com.ixtero.virtuegarden_android.ui.portal.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.commonwidget.LoadingTip;
import com.youth.banner.Banner;

public class PortalMainFragment_ViewBinding implements Unbinder {
    private PortalMainFragment target;

    /**
     * These keep the clickable views so unbind can remove their listeners after the fragment's
     * fields have been nulled.
     */
    private View view7f0802c5;
    private View view7f0802a1;
    private View view7f080161;

    public PortalMainFragment_ViewBinding(final PortalMainFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, and the message string names the field that the found view is
        // assigned to.
        target.mLoadingTip = Utils.findRequiredViewAsType(source, R.id.mLoadingTip, "field 'mLoadingTip'", LoadingTip.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mAnnoumcementRv = Utils.findRequiredViewAsType(source, R.id.annoumcement_rv, "field 'mAnnoumcementRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_latest_release, "field 'mTvLatestRelease' and method 'onClick'");
        target.mTvLatestRelease = Utils.castView(view, R.id.tv_latest_release, "field 'mTvLatestRelease'", AppCompatCheckedTextView.class);
        view7f0802c5 = view;
        // The debouncing wrapper forwards the click to onClick with the clicked view, and that
        // view's id picks the switch case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_announcement, "field 'mTvAnnouncement' and method 'onClick'");
        target.mTvAnnouncement = Utils.castView(view, R.id.tv_announcement, "field 'mTvAnnouncement'", AppCompatCheckedTextView.class);
        view7f0802a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_annoumcement_more, "field 'mLlAnnoumcementMore' and method 'onClick'");
        target.mLlAnnoumcementMore = Utils.castView(view, R.id.ll_annoumcement_more, "field 'mLlAnnoumcementMore'", LinearLayout.class);
        view7f080161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared before any other work, so a second unbind finds it null
        // and throws instead of clearing again.
        PortalMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingTip = null;
        target.mBanner = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mAnnoumcementRv = null;
        target.mTvLatestRelease = null;
        target.mTvAnnouncement = null;
        target.mLlAnnoumcementMore = null;

        // Removing the listeners drops the anonymous classes, which hold the fragment reference.
        view7f0802c5.setOnClickListener(null);
        view7f0802c5 = null;
        view7f0802a1.setOnClickListener(null);
        view7f0802a1 = null;
        view7f080161.setOnClickListener(null);
        view7f080161 = null;
    }
}
