/*
 * Hosts a VehicleTypeFragment and answers true to both isScroll and isBusActivity; all other
 * behaviour comes from BaseActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.VehicleTypeFragment;

public class VehicleTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls super first, as Android requires of an onCreate override.
        super.onCreate(savedInstanceState);
        replaceFragment(new VehicleTypeFragment());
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
