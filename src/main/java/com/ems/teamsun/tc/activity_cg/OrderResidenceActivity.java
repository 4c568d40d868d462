/*
 * Shows OrderResidenceFragment and answers true to the base class's isBusActivity and isScroll
 * queries. It adds nothing more.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.OrderResidenceFragment;

/**
 * 居住证申领
 */

public class OrderResidenceActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderResidenceFragment orderFragment = new OrderResidenceFragment();
        replaceFragment(orderFragment);
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }

    @Override
    public boolean isScroll() {
        return true;
    }
}
