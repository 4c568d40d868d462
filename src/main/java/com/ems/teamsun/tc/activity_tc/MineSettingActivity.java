/*
 * Shows the settings page by placing a MineSettingFragment into the base activity's container.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.MineSettingFragment;

public class MineSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFragment(new MineSettingFragment());
    }
}
