/*
 * Fetches one order's details through "shgv.cgs.driver.rollin.detail", using the order number and
 * user name set beforehand. The type given to the constructor, 1 to 7, picks which of seven
 * success keys handlerResult posts the OrderSearchModel under. Each caller therefore gets the
 * result only on the key that matches its type. A reply that isSuccess rejects, an invalid reply,
 * a type outside 1 to 7, and any error all post nothing.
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

public class DriverRollinSearchNetTask extends BaseNetTask<OrderSearchModel> {
    public static final String BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_ONE = "DriverRollinSearchNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_TWO = "DriverRollinSearchNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_THREE = "DriverRollinSearchNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_FOUR = "DriverRollinSearchNetTask_SuccessFour";
    public static final String BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_FIVE = "DriverRollinSearchNetTask_SuccessFive";
    public static final String BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_SIX = "DriverRollinSearchNetTask_SuccessSix";
    public static final String BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_SEVEN = "DriverRollinSearchNetTask_SuccessSeven";
    /**
     * Fixed at construction: 1 selects SUCCESS_ONE, and so on up to 7 for SUCCESS_SEVEN.
     */
    private int type;

    private String orderNo;
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Must be called before the body is built, since setBody reads the field as it stands at that
     * moment.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverRollinSearchNetTask(Context activity, int type) {
        super(activity);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context activity) {
        String body = null;

        try {
            JSONObject jsonObject = new JSONObject();
            // org.json drops a null value, so a missing order number leaves the key out of the
            // request.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);

            body = jsonObject.toString();

        } catch (JSONException e) {
            // The body is null if building the JSON fails.
            Log.e(TAG, "setBody: " + e.toString());
        }


        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context activity) {
        return "shgv.cgs.driver.rollin.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context activity, String result) {
        LogUtils.i("qqq", result);

        OrderSearchModel modle = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson reads the full reply into OrderSearchModel and ignores fields the model lacks.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OrderSearchModel.class);
            }

        } catch (JSONException e) {
            // Invalid JSON is only printed, and the null model that results is returned.
            e.printStackTrace();
        }


        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context activity, OrderSearchModel modle) {
        // Example: type 5 with a successful reply posts under
        // "DriverRollinSearchNetTask_SuccessFive", while type 8 posts nothing.
        if (modle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_THREE, modle);
            } else if (type == 4) {
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_FOUR, modle);
            } else if (type == 5) {
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_FIVE, modle);
            } else if (type == 6) {
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_SIX, modle);
            } else if (type == 7) {
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_SEARCH_SUCCESS_SEVEN, modle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
