/*
 * Installs a SignRenewaLicenselFragment and returns true for isScroll and isBusActivity. It turns
 * taps on two agreement buttons into gotoHintActivity calls.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignRenewaLicenselFragment;

/**
 * 补领牌照委托证明
 *
 */
public class SignRenewaLicenselActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignRenewaLicenselFragment());
	}
	@Override
	public boolean isScroll() {
		return true;
	}
	/**
	 * The public View-taking signature lets a layout onClick attribute call it. agreement_btn1
	 * maps to 0 and agreement_btn2 maps to 1. Views with other ids produce no call.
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
	public boolean isBusActivity() {
		return true;
	}


}
