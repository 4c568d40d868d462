/*
 * Hosts a VisaViewSearchFragment and keeps BaseActivity's own answers for isScroll and
 * isBusActivity, since it overrides neither one.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.VisaViewSearchFragment;

public class VisaViewSearchActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new VisaViewSearchFragment());
    }
}
