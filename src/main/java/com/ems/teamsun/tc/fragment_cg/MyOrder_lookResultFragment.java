/*
 * Shows the review result of one order, whose number comes from the hosting activity's intent. Two
 * network requests run in a chain. init starts the mail-track request, and its result reaches
 * getMailTracData through an RxBus tag. That method records in isMail whether any mail track
 * exists and then starts the audit-state request, whose result reaches getAuditStateData, where
 * the pages are built. With mail tracks, the pager gets the audit page plus one page for each
 * non-empty track list, each titled in the tab bar. Without them, the tab bar is hidden and only
 * the audit page is shown.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.adapter.LookResultFragmentAdapter;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.OrderAuditStateModel;
import com.ems.teamsun.tc.model.OrderMailTrackModel;
import com.ems.teamsun.tc.net.OrderAuditStateNetTask;
import com.ems.teamsun.tc.net.OrderMailTrackNetTask;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

public class MyOrder_lookResultFragment extends BaseFragment {

    private String orderNo;
    private List<Fragment> fragments;
    private RecyclerView result_rv;
    /**
     * Tab titles in page order; init seeds the first title, so index 0 labels the audit page that
     * getAuditStateData adds first.
     */
    private List<String> list = new ArrayList<>();
    private ViewPager vp;
    private SegmentTabLayout tab;
    /**
     * Set only when some track list has entries, and read by getAuditStateData only in its mail
     * branch.
     */
    private OrderMailTrackModel orderMailTrackModel;
    /**
     * Picks the page layout in getAuditStateData, which depends on getMailTracData having run
     * first; the chain ensures this because the audit request is started only from there.
     */
    private boolean isMail;

    @Override
    public int settingViewById() {
        return R.layout.fragment_result_look;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.my_order_result;
    }

    @Override
    public void init() {
        list.add("审核轨迹");
        orderNo = getActivity().getIntent().getStringExtra("orderNo");
        TextView tv_orderNo = (TextView) getMainView().findViewById(R.id.tv_look_num);
        tv_orderNo.setText(orderNo);
        tab = (SegmentTabLayout) getMainView().findViewById(R.id.look_tab);
        vp = (ViewPager) getMainView().findViewById(R.id.vp_look_result);
        OrderMailTrackNetTask task = new OrderMailTrackNetTask(getContext(), 1);
        task.setOrderNo(orderNo);
        task.execute();
    }

    @Subscribe(
        tags = {
            @Tag("OrderMailTrackNetTask_SuccessOne")
        }
    )
    public void getMailTracData(OrderMailTrackModel orderMailTrackModel) {
        // Mail is assumed when at least one of the collect, send and return track lists has
        // entries; when all three are empty, there is no mail. Both branches then request the
        // audit state for the same order number.
        if (orderMailTrackModel.getClctTs().size() == 0 && orderMailTrackModel.getReturnTs().size() == 0 && orderMailTrackModel.getSendTs().size() == 0) {
            isMail = false;
            //说明是面签，请求
            OrderAuditStateNetTask task = new OrderAuditStateNetTask(getContext(), 1);
            task.setOrderNo(orderNo);
            task.execute();
        } else {
            isMail = true;
            this.orderMailTrackModel = orderMailTrackModel;
            OrderAuditStateNetTask task = new OrderAuditStateNetTask(getContext(), 1);
            task.setOrderNo(orderNo);
            task.execute();
        }
    }

    @Subscribe(
        tags = {
            @Tag("OrderAuditStateNetTask_SuccessOne")
        }
    )
    public void getAuditStateData(OrderAuditStateModel model) {
        fragments = new ArrayList<>();
        // Each title is appended together with its page in the same order, so tab i labels page i.
        // For example, collect and return tracks with no send track give three pages: audit,
        // collect track and return track.
        if (isMail) {
            MaterialAuditFragment fragment1 = new MaterialAuditFragment();
            fragment1.setModel(model);
            fragments.add(fragment1);
            if (orderMailTrackModel.getClctTs().size() != 0) {
                list.add("一程邮件");
                ClctTsFragment fragment2 = new ClctTsFragment();
                fragment2.setModel(orderMailTrackModel);
                fragments.add(fragment2);
            }
            if (orderMailTrackModel.getSendTs().size() != 0) {
                list.add("二程邮件");
                SendTsFragment fragment3 = new SendTsFragment();
                fragment3.setModel(orderMailTrackModel);
                fragments.add(fragment3);
            }
            if (orderMailTrackModel.getReturnTs().size() != 0) {
                list.add("返单邮件");
                ReturnTsFragment fragment4 = new ReturnTsFragment();
                fragment4.setModel(orderMailTrackModel);
                fragments.add(fragment4);
            }

            LookResultFragmentAdapter adapter = new LookResultFragmentAdapter(getChildFragmentManager(), fragments);
            vp.setAdapter(adapter);
            String[] array = list.toArray(new String[0]);
            tab.setTabData(array);

            vp.setCurrentItem(0);
            tab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int i) {
                    vp.setCurrentItem(i);
                }

                @Override
                public void onTabReselect(int i) {

                }
            });
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    tab.setCurrentTab(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            // With only one page the tab bar is hidden, so no tab data or listeners are set.
            tab.setVisibility(View.GONE);
            MaterialAuditFragment fragment1 = new MaterialAuditFragment();
            fragment1.setModel(model);
            fragments.add(fragment1);
            LookResultFragmentAdapter adapter = new LookResultFragmentAdapter(getChildFragmentManager(), fragments);
            vp.setAdapter(adapter);
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
