/*
 * Logs a user in and posts the resulting User on the RxBus. setUserName and setPasswrod must be
 * called before the body is built, and setBody sends them with the fixed user type "SH".
 * parserResult builds a User from the top-level keys of an accepted reply, and handlerResult posts
 * it only when one was built. Rejected replies and errors post nothing, so subscribers hear only
 * about a successful login.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.User;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class UserLoginNetTask extends BaseNetTask<User> {

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPasswrod(String passwrod) {
        this.passwrod = passwrod;
    }

    private String userName;
    private String passwrod;
    /**
     * Tag on which handlerResult posts the User built by parserResult.
     */
    public static final String BUS_KEY_LOGIN_SUCCESS = "UserLoginNetTask_LoginSuccess";

    public UserLoginNetTask(Context mContext) {
        super(mContext);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON throws; an unset user name or password leaves its key
        // out.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Userid", userName);
            jsonObject.put("Password", passwrod);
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
        return "com.ems.p.userlogin";
    }


    @NonNull
    @Override
    public User parserResult(@NonNull Context context, String result) {

        // Stays null on invalid JSON or a rejected reply; handlerResult relies on this to skip
        // posting.
        User user = null;
        try {

            JSONObject jsonObject = new JSONObject(result);

            if (isSuccess(jsonObject)) {
                user = new User();
                // optString returns "" for a missing key, so a reply without Sid gives a User with
                // an empty Sid rather than null.
                user.setSid(jsonObject.optString("Sid"));
                // Taken from this task's own field, not from the reply, so it is whatever
                // setUserName was given.
                user.setUserName(userName);
                user.setAddress(jsonObject.optString("address"));
                user.setPhone_num(jsonObject.optString("phone_num"));
                user.setName(jsonObject.optString("name"));
                user.setImage(jsonObject.optString("image"));
                user.setTelephone(jsonObject.optString("telephone"));
                user.setChannel_id(jsonObject.optString("channel_id"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return user;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, User user) {
        if (user != null) {
            RxBus.get().post(BUS_KEY_LOGIN_SUCCESS, user);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
