/*
 * Hosts the fragment that collects the licence pickup details and forwards camera results to it.
 * The fragment is placed once in onCreate, and later captures arrive through bitmapCallback.
 */
package com.ems.teamsun.tc.carmag;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;

import java.io.File;

public class ReceiveChangeDriveInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReceiveChangeDriveInfoFragment fragment = new ReceiveChangeDriveInfoFragment();
        replaceFragment(fragment);
    }

    /**
     * Lets the base class handle the capture first, then passes the bitmap on. The cast assumes
     * the current fragment is still the info fragment placed in onCreate.
     */
    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] formatBitmap, File file) {
        super.bitmapCallback(bitmap, formatBitmap, file);
        ((ReceiveChangeDriveInfoFragment) getCurrFragment()).getImage(bitmap, formatBitmap);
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
