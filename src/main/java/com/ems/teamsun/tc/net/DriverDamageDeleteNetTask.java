/*
 * Deletes a driver damage order identified by order number and user name, then announces success
 * on RxBus. The caller sets both fields through the setters before the task runs. setBody puts
 * them into a JSON body, and parserResult keeps an OnlySuccessModle only when isSuccess accepts
 * the reply. handlerResult posts that model under the key picked by the constructor's type.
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
 * 删除订单
 */

public class DriverDamageDeleteNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Picks the success key: 1, 2 and 3 map to ONE, TWO and THREE; any other value, such as 0 or
     * 4, posts nothing even when the delete succeeds.
     */
    private  int type;

    //回调key
    public static final String BUS_KEY_DRIVER_DAMAGE_DELETE_SUCCESS_ONE = "DriverDamageDeleteNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_DAMAGE_DELETE_SUCCESS_TWO = "DriverDamageDeleteNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_DAMAGE_DELETE_SUCCESS_THREE = "DriverDamageDeleteNetTask_SuccessThree";

    //参数
    private String orderNo;
    private String userName;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverDamageDeleteNetTask(Context context , int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            // An unset orderNo or userName is null, and JSONObject.put then leaves that key out of
            // the body.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", this.orderNo);
            jsonObject.put("userName", this.userName);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        // Null when building the JSON failed; the error is only logged.
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.damage.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        OnlySuccessModle modle = null;
        // A reply that fails isSuccess or is not valid JSON yields null.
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

    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {
        // A null model, from a rejected or unparseable reply, sends no event.
        if (modle != null){
            if (type == 1){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_DELETE_SUCCESS_ONE,modle);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_DELETE_SUCCESS_TWO,modle);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_DELETE_SUCCESS_THREE,modle);
            }
        }
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
