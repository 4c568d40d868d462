/*
 * Deletes a driver-expiration order identified by order number and user name. setBody sends those
 * two values as JSON to "shgv.cgs.driver.expiration.delete", and parserResult keeps the reply only
 * when isSuccess accepts it. handlerResult posts the reply on the RxBus under a tag picked by the
 * constructor's type.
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

public class DriverExpirationDeleteNetTask extends BaseNetTask<OnlySuccessModle> {

    public final static String BUS_KEY_DRIVER_EXPIRATION_DELETE_SUCCESS_ONE = "DriverExpirationDeleteNetTask_SuccessOne";
    public final static String BUS_KEY_DRIVER_EXPIRATION_DELETE_SUCCESS_TWO = "DriverExpirationDeleteNetTask_SuccessTwo";
    public final static String BUS_KEY_DRIVER_EXPIRATION_DELETE_SUCCESS_THREE = "DriverExpirationDeleteNetTask_SuccessThree";


    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String orderNo;
    private String userName;
    /**
     * Only 1, 2 and 3 map to a bus tag; any other value still sends the request but posts nothing
     * on success.
     */
    private int type;
    public DriverExpirationDeleteNetTask(Context context,int t) {
        super(context);
        this.type=t;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);
            // A null orderNo or userName is left out of the JSON, since put removes the key for a
            // null value.
            s = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG,"setBody: "+e.toString());
        }
        return s;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.expiration.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String s) {
        LogUtils.i("qqq",s);
        // Null unless the reply parses and passes isSuccess; a non-JSON reply has its stack trace
        // printed and also yields null.
        OnlySuccessModle user = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = isSuccess(jsonObject);
            if (success){
                Gson gson = new Gson();
                user = gson.fromJson(s, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle data) {
        // A null result skips posting entirely, so listeners hear only about accepted deletes.
        if (data!=null){
            if (type == 1){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_DELETE_SUCCESS_ONE, data);
            }else if (type==2){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_DELETE_SUCCESS_TWO, data);
            }else if (type==3){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_DELETE_SUCCESS_THREE, data);
            }
        }

    }

    @NonNull
    @Override
    public void handlerErr(String code, String string) {

    }
}
