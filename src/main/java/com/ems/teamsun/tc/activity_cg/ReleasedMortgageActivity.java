/*
 * Places a new ReleasedMortgageFragment through replaceFragment on creation and reports true for
 * isBusActivity. It does not override isScroll.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ReleasedMortgageFragment;

/**
 * 解抵押
 *
 */
public class ReleasedMortgageActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new ReleasedMortgageFragment());
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		// The override only calls the superclass, so restoring state is left wholly to
		// BaseActivity and the framework.
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean isBusActivity() {
		return true;
	}



}
