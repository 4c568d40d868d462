/*
 * Sends a request to withdraw a delay application through the method shgv.cgs.driver.delay.cancel,
 * carrying the order number, user name and audit remarks given to the setters. A reply becomes an
 * OnlySuccessModle only when it parses as JSON and the inherited isSuccess check accepts it. A
 * non-null model is then posted on the RxBus under BUS_KEY_DRIVER_DELAY_CANCEL_SUCCESS.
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
 * 车管，申请延期，撤回
 */
public class DriverDelayCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Subscribers must use this exact string to receive the model of a successful withdrawal, so
     * changing it cuts off any subscriber bound to the old value.
     */
    public final static String BUS_KEY_DRIVER_DELAY_CANCEL_SUCCESS = "DriverDelayCancelNetTask_Success";

    private String auditRmks;

    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverDelayCancelNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        // Stays null if JSONObject.put throws, so a failed build returns null rather than a
        // partial body; put with a null value removes the key, so any field never set is left out
        // of the body.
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

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.cancel";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Stays null for a reply that is not JSON or that isSuccess rejects; a null model is
        // skipped by handlerResult.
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

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {
        if (modle != null) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_CANCEL_SUCCESS, modle);
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errorCode, String errorMsg) {

    }
}
