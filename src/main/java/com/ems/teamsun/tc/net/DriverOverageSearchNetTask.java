/*
 * Fetches the details of one driver overage order by orderNo and userName, both set through
 * setters before the task runs. setBody sends the two values as JSON to the detail method.
 * parserResult maps an accepted reply onto OrderSearchModel with Gson, and handlerResult posts it
 * on one of seven RxBus keys picked by the constructor's type. Callers built with different types
 * therefore each receive only results posted to their own key.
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

public class DriverOverageSearchNetTask extends BaseNetTask<OrderSearchModel> {
    public static final String BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_ONE = "DriverOverageSearchNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_TWO = "DriverOverageSearchNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_THREE = "DriverOverageSearchNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_FOUR = "DriverOverageSearchNetTask_SuccessFour";
    public static final String BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_FIVE = "DriverOverageSearchNetTask_SuccessFive";
    public static final String BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_SIX = "DriverOverageSearchNetTask_SuccessSix";
    public static final String BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_SEVEN = "DriverOverageSearchNetTask_SuccessSeven";
    private String userName;
    private String orderNo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Valid values are 1 to 7. For example, type 4 posts to
     * BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_FOUR, while 0 or 8 posts nothing even on success.
     */
    private int type;

    public DriverOverageSearchNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String jsonData = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null orderNo or userName is left out of the body, because JSONObject.put removes a
            // key given null.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            jsonData = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return jsonData;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.overage.detail";
    }


    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Stays null for a reply that is not JSON or that isSuccess rejects, and handlerResult
        // ignores null.
        OrderSearchModel modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = isSuccess(jsonObject);
            if (success) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel modle) {
        // Each type from 1 to 7 maps to exactly one key, and the parsed model is posted as it is.
        if (modle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_THREE, modle);
            } else if (type == 4) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_FOUR, modle);
            } else if (type == 5) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_FIVE, modle);
            } else if (type == 6) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_SIX, modle);
            } else if (type == 7) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_SEARCH_SUCCESS_SEVEN, modle);
            }
        }
    }

    /**
     * A failed lookup raises no bus event here, so a subscriber waiting on its type's key receives
     * nothing.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
