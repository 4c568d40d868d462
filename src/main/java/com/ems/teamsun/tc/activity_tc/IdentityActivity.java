/*
 * Hosts IdentityFragment from the fragment_cg package, even though this activity sits in
 * activity_tc. It answers true to both isScroll and isBusActivity.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;

import com.ems.teamsun.tc.fragment_cg.IdentityFragment;

public class IdentityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new IdentityFragment());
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
