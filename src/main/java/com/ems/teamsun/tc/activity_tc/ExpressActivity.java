/*
 * Creates an ExpressFragment with no arguments and hands it to replaceFragment; all other
 * behaviour comes from BaseActivity.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.ExpressFragment;

public class ExpressActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExpressFragment fragment = new ExpressFragment();
        replaceFragment(fragment);
    }
}
