/*
 * Sends a driver's confirmation of a hosted-insurance order, then reports the outcome over RxBus
 * under one of six tags chosen by the constructor's type. setUserName and setOrderNo supply the
 * two values setBody puts in the JSON body. parserResult keeps the reply only when isSuccess
 * accepts it. handlerResult then posts the model as a success event, and handlerErr posts the
 * error message as a failure event.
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
 * 司机对托管保险进行确认
 */
public class DriverSafeConfirmNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Success and error tags come in three pairs, one for each type value 1, 2 and 3, so separate
     * screens can each listen for their own result.
     */
    public final static String BUS_KEY_DRIVER_SAFE_CONFIRM_SUCCESS_ONE = "DriverSafeConfirmNetTask_SuccessOne";
    public final static String BUS_KEY_DRIVER_SAFE_CONFIRM_SUCCESS_TWO = "DriverSafeConfirmNetTask_SuccessTwo";
    public final static String BUS_KEY_DRIVER_SAFE_CONFIRM_SUCCESS_THREE = "DriverSafeConfirmNetTask_SuccessThree";
    public final static String BUS_KEY_DRIVER_SAFE_CONFIRM_ERROR_ONE = "DriverSafeConfirmNetTask_ErroOne";
    public final static String BUS_KEY_DRIVER_SAFE_CONFIRM_ERROR_TWO = "DriverSafeConfirmNetTask_ErrorTwo";
    public final static String BUS_KEY_DRIVER_SAFECONFIRM_ERROR_THREE = "DriverSafeConfirmNetTask_ErrorThree";


    /**
     * Only 1, 2 and 3 are matched below; any other type still runs the request but posts no event
     * on success or on error.
     */
    private int type;
    private String orderNo;
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverSafeConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();

            // A null orderNo or userName drops that key from the body, since org.json removes keys
            // that are put with null.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }

        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.safe.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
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

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {
        // A null model, from a failed isSuccess check or malformed JSON, posts nothing, and this
        // method has no fallback error event. For example, type 2 with a parsed model posts it
        // under BUS_KEY_DRIVER_SAFE_CONFIRM_SUCCESS_TWO.
        if (modle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_CONFIRM_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_CONFIRM_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_CONFIRM_SUCCESS_THREE, modle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // The error events carry only errMsg as a String; errCode is not forwarded to subscribers.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_SAFE_CONFIRM_ERROR_ONE,errMsg);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_DRIVER_SAFE_CONFIRM_ERROR_TWO,errMsg);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_DRIVER_SAFECONFIRM_ERROR_THREE,errMsg);
        }
    }
}
