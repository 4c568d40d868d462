/*
 * Hosts the signing screen by placing a ReceiveChangeCarSignFragment in the base activity, with
 * scrolling and bus handling switched on through the two overrides.
 */
package com.ems.teamsun.tc.carmag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;

public class ReceiveChangeCarSignActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ReceiveChangeCarSignFragment());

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
     * Opens hint screen 0 or 1 for the two agreement texts; any other view id does nothing.
     */
    public void protocolClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_btn1:
                this.gotoHintActivity(0);
                break;
            case R.id.agreement_btn2:
                this.gotoHintActivity(1);
                break;
        }
    }

}
