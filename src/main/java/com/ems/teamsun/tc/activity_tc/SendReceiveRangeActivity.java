/*
 * Shows SendReceiveRangeFragment in the plain, non-scrolling frame; it stays off the business
 * stack.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.SendReceiveRangeFragment;

/**
 * 收寄范围查询
 */
public class SendReceiveRangeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new SendReceiveRangeFragment());
    }
}
