/*
 * Shows AttentionFragment and takes over both the toolbar navigation button and the hardware back
 * key. The navigation button always opens CarManagerSelectActivity, calls closeBusActivityStack
 * and finishes. The back key does the same only when the launching intent had no "come" extra;
 * otherwise it just finishes.
 */
package com.ems.teamsun.tc.activity_cg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.AttentionFragment;

/**
 * 交警关注
 */

public class PayAttention extends BaseActivity {
    /**
     * Null when the intent carries no "come" string extra. Only whether it is null is ever
     * checked.
     */
    private String come;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AttentionFragment attentionFragment = new AttentionFragment();
        replaceFragment(attentionFragment);
        come = getIntent().getStringExtra("come");
        getTbTitleBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayAttention.this, CarManagerSelectActivity.class);
                startActivity(intent);
                closeBusActivityStack();
                finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without "come", the user is sent to CarManagerSelectActivity and the business stack
            // is closed. With it, only this screen is finished.
            if (come==null){
                Intent intent = new Intent(PayAttention.this, CarManagerSelectActivity.class);
                startActivity(intent);
                closeBusActivityStack();
                finish();
            }else{
                finish();
            }
            // The back event still goes to the superclass after finish(), so the default back
            // handling also runs.
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean isBusActivity() {
        return true;
    }
}
