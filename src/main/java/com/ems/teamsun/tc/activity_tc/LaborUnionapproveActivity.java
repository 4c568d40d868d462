/*
 * Shows a LaborUnionapproveFragment with no arguments and exposes one public string key.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;

import com.ems.teamsun.tc.fragment_tc.LaborUnionapproveFragment;

public class LaborUnionapproveActivity extends BaseActivity {
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new LaborUnionapproveFragment());
    }

    /**
     * Public constant for other classes; this activity itself never uses it.
     */
    public static final String BUS_KEY_QUERY_SUCCESSDD="QueryMoneyNetTask_QuerySuccess_dd";

}
