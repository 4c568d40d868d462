/*
 * Sends a driver-info cancel request and announces success on the RxBus. Callers set the order
 * number, user name and audit remarks before the body is built, because setBody reads those fields
 * as they stand at that moment. An unset field is null, and org.json drops that key from the body.
 * The reply is mapped to OnlySuccessModle only when isSuccess accepts it, and handlerResult then
 * posts it under BUS_KEY_DRIVER_INFO_CANCEL_SUCCESS.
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
 * 取消
 */

public class DriverInfoCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Subscribers listen for this tag to learn that the cancel went through.
     */
    public static final String BUS_KEY_DRIVER_INFO_CANCEL_SUCCESS = "DriverInfoCancelNetTask_Success";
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

    public DriverInfoCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON throws, so a failed build returns a null body and never
        // a partial one.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);
            jsonObject.put("auditRmks",auditRmks);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.info.cancel";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Stays null when isSuccess rejects the reply or the text is not JSON, and handlerResult
        // then posts nothing.
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(isSuccess(jsonObject))
            {
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle != null) {
            RxBus.get().post(BUS_KEY_DRIVER_INFO_CANCEL_SUCCESS,onlySuccessModle);
        }
    }

    /**
     * Left empty, so a failed cancel raises no bus event and subscribers hear only of success.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
