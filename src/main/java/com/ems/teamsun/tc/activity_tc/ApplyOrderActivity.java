/*
 * Passes the launching intent's extras unchanged to a new ApplyOrderFragment as its arguments,
 * then shows that fragment.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.ApplyOrderFragment;

/**
 * 寄件单
 */

public class ApplyOrderActivity extends BaseActivity {

    /**
     * Public extra key for callers; this class only forwards it inside the extras bundle and never
     * reads it itself.
     */
    public static final String BUNDLE_IS_GUILD = "BUNDLE_IS_GUILD";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplyOrderFragment applyOrderFragment = new ApplyOrderFragment();
        applyOrderFragment.setArguments(this.getIntent().getExtras());
        replaceFragment(applyOrderFragment);
    }

    @Override
    public boolean isScroll() {
        return true;
    }
}
