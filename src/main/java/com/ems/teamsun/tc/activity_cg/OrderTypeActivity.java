/*
 * Shows OrderTypeFragment with no arguments. It overrides nothing else from BaseActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.OrderTypeFragment;

/**
 * 业务办理
 */

public class OrderTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderTypeFragment orderTypeFragment = new OrderTypeFragment();
        replaceFragment(orderTypeFragment);
    }


}
