/*
 * Login screen. init switches to full screen, wires one shared click listener to the login,
 * register, reset-password and back controls, and shows the app version. login validates the two
 * inputs and starts UserLoginNetTask. The result arrives as an RxBus event, where the user is
 * saved, forwarded to other subscribers and the activity closed. The username from the last login
 * attempt is kept in a field so the success handler can use it.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.UserRegisterActivity;
import com.ems.teamsun.tc.activity_tc.UserResetPasswordActivity;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.UserLoginNetTask;
import com.ems.teamsun.tc.utils.AppUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import logupload.LogCommon;

public class UserLoginFragment extends BaseFragment {
	private EditText etUsername, etPassword;
	private Button butLogin;
	/**
	 * Set by login from the input field even when validation fails; read by loginSuccess and
	 * getUsername.
	 */
	private String username;

	
	@Override
	public int settingViewById() {
		return R.layout.fragment_login;
	}

	@Override
	public int settingTitleTextById() {
		return TITLE_HIDE;
	}

	public String getUsername(){
		return username;
	}
	
	@Override
	public void init() {
		AppUtils.fullScreen(getActivity()); //全屏
		etUsername = (EditText) getMainView().findViewById(R.id.login_et_user_name);
		etPassword = (EditText) getMainView().findViewById(R.id.login_et_user_pw);
		RelativeLayout rl_back= (RelativeLayout) getMainView().findViewById(R.id.rl_back);

		TextView tv_regist= (TextView) getMainView().findViewById(R.id.tv_regist);   //注册
		TextView tv_version= (TextView) getMainView().findViewById(R.id.tv_version);  //版本号
		ButOnClick butOnClick = new ButOnClick();
		butLogin = (Button) getMainView().findViewById(R.id.login_but);
		butLogin.setOnClickListener(butOnClick);
		tv_regist.setOnClickListener(butOnClick);
		rl_back.setOnClickListener(butOnClick);
		// getVersionName yields an empty string if the package cannot be found, leaving only the
		// prefix text.
		tv_version.setText("版本号 "+getVersionName(getContext()));
		getMainView().findViewById(R.id.reset_password_but).setOnClickListener(butOnClick);
	}

	@Override
	public void close() {

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the host route onCreateOptionsMenu to this fragment; the override below only
		// delegates to the base class.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	class ButOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Dispatches by view id; the back control just finishes the host activity, and ids
			// without a case are ignored.
			switch (v.getId()) {
				case R.id.reset_password_but:
					gotoActivity(UserResetPasswordActivity.class);
					break;
				case R.id.tv_regist:
					gotoActivity(UserRegisterActivity.class);
					break;

				case R.id.rl_back:   //返回
					getActivity().finish();
					break;

				case R.id.login_but:   //登录
					login();
					break;
			}
		}
	}

	public void login(){
		username = etUsername.getText().toString();
		String passwrod = etPassword.getText().toString();
				
		// Checks run in order and stop at the first failure, so with both fields empty only the
		// username hint appears.
		if(TextUtils.isEmpty(username)){      //如果用户名为空
			Toast.makeText(getContext(), R.string.login_user_name_hint, Toast.LENGTH_SHORT).show();
			
		}else if(TextUtils.isEmpty(passwrod)){              //如果密码为空
			Toast.makeText(getContext(), R.string.login_user_pw_hint, Toast.LENGTH_SHORT).show();
			
		}else{               //否则
			// Nothing is returned here; success is delivered to loginSuccess through RxBus.
			UserLoginNetTask userLoginNetTask = new UserLoginNetTask(getContext());
			userLoginNetTask.setUserName(username);
			userLoginNetTask.setPasswrod(passwrod);
			userLoginNetTask.execute();
		}
	}

	@Subscribe(tags = {@Tag("UserLoginNetTask_LoginSuccess")})
	public void loginSuccess(User user){
		Toast.makeText(getContext(),"登陆成功", Toast.LENGTH_SHORT).show();
		user.save();
		LogCommon.catchCrashMessage(getActivity(), username);
		RxBus.get().post("MineFragment_AddUser", user);
		getActivity().finish();
	}

	public String getVersionName(Context mcontext)
	{
		PackageManager packageManager=mcontext.getPackageManager();
		PackageInfo packageInfo;
		String versionName="";
		// Asks the PackageManager for this app's own package with no flags. On
		// NameNotFoundException the stack trace is printed and the empty default is returned.
		try {
			packageInfo=packageManager.getPackageInfo(mcontext.getPackageName(), 0);
			versionName=packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
