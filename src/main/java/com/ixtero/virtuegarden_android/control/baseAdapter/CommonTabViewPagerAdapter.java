/*
 * Pager adapter showing one fragment per tab. Titles come from listTabs and pages from
 * fragmentList; both are given to the constructor and kept by reference. The page count follows
 * the tab list alone, so fragmentList needs at least as many entries, in the same order.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonTabViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> listTabs;

    public CommonTabViewPagerAdapter(FragmentManager fm, List<String> tabs,
                                     List<Fragment> fragmentList) {
        super(fm);
        this.listTabs = tabs;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // A null or empty tab list gives zero pages, whatever fragmentList holds.
        return listTabs != null && listTabs.size() > 0 ? listTabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTabs != null && listTabs.size() > 0 ? listTabs.get(position) : null;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList != null && fragmentList.size() > 0 ? fragmentList.get(position) : null;
    }
}
