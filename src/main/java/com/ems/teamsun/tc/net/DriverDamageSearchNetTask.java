/*
 * Fetches the details of one driver damage order by order number and user name, then hands the
 * result to the subscriber matching the task's type. setBody sends the two fields given through
 * the setters. parserResult keeps an OrderSearchModel only when isSuccess accepts the reply.
 * handlerResult posts that model under one of seven RxBus keys picked by the constructor's type,
 * so a subscriber receives only replies from tasks built with its number.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询订单
 */

public class DriverDamageSearchNetTask extends BaseNetTask<OrderSearchModel> {

    /**
     * Chooses the key: 1 to 7 map to ONE through SEVEN, so type 4 posts under
     * BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_FOUR; 0, 8 or any other value posts nothing.
     */
    private int type;

    //回调key
    public static final String BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_ONE = "DriverDamageSearchNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_TWO = "DriverDamageSearchNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_THREE = "DriverDamageSearchNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_FOUR = "DriverDamageSearchNetTask_SuccessFour";
    public static final String BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_FIVE = "DriverDamageSearchNetTask_SuccessFive";
    public static final String BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_SIX = "DriverDamageSearchNetTask_SuccessSix";
    public static final String BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_SEVEN = "DriverDamageSearchNetTask_SuccessSeven";


    //参数KEY
    private String orderNo;
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverDamageSearchNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // An unset field is null, and JSONObject.put then leaves that key out of the body.
            jsonObject.put("orderNo",this.orderNo);
            jsonObject.put("userName",this.userName);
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
        return "shgv.cgs.driver.damage.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context,String result) {
       LogUtils.i("qqq",result);
        OrderSearchModel modle = null;
        // A reply that fails isSuccess or is not valid JSON yields null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel model) {
        // A rejected or unparseable reply arrives as null and posts nothing, whatever the type.
        if (model != null){
            if (type == 1){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_ONE, model);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_TWO, model);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_THREE, model);
            }else if (type == 4){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_FOUR, model);
            }else if (type == 5){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_FIVE, model);
            }else if (type == 6){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_SIX, model);
            }else if (type == 7){
                RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_SEARCH_SUCCESS_SEVEN, model);
            }
        }
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
