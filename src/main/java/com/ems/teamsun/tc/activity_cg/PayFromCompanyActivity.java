/*
 * Shows PayFromCompanyFragment with no arguments and answers true to the base class's
 * isBusActivity query.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.PayFromCompanyFragment;

/**
 * 业务办理
 */

public class PayFromCompanyActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayFromCompanyFragment payFromCompanyFragment = new PayFromCompanyFragment();
        replaceFragment(payFromCompanyFragment);
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }


}
