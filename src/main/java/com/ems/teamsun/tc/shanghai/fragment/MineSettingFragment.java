/*
 * Settings screen that shows the app version and offers logout and log upload. init connects both
 * buttons to one ButOnClick instance, which dispatches on the view id. Log upload needs a
 * logged-in user with a session id. Otherwise the screen sends the user to login and finishes its
 * activity.
 */
package com.ems.teamsun.tc.shanghai.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.shanghai.R;
import com.ems.teamsun.tc.shanghai.activity.UserLoginActivity;
import com.ems.teamsun.tc.shanghai.model.User;
import com.ems.teamsun.tc.shanghai.utils.ShowDialogUtils;

import logupload.LogCommon;

public class MineSettingFragment extends BaseFragment {

    private Button butLogout;
    private TextView tv_vertion;
    private Button bt_log;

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
        bt_log = (Button) getMainView().findViewById(R.id.bt_log_upload);
        bt_log.setOnClickListener(butOnClick);
        butLogout.setOnClickListener(butOnClick);
        // The label gets the versionName from getVersionName; when the lookup fails, that value is
        // an empty string, so only the prefix is shown.
        tv_vertion.setText("版本号" + getVersionName(getContext()));
    }

    @Override
    public void close() {

    }

    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.setting_but_logout:
                    ShowDialogUtils.showLogoutDailog(getBaseActivity());
                    break;
                case R.id.bt_log_upload:
                    User user = User.getUser();
                    // A user with an empty sid counts as logged out, the same as having no user at
                    // all.
                    if (user != null && !TextUtils.isEmpty(user.getSid())) {
                        LogCommon.uploadLog(getContext(), "10", null, user.getUserName(), user.getUserName());//日志上传
                    } else {
                        Toast.makeText(getContext(), "您还没有登陆，请先登陆后再试", Toast.LENGTH_SHORT).show();
                        // Finishing after starting login removes this screen from the back stack,
                        // so pressing back from login does not return here.
                        gotoActivity(UserLoginActivity.class);
                        getActivity().finish();
                    }
                    break;
            }
        }
    }

    /**
     * 获得当前版本号
     */
    public String getVersionName(Context context) {
        // 获取packagemanager的实例
        String version = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // The lookup is for this app's own package, and flags 0 request only the basic package
            // info, which is enough for versionName.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
