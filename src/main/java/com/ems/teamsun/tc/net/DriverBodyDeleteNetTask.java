/*
 * Sends an order number and a user name to shgv.cgs.driver.delay.body.delete. When the reply
 * passes isSuccess, it is parsed into an OnlySuccessModle and posted on RxBus. The type given to
 * the constructor picks one of three keys. setOrderNo and setUserName feed setBody, so they should
 * run before the body is built.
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

public class DriverBodyDeleteNetTask extends BaseNetTask<OnlySuccessModle>{
    public static final String BUS_KEY_DRIVER_BODY_DELETE_SUCCESS_ONE = "DriverBodyDeleteNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_BODY_DELETE_SUCCESS_TWO = "DriverBodyDeleteNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_BODY_DELETE_SUCCESS_THREE = "DriverBodyDeleteNetTask_SuccessThree";
    /**
     * Unset values stay null, and org.json's put with a null value removes the key, so the body
     * then omits orderNo or userName.
     */
    private String orderNo,userName;
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverBodyDeleteNetTask(Context context,int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // On JSONException the error is logged and this null is returned as the body.
        String str = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);
            str = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return str;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.body.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        OnlySuccessModle onlySuccessModle = null;
        try {
            // Invalid JSON and a reply that isSuccess rejects both leave the model null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result,OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        // Type 1, 2 and 3 map to the ONE, TWO and THREE keys. Any other type, or a null model,
        // posts nothing.
        if (onlySuccessModle != null){
            if (type ==1){
                RxBus.get().post(BUS_KEY_DRIVER_BODY_DELETE_SUCCESS_ONE,onlySuccessModle);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_DRIVER_BODY_DELETE_SUCCESS_TWO,onlySuccessModle);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_DRIVER_BODY_DELETE_SUCCESS_THREE,onlySuccessModle);
            }
        }
    }

    /**
     * Errors are dropped without posting any event.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
