/*
 * Installs a SignInfoFragment on creation and reports true for both isBusActivity and isScroll. It
 * sends the two agreement buttons' taps to gotoHintActivity.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignInfoFragment;

/**
 * 资料信息提交
 *
 */
public class SignInfoActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignInfoFragment());
	}
	/**
	 * Maps agreement_btn1 to index 0 and agreement_btn2 to index 1. Any other view id falls to
	 * default and nothing is opened.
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
