/*
 * Updates a user's profile fields on the server and reports the outcome on the RxBus. The four
 * setters fill fields whose names match the JSON keys that setBody writes. parserResult reduces
 * the reply to the inherited isSuccess verdict, and handlerResult posts that verdict. handlerErr
 * posts the error message on a separate tag.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息
 */

public class UserInfoAlterTask extends BaseNetTask<Boolean> {
    public static final String RXBUS_MSG_USERALTER_SUCCESS = "UserInfoAlterTask_ALTER_SUCCESS";
    public static final String RXBUS_MSG_USERALTER_FAIL = "UserInfoAlterTask_ALTER_FAIL";
    /**
     * Capitalised to mirror the request keys Userid, Usertype, Telephone and Name used in setBody.
     */
    private String Userid;
    private String Usertype;
    private String Telephone;
    private String Name;
    public void setUserid(String userid) {
        Userid = userid;
    }

    public void setUsertype(String usertype) {
        Usertype = usertype;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public void setName(String name) {
        Name = name;
    }



    public UserInfoAlterTask(Context mContext, boolean showRefreshLayout) {
        super(mContext, showRefreshLayout);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON throws; a field that was never set leaves its key out.
        String body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Userid",Userid);
            jsonObject.put("Usertype",Usertype);
            jsonObject.put("Telephone",Telephone);
            jsonObject.put("Name",Name);
            body = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.updateuser";
    }

    @NonNull
    @Override
    public Boolean parserResult(@NonNull Context context, String result) {
        // False for invalid JSON as well as for a rejected reply.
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
        // Posted even when the verdict is false, so subscribers on the success tag must check the
        // Boolean; only handlerErr uses the fail tag.
        RxBus.get().post(RXBUS_MSG_USERALTER_SUCCESS, aBoolean);
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // The fail tag carries the error message string, not a Boolean.
        RxBus.get().post(RXBUS_MSG_USERALTER_FAIL, errMsg);
    }
}
