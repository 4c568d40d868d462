/*
 * Hosts an XjSignLogOutFragment and maps taps on the views tv_1, tv_2 and tv_3 to gotoHintActivity
 * indices 0, 1 and 2. It answers true to both isBusActivity and isScroll.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.XjSignLogOutFragment;

public class XjSignLogOutActivity extends BaseActivity {
    /**
     * Holds the same instance that is passed to replaceFragment in onCreate.
     */
    private XjSignLogOutFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment=new XjSignLogOutFragment();
        replaceFragment(fragment);
    }

    /**
     * Unlike the sibling screens, this switch has three cases; a tap on any other view id is
     * ignored.
     */
    public void protocolClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_1:
                gotoHintActivity(0);
                break;
            case R.id.tv_2:
                gotoHintActivity(1);
                break;
            case R.id.tv_3:
                gotoHintActivity(2);
                break;
        }
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }

    @Override
    public boolean isScroll() {
        return true;
    }
}
