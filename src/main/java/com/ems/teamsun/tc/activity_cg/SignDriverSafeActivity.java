/*
 * Installs a SignDriverSafeFragment on creation and reports true for isBusActivity and isScroll.
 * It maps taps on two agreement buttons to gotoHintActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignDriverSafeFragment;

/**
 * 自愿及驾驶员安全承诺书
 *
 */
public class SignDriverSafeActivity extends BaseActivity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignDriverSafeFragment());
	}
	/**
	 * The public View-taking signature lets a layout onClick attribute reach it. agreement_btn1
	 * gives gotoHintActivity(0) and agreement_btn2 gives gotoHintActivity(1). Unmatched ids are
	 * ignored.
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
