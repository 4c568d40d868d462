/*
 * Deletes a hosted-insurance order for a user and reports success over RxBus under one of three
 * tags, picked by the constructor's type. setOrderNo and setUserName fill the fields that setBody
 * turns into the JSON body. parserResult keeps an OnlySuccessModle only when isSuccess accepts the
 * reply, and handlerResult posts it under the tag for type 1, 2 or 3.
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
 * 删除托管保险信息接口
 */
public class DriverSafeDeleteNetTask extends BaseNetTask<OnlySuccessModle> {
    public final static String BUS_KEY_DRIVER_SAFE_DELETE_SUCCESS_ONE = "DriverSafeDeleteNetTask_SuccessOne";
    public final static String BUS_KEY_DRIVER_SAFE_DELETE_SUCCESS_TWO = "DriverSafeDeleteNetTask_SuccessTwo";
    public final static String BUS_KEY_DRIVER_SAFE_DELETE_SUCCESS_THREE= "DriverSafeDeleteNetTask_SuccessThree";

    /**
     * Types 1, 2 and 3 map to the SUCCESS_ONE, SUCCESS_TWO and SUCCESS_THREE tags; any other value
     * deletes without posting an event.
     */
    private int type;
    private String orderNo;
    private String userName;


    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverSafeDeleteNetTask(Context context,int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();

            // Unset fields stay null, and org.json then leaves those keys out of the body.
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
        return "shgv.cgs.driver.safe.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // Logs the raw reply under the tag qqq before parsing, so it is logged even when parsing
        // fails.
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
        if (modle != null) {
            if(type==1){
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_DELETE_SUCCESS_ONE,modle);
            }
         else if(type==2){
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_DELETE_SUCCESS_TWO,modle);
            }else if(type==3){
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_DELETE_SUCCESS_THREE,modle);
            }
        }
    }

    /**
     * Errors are dropped: no event is posted, whatever the type.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
