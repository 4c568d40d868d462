/*
 * Creates a FaceShowFragment in onCreate and installs it through replaceFragment. Both isScroll
 * and isBusActivity are overridden to return true.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.FaceShowFragment;

/**
 * 车辆面前查看
 *
 */
public class ShowFaceActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new FaceShowFragment());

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
