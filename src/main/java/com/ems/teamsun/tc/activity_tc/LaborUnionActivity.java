/*
 * Shows a LaborUnionFragment with no arguments; all other behaviour is inherited from
 * BaseActivity.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;

import com.ems.teamsun.tc.fragment_tc.LaborUnionFragment;

public class LaborUnionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new LaborUnionFragment());
    }

}
