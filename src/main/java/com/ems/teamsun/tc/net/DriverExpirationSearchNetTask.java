/*
 * Fetches the detail of one driver-expiration order by order number and user name. setBody sends
 * the two values to "shgv.cgs.driver.expiration.detail", and parserResult maps an accepted reply
 * to OrderSearchModel. handlerResult posts the result under one of seven bus tags chosen by the
 * constructor's type.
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

public class DriverExpirationSearchNetTask extends BaseNetTask<OrderSearchModel> {

    /**
     * There is one tag for each type value from 1 to 7; a subscriber must listen on the tag
     * matching the type that was passed to the constructor.
     */
    public final static String BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_ONE = "DriverExpirationSearchNetTask_SuccessOne";
    public final static String BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_TWO = "DriverExpirationSearchNetTask_SuccessTwo";
    public final static String BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_THREE = "DriverExpirationSearchNetTask_SuccessThree";
    public final static String BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_FOUR = "DriverExpirationSearchNetTask_SuccessFour";
    public final static String BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_FIVE = "DriverExpirationSearchNetTask_SuccessFive";
    public final static String BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_SIX = "DriverExpirationSearchNetTask_SuccessSix";
    public final static String BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_SEVEN = "DriverExpirationSearchNetTask_SuccessSeven";


    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String orderNo;
    /**
     * Values outside 1 to 7 still send the request, but handlerResult then posts nothing; for
     * example, type 0 gives a success no subscriber hears.
     */
    private int type;
    public DriverExpirationSearchNetTask(Context context,int t) {
        super(context);
        this.type=t;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null order number or user name is dropped from the body, since put removes the key
            // for a null value.
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);
            s = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG,"setBody: "+e.toString());
        }
        return s;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.expiration.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String s) {
        LogUtils.i("qqq",s);
        // Stays null for a non-JSON reply or one that isSuccess rejects; otherwise the whole reply
        // is mapped by Gson.
        OrderSearchModel user = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = isSuccess(jsonObject);
            if (success){
                Gson gson = new Gson();
                user = gson.fromJson(s, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel data) {
        // Nothing is posted for a null result, so subscribers on every tag see only accepted
        // replies.
        if (data!=null){
            if (type == 1){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_ONE, data);
            }else if (type==2){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_TWO, data);
            }else if (type==3){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_THREE, data);
            }else  if (type == 4){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_FOUR, data);
            }else if (type==5){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_FIVE, data);
            }else if (type==6){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_SIX, data);
            }else if (type==7){
                RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_SEARCH_SUCCESS_SEVEN, data);
            }
        }

    }

    @NonNull
    @Override
    public void handlerErr(String code, String string) {

    }
}
