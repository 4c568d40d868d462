/*
 * Requests an SMS verification code for a user and posts the returned code string on the RxBus.
 * The user name comes in through the constructor, and setBody sends it with the fixed user type
 * "SH". parserResult takes validateCode from an accepted reply, and handlerResult posts whatever
 * string it got. handlerErr posts nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信验证码
 */

public class UserGetVetifyCodeNetTask extends BaseNetTask<String> {

    public static final String BUS_KEY_GET_VETIFY = "UserGetVetifyCodeNetTask_getVetifyCode";

    private String userName;

    public UserGetVetifyCodeNetTask(Context mContext, String userName) {
        super(mContext);
        this.userName = userName;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON throws; a null userName leaves the Userid key out.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Userid", userName);
            jsonObject.put("Usertype", "SH");
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.phonemessage";
    }

    @NonNull
    @Override
    public String parserResult(@NonNull Context context, String result) {
        // Starts empty, so invalid JSON, a rejected reply and a missing validateCode key all yield
        // "" rather than null.
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                msg = jsonObject.optString("validateCode", "");
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return msg;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, String s) {
        // Posts unconditionally, so subscribers also receive "" for a failed request and must
        // check for an empty code.
        RxBus.get().post(BUS_KEY_GET_VETIFY, s);
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
