/*
 * Hosts the payment web page in a PayWebFragment and sends the back key to a payment query screen.
 */
package com.ems.teamsun.tc.activity_tc;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ems.teamsun.tc.activity_cg.ZfbQueryActivity;
import com.ems.teamsun.tc.fragment_tc.PayWebFragment;

/**
 * 支付宝
 */
public class PayActivity extends BaseActivity {

    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new PayWebFragment());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens ZfbQueryActivity and finishes this screen, then still passes the key to the
        // base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            Intent intent = new Intent(this,ZfbQueryActivity.class);
            startActivity(intent);
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }
}
