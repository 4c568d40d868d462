/*
 * Robolectric tests that drive the account screens against the class's test server by clicking
 * real views. After each action, waitFor runs the main looper until the worker-thread requests
 * settle and a toast, a finishing screen or the User state shows the outcome. Most tests first use
 * registerOnServer so a known user exists, then reach their screen through logIn or mineTab.
 * Screens started by a click are opened from the started intent with next.
 */
package com.ems.teamsun.tc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.activity_tc.MineSettingActivity;
import com.ems.teamsun.tc.activity_tc.UserInfoActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.activity_tc.UserRegisterActivity;
import com.ems.teamsun.tc.activity_tc.UserResetPasswordActivity;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.utils.SharedUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import logprint.ActionLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts: log in, register, reset password, edit profile, settings and the update check.
 */
public class AccountsTest extends AppTest {

    /**
     * Checking the mine radio button switches the home screen's tab. Idling the main looper lets
     * the tab change and draw before callers inspect its views.
     */
    private static MainActivity mineTab() {
        MainActivity main = home();
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * A login from the mine tab must set User's name and a non-empty sid, and the tab, still open
     * underneath, must then show the phone number.
     */
    @Test
    public void logInFromTheMineTab() {
        registerOnServer("13811110001", "pw1");
        MainActivity main = mineTab();
        main.findViewById(R.id.mine_user_login).performClick();
        UserLoginActivity login = next(main, UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.login_et_user_name)).setText("13811110001");
        ((EditText) login.findViewById(R.id.login_et_user_pw)).setText("pw1");
        login.findViewById(R.id.login_but).performClick();
        // The login request runs on a worker thread, so the test waits for the screen to finish
        // instead of asserting right after the click.
        waitFor(login::isFinishing);
        assertEquals("13811110001", User.getUser().getUserName());
        assertFalse(User.getUser().getSid().isEmpty());
        assertTrue(texts(main).contains("13811110001"));
    }

    /**
     * An empty name or an empty password is checked without waiting, so that toast, equal to the
     * field's hint string, appears during the click itself. A wrong password needs the server's
     * answer, and the screen must stay open with no user set.
     */
    @Test
    public void logInErrors() {
        registerOnServer("13811110002", "right");
        Activity login = logIn("", "x");
        assertEquals(login.getString(R.string.login_user_name_hint), ShadowToast.getTextOfLatestToast());
        login = logIn("13811110002", "");
        assertEquals(login.getString(R.string.login_user_pw_hint), ShadowToast.getTextOfLatestToast());
        login = logIn("13811110002", "wrong");
        // The server's refusal arrives later, so this toast is awaited.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(User.getUser());
    }

