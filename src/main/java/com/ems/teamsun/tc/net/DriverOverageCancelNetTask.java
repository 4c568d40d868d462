/*
 * Sends an order number, user name and audit remarks to shgv.cgs.driver.overage.cancel. A reply
 * that passes isSuccess is mapped with Gson to OnlySuccessModle and posted on
 * BUS_KEY_DRIVER_OVERAGE_CANCEL_SUCCESS. Any other reply gives null and no event. The three
 * setters must be called before the task runs, since setBody reads the fields directly.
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

public class DriverOverageCancelNetTask extends BaseNetTask<OnlySuccessModle> {


    public static final String BUS_KEY_DRIVER_OVERAGE_CANCEL_SUCCESS = "DriverOverageCancelNetTask_Success";
    /**
     * Sent as auditRmks. When it is null, JSONObject.put leaves the key out instead of sending an
     * empty value.
     */
    private String auditRmks;
    private String orderNo;
    private String userName;

    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverOverageCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject object = new JSONObject();
            object.put("orderNo",orderNo);
            object.put("userName",userName);
            object.put("auditRmks",auditRmks);

            body = object.toString();
        } catch (JSONException e) {
            // On a JSON error the failure is only logged, and null is returned as the body.
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.overage.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        JSONObject json = null;
        OnlySuccessModle onlySuccessModle = null;
        try {
            // Text that is not valid JSON is caught below and returns null, so handlerResult skips
            // the post.
            json = new JSONObject(result);
            boolean isSuccess = isSuccess(json);
            if (isSuccess){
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
        if (onlySuccessModle != null){
            RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_CANCEL_SUCCESS,onlySuccessModle);
        }
    }

    /**
     * A failed cancel is not reported on the bus; listeners see only successful replies.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
