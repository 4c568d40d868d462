/*
 * Sends one order number and user name to a fixed remote method, then reports the outcome on RxBus
 * under a success or error tag chosen by the type given to the constructor. setOrderNo and
 * setUserName should be called before setBody builds the JSON body.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_CONFIRM_SUCCESS_ONE = "OrderConfirmNetTask_ConfirmSuccessOne";
    public static final String BUS_KEY_CONFIRM_SUCCESS_TWO = "OrderConfirmNetTask_ConfirmSuccessTwo";
    public static final String BUS_KEY_CONFIRM_SUCCESS_THREE = "OrderConfirmNetTask_ConfirmSuccessThree";
    public static final String BUS_KEY_CONFIRM_ERROR_ONE = "OrderConfirmNetTask_ConfirmError1";
    public static final String BUS_KEY_CONFIRM_ERROR_TWO = "OrderConfirmNetTask_ConfirmError2";
    public static final String BUS_KEY_CONFIRM_ERROR_THREE = "OrderConfirmNetTask_ConfirmError3";

    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Selects the bus tags. On success, 1 and 2 pick their own tags and any other value falls to
     * the THREE tag. On error, only 1, 2 and 3 post anything. For example, type 0 posts
     * CONFIRM_SUCCESS_THREE on success but no error event at all.
     */
    private int type; //决定发送哪一组订阅事件

    public OrderConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context mContext) {
        String params = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            params = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return params;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context mContext) {
        String method = "shgv.cgs.qualifymark.confirm.receipt";
        return method;
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context mContext, String result) {
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson maps the whole reply, not just a data object, onto OnlySuccessModle. A
                // failed isSuccess check or bad JSON leaves the result null.
                onlySuccessModle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context mContext, OnlySuccessModle onlySuccessModle) {
        // Null means the call did not succeed, so no success tag is posted.
        if (onlySuccessModle == null) {
            return;
        }
        if (type == 1) {
            RxBus.get().post(BUS_KEY_CONFIRM_SUCCESS_ONE, onlySuccessModle);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_CONFIRM_SUCCESS_TWO, onlySuccessModle);
        } else {
            RxBus.get().post(BUS_KEY_CONFIRM_SUCCESS_THREE, onlySuccessModle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String err_msg) {
        // Only the message string is posted; the error code is dropped.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_CONFIRM_ERROR_ONE, err_msg);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_CONFIRM_ERROR_TWO, err_msg);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_CONFIRM_ERROR_THREE, err_msg);
        }
    }
}
