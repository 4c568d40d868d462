/*
 * Hosts DelaySituationExplainFragment inside the scroll view and joins the business stack.
 * closeBusActivityStack therefore finishes it with the other business screens.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.DelaySituationExplainFragment;

/**
 * 延期情况说明（延期换证、延期审验、延期提交身体条件）
 */
public class DelaySituationExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new DelaySituationExplainFragment());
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
