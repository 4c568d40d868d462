package com.ems.teamsun.tc.activity_cg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ChangeDriveInfoFragment;

import java.io.File;

/**
 * 变更机动车 / 变更驾驶证 / 面签 信息采集 (intent extra "type", read by the fragment). Hosts
 * ChangeDriveInfoFragment and hands camera results to it.
 */
public class ChangeDriveInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ChangeDriveInfoFragment());
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bytes, File file) {
        super.bitmapCallback(bitmap, bytes, file);
        ((ChangeDriveInfoFragment) getCurrFragment()).getImage(bitmap, bytes);
    }

    @Override
    public boolean isScroll() {
        return true;
    }

    @Override
    public boolean isBusActivity() {
        return true;
    }
}
