/*
 * Sends a cancellation for an order together with audit remarks, and announces success on the
 * event bus. setOrderNo and setAuditRmks fill the two body fields before setBody runs. The reply
 * is mapped to OnlySuccessModle only when isSuccess accepts it, and handlerResult posts that
 * model. handlerErr does nothing, so a failure produces no event.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消车联车还回修
 */

public class CarLinkerCancelNetTask extends BaseNetTask<OnlySuccessModle> {


    private String orderNo;
    private String auditRmks;
    /**
     * Subscribers must use this exact tag to receive the cancel result.
     */
    public static final String BUS_KEY_VEHICLE_CANCEL_SUCCESS = "CarLinkerCancelNetTask_CancelSuccess";

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public CarLinkerCancelNetTask(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            // If auditRmks is left null, the key is omitted rather than sent as null, because
            // JSONObject.put removes keys mapped to null.
            jsonObject.put("auditRmks", auditRmks);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        // The result is null when building the JSON threw.
        return body;

    }

    @Nullable
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.change.carlinker.cancel";
    }

    @Nullable
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OnlySuccessModle modle = null;
        try {

            // A reply that is not valid JSON throws JSONException and the method returns null, so
            // nothing is posted.
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = this.isSuccess(jsonObject);
            if (isSuccess) {
                Gson gson = new Gson();
                // Mapping starts from the raw reply text, so OnlySuccessModle fields bind to the
                // reply's top-level keys.
                modle = gson.fromJson(result, OnlySuccessModle.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modle;
    }

    /**
     * Posts under BUS_KEY_VEHICLE_CANCEL_SUCCESS only when the model is not null, as the bus
     * refuses null events.
     */
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle != null) {
            RxBus.get().post(BUS_KEY_VEHICLE_CANCEL_SUCCESS, onlySuccessModle);
        }
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
