/*
 * requestAuthInfo builds the request string, then calls the blocking AuthTask.authV2 on a new
 * thread and turns the result map into a UserIdentity. It then switches to the UI thread to either
 * post the failure event or create and run the upload task, so both happen on the main thread.
 * getUserIdentity returns null unless resultStatus is 9000 and the parsed result_code is 200.
 */
package com.ems.teamsun.tc.alipay;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.UserIdentity;
import com.ems.teamsun.tc.net.UserIdentityUploadNetTask;
import com.ems.teamsun.tc.utils.DateUtils;
import com.hwangjr.rxbus.RxBus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权获取用户实名信息：授权成功后把实名信息上传（UserIdentityUploadNetTask），
 * 结果由 "UserIdentityUploadNetTask_userIdenUpload" 通知页面；授权失败时以一个空的
 * UserIdentity 通知页面（isCertified 不是 "T"，页面提示认证失败）。
 */
public class AuthManager {
    private static final String TAG = AuthManager.class.getSimpleName();

    /**
     * 发起支付宝授权（子线程中执行，结果回到主线程处理）
     */
    public void requestAuthInfo(final BaseActivity baseActivity) {
        // Built on the calling thread before the worker starts, so target_id carries the time of
        // the request.
        final String authInfo = getAuthInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(baseActivity);
                // A blocking call, kept off the UI thread by the surrounding Thread.
                Map<String, String> result = authTask.authV2(authInfo, true);
                Log.i(TAG, "authV2: " + result);
                final UserIdentity userIdentity = getUserIdentity(result);
                // Switches back to the main thread, so the RxBus post and the upload task's
                // execute are both called from it.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (userIdentity == null) {
                            //授权失败
                            RxBus.get().post(UserIdentityUploadNetTask.BUS_TAG_USERIDEN_AUTH_RESUT, new UserIdentity());
                        } else {
                            //上传实名信息
                            UserIdentityUploadNetTask uploadNetTask = new UserIdentityUploadNetTask(baseActivity);
                            uploadNetTask.setUserIdentity(userIdentity);
                            uploadNetTask.execute();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 授权请求参数
     */
    private String getAuthInfo() {
        // target_id is "teamsun" followed by 14 digits of yyyyMMddHHmmss, so two requests made in
        // the same second share a target_id.
        String targetId = "teamsun" + DateUtils.formatDate("yyyyMMddHHmmss", new Date());
        return "apiname=com.alipay.account.auth"
                + "&app_id=YOUR_APP_ID"
                + "&app_name=mc"
                + "&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice"
                + "&method=alipay.open.auth.sdk.code.get"
                + "&pid=YOUR_PID"
                + "&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie"
                + "&target_id=" + targetId;
    }

    /**
     * 由授权结果得到实名信息；授权未成功时返回 null。结果中没有的字段留空。
     */
    private UserIdentity getUserIdentity(Map<String, String> result) {
        // A null map, or any resultStatus other than 9000, counts as failure and returns null;
        // requestAuthInfo reports that with an empty UserIdentity.
        if (result == null || !"9000".equals(result.get("resultStatus"))) {
            return null;
        }
        Map<String, String> fields = new HashMap<>();
        String resultStr = result.get("result");
        if (!TextUtils.isEmpty(resultStr)) {
            // result holds key=value pairs joined by '&'. Each pair is split at its first '='
            // only, so a value containing '=' stays whole, and double quotes are removed from
            // values. A pair with no '=', or with an empty key (eq 0), is skipped, and a repeated
            // key keeps its last value. Example: success="true"&result_code="200" gives
            // result_code -> 200.
            for (String pair : resultStr.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
                }
            }
        }
        // Even with resultStatus 9000, the authorisation counts as failed unless result_code is
        // exactly 200.
        if (!"200".equals(fields.get("result_code"))) {
            return null;
        }
        UserIdentity userIdentity = new UserIdentity();
        // The user name comes from the logged-in user when there is one; otherwise it is left
        // unset.
        User user = User.getUser();
        if (user != null) {
            userIdentity.setUserName(user.getUserName());
        }
        // A field missing from result gives null through Map.get, so that setter receives null.
        userIdentity.setAlipayUserId(fields.get("user_id"));
        userIdentity.setCertName(fields.get("cert_name"));
        userIdentity.setCertNo(fields.get("cert_no"));
        userIdentity.setProvince(fields.get("province"));
        userIdentity.setCity(fields.get("city"));
        userIdentity.setGender(fields.get("gender"));
        userIdentity.setIsStudentCertified(fields.get("is_student_certified"));
        userIdentity.setUserType(fields.get("user_type"));
        userIdentity.setUserStatus(fields.get("user_status"));
        userIdentity.setIsCertified(fields.get("is_certified"));
        return userIdentity;
    }
}
