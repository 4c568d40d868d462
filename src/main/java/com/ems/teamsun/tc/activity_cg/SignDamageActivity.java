/*
 * Shows a SignDamageFragment through replaceFragment and answers true to isScroll and
 * isBusActivity. Clicks on the two agreement buttons are passed to gotoHintActivity as index 0 or
 * 1.
 */
package com.ems.teamsun.tc.activity_cg;

import android.os.Bundle;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.fragment_cg.SignDamageFragment;

/**
 * 车辆转入
 * 车主信息,查询待核批
 * 车辆机动车提档
 * 申请延期
 * 转入登记
 *
 */
public class SignDamageActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFragment(new SignDamageFragment());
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
	 * Chooses the index from the clicked view's id: agreement_btn1 is 0 and agreement_btn2 is 1.
	 * Other views fall to default and no call is made.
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
