/*
 * Hosts a ReceiveFaceFragment, which it sets up on creation, and answers true to BaseActivity's
 * isBusActivity query.
 */
package com.ems.teamsun.tc.carmag;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;

public class ReceiveFaceActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ReceiveFaceFragment());
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }

}
