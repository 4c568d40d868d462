/*
 * Shows a SignExpiraFragment through replaceFragment and returns true for isScroll and
 * isBusActivity. Taps on the agreement buttons are routed to gotoHintActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignExpiraFragment;

/**
 * 毁坏灭失机动车受理次数/保险信息提交
 *
 */
public class SignExpiraActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignExpiraFragment());
	}
	/**
	 * Public and taking a View, so a layout's onClick can name it. The index is 0 for
	 * agreement_btn1 and 1 for agreement_btn2. Other ids are dropped without a call.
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
