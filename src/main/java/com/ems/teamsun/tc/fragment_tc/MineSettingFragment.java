/*
 * Settings page showing the app's version name, a logout button and a log-upload entry. Logout
 * asks for confirmation through DialogCommon. On confirmation it clears the stored user, posts the
 * result to MineFragment's BUS_TAG_DEL_USER tag so that page shows the logged-out state, and
 * finishes the host activity. Log upload requires a logged-in user with a sid and otherwise
 * redirects to login.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.model.User;
import com.hwangjr.rxbus.RxBus;

import dialog.DialogCommon;

import logupload.LogCommon;

import utils.Const;

public class MineSettingFragment extends BaseFragment {

    private Button butLogout;
    private RelativeLayout rl;
    private TextView tv_vertion;

    @Override
    public int settingViewById() {
        return R.layout.fragment_setting;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.setting_title;
    }

    @Override
    public void init() {
        ButOnClick butOnClick = new ButOnClick();
        butLogout = (Button) getMainView().findViewById(R.id.setting_but_logout);
        tv_vertion = (TextView) getMainView().findViewById(R.id.tv_vertion);
        rl = (RelativeLayout) getMainView().findViewById(R.id.rl_log_upload);
        rl.setOnClickListener(butOnClick);
        butLogout.setOnClickListener(butOnClick);
        // The label is 版本号 followed by the version name, with nothing after it when the lookup
        // fails.
        tv_vertion.setText("版本号"+getVersionName(getContext()));
    }

    class ButOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.setting_but_logout:
                    DialogCommon.selectShow(getBaseActivity(), getBaseActivity().getString(R.string.dialog_msg_logout), getBaseActivity().getString(R.color.colorPrimary), "assets_dialog_ask.png", null, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // User.delUser() runs first and its return value becomes the payload.
                            // MineFragment.delUser ignores that value and clears its user and
                            // binding.
                            RxBus.get().post(MineFragment.BUS_TAG_DEL_USER, User.delUser());
                            // Closes the settings screen right after logout.
                            getBaseActivity().finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        // Cancelling leaves the user logged in.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    break;
                case R.id.rl_log_upload:
                    User user = User.getUser();
                    // Same check as MineFragment's order entry: a missing user or empty sid warns,
                    // opens login and finishes this activity.
                    if (user == null || TextUtils.isEmpty(user.getSid())) {
                        Toast.makeText(getContext(), R.string.login_warning, Toast.LENGTH_SHORT).show();
                        gotoActivity(UserLoginActivity.class);
                        getActivity().finish();
                    } else {
                        // The user name is passed for both of the last two arguments.
                        LogCommon.uploadLog(getContext(), Const.appName, null, user.getUserName(), user.getUserName());
                    }
                    break;

            }
        }
    }

    @Override
    public void close() {
    }
    /**
     * Reads versionName from this app's own package info. If the package is not found, it prints
     * the stack trace and returns an empty string, so the exception never reaches callers.
     */
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // 按应用包名读取包信息，flags 为 0
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