    /**
     * Used by both the register and the reset screens, which share these view IDs. It requests a
     * code, waits for the sent toast, checks that the get-code button is then disabled, and types
     * the code the server recorded for that phone, followed by both passwords.
     */
    private static void fillRegister(Activity screen, String phone, String password, String password2) {
        ((EditText) screen.findViewById(R.id.regis_et_username)).setText(phone);
        screen.findViewById(R.id.regis_but_getvetify).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.findViewById(R.id.regis_but_getvetify).isEnabled());
        ((EditText) screen.findViewById(R.id.regis_et_vetify)).setText(server.sentCode(phone));
        ((EditText) screen.findViewById(R.id.regis_et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.regis_et_password2)).setText(password2);
    }

    /**
     * Registration takes three attempts. Mismatched passwords are refused at once, a wrong code is
     * refused by the server, and the right code finishes the screen. Logging in with the new
     * password must then succeed.
     */
    @Test
    public void registerThenLogIn() {
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        fillRegister(register, "13811110003", "new1", "new2");
        register.findViewById(R.id.register_but).performClick();
        assertEquals("两次输入的密码不一样,请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.regis_et_password2)).setText("new1");
        EditText code = (EditText) register.findViewById(R.id.regis_et_vetify);
        String sent = code.getText().toString();
        // Any code other than the real one will do. Choosing 111111 when the sent code is 000000
        // guarantees that the two differ.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.register_but).performClick();
        // Waits for any toast that mentions the code, whatever its exact wording.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("验证码"));
        assertFalse(register.isFinishing());
        code.setText(sent);
        register.findViewById(R.id.register_but).performClick();
        waitFor(register::isFinishing);
        // logIn opens a new login screen, and its finishing proves that the registered password
        // works.
        waitFor(logIn("13811110003", "new1")::isFinishing);
    }

    /**
     * After a reset, the old password must fail and the new one must work.
     */
    @Test
    public void resetPassword() {
        registerOnServer("13811110004", "old");
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.reset_password_but).performClick();
        UserResetPasswordActivity reset = next(login, UserResetPasswordActivity.class);
        fillRegister(reset, "13811110004", "fresh", "fresh");
        reset.findViewById(R.id.register_but).performClick();
        waitFor(reset::isFinishing);
        Activity old = logIn("13811110004", "old");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        waitFor(logIn("13811110004", "fresh")::isFinishing);
    }

    /**
     * Each profile row opens an input dialog. The text goes into its message field, and the done
     * button confirms it.
     */
    private static void answerDialog(View row, String text) {
        row.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.base_dialog_msgshow)).setText(text);
        dialog.findViewById(R.id.face_dialog_done).performClick();
    }

    /**
     * Edits the name and telephone, uploads them, and checks User. It then switches tabs away and
     * back so the mine tab redraws and shows the new name.
     */
    @Test
    public void editProfile() {
        registerOnServer("13811110005", "pw");
        waitFor(logIn("13811110005", "pw")::isFinishing);
        MainActivity main = mineTab();
        main.findViewById(R.id.mine_user_login).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        answerDialog(info.findViewById(R.id.relay_01), "李四");
        answerDialog(info.findViewById(R.id.relay_02), "021-12345678");
        info.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> "个人信息修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李四", User.getUser().getName());
        assertEquals("021-12345678", User.getUser().getTelephone());
        ((RadioButton) main.findViewById(R.id.rb_home)).setChecked(true);
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main).contains("李四"));
    }

    /**
     * Once logged in, settings must show a version containing 1.0, upload the recorded action log
     * and leave action.log empty, and then log out through the confirmation dialog.
     */
    @Test
    public void settingsLogOutAndUploadLog() {
        registerOnServer("13811110006", "pw");
        waitFor(logIn("13811110006", "pw")::isFinishing);
        MainActivity main = mineTab();
        main.findViewById(R.id.mine_user_setting).performClick();
        MineSettingActivity settings = next(main, MineSettingActivity.class);
        assertTrue(((TextView) settings.findViewById(R.id.tv_vertion)).getText().toString().contains("1.0"));

        // Records one line so the upload carries text that the server-side check can find.
        ActionLog.recordLog("1", "log line for the server");
        settings.findViewById(R.id.rl_log_upload).performClick();
        waitFor(() -> "日志上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each uploaded entry is an array whose second element holds the content.
        assertTrue(server.uploadedLogs().stream().anyMatch(l -> l[1].contains("log line for the server")));
        // A length of 0 holds whether the file was emptied or removed.
        assertEquals(0, new File(ActionLog.logDir(), "action.log").length());

        settings.findViewById(R.id.setting_but_logout).performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("okButton")).performClick();
        // Confirming logs out within the click itself: settings finishes and User is cleared.
        // Idling then lets the mine tab show its not-logged-in label.
        assertTrue(settings.isFinishing());
        assertNull(User.getUser());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main).contains(main.getString(R.string.label_mine_not_login)));
    }

    /**
     * With nobody logged in, tapping log upload shows the login warning, closes settings and
     * starts the login screen.
     */
    @Test
    public void settingsGateLogsOutUserIn() {
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_log_upload).performClick();
        assertEquals(settings.getString(R.string.login_warning), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The server is given a release with version code 2. The home screen must offer the update,
     * and accepting it downloads the APK to apk/app-2.apk.
     */
    @Test
    public void updateCheckOffersNewerRelease() {
        JsonObject release = new JsonObject();
        release.addProperty("appVersionCode", "2");
        // The APK travels Base64-encoded in the JSON; the file on disk must hold the decoded 9
        // bytes of "release-2".
        release.addProperty("apk", java.util.Base64.getEncoder().encodeToString("release-2".getBytes()));
        server.handle("admin.set", release);
        // Setting first_lounch to false skips the first-start path, as home() does, so the update
        // dialog can appear.
        SharedUtils.saveData(RuntimeEnvironment.getApplication(), "first_lounch", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(((TextView) dialog.findViewWithTag("warning_message")).getText().toString().contains("有新应用需要更新"));
        ((Button) dialog.findViewWithTag("okButton")).performClick();
        File apk = new File(utils.FileUtils.GetFileSaveDirectory(), "apk/app-2.apk");
        // Waits for the download thread to write all 9 bytes.
        waitFor(() -> apk.length() == "release-2".length());
    }
}
