/*
 * Shows a ReviseSignAgreementFragment and returns true for isScroll and isBusActivity. It also
 * turns taps on two agreement buttons into gotoHintActivity calls.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.ReviseSignAgreementFragment;

/**
 * 办证补充协议
 *
 */
public class ReviseSignAgreementActivity extends BaseActivity {
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new ReviseSignAgreementFragment());
	}
	@Override
	public boolean isScroll() {
		return true;
	}
	@Override
	public boolean isBusActivity() {
		return true;
	}
	/**
	 * Public and taking a single View, so a layout's android:onClick attribute can target it.
	 * agreement_btn1 gives index 0 and agreement_btn2 gives index 1. Any other id falls to default
	 * and does nothing.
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

}
