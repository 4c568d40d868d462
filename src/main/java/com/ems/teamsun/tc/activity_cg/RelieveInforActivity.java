/*
 * Installs a new RelieveInforFragment with replaceFragment once the base onCreate has run. It
 * answers true to both of its BaseActivity overrides, isScroll and isBusActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.RelieveInforFragment;

/**
 * 机动车在解质押前清
 *
 */
public class RelieveInforActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new RelieveInforFragment());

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
