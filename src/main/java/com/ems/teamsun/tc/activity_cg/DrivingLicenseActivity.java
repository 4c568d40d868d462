/*
 * Hosts DrivingLicenseFragment in the scroll view and joins the business stack. Each photo that
 * BaseActivity decodes from the camera is forwarded to that same fragment instance.
 */
package com.ems.teamsun.tc.activity_cg;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.DrivingLicenseFragment;

import java.io.File;

/**
 * 行驶证拍照（补领/换领机动车行驶证）。
 */
public class DrivingLicenseActivity extends BaseActivity {
    private DrivingLicenseFragment drivingLicenseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because bitmapCallback forwards captured images to this same instance.
        drivingLicenseFragment = new DrivingLicenseFragment();
        replaceFragment(drivingLicenseFragment);
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bitmapBytes, File fileDir) {
        super.bitmapCallback(bitmap, bitmapBytes, fileDir);
        // The file argument is not passed on, so the fragment only gets the decoded bitmap and its
        // JPEG bytes.
        drivingLicenseFragment.getImage(bitmap, bitmapBytes);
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
