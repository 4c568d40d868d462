/*
 * Requests the detail record of a driver order from the service method shgv.cgs.driver.info.detail
 * and broadcasts the parsed result over RxBus. The caller constructs the task with a type and sets
 * orderNo and userName. The overrides then supply the request body and method name, parse the
 * reply into an OrderSearchModel and post it. The type fixed at construction selects which of
 * seven event keys receives the model, so each screen can listen only for its own search.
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
 * com.ems.teamsun.tc.net
 * <p>
 * 驾驶员补办2、1级查询到原列表详情
 */

public class DriverInfoSearchNetTask extends BaseNetTask<OrderSearchModel> {
    /**
     * Event keys, one per type value 1 to 7; a subscriber must register for the key matching the
     * type passed to the constructor.
     */
    public static final String BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_FOUR = "DriverInfoSearchNetTask_SuccessFour";
    public static final String BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_FIVE = "DriverInfoSearchNetTask_SuccessFive";
    public static final String BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_SIX = "DriverInfoSearchNetTask_SuccessSix";
    public static final String BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_SEVEN = "DriverInfoSearchNetTask_SuccessSeven";
    public static final String BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_THREE = "DriverInfoSearchNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_TWO = "DriverInfoSearchNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_ONE = "DriverInfoSearchNetTask_SuccessOne";

    /**
     * Chooses the event key in handlerResult and never changes after construction.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;
    private String orderNo;

    public DriverInfoSearchNetTask(Context context,int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Set both fields before the body is built, because org.json drops a key whose value is
        // null, so an unset orderNo or userName is missing from the JSON rather than sent as null.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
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
        return "shgv.cgs.driver.info.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        // Stays null when isSuccess rejects the reply or the text is not valid JSON, and
        // handlerResult then posts nothing.
        OrderSearchModel modle = null;
        try {
            JSONObject jsonObject=new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson=new Gson();
                // The whole reply text, not a nested part of it, is mapped onto OrderSearchModel.
                modle=gson.fromJson(result, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel model) {
        if (model != null) {
            // Example: type 3 posts the model under "DriverInfoSearchNetTask_SuccessThree"; a type
            // outside 1 to 7 matches no branch, so nothing is posted.
            if (type==1){
                RxBus.get().post(BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_ONE,model);
            }
            else if (type==2){
                RxBus.get().post(BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_TWO,model);
            }
            else if (type==3){
                RxBus.get().post(BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_THREE,model);
            }
            else if (type==4){
                RxBus.get().post(BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_FOUR,model);
            }
            else if (type==5){
                RxBus.get().post(BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_FIVE,model);
            }
            else if (type==6){
                RxBus.get().post(BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_SIX,model);
            }
            else if (type==7){
                RxBus.get().post(BUS_KEY_DRIVER_INFO_SEARCH_SUCCESS_SEVEN,model);
            }
        }

    }

    /**
     * Errors are ignored, so listeners of this task get no event when the call fails.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
