/*
 * Shows a SignShiftInChangeFragment and handles taps on the two agreement buttons by opening
 * HintTitalActivity. Each tap passes the sendType read from the launching intent, type "11", and
 * tNo "1" or "2" depending on the button. onCreate must run first so that sendType is filled
 * before protocolClick forwards it.
 */
package com.ems.teamsun.tc.activity_cg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignShiftInChangeFragment;

public class SignShiftInChangeActivity extends BaseActivity {
    /**
     * Copied from the launching intent in onCreate; it is 222 when the intent carries no int extra
     * named sendType.
     */
    private int sendType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new SignShiftInChangeFragment());
        sendType = getIntent().getIntExtra("sendType", 222);
        Log.e("sendType", sendType + "");

    }

    /**
     * Chooses by the clicked view's id; any id other than the two agreement buttons matches no
     * case and does nothing.
     */
    public void protocolClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.agreement_btn1:
                Intent i1 = new Intent(this, HintTitalActivity.class);
                i1.putExtra("sendType", sendType);
                i1.putExtra("type", "11");
                i1.putExtra("tNo", "1");
                startActivity(i1);
                break;
            // This branch builds the same intent as the first one except that tNo is "2" instead
            // of "1".
            case R.id.agreement_btn2:
                Intent i2 = new Intent(this, HintTitalActivity.class);
                i2.putExtra("sendType", sendType);
                i2.putExtra("type", "11");
                i2.putExtra("tNo", "2");
                startActivity(i2);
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
