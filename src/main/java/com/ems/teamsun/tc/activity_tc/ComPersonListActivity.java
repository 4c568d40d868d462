/*
 * Shows a ComPersonListFragment whose arguments are the launching intent's extras. It also
 * publishes the extra keys and user-type codes that go into those extras.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.ComPersonListFragment;

/**
 * 串点收寄信息
 */
public class ComPersonListActivity extends BaseActivity {

    public static final String BUNDLE_COM_PERSON = "BUNDLE_COM_PERSON";
    public static final String BUNDLE_IS_CHOISE  = "BUNDLE_IS_CHOISE";
    public static final String BUNDLE_USER_TYPE  = "BUNDLE_USER_TYPE";

    /**
     * The codes are strings rather than ints, so any comparison with them must use string
     * equality.
     */
    public static final String USER_TYPE_SEND    = "1";//寄件人
    public static final String USER_TYPE_RECEIVE = "2";//收件人

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComPersonListFragment comPersonListFragment = new ComPersonListFragment();
        comPersonListFragment.setArguments(this.getIntent().getExtras());
        replaceFragment(comPersonListFragment);
    }
}
