/*
 * Shows ProofOfValidityFragment and passes each bitmap and its bytes from bitmapCallback to the
 * fragment's getImage. It also answers true to the isScroll and isBusActivity queries.
 */
package com.ems.teamsun.tc.activity_cg;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ProofOfValidityFragment;

import java.io.File;

public class ProofOfValidityActivity extends BaseActivity {
    private ProofOfValidityFragment proofOfValidityFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proofOfValidityFragment = new ProofOfValidityFragment();
        replaceFragment(proofOfValidityFragment);
    }

    @Override
    public void bitmapCallback(Bitmap bitmap, byte[] bitmapBytes, File fileDir) {
        // The base handling runs first. The fragment field is set in onCreate, so it must exist
        // before any image callback arrives.
        super.bitmapCallback(bitmap, bitmapBytes, fileDir);
        proofOfValidityFragment.getImage(bitmap,bitmapBytes);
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
