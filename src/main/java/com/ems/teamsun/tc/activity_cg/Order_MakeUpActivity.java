/*
 * Shows Order_makeUpFragment and passes each bitmap delivered to bitmapCallback on to the
 * fragment's getImage, after the base handling runs.
 */
package com.ems.teamsun.tc.activity_cg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.Order_makeUpFragment;

import java.io.File;

public class Order_MakeUpActivity extends BaseActivity {
    private Order_makeUpFragment fragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new Order_makeUpFragment();
        replaceFragment(fragment);
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bitmapBytes, File fileDir) {
        super.bitmapCallback(bitmap, bitmapBytes, fileDir);
        // The fragment is assigned in onCreate and receives only the bitmap and its bytes, not the
        // directory.
        fragment.getImage(bitmap, bitmapBytes);
    }


}
