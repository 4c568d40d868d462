/*
 * Confirms receipt of loss-replacement materials through shgv.cgs.driver.loss.receipt, sending
 * only the order number and user name. Unlike the neighbouring tasks it reports both outcomes.
 * handlerResult posts the parsed OnlySuccessModle on a success key, and handlerErr posts the error
 * message text on an error key. Both keys are chosen by the type passed to the constructor, so
 * types 1, 2 and 3 each give their caller a separate pair of events.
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
 * com.ems.teamsun.tc.net
 * 补证材料确认接收请求
 * shgv.cgs.driver.loss.receipt
 */

public class DriverLossConfirmNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Success and error keys come in pairs for types 1 to 3. The type-1 error key's value is
     * "DriverLossConfirmNetTask_ErroOne", so subscribers should use the constant rather than
     * rebuild the string from the pattern of the other keys.
     */
    public static final String BUS_KEY_DRIVER_LOSS_CONFIRM_SUCCESS_TWO = "DriverLossConfirmNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_LOSS_CONFIRM_SUCCESS_THREE = "DriverLossConfirmNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_LOSS_CONFIRM_ERROR_TWO = "DriverLossConfirmNetTask_ErrorTwo";
    public static final String BUS_KEY_DRIVER_LOSS_CONFIRM_ERROR_THREE = "DriverLossConfirmNetTask_ErrorThree";
    public static final String BUS_KEY_DRIVER_LOSS_CONFIRM_SUCCESS_ONE = "DriverLossConfirmNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_LOSS_CONFIRM_ERROR_ONE = "DriverLossConfirmNetTask_ErroOne";

    /**
     * Routes both success and error events; any value other than 1, 2 or 3 leaves both handlers
     * silent.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;
    private String orderNo;

    public DriverLossConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Call setOrderNo and setUserName first, because org.json leaves out any key whose value
        // is null, so an unset field is missing from the body rather than sent as null.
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

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.loss.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Remains null when isSuccess rejects the reply or the text is not valid JSON, and
        // handlerResult then posts nothing.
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
        if (modle != null) {
            // Example: a task built with type 2 posts the model under
            // "DriverLossConfirmNetTask_SuccessTwo".
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_CONFIRM_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_CONFIRM_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_CONFIRM_SUCCESS_THREE, modle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // Posts errMsg, a String rather than a model, so error subscribers must accept a String;
        // errCode is not forwarded to them.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_LOSS_CONFIRM_ERROR_ONE, errMsg);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_DRIVER_LOSS_CONFIRM_ERROR_TWO, errMsg);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_DRIVER_LOSS_CONFIRM_ERROR_THREE, errMsg);
        }
    }
}
