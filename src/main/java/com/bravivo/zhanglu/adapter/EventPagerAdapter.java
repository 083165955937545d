/*
 * A pager adapter that serves fragments from a list set after construction and takes each page
 * title from a fixed array.
 */
package com.bravivo.zhanglu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 带标题的固定页面适配器：title 依次为各页标题
 */
public class EventPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] title;
    private List<Fragment> fragmentList;

    public EventPagerAdapter(FragmentManager fm, String[] title) {
        super(fm);
        this.title = title;
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        // Tells the pager to query getCount and the pages again after the list is replaced.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // There are zero pages until a list is set. The title array needs at least as many entries
        // as there are fragments, or getPageTitle goes out of bounds.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
