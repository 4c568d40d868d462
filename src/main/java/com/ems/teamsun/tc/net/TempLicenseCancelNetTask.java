/*
 * Sends a cancel call for one order, carrying orderNo, userName and auditRmks, and posts an
 * accepted reply on the bus. Callers set all three values before the task runs, and setBody reads
 * them into JSON. setMethod gives the remote method name. parserResult returns an OnlySuccessModle
 * only when isSuccess accepts the reply, and handlerResult posts it under
 * BUS_KEY_TEMPLICENSE_CANCEL_SUCCESS.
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
 * 功能：临时号牌车辆业务 取消申请
 */
public class TempLicenseCancelNetTask extends BaseNetTask<OnlySuccessModle> {

    private String orderNo;
    private String userName;
    /**
     * Sent as auditRmks with the request; if it is never set, the key is left out of the body.
     */
    private String auditRmks;
    public static final String BUS_KEY_TEMPLICENSE_CANCEL_SUCCESS = "TempLicenseCancel_Success";

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public TempLicenseCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject data = new JSONObject();
            // A null value removes its key, so unset fields are missing rather than sent as null.
            data.put("orderNo", orderNo);
            data.put("userName", userName);
            data.put("auditRmks", auditRmks);
            body = data.toString();

        } catch (JSONException e) {
            // The error is logged and a null body is returned.
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.car.templicense.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String responseJson) {
        LogUtils.i("qqq", responseJson);
        OnlySuccessModle dr = null;
        try {
            JSONObject response = new JSONObject(responseJson);
            // Malformed JSON is caught and yields null, and so does a reply that isSuccess
            // rejects.
            if (isSuccess(response)) {
                Gson gson = new Gson();
                dr = gson.fromJson(responseJson, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dr;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        // Only a non-null model, meaning an accepted reply, is posted; otherwise listeners hear
        // nothing, since handlerErr is empty.
        if (onlySuccessModle != null) {
            RxBus.get().post(BUS_KEY_TEMPLICENSE_CANCEL_SUCCESS, onlySuccessModle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errorCode, String errorMessage) {

    }
}
