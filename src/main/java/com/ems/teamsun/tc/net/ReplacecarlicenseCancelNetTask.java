/*
 * Sends a cancel request for one replace-car-license order and announces an accepted reply on the
 * RxBus. The caller sets the order number and user name, and setBody turns them into a JSON body.
 * setMethod names the remote operation. parserResult maps the reply text to an OnlySuccessModle,
 * and handlerResult posts that model under one fixed tag.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplacecarlicenseCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Subscribers must listen on this exact string to receive successful cancellations.
     */
    public static final String BUS_KEY_REPLACECAR_LICENSE_CANCEL_SUCCESS = "ReplacecarlicenseCancelNetTask";

    private String orderNo;
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ReplacecarlicenseCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON throws, so the method then returns null instead of a
        // body.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // Org.json removes a key whose value is null, so an order number or user name that was
            // never set is left out of the body.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);

            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }

        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.replacecarlicense.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson maps the reply only when the inherited isSuccess check accepts it. A rejected
            // reply, or text that is not valid JSON, yields null.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {
        // A null model, from a rejected or unparseable reply, posts nothing.
        if(modle!=null){
            RxBus.get().post(BUS_KEY_REPLACECAR_LICENSE_CANCEL_SUCCESS,modle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
