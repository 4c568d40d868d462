/*
 * Hosts ReceiveChangeCarInfoFragment, lets its content scroll, marks itself a bus activity and
 * passes each camera result from BaseActivity on to the fragment's getImage.
 */
package com.ems.teamsun.tc.carmag;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;

import java.io.File;

public class ReceiveChangeCarInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new ReceiveChangeCarInfoFragment());
    }


    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bytes, File file) {
        // The base handling runs first; the cast then requires the current fragment to be a
        // ReceiveChangeCarInfoFragment, or it throws ClassCastException.
        super.bitmapCallback(bitmap, bytes, file);
        ((ReceiveChangeCarInfoFragment) getCurrFragment()).getImage(bitmap,bytes);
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
