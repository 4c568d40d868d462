/*
 * Sends a driver's request to end a hosted-insurance order and announces success over RxBus. The
 * three setters fill the fields that setBody reads, so they are called before the body is built.
 * setBody turns those fields into a JSON object, parserResult turns the reply into an
 * OnlySuccessModle, and handlerResult posts that model under BUS_KEY_DRIVER_SAFE_CANCEL_SUCCESS.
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
 * 司机终止托管保险
 */
public class DriverSafeCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Subscribers must match this tag exactly to hear a successful cancel; the posted object is
     * the parsed OnlySuccessModle.
     */
    public final static String BUS_KEY_DRIVER_SAFE_CANCEL_SUCCESS = "DriverSafeCancelNetTask_Success";
    private String orderNo;
    private String userName;
    private String auditRmks;


    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverSafeCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();

            // org.json drops a key whose value is null, so a setter left uncalled leaves that
            // field out of the body instead of sending it as null.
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
        return "shgv.cgs.driver.safe.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        OnlySuccessModle modle = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // The reply is parsed twice: this JSONObject only feeds isSuccess, and Gson then maps
            // the full text. A failed check or malformed JSON returns null.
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
        if (modle != null) {
            RxBus.get().post(BUS_KEY_DRIVER_SAFE_CANCEL_SUCCESS, modle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
