/*
 * Shows the registration page in a UserRegisterFragment and replaces the base initImmersionBar
 * with an empty method.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.UserRegisterFragment;

public class UserRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFragment(new UserRegisterFragment());
    }

    @Override
    public void initImmersionBar() {

    }
}
