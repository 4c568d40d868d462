/*
 * Hosts a SignRelieveFragment and sends a tap on agreement_btn1 to gotoHintActivity(0). It does
 * not override isScroll or isBusActivity, so both keep BaseActivity's own behaviour.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignRelieveFragment;

/**
 * 出具证明
 *
 */
public class SignRelieveActivity extends BaseActivity {
	/**
	 * Holds the instance that onCreate passes to replaceFragment.
	 */
	private SignRelieveFragment fragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new SignRelieveFragment();
		replaceFragment(fragment);
	}
	/**
	 * Only agreement_btn1 is matched, so clicks from any other view, agreement_btn2 included, are
	 * ignored.
	 */
	public void protocolClick(View view){
		switch (view.getId()){
			case R.id.agreement_btn1:
				gotoHintActivity(0);
				break;
			
			default:break;
		}
	}

	

}
