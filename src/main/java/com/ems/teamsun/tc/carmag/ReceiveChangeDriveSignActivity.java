/*
 * Hosts the fragment for signing the electronic agreement when receiving or exchanging a driving
 * licence, and maps the two agreement buttons to hint pages.
 */
package com.ems.teamsun.tc.carmag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;

//领取（换领）驾驶证  的签订电子协议页
public class ReceiveChangeDriveSignActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiveChangeDriveSignFragment fragment = new ReceiveChangeDriveSignFragment();
        replaceFragment(fragment);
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
     * agreement_btn1 opens hint page 0 and agreement_btn2 opens page 1 through gotoHintActivity;
     * any other view id does nothing.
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
