/*
 * Sends a detail query for one order, named by orderNo and userName, and posts the parsed reply
 * under one of seven bus keys. The caller sets both values before the task runs; setBody reads
 * them and setMethod gives the remote method name. parserResult maps an accepted reply into an
 * OrderSearchModel, and handlerResult posts that model under a key chosen by type. This lets
 * several screens run the same query and each listen only for its own key.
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
 * 功能：驾驶类题库费用查询
 */
public class SubPaySearchNetTask extends BaseNetTask<OrderSearchModel> {
    private String orderNo;
    private String userName;
    /**
     * Values 1 to 7 map in order onto the keys ONE to SEVEN; any other value makes handlerResult
     * post nothing.
     */
    private int type;
    public static final String BUS_KEY_SUB_PAY_SEARCH_SUCCESS_ONE = "SubPaySearchNetTask_SuccessOne";
    public static final String BUS_KEY_SUB_PAY_SEARCH_SUCCESS_TWO = "SubPaySearchNetTask_SuccessTwo";
    public static final String BUS_KEY_SUB_PAY_SEARCH_SUCCESS_THREE = "SubPaySearchNetTask_SuccessThree";
    public static final String BUS_KEY_SUB_PAY_SEARCH_SUCCESS_FOUR = "SubPaySearchNetTask_SuccessFour";
    public static final String BUS_KEY_SUB_PAY_SEARCH_SUCCESS_FIVE = "SubPaySearchNetTask_SuccessFive";
    public static final String BUS_KEY_SUB_PAY_SEARCH_SUCCESS_SIX = "SubPaySearchNetTask_SuccessSix";
    public static final String BUS_KEY_SUB_PAY_SEARCH_SUCCESS_SEVEN = "SubPaySearchNetTask_SuccessSeven";
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public SubPaySearchNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }
    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject data = new JSONObject();
            // A null orderNo or userName drops that key from the body.
            data.put("orderNo", orderNo);
            data.put("userName", userName);
             body = data.toString();

        } catch (JSONException e) {
            // The error is logged and a null body is returned.
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.licensefee.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String responseJson) {
        LogUtils.i("qqq", responseJson);
        OrderSearchModel dr = null;
        try {
            JSONObject response = new JSONObject(responseJson);
            // Only a reply that isSuccess accepts is mapped; malformed JSON or a rejected reply
            // leaves dr null.
            if (isSuccess(response)) {
                Gson gson = new Gson();
                dr = gson.fromJson(responseJson, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dr;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel onlySuccessModle) {
        // For example, type 3 posts under BUS_KEY_SUB_PAY_SEARCH_SUCCESS_THREE, while type 0 or 8
        // receives the model and posts it nowhere.
        if (onlySuccessModle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_SUB_PAY_SEARCH_SUCCESS_ONE, onlySuccessModle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_SUB_PAY_SEARCH_SUCCESS_TWO, onlySuccessModle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_SUB_PAY_SEARCH_SUCCESS_THREE, onlySuccessModle);
            } else if (type == 4) {
                RxBus.get().post(BUS_KEY_SUB_PAY_SEARCH_SUCCESS_FOUR, onlySuccessModle);
            } else if (type == 5) {
                RxBus.get().post(BUS_KEY_SUB_PAY_SEARCH_SUCCESS_FIVE, onlySuccessModle);
            } else if (type == 6) {
                RxBus.get().post(BUS_KEY_SUB_PAY_SEARCH_SUCCESS_SIX, onlySuccessModle);
            } else if (type == 7) {
                RxBus.get().post(BUS_KEY_SUB_PAY_SEARCH_SUCCESS_SEVEN, onlySuccessModle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errorCode, String errorMessage) {

    }
}
