/*
 * Hosts a SignInspectionFragment and answers true to isScroll and isBusActivity. Taps on two
 * agreement buttons turn into gotoHintActivity calls.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignInspectionFragment;

/**
 * 车辆检验并仓库保管承诺书
 *
 */
public class SignInspectionActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignInspectionFragment());
	}
	@Override
	public boolean isScroll() {
		return true;
	}
	/**
	 * Fits the public void name(View) form used by layout onClick attributes. agreement_btn1 gives
	 * 0 and agreement_btn2 gives 1. Any other id does nothing.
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
