/*
 * Shows MotoSelectFragment and answers true to the base class's isScroll and isBusActivity
 * queries. Those answers are the only behaviour this activity adds.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.MotoSelectFragment;

/**
 * 车辆选择
 */

public class MotoSelectActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MotoSelectFragment motoSelectFragment = new MotoSelectFragment();
        replaceFragment(motoSelectFragment);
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
