/*
 * Hosts DrivingUseFragment inside the scroll view and joins the business stack. Each camera photo
 * that BaseActivity decodes is forwarded to that fragment's getImage.
 */
package com.ems.teamsun.tc.activity_cg;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.DrivingUseFragment;

import java.io.File;

/**
 * 驾驶证业务 照片采集（遗失、损毁、转入、开具证明、注销）
 */
public class DrivingUseActivity extends BaseActivity {
    private DrivingUseFragment drivingUseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because bitmapCallback forwards captured images to this same instance.
        drivingUseFragment = new DrivingUseFragment();
        replaceFragment(drivingUseFragment);
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bitmapBytes, File fileDir) {
        super.bitmapCallback(bitmap, bitmapBytes, fileDir);
        // The file is dropped here; the fragment receives only the half-size bitmap and its JPEG
        // bytes.
        drivingUseFragment.getImage(bitmap, bitmapBytes);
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
