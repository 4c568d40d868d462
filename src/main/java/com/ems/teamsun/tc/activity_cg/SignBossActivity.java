/*
 * Hosts a SignBossFragment and reports true for isScroll and isBusActivity. A tap on
 * agreement_btn1 becomes gotoHintActivity(0).
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignBossFragment;

/**
 * 法人代表委托
 *
 */
public class SignBossActivity extends BaseActivity {
/**
 * The instance that onCreate gives to replaceFragment.
 */
private SignBossFragment fragment;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new SignBossFragment();
		replaceFragment(fragment);
	}
	/**
	 * Only agreement_btn1 is handled here, so a view with any other id, including agreement_btn2,
	 * reaches default and is ignored.
	 */
	public void protocolClick(View view){
		switch (view.getId()){
			case R.id.agreement_btn1:
				gotoHintActivity(0);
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
