/*
 * Hosts a ReceiveFaceSignFragment with scrolling and the bus enabled through BaseActivity
 * overrides. It also routes taps on the two agreement views to gotoHintActivity.
 */
package com.ems.teamsun.tc.carmag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;

public class ReceiveFaceSignActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ReceiveFaceSignFragment());
    }

    @Override
    public boolean isScroll() {
        return true;
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }

    /**
     * agreement_btn1 opens the hint screen with 0 and agreement_btn2 opens it with 1. Any other
     * view id is ignored.
     */
    public void protocolClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_btn1:
                gotoHintActivity(0);
                break;
            case R.id.agreement_btn2:
                gotoHintActivity(1);
                break;
        }
    }
}
