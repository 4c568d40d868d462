/*
 * Shows OldLicenceFragment and passes each bitmap delivered to bitmapCallback on to the fragment's
 * getImage. The file directory is not forwarded. It also answers true to isScroll and
 * isBusActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.OldLicenceFragment;

import java.io.File;

public class OldLicenceActivity extends BaseActivity {
    private OldLicenceFragment oldLicenceFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldLicenceFragment = new OldLicenceFragment();
        replaceFragment(oldLicenceFragment);
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bitmapBytes, File fileDir) {
        super.bitmapCallback(bitmap, bitmapBytes, fileDir);
        // The field is assigned in onCreate, so a callback arriving before onCreate would find it
        // null.
        oldLicenceFragment.getImage(bitmap,bitmapBytes);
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
