/*
 * Shows a LaborUnionQueryFragment without passing any intent extras; the scroll and bus answers
 * stay those of BaseActivity.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;

import com.ems.teamsun.tc.fragment_tc.LaborUnionQueryFragment;

public class LaborUnionQueryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new LaborUnionQueryFragment());
    }
}
