/*
 * Shows PriceQueryFragment in the plain, non-scrolling frame; it stays off the business stack.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.PriceQueryFragment;

/**
 * 资费查询
 */
public class PriceQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new PriceQueryFragment());
    }
}
