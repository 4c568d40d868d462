/*
 * Installs a SignOverFragment through replaceFragment and answers true to isScroll and
 * isBusActivity. It passes taps on two agreement buttons to gotoHintActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignOverFragment;

/**
 * 抵押过户承诺函
 *
 */
public class SignOverActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignOverFragment());
	}
	/**
	 * Public and taking a View, as a layout onClick handler needs. agreement_btn1 leads to index 0
	 * and agreement_btn2 to index 1. Other views are ignored.
	 */
	public void protocolClick(View view){
		switch (view.getId()){
			case R.id.agreement_btn1:
				gotoHintActivity(0);
				break;
			case R.id.agreement_btn2:
				gotoHintActivity(1);
				break;
			default:break;
		}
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
