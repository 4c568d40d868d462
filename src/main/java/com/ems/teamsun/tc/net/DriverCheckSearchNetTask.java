/*
 * Fetches the details of a driver delay-check order by order number and user name and routes the
 * parsed OrderSearchModel to one of seven RxBus keys. The type passed to the constructor is fixed
 * for the task's life and selects which key receives the result. setBody builds the two-field JSON
 * body, parserResult keeps the reply only when isSuccess accepts it, and handlerResult posts it. A
 * subscriber therefore has to listen on the key that matches the type its task was built with, or
 * it will never see the result.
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

public class DriverCheckSearchNetTask extends BaseNetTask<OrderSearchModel> {

    private String orderNo;
    private String userName;
    /**
     * There is one key per type value, ONE for type 1 through SEVEN for type 7.
     */
    public static final String BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_ONE = "DriverCheckSearchNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_TWO = "DriverCheckSearchNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_THREE = "DriverCheckSearchNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_FOUR = "DriverCheckSearchNetTask_SuccessFour";
    public static final String BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_FIVE = "DriverCheckSearchNetTask_SuccessFive";
    public static final String BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_SIX = "DriverCheckSearchNetTask_SuccessSix";
    public static final String BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_SEVEN = "DriverCheckSearchNetTask_SuccessSeven";
    /**
     * Routing selector set once in the constructor; only the values 1 to 7 lead to a post.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverCheckSearchNetTask(Context context,int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String httpBody = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("orderNo", orderNo);
            // Unset fields are left out of the JSON, since putting a null value removes the key.
            jsonObject.put("userName", userName);

            httpBody = jsonObject.toString();
        } catch (JSONException e) {
            // On failure the body stays null and only the error is logged.
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return httpBody;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.check.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String body) {
        // The raw reply is logged before any parsing.
        LogUtils.i("qqq",body);
        OrderSearchModel carManagerOverageResult = null;
        try {
            // Invalid JSON or a reply that isSuccess rejects leaves the result null, which
            // handlerResult ignores.
            JSONObject jsonObject = new JSONObject(body);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                carManagerOverageResult = gson.fromJson(body, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return carManagerOverageResult;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel carManagerOverageResult) {
        // Example: a task built with type 4 posts under BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_FOUR.
        // Type 0 or 8 matches no branch, so the result is dropped without any post.
        if (carManagerOverageResult != null) {
        if (type==1){
            RxBus.get().post(BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_ONE, carManagerOverageResult);
        }else if(type==2){
            RxBus.get().post(BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_TWO, carManagerOverageResult);
        }else if(type==3){
            RxBus.get().post(BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_THREE, carManagerOverageResult);
        }else if(type==4){
            RxBus.get().post(BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_FOUR, carManagerOverageResult);
        }else if(type==5){
            RxBus.get().post(BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_FIVE, carManagerOverageResult);
        }else if(type==6){
            RxBus.get().post(BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_SIX, carManagerOverageResult);
        }else if(type==7){
            RxBus.get().post(BUS_KEY_DRIVER_CHECK_SEARCH_SUCCESS_SEVEN, carManagerOverageResult);
        }



        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
