/*
 * Sends an order number and a user account to the server method
 * "xjgv.cgs.driver.cancellation.receipt". Both are set through setters before the body is built.
 * The int type fixed at construction decides which of three success tags and three error tags a
 * reply is posted under on RxBus. Each caller can therefore subscribe to the tags matching the
 * type it passed. parserResult keeps the reply only when isSuccess accepts it. handlerResult posts
 * the model, while handlerErr posts only the error message string.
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
 * 揽件员确认揽件单据(CGS)
 */

public class CancellationConfirmNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Success tags pair with type 1, 2 and 3 in order. The matching error tags below carry the
     * errMsg String instead of a model.
     */
    public static final String BUS_KEY_CANCELLATION_CONFIRM_SUCCESS_ONE = "CancellationConfirmNetTask_SuccessOne";
    public static final String BUS_KEY_CANCELLATION_CONFIRM_SUCCESS_TWO = "CancellationConfirmNetTask_SuccessTwo";
    public static final String BUS_KEY_CANCELLATION_CONFIRM_SUCCESS_THREE = "CancellationConfirmNetTask_SuccessThree";
    public static final String BUS_KEY_CANCELLATION_CONFIRM_ERROR_ONE = "CancellationConfirmNetTask_ErroOne";
    public static final String BUS_KEY_CANCELLATION_CONFIRM_ERROR_TWO = "CancellationConfirmNetTask_ErrorTwo";
    public static final String BUS_KEY_CANCELLATION_CONFIRM_ERROR_THREE = "CancellationConfirmNetTask_ErrorThree";


    private String orderNo;
    private String userName;

    /**
     * Any value outside 1 to 3 still sends the request, but then neither handlerResult nor
     * handlerErr posts anything.
     */
    private int type;//选择成功/失败时发送的 RxBus 事件（1、2、3）

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public CancellationConfirmNetTask(Context context, int type) {
        super(context);

        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {

        // Remains null if building the JSON throws, and that null is returned.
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
        return "xjgv.cgs.driver.cancellation.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);

        OnlySuccessModle modle = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Non-success replies and unparseable text both leave modle null, so handlerResult
            // posts nothing.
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
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {

        if (modle != null) {
            // For example, a task built with type 2 posts its model under
            // BUS_KEY_CANCELLATION_CONFIRM_SUCCESS_TWO.
            if (this.type == 1) {
                RxBus.get().post(BUS_KEY_CANCELLATION_CONFIRM_SUCCESS_ONE, modle);
            } else if (this.type == 2) {
                RxBus.get().post(BUS_KEY_CANCELLATION_CONFIRM_SUCCESS_TWO, modle);
            } else if (this.type == 3) {
                RxBus.get().post(BUS_KEY_CANCELLATION_CONFIRM_SUCCESS_THREE, modle);
            }
        }

    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

        // Posts whatever the errCode is; subscribers receive only errMsg.
        if (this.type == 1) {
            RxBus.get().post(BUS_KEY_CANCELLATION_CONFIRM_ERROR_ONE, errMsg);
        } else if (this.type == 2) {
            RxBus.get().post(BUS_KEY_CANCELLATION_CONFIRM_ERROR_TWO, errMsg);
        } else if (this.type == 3) {
            RxBus.get().post(BUS_KEY_CANCELLATION_CONFIRM_ERROR_THREE, errMsg);
        }
    }


}
