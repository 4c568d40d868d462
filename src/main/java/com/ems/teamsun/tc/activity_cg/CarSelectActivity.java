/*
 * Hosts CarSelectFragment inside the scroll view and joins the business stack.
 * closeBusActivityStack therefore finishes this screen together with the rest of the business
 * flow.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.CarSelectFragment;

/**
 * 车辆选择（汽车号牌）。CarSelectFragment reads the "type" extra from this activity's intent.
 */
public class CarSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CarSelectFragment carSelectFragment = new CarSelectFragment();
        replaceFragment(carSelectFragment);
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
