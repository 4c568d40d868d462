/*
 * Hosts the car owner's query page: a ViewPager with one "全部" page holding
 * BusinessCarOwnerAllFragment, driven by a SegmentTabLayout. The tab listener moves the pager and
 * the page listener moves the tab, so the two stay on the same index.
 */
package com.ems.teamsun.tc.shanghai.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ems.teamsun.tc.shanghai.R;
import com.ems.teamsun.tc.shanghai.adapter.MyOrderFragmentAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * \业务验证查询\车主
 */

public class BusinessCarOwnerFragment extends BaseFragment {

    private SegmentTabLayout tab;
    private ViewPager vp;
    /**
     * Used both as the tab labels and as the pager adapter's titles. Its length should match the
     * fragment list built in init, which has one entry.
     */
    private String[] titles = {"全部"};

    @Override
    public int settingViewById() {
        return R.layout.business_car_owner_fragment;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_owner;
    }

    @Override
    public void init() {
        tab = (SegmentTabLayout) getMainView().findViewById(R.id.business_car_owner_tab);
        vp = (ViewPager) getMainView().findViewById(R.id.business_car_owner_vp);


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BusinessCarOwnerAllFragment());
        // The pages are managed by getFragmentManager rather than a child manager.
        MyOrderFragmentAdapter adapter = new MyOrderFragmentAdapter(getFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        tab.setTabData(titles);
        vp.setCurrentItem(0);

        // Tapping a tab jumps the pager to the same index, and tapping the current tab again does
        // nothing.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping pages moves the tab highlight, keeping the two on the same position.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void close() {

    }


}
