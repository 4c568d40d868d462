/*
 * Sends the receipt call for a driver damage order by order number and user name and reports both
 * outcomes on RxBus. The type fixed in the constructor picks one of three success keys and one of
 * three error keys, so the success and error keys for a type form a pair. For example, type 2 uses
 * SUCCESS_TWO and ERROR_TWO. parserResult keeps the reply only when isSuccess accepts it, and
 * handlerErr posts the error message string rather than a model.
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

public class DriverDamageConfirmNetTask extends BaseNetTask<OnlySuccessModle> {


    /**
     * Error keys carry a String message and success keys an OnlySuccessModle, so each subscriber
     * must expect the payload type that goes with its key.
     */
    public static final String BUS_KEY_DRIVER_DAMAGE_CONFIRM_ERROR_ONE = "DriverDamageConfirmNetTask_ErroOne";
    public static final String BUS_KEY_DRIVER_DAMAGE_CONFIRM_ERROR_TWO = "DriverDamageConfirmNetTask_ErrorTwo";
    public static final String BUS_KEY_DRIVER_DAMAGE_CONFIRM_ERROR_THREE = "DriverDamageConfirmNetTask_ErrorThree";
    public static final String BUS_KEY_DRIVER_DAMAGE_CONFIRM_SUCCESS_ONE = "DriverDamageConfirmNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_DAMAGE_CONFIRM_SUCCESS_TWO = "DriverDamageConfirmNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_DAMAGE_CONFIRM_SUCCESS_THREE = "DriverDamageConfirmNetTask_SuccessThree";
    private String orderNo;
    private String userName;
    /**
     * Selector set once in the constructor; only 1, 2 and 3 lead to any post, whether on success
     * or on error.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverDamageConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String httpBody = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("orderNo", orderNo);
            // A null value drops its key from the body.
            jsonObject.put("userName", userName);

            httpBody = jsonObject.toString();
        } catch (JSONException e) {
            // If building fails, only a log line is written and null is returned.
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return httpBody;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.damage.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String body) {
        LogUtils.i("qqq",body);
        OnlySuccessModle carManagerOverageResult = null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Invalid JSON or a reply that isSuccess rejects gives null, and handlerResult then
            // posts nothing.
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
        // Example: type 3 with a parsed reply posts it under
        // BUS_KEY_DRIVER_DAMAGE_CONFIRM_SUCCESS_THREE; any type outside 1 to 3 posts nothing.
        if (carManagerOverageResult != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_CONFIRM_SUCCESS_ONE, carManagerOverageResult);
            }
                else if(type==2) {
                        RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_CONFIRM_SUCCESS_TWO, carManagerOverageResult);
                    }else if (type==3){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_CONFIRM_SUCCESS_THREE, carManagerOverageResult);
            }

        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // errCode is not used. Only errMsg is posted, under the error key that matches type, and
        // any other type value posts nothing.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_CONFIRM_ERROR_ONE, errMsg);
        } else if(type==2){
            RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_CONFIRM_ERROR_TWO, errMsg);
        }else if(type==3){
            RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_CONFIRM_ERROR_THREE, errMsg);
        }
    }
}
