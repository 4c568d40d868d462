/*
 * Hosts a SignLossFragment and returns true for isScroll and isBusActivity. Three clickable views
 * are mapped to gotoHintActivity indexes 0 to 2.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignLossFragment;

/**
 * 挂失证明
 *
 */
public class SignLossActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignLossFragment());

	}
	/**
	 * Uses mixed view ids rather than two agreement buttons: tv_1 gives 0, agreement_btn2 gives 1
	 * and tv_3 gives 2. agreement_btn1 is not matched, so it is ignored like any other id.
	 */
	public void protocolClick(View view){
		switch (view.getId()){
			case R.id.tv_1:
				gotoHintActivity(0);
				break;
			case R.id.agreement_btn2:
				gotoHintActivity(1);
				break;
			case R.id.tv_3:
				gotoHintActivity(2);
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
