/*
 * Hosts ChangeCarInfoFragment, enables scrolling, marks itself a bus activity and passes each
 * camera result to the fragment's getImage, which shows the photo and keeps it for nextStep.
 */
package com.ems.teamsun.tc.carmag;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;

import java.io.File;

public class ChangeCarInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ChangeCarInfoFragment());
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bytes, File file) {
        // Runs the base handling first; the cast then requires the current fragment to still be a
        // ChangeCarInfoFragment, or it throws ClassCastException.
        super.bitmapCallback(bitmap, bytes, file);
        ((ChangeCarInfoFragment) getCurrFragment()).getImage(bitmap,bytes);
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
