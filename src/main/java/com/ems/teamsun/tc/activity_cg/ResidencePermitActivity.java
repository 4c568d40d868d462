/*
 * Hosts a ResidencePermitFragment and hands every image from bitmapCallback on to it: bitmap,
 * bytes and file. isBusActivity and isScroll both return true.
 */
package com.ems.teamsun.tc.activity_cg;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ResidencePermitFragment;

import java.io.File;

/**
 * 留京证件
 *
 */
public class ResidencePermitActivity extends BaseActivity {
	/**
	 * Assigned only in onCreate, so bitmapCallback relies on onCreate having run first.
	 */
	private ResidencePermitFragment fragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment=new ResidencePermitFragment();
		replaceFragment(fragment);
	}
	@Override
	public boolean isBusActivity() {
		return true;
	}
	@Override
	public boolean isScroll() {
		return true;
	}
	@Override
	public void bitmapCallback(Bitmap bm, byte[] Bytes,File f) {
		super.bitmapCallback(bm, Bytes,f);
		// The base handler gets the image first, and then the fragment gets all three arguments.
		fragment.getImage(bm, Bytes,f);
	}
}
