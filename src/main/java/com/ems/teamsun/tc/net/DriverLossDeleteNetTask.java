/*
 * Deletes a driver loss-replacement order through shgv.cgs.driver.loss.delete, sending the order
 * number and user name. A successful reply is parsed into OnlySuccessModle and posted on one of
 * three RxBus keys, chosen by the type given at construction. This lets up to three callers each
 * listen for their own deletion result. Nothing is posted when the call fails.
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
 * 删除补办订单
 * shgv.cgs.driver.loss.delete
 */

public class DriverLossDeleteNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * One key per type value 1, 2 and 3; a subscriber must use the key that matches the type it
     * constructed the task with.
     */
    public static final String BUS_KEY_DRIVER_LOSS_DELETE_SUCCESS_TWO = "DriverLossDeleteNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_LOSS_DELETE_SUCCESS_THREE = "DriverLossDeleteNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_LOSS_DELETE_SUCCESS_ONE = "DriverLossDeleteNetTask_SuccessOne";

    /**
     * Fixed at construction; any value outside 1 to 3 means a successful delete posts no event.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String orderNo;
    private String userName;


    public DriverLossDeleteNetTask(Context context,int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Call setOrderNo and setUserName first; org.json omits a key whose value is null, so an
        // unset field is simply absent from the body.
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
        return "shgv.cgs.driver.loss.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        // Left null when isSuccess rejects the reply or the text is not valid JSON, so
        // handlerResult posts nothing.
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject=new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson=new Gson();
                modle=gson.fromJson(result, OnlySuccessModle.class);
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
            // Example: type 1 posts the model under "DriverLossDeleteNetTask_SuccessOne".
            if (type==1) {
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_DELETE_SUCCESS_ONE, modle);
            }
            else if (type==2){
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_DELETE_SUCCESS_TWO, modle);
            }
            else if (type==3){
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_DELETE_SUCCESS_THREE, modle);
            }
        }
    }

    /**
     * Server errors are dropped, and this task has no error key, so listeners hear nothing when a
     * delete fails.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
