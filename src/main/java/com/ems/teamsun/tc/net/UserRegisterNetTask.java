/*
 * Registers a new user with a verification code and posts the server's verdict on the RxBus. The
 * setters fill user name, password and code. setBody adds an empty Name and the fixed user type
 * "SH". parserResult reduces the reply to the inherited isSuccess check, and handlerResult posts
 * the Boolean. Errors that reach handlerErr post nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */

public class UserRegisterNetTask extends BaseNetTask<Boolean> {


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVetifyCode(String vetifyCode) {
        this.vetifyCode = vetifyCode;
    }

    private String userName;
    private String password;
    private String vetifyCode;

    public static final String BUS_KEY_REGISTER_SUCCESS = "UserRegisterNetTask_RegisterSuccess";

    public UserRegisterNetTask(Context mContext) {
        super(mContext);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON throws.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Userid", userName);
            jsonObject.put("Password", password);
            // The field vetifyCode is sent under the key Verifycode.
            jsonObject.put("Verifycode", vetifyCode);
            // Name goes out as an empty string rather than being left out, so the key is always in
            // the body.
            jsonObject.put("Name", "");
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
        return "com.ems.p.userregedit";
    }



    @NonNull
    @Override
    public Boolean parserResult(@NonNull Context context, String result) {
        // False for invalid JSON and for a rejected reply alike.
        boolean isSuccess = false;
        try {

            JSONObject jsonObject = new JSONObject(result);
            isSuccess = isSuccess(jsonObject);
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return isSuccess;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, Boolean aBoolean) {
        // Posts false as well as true, so subscribers must check the value, not just the tag.
        RxBus.get().post(BUS_KEY_REGISTER_SUCCESS, aBoolean);
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
