package com.ems.teamsun.tc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the handling-result screen: the audit trail first, then one page per mail leg.
 */
public class LookResultFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public LookResultFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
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
