/*
 * Installs a new ReleasedDiyaInforFragment with replaceFragment each time onCreate runs, after the
 * base onCreate. It also reports true for both isScroll and isBusActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ReleasedDiyaInforFragment;

/**
 * 已解抵押信息
 *
 */
public class ReleasedDiyaInforActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new ReleasedDiyaInforFragment());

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
