/*
 * Puts a login check in front of a ZfbQueryFragment. If there is no current user, or the user's
 * sid is empty, it shows a warning toast, opens UserLoginActivity and finishes itself instead of
 * showing the fragment.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.fragment_cg.ZfbQueryFragment;
import com.ems.teamsun.tc.model.User;

public class ZfbQueryActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = User.getUser();
        // Not logged in: warn and go to the login screen
        if (user == null || TextUtils.isEmpty(user.getSid())) {
            Toast.makeText(this, R.string.login_warning, Toast.LENGTH_SHORT).show();
            gotoActivity(UserLoginActivity.class);
            // finish closes this screen, so leaving the login page does not land back here. The
            // return keeps replaceFragment from running on a finishing activity.
            finish();
            return;
        }
        replaceFragment(new ZfbQueryFragment());
    }

    @Override
    public boolean isScroll() {
        return true;
    }
}
