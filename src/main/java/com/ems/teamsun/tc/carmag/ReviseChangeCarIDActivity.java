/*
 * Shows ReviseChangeCarIDFragment as its only content and returns true for BaseActivity's scroll
 * and bus flags.
 */
package com.ems.teamsun.tc.carmag;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;

public class ReviseChangeCarIDActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ReviseChangeCarIDFragment());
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
