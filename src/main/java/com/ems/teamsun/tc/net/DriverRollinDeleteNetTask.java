/*
 * Deletes an order through "shgv.cgs.driver.rollin.delete", sending the order number and user name
 * set beforehand. A reply accepted by isSuccess becomes an OnlySuccessModle. handlerResult posts
 * it under one of three success keys, chosen by the type passed to the constructor. Errors, and
 * types outside 1 to 3, post nothing, so a listener hears only of successful deletes.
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

public class DriverRollinDeleteNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_DRIVER_ROLLIN_DELETE_SUCCESS_ONE="DriverRollinDeleteNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_ROLLIN_DELETE_SUCCESS_TWO="DriverRollinDeleteNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_ROLLIN_DELETE_SUCCESS_THREE="DriverRollinDeleteNetTask_SuccessThree";
    /**
     * Chooses the success key: 1 posts to SUCCESS_ONE, 2 to SUCCESS_TWO and 3 to SUCCESS_THREE.
     */
    private int type;

    private String orderNo;
    private String userName;
    /**
     * Must be called before the body is built, since setBody reads this field directly.
     */
    public void setOrderNo(String orderNo){
        this.orderNo=orderNo;
    }
    public void setUserName(String userName){
        this.userName=userName;
    }
    public DriverRollinDeleteNetTask(Context activity,int type) {
        super(activity);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context activity) {
        String body = null;

        try {
            JSONObject jsonObject = new JSONObject();
            // If orderNo is null, org.json removes the key, so the request carries no order
            // number.
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);

            body = jsonObject.toString();

        } catch (JSONException e) {
            // The body stays null when the JSON cannot be built.
            Log.e(TAG, "setBody: " + e.toString());
        }


        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context activity) {
        return "shgv.cgs.driver.rollin.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context activity, String result) {
        LogUtils.i("qqq",result);

        OnlySuccessModle modle = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson maps the whole reply, so reply fields that OnlySuccessModle lacks are ignored.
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
    public void handlerResult(@NonNull Context activity, OnlySuccessModle modle) {
        // A null model, from a failed or unparsable reply, posts nothing under any type.
        if (modle != null) {
            if (type==1){
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_DELETE_SUCCESS_ONE,modle);
            }else if (type==2){
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_DELETE_SUCCESS_TWO,modle);
            }else if (type==3){
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_DELETE_SUCCESS_THREE,modle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
