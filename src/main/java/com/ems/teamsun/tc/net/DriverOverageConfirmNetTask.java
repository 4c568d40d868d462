/*
 * Sends an order number and user name to shgv.cgs.driver.overage.receipt and reports the outcome
 * on the bus. The constructor's type, 1 to 3, picks both the success key and the error key, so
 * each task's result lands only on its own pair. Success carries the OnlySuccessModle built by
 * Gson from the whole reply. Failure carries just the errMsg text from handlerErr, and errCode is
 * dropped.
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

public class DriverOverageConfirmNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Success keys one to three pair with type values 1 to 3, and each carries an
     * OnlySuccessModle.
     */
    public static final String BUS_KEY_DRIVER_OVERAGE_CONFIRM_SUCCESS_ONE = "DriverOverageConfirmNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_OVERAGE_CONFIRM_SUCCESS_TWO = "DriverOverageConfirmNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_OVERAGE_CONFIRM_SUCCESS_THREE= "DriverOverageConfirmNetTask_SuccessThree";

    /**
     * Error keys carry a String payload, the errMsg, not a model, so subscribers must expect that
     * type.
     */
    public static final String BUS_KEY_DRIVER_OVERAGE_CONFIRM_ERROR_ONE = "DriverOverageConfirmNetTask_ErroOne";
    public static final String BUS_KEY_DRIVER_OVERAGE_CONFIRM_ERROR_TWO = "DriverOverageConfirmNetTask_ErrorTwo";
    public static final String BUS_KEY_DRIVER_OVERAGE_CONFIRM_ERROR_THREE= "DriverOverageConfirmNetTask_ErrorThree";

    private String orderNo;
    private String userName;
    /**
     * Set once in the constructor. A value other than 1, 2 or 3 means neither success nor error is
     * posted.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverOverageConfirmNetTask(Context context,int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject object = new JSONObject();
            object.put("orderNo",orderNo);
            object.put("userName",userName);
            body = object.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.overage.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        JSONObject json = null;
        OnlySuccessModle onlySuccessModle = null;
        try {
            json = new JSONObject(result);
            // Only a reply that passes isSuccess is mapped. A failing or non-JSON reply returns
            // null, and handlerResult then posts nothing on the success keys.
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
            if (type == 1){
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_CONFIRM_SUCCESS_ONE,onlySuccessModle);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_CONFIRM_SUCCESS_TWO,onlySuccessModle);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_CONFIRM_SUCCESS_THREE,onlySuccessModle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // Example: a task built with type 2 that fails posts errMsg on
        // BUS_KEY_DRIVER_OVERAGE_CONFIRM_ERROR_TWO. errCode is not passed on.
        if (type == 1){
            RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_CONFIRM_ERROR_ONE,errMsg);
        }else if (type == 2){
            RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_CONFIRM_ERROR_TWO,errMsg);
        }else if (type == 3){
            RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_CONFIRM_ERROR_THREE,errMsg);
        }
    }
}
