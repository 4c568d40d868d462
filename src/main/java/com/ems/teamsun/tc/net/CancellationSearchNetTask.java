/*
 * Fetches one order's details by order number and user name, then routes the parsed result to one
 * of seven bus tags chosen by the type given at construction. The type lets several screens share
 * this request while each listens only on its own tag. setOrderNo and setUserName must be called
 * before setBody runs. parserResult yields an OrderSearchModel only for a reply that isSuccess
 * accepts, and handlerResult picks the tag. Errors are not reported.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据运单号查询订单数据
 */

public class CancellationSearchNetTask extends BaseNetTask<OrderSearchModel> {
    private String userName;
    private String orderNo;
    /**
     * Selects the tag in handlerResult. Values 1 to 7 map to ONE through SEVEN, and any other
     * value, such as 0 or 8, posts nothing.
     */
    private int type;
    /**
     * Each tag pairs with one type value, so a subscriber must listen on the tag that matches the
     * type its task was built with.
     */
    public static final String BUS_KEY_CANCELLATION_SEARCH_SUCCESS_ONE = "CancellationSearchNetTask_SuccessOne";
    public static final String BUS_KEY_CANCELLATION_SEARCH_SUCCESS_TWO = "CancellationSearchNetTask_SuccessTwo";
    public static final String BUS_KEY_CANCELLATION_SEARCH_SUCCESS_THREE = "CancellationSearchNetTask_SuccessThree";
    public static final String BUS_KEY_CANCELLATION_SEARCH_SUCCESS_FOUR = "CancellationSearchNetTask_SuccessFour";
    public static final String BUS_KEY_CANCELLATION_SEARCH_SUCCESS_FIVE = "CancellationSearchNetTask_SuccessFive";
    public static final String BUS_KEY_CANCELLATION_SEARCH_SUCCESS_SIX = "CancellationSearchNetTask_SuccessSix";
    public static final String BUS_KEY_CANCELLATION_SEARCH_SUCCESS_SEVEN = "CancellationSearchNetTask_SuccessSeven";

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * There is no setter for type, so it stays fixed for the task's whole life.
     */
    public CancellationSearchNetTask(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Nullable
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            // A null orderNo or userName drops that key, because JSONObject.put removes keys
            // mapped to null.
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        // The result is null when the put calls threw.
        return body;
    }

    @Nullable
    @Override
    public String setMethod(@NonNull Context context) {
        return "xjgv.cgs.driver.cancellation.detail";
    }

    @Nullable
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OrderSearchModel modle = null;
        try {
            // Malformed JSON is caught below and yields null, the same outcome as a failed
            // isSuccess check.
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = this.isSuccess(jsonObject);
            if (isSuccess) {
                Gson gson = new Gson();
                // The model is built from the whole reply string, not from the JSONObject.
                modle = gson.fromJson(result, OrderSearchModel.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modle;
    }

    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel model) {
        if (model != null) {
            // For example, a task created with type 3 posts under
            // BUS_KEY_CANCELLATION_SEARCH_SUCCESS_THREE, while a task created with type 8 matches
            // no branch and its model is dropped silently.
            if (type == 1) {
                RxBus.get().post(BUS_KEY_CANCELLATION_SEARCH_SUCCESS_ONE, model);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_CANCELLATION_SEARCH_SUCCESS_TWO, model);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_CANCELLATION_SEARCH_SUCCESS_THREE, model);
            } else if (type == 4) {
                RxBus.get().post(BUS_KEY_CANCELLATION_SEARCH_SUCCESS_FOUR, model);
            } else if (type == 5) {
                RxBus.get().post(BUS_KEY_CANCELLATION_SEARCH_SUCCESS_FIVE, model);
            } else if (type == 6) {
                RxBus.get().post(BUS_KEY_CANCELLATION_SEARCH_SUCCESS_SIX, model);
            } else if (type == 7) {
                RxBus.get().post(BUS_KEY_CANCELLATION_SEARCH_SUCCESS_SEVEN, model);
            }
        }
    }

    /**
     * Failures post nothing, so subscribers get no signal on error.
     */
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
