/*
 * Shows CarLinkerSearchFragment in the plain, non-scrolling frame. It stays off the business
 * stack, so closeBusActivityStack does not finish it.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.CarLinkerSearchFragment;

/**
 * 机动车联系方式变更订单详情 (extras "search", "isCancel", "cancelStatus", "cancel", read by the fragment).
 */
public class CarLinkerSearchActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new CarLinkerSearchFragment());
    }
}
