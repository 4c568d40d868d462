/*
 * Requests one order's detail by order number and user name, then posts the parsed reply on RxBus
 * under a key chosen by the int given to the constructor. setBody turns the two setter values into
 * JSON, and setMethod names the remote method. parserResult maps a reply that passes isSuccess
 * onto OrderSearchModel and returns null otherwise. handlerResult posts only a non-null model. Set
 * the order number and user name before the body is built; handlerErr does nothing, so a failed
 * request posts no event.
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

public class DriverSafeSearchNetTask extends BaseNetTask<OrderSearchModel> {

    /**
     * Each of the seven keys is matched to one value of type in handlerResult, so a listener
     * receives only results from tasks built with its number.
     */
    public static final String BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_ONE = "DriverSafeSearchNetTask_SuccessOne";

    public static final String BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_TWO = "DriverSafeSearchNetTask_SuccessTwo";

    public static final String BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_THREE = "DriverSafeSearchNetTask_SuccessThree";

    public static final String BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_FOUR = "DriverSafeSearchNetTask_SuccessFour";

    public static final String BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_FIVE = "DriverSafeSearchNetTask_SuccessFive";
    public static final String BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_SIX = "DriverSafeSearchNetTask_SuccessSix";
    public static final String BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_SEVEN = "DriverSafeSearchNetTask_SuccessSeven";
    private String orderNo;
    private String userName;
    /**
     * Picks the bus key in handlerResult: 1 through 7 map to ONE through SEVEN, and any other
     * value posts nothing.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    //订单号
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverSafeSearchNetTask(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON fails, and that null is then returned as the body. A
        // field never set stays null and is left out of the object, because JSONObject.put removes
        // the key when the value is null.
        String str = null;
        try {
            JSONObject object = new JSONObject();
            object.put("orderNo", orderNo);
            object.put("userName", userName);
            str = object.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return str;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.safe.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String str) {
        LogUtils.i("qqq", str);
        OrderSearchModel orderSearchModel = null;
        JSONObject jsonObject = null;
        try {
            // A reply that is not JSON lands in the catch and yields null, the same result as a
            // reply that fails isSuccess.
            jsonObject = new JSONObject(str);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson maps the whole reply text, not a nested part of it, onto OrderSearchModel.
                orderSearchModel = gson.fromJson(str, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderSearchModel;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel model) {
        // Example: a task built with type 4 posts a non-null model under SuccessFour; a null model
        // from a failed parse posts nothing for any type.
        if (model != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_ONE, model);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_TWO, model);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_THREE, model);
            } else if (type == 4) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_FOUR, model);
            } else if (type == 5) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_FIVE, model);
            } else if (type == 6) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_SIX, model);
            } else if (type == 7) {
                RxBus.get().post(BUS_KEY_DRIVER_SAFE_SEARCH_SUCCESS_SEVEN, model);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
