/*
 * Shows the send-query page by placing a QuerySendFragment into the base activity's container.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.QuerySendFragment;

/**
 * 查询寄出流向
 */

public class QuerySendActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFragment(new QuerySendFragment());
    }
}
