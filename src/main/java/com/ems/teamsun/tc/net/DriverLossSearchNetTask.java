/*
 * Fetches one loss order from shgv.cgs.driver.loss.detail by order number and user name, and
 * parses a successful reply into an OrderSearchModel. The type given to the constructor picks
 * which of seven bus keys gets the result, so a result is posted only on its own type's key. A
 * reply that fails isSuccess or is not JSON gives null, and then nothing is posted. The setters
 * must be called before the task runs.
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

public class DriverLossSearchNetTask extends BaseNetTask<OrderSearchModel> {

    private String orderNo;
    private String userName;

    /**
     * Keys one to seven match type values 1 to 7 in handlerResult. A subscriber must listen on the
     * key for the type its task was built with.
     */
    public static final String BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_ONE = "DriverLossSearchNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_TWO = "DriverLossSearchNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_THREE= "DriverLossSearchNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_FOUR= "DriverLossSearchNetTask_SuccessFour";
    public static final String BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_FIVE = "DriverLossSearchNetTask_SuccessFive";
    public static final String BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_SIX = "DriverLossSearchNetTask_SuccessSix";
    public static final String BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_SEVEN = "DriverLossSearchNetTask_SuccessSeven";

    /**
     * Fixed at construction. Any value outside 1 to 7 makes handlerResult post nothing, even on
     * success.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverLossSearchNetTask(Context context,int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject object = new JSONObject();
            // A null order number or user name leaves that key out of the body, since
            // JSONObject.put removes null mappings.
            object.put("orderNo",orderNo);
            object.put("userName",userName);
            body = object.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.loss.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        JSONObject json = null;
        OrderSearchModel orderSearchModel = null;
        try {
            json = new JSONObject(result);
            boolean isSuccess = isSuccess(json);
            // isSuccess is checked first, so an error reply is never handed to Gson. A successful
            // one is mapped whole onto OrderSearchModel.
            if (isSuccess){
                Gson gson = new Gson();
                orderSearchModel = gson.fromJson(result, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderSearchModel;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel orderSearchModel) {
        if (orderSearchModel != null){
            // Example: a task built with type 4 posts its model only on
            // BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_FOUR, while type 0 or 8 posts nothing.
            if (type == 1){
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_ONE,orderSearchModel);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_TWO,orderSearchModel);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_THREE,orderSearchModel);
            }else if (type == 4){
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_FOUR,orderSearchModel);
            }else if (type == 5){
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_FIVE,orderSearchModel);
            }else if (type == 6){
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_SIX,orderSearchModel);
            }else if (type == 7){
                RxBus.get().post(BUS_KEY_DRIVER_LOSS_SEARCH_SUCCESS_SEVEN,orderSearchModel);
            }
        }
    }

    /**
     * Errors are not put on the bus, so listeners receive nothing when the lookup fails.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
