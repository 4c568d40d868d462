package com.ems.teamsun.tc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the my-orders screen, one fragment per tab. The titles are drawn by the tab bar above
 * the pager, so the pager only needs the fragments.
 */
public class MyOrderFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MyOrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
