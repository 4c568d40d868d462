package com.ems.teamsun.tc.activity_tc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.MessageDetailFragment;
import com.ems.teamsun.tc.model.Message;

/**
 * One message, given as the extra "message"; its fragment reads the public field.
 */
public class MessageDetailActivity extends BaseActivity {

    public Message message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = (Message) getIntent().getSerializableExtra("message");
        replaceFragment(new MessageDetailFragment());
    }
}
