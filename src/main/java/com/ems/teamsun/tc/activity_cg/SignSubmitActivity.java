/*
 * Hosts a SignSubmitFragment and turns taps on the two agreement buttons into gotoHintActivity
 * calls: index 0 for agreement_btn1 and 1 for agreement_btn2.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignSubmitFragment;

public class SignSubmitActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new SignSubmitFragment());
    }
    /**
     * Dispatches on the clicked view's id; ids other than the two agreement buttons leave the
     * switch with no effect.
     */
    public void protocolClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.agreement_btn1:
                gotoHintActivity(0);
                break;
            case R.id.agreement_btn2:
                gotoHintActivity(1);
                break;
        }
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
