/*
 * Confirms receipt for an overdue-state order and reports the outcome on RxBus tags chosen by the
 * type fixed at construction. setBody sends orderNo and userName to the receipt call, and
 * parserResult keeps an OnlySuccessModle only when isSuccess accepts the response. Unlike the
 * other tasks here, errors are also forwarded: handlerErr posts errMsg and handlerResult posts the
 * model, each on the tag paired with type 1, 2 or 3.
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

/*
 * 逾期状态管理---确认
 * */
public class DriverExpirationConfirmNetTask extends BaseNetTask<OnlySuccessModle> {
    private String orderNo;
    private String userName;
    /**
     * Selects both the success tag and the error tag; values other than 1, 2 or 3 make the task
     * post nothing in either case.
     */
    private int type;
    public static final String BUS_KEY_DRIVER_EXPIRATION_CONFIRM_SUCCESS_ONE = "DriverExpirationConfirmNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_EXPIRATION_CONFIRM_SUCCESS_TWO = "DriverExpirationConfirmNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_EXPIRATION_CONFIRM_SUCCESS_THREE = "DriverExpirationConfirmNetTask_SuccessThree";
    /**
     * The error tags carry the errMsg String, not a model, so their subscribers must accept a
     * String event.
     */
    public static final String BUS_KEY_DRIVER_EXPIRATION_CONFIRM_ERROR_ONE = "DriverExpirationConfirmNetTask_ErroOne";
    public static final String BUS_KEY_DRIVER_EXPIRATION_CONFIRM_ERROR_TWO = "DriverExpirationConfirmNetTask_ErrorTwo";
    public static final String BUS_KEY_DRIVER_EXPIRATION_CONFIRM_ERROR_THREE = "DriverExpirationConfirmNetTask_ErrorThree";

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverExpirationConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String sendStr = null;
        try {
            JSONObject json = new JSONObject();
            // A null orderNo or userName is removed by put, not sent as JSON null.
            json.put("orderNo", orderNo);
            json.put("userName", userName);
            sendStr = json.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return sendStr;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.expiration.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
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
    public void handlerErr(String errCode, String errMsg) {
        // For example, type 2 sends errMsg to BUS_KEY_DRIVER_EXPIRATION_CONFIRM_ERROR_TWO; errCode
        // is not passed on.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_CONFIRM_ERROR_ONE, errMsg);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_CONFIRM_ERROR_TWO, errMsg);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_CONFIRM_ERROR_THREE, errMsg);
        }
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {
        // A null model from bad JSON or a rejected response posts nothing, not even on the error
        // tags.
        if (modle == null) {
            return;
        }
        // Type 1 goes to SUCCESS_ONE, 2 to SUCCESS_TWO and 3 to SUCCESS_THREE, matching the error
        // tag chosen for the same type.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_CONFIRM_SUCCESS_ONE, modle);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_CONFIRM_SUCCESS_TWO, modle);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_CONFIRM_SUCCESS_THREE, modle);
        }
    }
}
