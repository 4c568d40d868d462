/*
 * Asks the server to delete a delay order through shgv.cgs.driver.delay.delete, sending the order
 * number and user name set beforehand. A reply becomes an OnlySuccessModle only when it is valid
 * JSON and passes isSuccess. The type given at construction chooses which of three success keys
 * the model is posted on.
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
 * 车管，申请延期，删除
 */
public class DriverDelayDeleteNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Success keys for types 1, 2 and 3; a subscriber must listen on the key that matches the type
     * of the task it started.
     */
    public final static String BUS_KEY_DRIVER_DELAY_DELETE_SUCCESS_ONE = "DriverDelayDeleteNetTask_SuccessOne";
    public final static String BUS_KEY_DRIVER_DELAY_DELETE_SUCCESS_TWO = "DriverDelayDeleteNetTask_SuccessTwo";
    public final static String BUS_KEY_DRIVER_DELAY_DELETE_SUCCESS_THREE = "DriverDelayDeleteNetTask_SuccessThree";

    private String orderNo;
    /**
     * Set only in the constructor; a value outside 1 to 3 means a successful delete is never
     * posted.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverDelayDeleteNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        // Null if JSONObject.put throws; unset fields are left out of the body rather than sent as
        // null.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.delete";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Remains null when the reply fails to parse or isSuccess rejects it.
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
        // For example, type 1 with a non-null model posts on
        // BUS_KEY_DRIVER_DELAY_DELETE_SUCCESS_ONE; a null model posts nothing, whatever the type.
        if (modle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_DELAY_DELETE_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_DELAY_DELETE_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_DELAY_DELETE_SUCCESS_THREE, modle);
            }
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errorCode, String errorMsg) {

    }
}
