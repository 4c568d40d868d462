/*
 * Shows a SignPostPoneFragment on creation and reports true for isBusActivity and isScroll. The
 * two agreement buttons are routed to gotoHintActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignPostPoneFragment;

/**
 * 缓办回执
 *
 */
public class SignPostPoneActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignPostPoneFragment());
	}
	/**
	 * Picks the gotoHintActivity index from the view id: 0 for agreement_btn1 and 1 for
	 * agreement_btn2. Any other id reaches default with no call.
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
	@Override
	public boolean isScroll() {
		return true;
	}

}
