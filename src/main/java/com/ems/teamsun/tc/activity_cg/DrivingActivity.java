/*
 * Shows DrivingFragment and passes each camera result on to it, file included, once the base
 * class's bitmapCallback has run.
 */
package com.ems.teamsun.tc.activity_cg;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.DrivingFragment;

import java.io.File;

/**
 * 行驶证/保单（转入换证：旧驾驶证/体检表）拍照。The "type" extra of the launching intent is read by
 * DrivingFragment itself.
 */
public class DrivingActivity extends BaseActivity {
    /**
     * Kept so bitmapCallback reaches the same instance that replaceFragment showed; it is null
     * until onCreate has run.
     */
    private DrivingFragment drivingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drivingFragment = new DrivingFragment();
        replaceFragment(drivingFragment);
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bitmapBytes, File fileDir) {
        super.bitmapCallback(bitmap, bitmapBytes, fileDir);
        // Unlike ChangeDriveInfoActivity, this host forwards the file too, to match
        // DrivingFragment's three-argument getImage.
        drivingFragment.getImage(bitmap, bitmapBytes, fileDir);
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
