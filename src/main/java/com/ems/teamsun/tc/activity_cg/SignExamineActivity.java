/*
 * Hosts a SignExamineFragment and answers true to isScroll and isBusActivity. Two agreement
 * buttons open gotoHintActivity with index 0 or 1.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignExamineFragment;

/**
 * 车辆检验
 *
 */
public class SignExamineActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignExamineFragment());
	}
	/**
	 * Switches on the clicked view's id: agreement_btn1 gives 0 and agreement_btn2 gives 1. Any
	 * other view reaches default and nothing happens.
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
