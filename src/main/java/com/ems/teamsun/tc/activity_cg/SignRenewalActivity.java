/*
 * Shows a SignRenewalFragment through replaceFragment and answers true to isScroll and
 * isBusActivity. Clicks on two agreement buttons go to gotoHintActivity with index 0 or 1.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignRenewalFragment;

/**
 * 迁入/迁出承诺书2
 *
 */
public class SignRenewalActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignRenewalFragment());
	}
	@Override
	public boolean isScroll() {
		return true;
	}
	/**
	 * Chooses the index from the clicked view: agreement_btn1 is 0 and agreement_btn2 is 1.
	 * Anything else falls to default and is ignored.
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
