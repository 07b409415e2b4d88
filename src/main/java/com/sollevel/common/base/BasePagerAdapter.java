/*
 * Feeds a ViewPager a list of fragments with matching tab titles, plus optional icon URLs or names
 * and per-title type codes that callers read back through getters. The page count comes from the
 * title list, while getItem reads the fragment list by the same index. The recreateItems overloads
 * swap in new data and call notifyDataSetChanged; together with getItemPosition returning
 * POSITION_NONE, this makes the pager discard and rebuild every page. isBackground records which
 * overload last configured the adapter, and it is true only for the constructor and recreateItems
 * variant that take icons without title types.
 */
package com.sollevel.common.base;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;

    private List<String> titleList;

    private List<Integer> titleType;

    /**
     * Set by each constructor and recreateItems overload, even when recreateItems rejects its
     * input.
     */
    private boolean isBackground=false;


    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList=fragmentList;
        this.titleList=titleList;
        isBackground=false;
    }

    private List<String> icons;
    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String>titleList,List<String> icons) {
        super(fm);
        this.fragmentList=fragmentList;
        this.titleList=titleList;
        this.icons=icons;
        isBackground=true;
    }

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList, List<String> icons,List<Integer> titleType) {
        super(fm);
        this.fragmentList=fragmentList;
        this.titleList=titleList;
        this.icons=icons;
        this.titleType=titleType;
        isBackground=false;
    }

    /**
     * Copies the array into an ArrayList, and isBackground keeps its false initializer.
     */
    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] tabTitles) {
        super(fm);
        this.fragmentList=fragmentList;
        this.titleList=new ArrayList<>(Arrays.asList(tabTitles));
    }


    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged rebuilds all fragments instead of
        // reusing them.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Falls back to an empty Fragment when no fragments were supplied, even though getCount
        // may still report pages.
        if(fragmentList==null||fragmentList.isEmpty()){
            return new Fragment();
        }
        Fragment fragment = fragmentList.get(position);
        return fragment;
    }


    @Override
    public int getCount() {
        // Page count follows titles, so titles and fragments are expected to have equal length.
        return titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public void recreateItems(List<Fragment> fragmentList, List<String> titleList) {
        // Data is replaced only when both lists exist and match in size, otherwise the old pages
        // stay.
        if (fragmentList != null && titleList != null&&fragmentList.size()==titleList.size()) {
            this.fragmentList = fragmentList;
            this.titleList = titleList;
            notifyDataSetChanged();
        }
        isBackground = false;
    }

    public void recreateItems(List<Fragment> fragmentList, String[] titleList) {
        if (fragmentList != null && titleList != null&&fragmentList.size()==titleList.length) {
            this.fragmentList = fragmentList;
            // Arrays.asList gives a fixed-size list backed by the given array, unlike the
            // constructor's copy.
            this.titleList = Arrays.asList(titleList);
            notifyDataSetChanged();
        }
        isBackground = false;
    }

    public void recreateItems(List<Fragment> fragmentList, List<String> titleList, List<String> icons) {
        if (fragmentList != null && titleList != null&&fragmentList.size()==titleList.size()) {
            this.fragmentList = fragmentList;
            this.titleList = titleList;
            this.icons = icons;
            notifyDataSetChanged();
        }
        isBackground = true;
    }

    public void recreateItems(List<Fragment> fragmentList, List<String> titleList, List<String> icons,List<Integer> titleType) {
        if (fragmentList != null && titleList != null&&fragmentList.size()==titleList.size()) {
            this.fragmentList = fragmentList;
            this.titleList = titleList;
            this.icons = icons;
            this.titleType=titleType;
            notifyDataSetChanged();
        }
        isBackground = false;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        super.destroyItem(container,position,object);
    }
    @Override
    public Parcelable saveState() {
        // Returning null means this adapter adds no saved fragment state to the pager's instance
        // state.
        return null;
    }

    public List<String> getIcons() {
        return icons;
    }

    public List<Integer> getTitleType() {
        return titleType;
    }

    public boolean isBackground() {
        return isBackground;
    }
}
