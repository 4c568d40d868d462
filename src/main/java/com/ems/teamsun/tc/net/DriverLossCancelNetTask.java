/*
 * Sends a cancel request for a loss-replacement order to shgv.cgs.driver.loss.cancel, carrying the
 * order number, user name and audit remarks. When the server reports success, it posts the parsed
 * OnlySuccessModle on a single RxBus key. Callers set all three fields before the request body is
 * built, and failures post nothing.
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

/**
 * com.ems.teamsun.tc.net
 * 取消补证办理请求
 * shgv.cgs.driver.loss.cancel
 */

public class DriverLossCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * The only event this task posts; subscribers listen here for a confirmed cancellation.
     */
    public static final String BUS_KEY_DRIVER_LOSS_CANCEL_SUCCESS = "DriverLossCancelNetTask_Success";

    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;
    private String orderNo;
    private String auditRmks;

    public DriverLossCancelNetTask(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Any field left unset is omitted from the JSON, because org.json removes a key that is
        // put with a null value.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            jsonObject.put("auditRmks", auditRmks);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.loss.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Null unless isSuccess accepts the reply; a reply that is not valid JSON also leaves it
        // null.
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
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
        // A null model, from a rejected or unparseable reply, produces no event.
        if (modle != null) {
            RxBus.get().post(BUS_KEY_DRIVER_LOSS_CANCEL_SUCCESS, modle);
        }
    }

    /**
     * Errors produce no event, so a subscriber waiting on the success key hears nothing when the
     * call fails.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }

}
