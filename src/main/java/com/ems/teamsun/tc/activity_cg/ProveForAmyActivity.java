/*
 * Hosts a ProveForAmyFragment and passes images from bitmapCallback on to it, with isBusActivity
 * and isScroll both answering true. onCreate must run before bitmapCallback, because the fragment
 * reference that the callback uses is assigned only there.
 */
package com.ems.teamsun.tc.activity_cg;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ProveForAmyFragment;

import java.io.File;

/**
 * 出具证明(非京牌生)
 *
 */
public class ProveForAmyActivity extends BaseActivity {
/**
 * The same instance that is given to replaceFragment, kept so that image callbacks reach that
 * fragment.
 */
private ProveForAmyFragment fragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new ProveForAmyFragment();
		replaceFragment(fragment);
	}
	@Override
	public boolean isBusActivity() {
		return true;
	}
	@Override
	public void bitmapCallback(Bitmap bm, byte[] Bytes, File f) {
		super.bitmapCallback(bm, Bytes, f);
		// Only the bitmap and the byte array go to the fragment. The File argument goes only to
		// the superclass call.
		fragment.getImage(bm, Bytes);
	}
	@Override
	public boolean isScroll() {
		
		return true;
	}
}
