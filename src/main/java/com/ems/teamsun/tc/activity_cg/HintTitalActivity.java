package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.HintTitalFragment;

/**
 * 业务简介
 */

public class HintTitalActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment gets no arguments; it reads sendType, type and tNo from this activity's intent.
        HintTitalFragment tarriffFragment = new HintTitalFragment();
        replaceFragment(tarriffFragment);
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
