/*
 * Drives a password-reset screen: the user requests a verification code for a username, then
 * submits the code with a new password entered twice. Clicks on both buttons go through one shared
 * listener to getVetifyCode or register. Each of those validates the input and starts a network
 * task, and the outcomes come back as RxBus events carrying this fragment's tags. A successful
 * code request disables the request button and starts a one-second countdown that shares
 * isVetifyNew and vatifyInvalidTime with getVetifyCode, blocking a resend until the count reaches
 * zero. A successful reset ends the hosting activity, and close cancels any running countdown.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.net.UserGetVetifyCodeNetTask;
import com.ems.teamsun.tc.net.UserResetPasswordNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.Timer;
import java.util.TimerTask;

public class UserResetPasswordFragment extends BaseFragment {
    /**
     * Countdown length in timer ticks; with the one-second period used below this gives a resend
     * lockout of about 60 seconds.
     */
    private static final int MAX_VETIFY_INVALID_TIME = 60;
    private EditText etUsername;
    private EditText etVetifyCode;
    private EditText etPassword;
    private EditText etPassword2;
    private Button butGetVetifyCode;
    private Button butRegister;
    private Timer vetifyInvalidTimer;
    /**
     * Seconds left in the countdown; startVetifyInvalidTimer seeds it and afterwards only the
     * runnable posted to the UI thread changes it.
     */
    private int vatifyInvalidTime;
    /**
     * True from a successful code request until the countdown reaches zero; while it is set,
     * getVetifyCode refuses to send another request.
     */
    private boolean isVetifyNew = false;
    @Override
    public int settingViewById() {
        return R.layout.fragment_reset_password;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.reset_pw_title;
    }

    @Override
    public void init() {
        // Views come from the layout named by settingViewById; the click and bus callbacks below
        // assume these fields are already set.
        etUsername = (EditText) getMainView().findViewById(R.id.regis_et_username);
        etVetifyCode = (EditText) getMainView().findViewById(R.id.regis_et_vetify);
        etPassword = (EditText) getMainView().findViewById(R.id.regis_et_password);
        etPassword2 = (EditText) getMainView().findViewById(R.id.regis_et_password2);
        // A single listener serves both buttons and dispatches on the view id.
        ButOnClick butOnClick = new ButOnClick();
        butGetVetifyCode = (Button) getMainView().findViewById(R.id.regis_but_getvetify);
        butGetVetifyCode.setOnClickListener(butOnClick);
        butRegister = (Button) getMainView().findViewById(R.id.register_but);
        butRegister.setOnClickListener(butOnClick);
    }

    @Override
    public void close() {
        // Cancels the countdown so its timer thread stops posting updates to this fragment's
        // views.
        stopVetifyInvalidTimer();
    }

    private void getVetifyCode() {
        // Blocks a resend while a previously sent code is still inside its countdown window.
        if (isVetifyNew) {
            Toast.makeText(getContext(), "验证码已发送，或者稍候重发", Toast.LENGTH_SHORT).show();
        } else {
            String username = etUsername.getText().toString();
            if(TextUtils.isEmpty(username)) {
                Toast.makeText(getBaseActivity(), R.string.register_user_name_hint, Toast.LENGTH_SHORT).show();
            } else {
                // Nothing is read back here, so a success can only reach this fragment through the
                // RxBus subscriber below.
                UserGetVetifyCodeNetTask netTask = new UserGetVetifyCodeNetTask(getBaseActivity(), username);
                netTask.execute();
            }
        }
    }

    /**
     * Runs when an RxBus event with this tag is posted; the delivered code value is not used.
     */
    @Subscribe(tags = {@Tag("UserGetVetifyCodeNetTask_getVetifyCode")})
    public void getVetifyCodeSuccess(String vetifyCode) {
        Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
        // The button stays disabled until the countdown reaches zero and re-enables it.
        butGetVetifyCode.setEnabled(false);
        startVetifyInvalidTimer();
    }

    private void startVetifyInvalidTimer() {
        // Any earlier timer is cancelled first, so two countdowns never decrement the same
        // counter.
        stopVetifyInvalidTimer();
        isVetifyNew = true;
        vatifyInvalidTime = MAX_VETIFY_INVALID_TIME;
        vetifyInvalidTimer = new Timer();
        // Delay 0 and period 1000 ms: the first tick shows 60 at once, later ticks show 59 down to
        // 1, and the tick after that, about 60 seconds in, finds zero, restores the label and
        // button and clears isVetifyNew.
        vetifyInvalidTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A tick is skipped when there is no live activity, because runOnUiThread needs
                // one; the timer itself keeps running.
                if(getBaseActivity() == null || getBaseActivity().isFinishing())
                    return;
                // Timer callbacks run on a background thread, so the view changes and counter
                // updates are posted to the UI thread.
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (vatifyInvalidTime == 0) {
                            butGetVetifyCode.setText(R.string.regis_but_get_vetify);
                            butGetVetifyCode.setEnabled(true);
                            isVetifyNew = false;
                        } else {
                            butGetVetifyCode.setText(String.valueOf(vatifyInvalidTime));
                            vatifyInvalidTime--;
                        }
                    }
                });
            }
        },0,1000);
    }

    private void stopVetifyInvalidTimer() {
        // The null check lets this run when no countdown was ever started or one was already
        // stopped.
        if (vetifyInvalidTimer != null) {
            vetifyInvalidTimer.cancel();
            vetifyInvalidTimer = null;
        }
    }

    private void register() {
        String username = etUsername.getText().toString();
        String vetifyCode = etVetifyCode.getText().toString();
        String password = etPassword.getText().toString();
        String password2 = etPassword2.getText().toString();
        // Checks run in order and stop at the first failure: empty username, empty code, empty
        // password, then mismatch; a blank second password fails only the equality test.
        if(TextUtils.isEmpty(username)) {
            Toast.makeText(getBaseActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(vetifyCode)) {
            Toast.makeText(getBaseActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(password)) {
            Toast.makeText(getBaseActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if(!password.equals(password2)) {
            Toast.makeText(getBaseActivity(), "两次输入的密码不一样,请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            // Only the first password is sent; the second entry exists only for the match check
            // above.
            UserResetPasswordNetTask userResetPasswordNetTask = new UserResetPasswordNetTask(getBaseActivity());
            userResetPasswordNetTask.setUserName(username);
            userResetPasswordNetTask.setVetifyCode(vetifyCode);
            userResetPasswordNetTask.setPassword(password);
            userResetPasswordNetTask.execute();
        }
    }

    /**
     * The Boolean payload is ignored, so any event posted with this tag shows the success message
     * and closes the screen.
     */
    @Subscribe(tags = {@Tag("UserResetPasswordNetTask_RegisterSuccess")})
    public void resetPasswordSuccess(Boolean success) {
        Toast.makeText(getContext(), "密码修改成功", Toast.LENGTH_SHORT).show();
        // Ends the hosting activity right after the message is queued.
        getActivity().finish();
    }

    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ids other than the two buttons match no case and do nothing.
            switch (v.getId()) {
                case R.id.regis_but_getvetify:
                    getVetifyCode();
                    break;
                case R.id.register_but:
                    register();
                    break;
            }
        }

    }
}
