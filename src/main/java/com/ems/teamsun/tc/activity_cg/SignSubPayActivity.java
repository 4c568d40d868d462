/*
 * Hosts a SignSubPayFragment and maps the two agreement buttons to gotoHintActivity indices 0 and
 * 1; any other clicked view is ignored.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignSubPayFragment;

public class SignSubPayActivity extends BaseActivity {
    /**
     * Set once in onCreate to the same instance that is passed to replaceFragment.
     */
    private SignSubPayFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment=new SignSubPayFragment();
        replaceFragment(fragment);
    }
    public void protocolClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.agreement_btn1:
                // agreement_btn1 goes to index 0 and agreement_btn2 to index 1.
                gotoHintActivity(0);
                break;
            case R.id.agreement_btn2:
                gotoHintActivity(1);
                break;
        }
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
