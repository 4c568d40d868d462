/*
 * Hosts ReceiveResidenceFragment as its only content and sets BaseActivity's bus and scroll flags
 * to true.
 */
package com.ems.teamsun.tc.carmag;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;

public class ReceiveResidenceActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ReceiveResidenceFragment());
    }
    @Override
    public boolean isBusActivity() {
        return true;
    }
    @Override
    public boolean isScroll() {
        return true;
    }
}
