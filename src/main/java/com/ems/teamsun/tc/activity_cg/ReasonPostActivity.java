/*
 * On creation, shows a new ReasonPostFragment through replaceFragment and answers true to
 * isBusActivity. isScroll is not overridden, so it keeps the BaseActivity value.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ReasonPostFragment;

/**
 * 出具证明原因
 *
 */
public class ReasonPostActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new ReasonPostFragment());
	}

	@Override
	public boolean isBusActivity() {
		return true;
	}

}
