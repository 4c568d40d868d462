/*
 * Shows the booking screen, OrderFragment. It answers true to the base class's isScroll and
 * isBusActivity queries.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.OrderFragment;

/**
 * 预约业务界面
 */

public class OrderActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderFragment orderFragment = new OrderFragment();
        replaceFragment(orderFragment);
    }

    @Override
    public boolean isScroll() {
        return true;
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }
}
