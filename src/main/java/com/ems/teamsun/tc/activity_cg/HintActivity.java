/*
 * Shows a HintFragment and passes it this activity's intent extras as its arguments, so whatever
 * the caller put into the intent reaches the fragment; it also answers true to isScroll.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.HintFragment;

/**
 * 办理提示
 */

public class HintActivity extends BaseActivity {
    /**
     * These public key constants are never read inside this class, so their values must match
     * whatever code puts or reads these extras.
     */
    public static final String BUNDLE_CLASS_NAME = "BUNDLE_CLASS_NAME";
    public static final String BUNDLE_CLASS_NAME_INDEX = "BUNDLE_CLASS_NAME_INDEX";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HintFragment hintFragment = new HintFragment();
        hintFragment.setArguments(getIntent().getExtras());
        replaceFragment(hintFragment);
    }

    @Override
    public boolean isScroll() {
        return true;
    }


}
