/*
 * Cancels a driver damage order. The setters supply orderNo, userName and auditRmks, which setBody
 * sends as one JSON object. A reply that isSuccess accepts is mapped to OnlySuccessModle and
 * posted on RxBus under BUS_KEY_DRIVER_DANAGE_CANCEL_SUCCESS. Nothing in this task posts on
 * failure.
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

public class DriverDamageCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Subscribers must use this exact constant, spelling included, to receive the cancel result.
     */
    public static final String BUS_KEY_DRIVER_DANAGE_CANCEL_SUCCESS = "DriverDamageCancelNetTask_Success";
    private String orderNo;
    private String userName;
    /**
     * Sent as given; if it is never set, the key is absent from the body because putting null
     * removes it.
     */
    private String auditRmks;

    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverDamageCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String httpBody = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            jsonObject.put("auditRmks", auditRmks);

            httpBody = jsonObject.toString();
        } catch (JSONException e) {
            // A build failure is only logged and leaves the body null, which is then returned.
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return httpBody;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.damage.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String body) {
        LogUtils.i("qqq",body);
        OnlySuccessModle carManagerOverageResult = null;
        try {
            // A non-JSON reply or one that isSuccess rejects yields null, so handlerResult posts
            // nothing.
            JSONObject jsonObject = new JSONObject(body);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                carManagerOverageResult = gson.fromJson(body, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return carManagerOverageResult;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle carManagerOverageResult) {
        if (carManagerOverageResult != null) {
        RxBus.get().post(BUS_KEY_DRIVER_DANAGE_CANCEL_SUCCESS, carManagerOverageResult);

        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
