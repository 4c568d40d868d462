/*
 * Shows OrderSearchCancelFragment with no arguments and keeps every other behaviour of
 * BaseActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.OrderSearchCancelFragment;

/**
 * 订单搜索
 */

public class OrderSearchCancelActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new OrderSearchCancelFragment());
    }
}
