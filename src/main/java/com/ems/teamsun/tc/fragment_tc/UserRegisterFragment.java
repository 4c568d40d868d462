/*
 * Registration screen with a verification-code step. Tapping get-code starts
 * UserGetVetifyCodeNetTask, and its RxBus success event disables the button and starts a
 * once-per-second countdown that relabels it until it can be used again. register validates the
 * four inputs in order and starts UserRegisterNetTask, whose success event closes the activity.
 * close stops the countdown timer.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.net.UserGetVetifyCodeNetTask;
import com.ems.teamsun.tc.net.UserRegisterNetTask;
import com.ems.teamsun.tc.utils.AppUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.Timer;
import java.util.TimerTask;

public class UserRegisterFragment extends BaseFragment {
	/**
	 * Countdown length in timer ticks, one tick per second.
	 */
	private static final int MAX_VETIFY_INVALID_TIME = 60;

	private EditText etUsername, etVetifyCode, etPassword, etPassword2;
	private TextView butGetVetifyCode;
	private Button butRegister;
	
	/**
	 * True from a successful code request until the countdown reaches zero; while true, further
	 * code requests only show a toast.
	 */
	private boolean isVetifyNew = false;
	private int vatifyInvalidTime;
	private Timer vetifyInvalidTimer;
	

	@Override
	public int settingViewById() {
		return R.layout.fragment_register;
	}

	@Override
	public int settingTitleTextById() {
		return TITLE_HIDE;
	}

	@Override
	public void init() {
		AppUtils.fullScreen(getActivity());
		etUsername = (EditText) getMainView().findViewById(R.id.regis_et_username);
		etVetifyCode = (EditText) getMainView().findViewById(R.id.regis_et_vetify);
		etPassword = (EditText) getMainView().findViewById(R.id.regis_et_password);
		etPassword2 = (EditText) getMainView().findViewById(R.id.regis_et_password2);
		RelativeLayout rl_back= (RelativeLayout) getMainView().findViewById(R.id.rl_back);

		ButOnClick butOnClick = new ButOnClick();
		butGetVetifyCode = (TextView) getMainView().findViewById(R.id.regis_but_getvetify);
		butGetVetifyCode.setOnClickListener(butOnClick);
		butRegister = (Button) getMainView().findViewById(R.id.register_but);
		butRegister.setOnClickListener(butOnClick);
		rl_back.setOnClickListener(butOnClick);
	}

	@Override
	public void close() {
		stopVetifyInvalidTimer();
	}

	class ButOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.rl_back:
					getActivity().finish();
					break;
				case R.id.regis_but_getvetify:
					getVetifyCode();    
					break;
				case R.id.register_but:
					register();
					break;
			}
		}
	}

	private void getVetifyCode(){
		// Blocks a second request during the countdown, in addition to the button being disabled.
		if(isVetifyNew){
			Toast.makeText(getContext(), "验证码已发送，或者稍候重发", Toast.LENGTH_SHORT).show();

		}else {
			String username = etUsername.getText().toString();
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(getBaseActivity(), R.string.register_user_name_hint, Toast.LENGTH_SHORT).show();
			} else {
				// Only a non-empty username is required; any success arrives by RxBus at
				// getVetifyCodeSuccess.
				UserGetVetifyCodeNetTask netTask = new UserGetVetifyCodeNetTask(getBaseActivity(), username);
				netTask.execute();
			}
		}
	}

	@Subscribe(tags = {@Tag("UserGetVetifyCodeNetTask_getVetifyCode")})
	public void getVetifyCodeSuccess(String vetifyCode) {
		Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
		butGetVetifyCode.setEnabled(false);   //按钮失效
		startVetifyInvalidTimer();
	}

	private void startVetifyInvalidTimer(){
		// 先停掉上一次的计时器，避免多个计时器同时倒数
		stopVetifyInvalidTimer();
		isVetifyNew = true;
		vatifyInvalidTime = MAX_VETIFY_INVALID_TIME;
		vetifyInvalidTimer = new Timer();
		// A TimerTask runs on the timer's background thread, so view updates are posted to the UI
		// thread. They are skipped when the activity is gone or finishing.
		vetifyInvalidTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (getBaseActivity() != null && ! getBaseActivity().isFinishing()) {
					getBaseActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Starting at 60, the ticks at 0 s through 59 s show 60 down to 1. The
							// tick at 60 s finds zero, restores the label and re-enables the
							// button.
							if(vatifyInvalidTime == 0){
								butGetVetifyCode.setText(R.string.regis_but_get_vetify);
								butGetVetifyCode.setEnabled(true); //按钮恢复
								isVetifyNew = false;
							}else {
								butGetVetifyCode.setText(String.valueOf(vatifyInvalidTime)); //按钮倒数时间
								vatifyInvalidTime--;
							}
						}
					});
				}
			}
		}, 0, 1000);
	}
	
	/**
	 * Cancels pending ticks and clears the field, so calling it with no timer running does
	 * nothing.
	 */
	private void stopVetifyInvalidTimer(){
		if(vetifyInvalidTimer != null){
			vetifyInvalidTimer.cancel();
			vetifyInvalidTimer = null;
		}
	}

	private void register(){
		String username = etUsername.getText().toString();
		String vetifyCode = etVetifyCode.getText().toString();
		String password = etPassword.getText().toString();
		String password2 = etPassword2.getText().toString();

		// The first failing check wins, in the order username, code, password, then an exact match
		// with the confirmation; the request is sent only when all of them pass.
		if(TextUtils.isEmpty(username)){
			Toast.makeText(getBaseActivity(), R.string.register_user_name_hint, Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(vetifyCode)){
			Toast.makeText(getBaseActivity(), R.string.register_user_vetify_hint, Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(password)){
			Toast.makeText(getBaseActivity(), R.string.register_user_downpw_hint, Toast.LENGTH_SHORT).show();
		}else if(!password.equals(password2)){
			Toast.makeText(getBaseActivity(), "两次输入的密码不一样,请重新输入", Toast.LENGTH_SHORT).show();
		}else{
			UserRegisterNetTask userRegisteredNetTask = new UserRegisterNetTask(getBaseActivity());
			userRegisteredNetTask.setUserName(username);
			userRegisteredNetTask.setVetifyCode(vetifyCode);
			userRegisteredNetTask.setPassword(password);
			userRegisteredNetTask.execute();
		}
		
	}

	@Subscribe(tags = {@Tag("UserRegisterNetTask_RegisterSuccess")})
	public void registerSuccess(Boolean success){
		Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
		getActivity().finish();
	}
}
