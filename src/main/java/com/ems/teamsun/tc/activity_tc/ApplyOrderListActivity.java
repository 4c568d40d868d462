/*
 * Shows an ApplyOrderListFragment. Unlike ApplyOrderActivity, it does not forward the intent's
 * extras, so the fragment starts with no arguments.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.ApplyOrderListFragment;

/**
 * 寄件单列表
 */

public class ApplyOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFragment(new ApplyOrderListFragment());
    }
}
