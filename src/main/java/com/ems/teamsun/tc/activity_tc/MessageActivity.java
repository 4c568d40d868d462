/*
 * Shows MessageFragment in the plain, non-scrolling frame; it is not a business screen, so
 * closeBusActivityStack leaves it open.
 */
package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.MessageFragment;

/**
 * The message list.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new MessageFragment());
    }
}
