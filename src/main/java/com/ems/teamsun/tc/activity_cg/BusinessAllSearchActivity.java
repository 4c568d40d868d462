/*
 * Hosts BusinessOwnerSearchFragment inside the scroll view. isBusActivity is left false, so the
 * business stack does not hold this screen.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.BusinessOwnerSearchFragment;

/**
 * 抵押/质押业务详情：一辆车的业务信息（extras 由 Business_MortgageAdapter / Business_MortgageCancelAdapter 放入），
 * 车主待付费时可支付。
 */
public class BusinessAllSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new BusinessOwnerSearchFragment());
    }

    @Override
    public boolean isScroll() {
        return true;
    }
}
