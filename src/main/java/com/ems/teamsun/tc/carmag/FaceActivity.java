/*
 * Hosts FaceFragment as its screen and returns true from isBusActivity, the flag set here for
 * fragments that receive their request model through a tagged bus subscriber.
 */
package com.ems.teamsun.tc.carmag;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;

public class FaceActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new FaceFragment());
    }


    @Override
    public boolean isBusActivity() {
        return true;
    }
}
