/*
 * A placeholder fragment that only supplies its layout resource and reports 0 for the toolbar,
 * while its presenter, view and data hooks do nothing, so it shows whatever that layout contains.
 */
package com.ixtero.virtuegarden_android.ui.portal.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.base.BaseFragment;

public class AnnoumcementFragment extends BaseFragment {

    /**
     * Builds a new instance with a fresh argument Bundle attached before the fragment is shown.
     */
    public static AnnoumcementFragment getInstance(String type) {
        AnnoumcementFragment annoumcementFragment = new AnnoumcementFragment();
        Bundle bundle = new Bundle();
        annoumcementFragment.setArguments(bundle);
        return annoumcementFragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView(View rootView, ViewGroup mViewGroupContent, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.portal_annoumcement_fragment_layout;
    }

    @Override
    protected int getToolBar() {
        return 0;
    }
}
