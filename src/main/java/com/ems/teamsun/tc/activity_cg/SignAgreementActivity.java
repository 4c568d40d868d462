/*
 * Hosts a SignAgreementFragment and answers true to isScroll and isBusActivity. It sends taps on
 * the two agreement buttons to gotoHintActivity with an index.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignAgreementFragment;

/**
 * 疑似套牌车/毁坏灭失机动车受理次数/保险信息提交
 *
 */
public class SignAgreementActivity extends BaseActivity {
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignAgreementFragment());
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
	 * Has the public void name(View) form that a layout onClick attribute can call. agreement_btn1
	 * maps to 0 and agreement_btn2 maps to 1. Views with any other id are ignored.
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
