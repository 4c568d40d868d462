/*
 * Hosts UserInfoFragment and passes picked or cropped images on to it.
 */
package com.ems.teamsun.tc.activity_tc;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.fragment_tc.UserInfoFragment;

import java.io.File;

/**
 * desc   : 修改用户信息
 */
public class UserInfoActivity extends BaseActivity {

    UserInfoFragment userInfoFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userInfoFragment = new UserInfoFragment();
        replaceFragment(userInfoFragment);
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bytes, File cropFile) {
        // The base handling runs first; the fragment then gets the bitmap and its bytes but not
        // cropFile. It relies on onCreate having set userInfoFragment.
        super.bitmapCallback(bitmap, bytes, cropFile);
        userInfoFragment.getBitmapMsg(bitmap, bytes);
    }
}
