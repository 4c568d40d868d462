/*
 * Shows a fresh RelieveZhiYaInforFragment through replaceFragment after the base onCreate. Both
 * the isScroll and isBusActivity queries from BaseActivity are answered with true.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.RelieveZhiYaInforFragment;

/**
 * 动产担保权利登记信息核查/打印
 *
 */
public class RelieveZhiYaInforActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new RelieveZhiYaInforFragment());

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
