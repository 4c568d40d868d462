/*
 * Sends an order number and a user account, set beforehand, to the server method
 * "xjgv.cgs.driver.cancellation.delete". A reply accepted by isSuccess becomes an
 * OnlySuccessModle. handlerResult posts that model on RxBus under one of three tags, picked by the
 * type given to the constructor.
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

public class CancellationDeleteNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Three success tags, one for each type value 1, 2 or 3. A caller can listen only for results
     * of tasks it built with its own type.
     */
    public static final String BUS_KEY_CANCELATION_DELETE_SUCCESS_ONE = "CancellationDeleteNetTask_SuccessOne";
    public static final String BUS_KEY_CANCELATION_DELETE_SUCCESS_TWO = "CancellationDeleteNetTask_SuccessTwo";
    public static final String BUS_KEY_CANCELATION_DELETE_SUCCESS_THREE = "CancellationDeleteNetTask_SuccessThree";
    private String orderNo;
    private String userName;
    /**
     * Values other than 1, 2 and 3 still send the request, but a successful reply then posts no
     * event.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public CancellationDeleteNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {

        // null is returned if a put throws JSONException.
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
        return "xjgv.cgs.driver.cancellation.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {

        LogUtils.i("qqq", result);

        OnlySuccessModle modle = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Failed or unparseable replies yield null, which handlerResult ignores.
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
    public void handlerResult(@NonNull Context context, final OnlySuccessModle modle) {


        if (modle != null) {
            if (this.type == 1) {
                // Example: a task constructed with type 3 posts under
                // BUS_KEY_CANCELATION_DELETE_SUCCESS_THREE.
                RxBus.get().post(BUS_KEY_CANCELATION_DELETE_SUCCESS_ONE, modle);
            } else if (this.type == 2) {
                RxBus.get().post(BUS_KEY_CANCELATION_DELETE_SUCCESS_TWO, modle);
            } else if (this.type == 3) {
                RxBus.get().post(BUS_KEY_CANCELATION_DELETE_SUCCESS_THREE, modle);
            }
        }
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {


    }
}
