/*
 * Hosts an AllQueryFragment with no arguments and relies on BaseActivity for all other behaviour.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.AllQueryFragment;

public class AllQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFragment(new AllQueryFragment());
    }
}
