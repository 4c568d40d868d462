/*
 * Displays a new ReleasedInforFragment through replaceFragment when created and answers true to
 * isBusActivity. isScroll is not overridden, so the BaseActivity value applies.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ReleasedInforFragment;

/**
 * 已解质押信息
 *
 */
public class ReleasedInforActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new ReleasedInforFragment());

	}
	@Override
	public boolean isBusActivity() {
		return true;
	}
	


}
