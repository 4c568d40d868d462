/*
 * Sends a receipt confirmation for a delay order through the method shgv.cgs.driver.delay.receipt,
 * with the order number and user name set beforehand. The type passed to the constructor selects
 * which of three success keys and three error keys the outcome is posted on. A reply becomes an
 * OnlySuccessModle only when it parses as JSON and isSuccess accepts it.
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
 * 车管，申请延期确认
 */
public class DriverDelayConfirmNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Success keys for types 1, 2 and 3 respectively; subscribers must match these exact strings
     * to receive the model.
     */
    public final static String BUS_KEY_DRIVER_DELAY_CONFIRM_SUCCESS_ONE = "DriverdelayConfirmNetTask_SuccessOne";
    public final static String BUS_KEY_DRIVER_DELAY_CONFIRM_SUCCESS_TWO = "DriverdelayConfirmNetTask_SuccessTwo";
    public final static String BUS_KEY_DRIVER_DELAY_CONFIRM_SUCCESS_THREE = "DriverdelayConfirmNetTask_SuccessThree";

    /**
     * Error keys for types 1 to 3; their payload is the error message string, not a model.
     */
    public final static String BUS_KEY_DRIVER_DELAY_CONFIRM_ERROR_ONE = "DriverdelayConfirmNetTask_ErroOne";
    public final static String BUS_KEY_DRIVER_DELAY_CONFIRM_ERROR_TWO = "DriverdelayConfirmNetTask_ErrorTwo";
    public final static String BUS_KEY_DRIVER_DELAY_CONFIRM_ERROR_THREE = "DriverdelayConfirmNetTask_ErrorThree";

    /**
     * Fixed at construction and read by both handlers; any value other than 1, 2 or 3 makes
     * neither handler post anything.
     */
    private int type;
    private String orderNo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;

    public DriverDelayConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        // Null if building the JSON throws; put with a null value drops the key, so unset fields
        // are left out instead of being sent as JSON null.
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
        return "shgv.cgs.driver.delay.receipt";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Stays null for a reply that is not JSON or that fails isSuccess.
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
        // A null model posts nothing. For example, type 2 with a model posts on
        // BUS_KEY_DRIVER_DELAY_CONFIRM_SUCCESS_TWO.
        if (modle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_DELAY_CONFIRM_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_DELAY_CONFIRM_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_DELAY_CONFIRM_SUCCESS_THREE, modle);
            }
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {
        // Only errMsg is posted and errCode is not passed on; for example, type 3 posts the
        // message on BUS_KEY_DRIVER_DELAY_CONFIRM_ERROR_THREE.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_CONFIRM_ERROR_ONE, errMsg);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_CONFIRM_ERROR_TWO, errMsg);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_CONFIRM_ERROR_THREE, errMsg);
        }
    }
}
