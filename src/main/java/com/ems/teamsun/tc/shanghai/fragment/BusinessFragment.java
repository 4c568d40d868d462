/*
 * Staff query page with three tabs, "全部", "发起" and "解除", each backed by its own list fragment,
 * plus a company spinner filled from PledgeStaffNetTask. Changing the page or the company pushes
 * the current filter into the visible page's fragment and starts its network load. Spinner entry 0
 * is "全部", meaning no filter, so spinner position i matches company data index i - 1.
 */
package com.ems.teamsun.tc.shanghai.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ems.teamsun.tc.shanghai.R;
import com.ems.teamsun.tc.shanghai.adapter.MyOrderFragmentAdapter;
import com.ems.teamsun.tc.shanghai.model.PledgeStaffModel;
import com.ems.teamsun.tc.shanghai.model.User;
import com.ems.teamsun.tc.shanghai.net.PledgeStaffNetTask;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务验证信息查询\管理员
 */

public class BusinessFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    private SegmentTabLayout tab;
    private ViewPager vp;
    private String[] titles = {"全部", "发起抵押/质押待确认", "解除抵押/质押待确认"};
    private Spinner sp_business;
    private List<String> list;
    private ArrayAdapter<String> adapter;
    /**
     * Index of the page now shown, which setData uses to choose which fragment to refresh.
     */
    private int seleterPosition;
    /**
     * Companies returned for this staff user, in the same order as the spinner entries after "全部".
     */
    private List<PledgeStaffModel.ResponseBean.DataBean> data;
    private String companyRecodeNo = null; //质押公司编码
    private String companyCode;
    private String company;
    private BusinessAllFragment businessAllFragment;
    private BusinessSendMortgageFragment businessSendMortgageFragment;
    private BusinessCancelMortgageFragment businessCancelMortgageFragment;

    @Override
    public int settingViewById() {
        return R.layout.fragment_business;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.business;
    }

    @Override
    public void init() {
        tab = (SegmentTabLayout) getMainView().findViewById(R.id.business_tab);
        vp = (ViewPager) getMainView().findViewById(R.id.business_vp);
        sp_business = (Spinner) getMainView().findViewById(R.id.sp_business);

        // "全部" goes in first so that spinner position 0 always means no company filter.
        list = new ArrayList<>();
        list.add("全部");
        // The company request starts before the pages are built, and the spinner is filled only
        // when its result arrives.
        initTask();

        List<Fragment> fragments = new ArrayList<>();
        businessAllFragment = new BusinessAllFragment();
        businessSendMortgageFragment = new BusinessSendMortgageFragment();
        businessCancelMortgageFragment = new BusinessCancelMortgageFragment();

        fragments.add(businessAllFragment);
        fragments.add(businessSendMortgageFragment);
        fragments.add(businessCancelMortgageFragment);
        MyOrderFragmentAdapter adapter = new MyOrderFragmentAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        tab.setTabData(titles);
        vp.setCurrentItem(0);

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            // The first tab tap calls setData itself. Later taps rely on onPageSelected, which
            // fires when setCurrentItem changes the page.
            boolean isLoad = true;

            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
                seleterPosition = position;
                if (isLoad) {
                    setData();
                    isLoad = false;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
                seleterPosition = position;
                setData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    //查询
    private void initTask() {
        User user = User.getUser();
        String userName = user.getUserName();

        PledgeStaffNetTask task = new PledgeStaffNetTask(getContext());
        task.setStaffPhone(userName);
        task.execute();
    }

    @Subscribe(tags = {@Tag("PledgeStaffNetTask_Success")})
    public void getData(PledgeStaffModel model) {
        data = model.getResponse().getData();
        // Each company is shown as "name(recodeNo)". With an empty list, the spinner holds only
        // "全部".
        if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                list.add(data.get(i).getCompanyName() + "(" + data.get(i).getCompanyRecodeNo() + ")");
            }
        }
        // The spinner is built only once the company request has answered, and the error handler
        // still builds it with just "全部".
        initSpinner();
    }

    @Subscribe(tags = {@Tag("PledgeStaffNetTask_Error")})
    public void getDataError(String error) {
        initSpinner();
    }

    //初始化
    private void initSpinner() {
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_business.setAdapter(adapter);
        sp_business.setOnItemSelectedListener(this);
    }


    @Override
    public void close() {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != 0) {
            companyRecodeNo = data.get(i - 1).getCompanyRecodeNo();
            company = data.get(i - 1).getCompany();
            companyCode = data.get(i - 1).getCompanyCode();

        } else {
            companyRecodeNo = null;
            company = null;
            companyCode = null;
        }
        setData();
    }


    /**
     * Pushes the filter into the fragment for the current page and makes it fetch again. Any
     * position other than 0 or 1 is handled as the release tab. For example, page 1 with a company
     * chosen gives the send-pending fragment that company's code, name and company code before it
     * loads.
     */
    private void setData() {
        if (seleterPosition == 0) {
            if (companyRecodeNo != null) {

                businessAllFragment.setData(companyRecodeNo, company, companyCode);

            } else {
                businessAllFragment.setData(null, null, null);
            }
            businessAllFragment.initNetTask();
        } else if (seleterPosition == 1) {
            if (companyRecodeNo != null) {
                businessSendMortgageFragment.setData(companyRecodeNo, company, companyCode);
            } else {
                businessSendMortgageFragment.setData(null, null, null);
            }
            businessSendMortgageFragment.initNetTask();
        } else {
            if (companyRecodeNo != null) {
                businessCancelMortgageFragment.setData(companyRecodeNo, company, companyCode);
            } else {
                businessCancelMortgageFragment.setData(null, null, null);
            }
            businessCancelMortgageFragment.initNetTask();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
