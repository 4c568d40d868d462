/*
 * Shows the login page in a UserLoginFragment and replaces the base initImmersionBar with an empty
 * method.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.UserLoginFragment;

public class UserLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFragment(new UserLoginFragment());
    }

    @Override
    public void initImmersionBar() {

    }
}
