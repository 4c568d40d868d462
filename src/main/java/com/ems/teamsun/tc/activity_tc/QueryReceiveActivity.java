/*
 * Shows the receive-query page by placing a QueryReceiveFragment into the base activity's
 * container.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.QueryReceiveFragment;

/**
 * 查询收货数据
 */

public class QueryReceiveActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFragment(new QueryReceiveFragment());
    }
}
