/*
 * Sends a delete call for one order, named by orderNo and userName, and reports an accepted reply
 * on the bus. The caller sets both values before the task runs; setBody reads them, and setMethod
 * gives the remote method name. parserResult builds an OnlySuccessModle only when isSuccess
 * accepts the reply, and handlerResult posts that model under one of three keys, chosen by type.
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
 * 功能：驾驶类题库费用删除
 */
public class SubPayDeleteNetTask extends BaseNetTask<OnlySuccessModle> {
    private String orderNo;
    private String userName;
    public static final String BUS_KEY_SUB_PAY_DELETE_SUCCESS_ONE = "SubPayDeleteNetTask_SuccessOne";
    public static final String BUS_KEY_SUB_PAY_DELETE_SUCCESS_TWO = "SubPayDeleteNetTask_SuccessTwo";
    public static final String BUS_KEY_SUB_PAY_DELETE_SUCCESS_THREE = "SubPayDeleteNetTask_SuccessThree";
    /**
     * Values 1, 2 and 3 pick the ONE, TWO and THREE keys; any other value makes handlerResult post
     * nothing.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public SubPayDeleteNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject data = new JSONObject();
            // A null orderNo or userName drops that key from the body, because Android's
            // JSONObject.put removes null entries.
            data.put("orderNo", orderNo);
            data.put("userName", userName);
            body = data.toString();

        } catch (JSONException e) {
            // The error is logged and the method returns a null body.
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.licensefee.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String responseJson) {
        LogUtils.i("qqq", responseJson);
        OnlySuccessModle dr = null;
        try {
            // Malformed JSON is caught and yields null, and so does a reply that isSuccess
            // rejects.
            JSONObject response = new JSONObject(responseJson);
            if (isSuccess(response)) {
                Gson gson = new Gson();
                dr = gson.fromJson(responseJson, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dr;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle != null) {
            // For example, a task built with type 4 receives a valid model but posts it nowhere.
            if (type == 1) {
                RxBus.get().post(BUS_KEY_SUB_PAY_DELETE_SUCCESS_ONE, onlySuccessModle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_SUB_PAY_DELETE_SUCCESS_TWO, onlySuccessModle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_SUB_PAY_DELETE_SUCCESS_THREE, onlySuccessModle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errorCode, String errorMessage) {

    }
}
