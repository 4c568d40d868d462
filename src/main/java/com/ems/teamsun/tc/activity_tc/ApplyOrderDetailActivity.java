/*
 * Shows an ApplyOrderDetailFragment whose arguments are the launching intent's extras. getExtras
 * returns null when the intent has none, and that null becomes the arguments.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.ApplyOrderDetailFragment;

public class ApplyOrderDetailActivity extends BaseActivity {

    /**
     * Public extra key; nothing in this class reads it.
     */
    public static final String BUNDLE_APPLY_ORDER_MANAGER = "BUNDLE_APPLY_ORDER_MANAGER";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplyOrderDetailFragment applyOrderDetailFragment = new ApplyOrderDetailFragment();
        applyOrderDetailFragment.setArguments(this.getIntent().getExtras());
        replaceFragment(applyOrderDetailFragment);
    }
}
