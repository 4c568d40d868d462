/*
 * Forwards the launching intent's extras as arguments to a new ComPersonEditFragment and shows it.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.ComPersonEditFragment;

/**
 * 串点收寄人信息编辑
 */
public class ComPersonEditActivity extends BaseActivity {

    /**
     * Public extra keys; they reach the fragment only because the whole extras bundle is passed
     * through as its arguments.
     */
    public static final String BUNDLE_IS_EDIT    = "BUNDLE_IS_EDIT";
    public static final String BUNDLE_COM_PERSON = "BUNDLE_COM_PERSON";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComPersonEditFragment comPersonEditFragment = new ComPersonEditFragment();
        comPersonEditFragment.setArguments(this.getIntent().getExtras());
        replaceFragment(comPersonEditFragment);
    }
}
