/*
 * Confirms receipt on an order by sending orderNo and userName to the remote receipt method, then
 * posts the parsed OnlySuccessModle over RxBus. The constructor's type, from 1 to 3, chooses the
 * success key, so up to three screens can run the same confirmation and each receive only its own
 * result. The setters must run before setBody reads the fields. parserResult yields a model only
 * when the reply parses and isSuccess accepts it. handlerErr posts nothing, so none of the error
 * keys is posted from this class.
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

public class SubPayConfirmNetTask extends BaseNetTask<OnlySuccessModle> {


    public static final String BUS_KEY_SUB_PAY_CONFIRM_SUCCESS_ONE = "SubPayConfirmNetTask_SuccessOne";
    public static final String BUS_KEY_SUB_PAY_CONFIRM_SUCCESS_TWO = "SubPayConfirmNetTask_SuccessTwo";
    public static final String BUS_KEY_SUB_PAY_CONFIRM_SUCCESS_THREE = "SubPayConfirmNetTask_SuccessThree";

    public static final String BUS_KEY_SUB_PAY_CONFIRM_ERROR_ONE = "SubPayConfirmNetTask_ErrorOne";
    public static final String BUS_KEY_SUB_PAY_CONFIRM_ERROR_TWO = "SubPayConfirmNetTask_ErrorTwo";
    public static final String BUS_KEY_SUB_PAY_CONFIRM_ERROR_THREE = "SubPayConfirmNetTask_ErrorThree";

    private String orderNo;

    private String userName;

    /**
     * Set once by the constructor and read only in handlerResult to pick the success key.
     */
    private int type;


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public SubPayConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // put drops null values, so an unset orderNo or userName is missing from the body
            // rather than sent as null.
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
        return "shgv.cgs.driver.licensefee.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Text that is not valid JSON throws before this check, is caught and printed, and
            // leaves modle null.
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
            // For example, type 2 posts on SubPayConfirmNetTask_SuccessTwo; any type other than 1,
            // 2 or 3 posts nothing, even when the reply succeeded.
            if (type == 1) {
                RxBus.get().post(BUS_KEY_SUB_PAY_CONFIRM_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_SUB_PAY_CONFIRM_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_SUB_PAY_CONFIRM_SUCCESS_THREE, modle);
            }
        }
    }

    /**
     * Errors stop here without a post, so subscribers waiting on any key get no signal that the
     * confirmation failed.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
