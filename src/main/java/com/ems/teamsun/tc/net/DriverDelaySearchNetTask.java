/*
 * Fetches one order's details by order number and user name. It hands the parsed OrderSearchModel
 * to whichever RxBus tag matches the type given at construction. setBody and setMethod supply the
 * request, parserResult turns an accepted response into the model, and handlerResult routes it.
 * Callers set orderNo and userName before the task runs. type has no setter, so one instance
 * always reports to the same tag.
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

/*
 *   驾驶证延期管理--- 查询订单详情
 *  @param type  1~7，决定查询结果发往哪个 RxBus 键
 *
 * */
public class DriverDelaySearchNetTask extends BaseNetTask<OrderSearchModel> {
    private String orderNo;
    private String userName;
    /**
     * Chooses the RxBus tag in handlerResult: 1 to 7 map to the ONE to SEVEN constants, and any
     * other value makes the task post nothing.
     */
    private int type;
    /**
     * Each type has its own tag, so a subscriber receives only results from tasks built with its
     * matching type.
     */
    public static final String BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_ONE = "DriverDelaySearchNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_TWO = "DriverDelaySearchNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_THREE = "DriverDelaySearchNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_FOUR = "DriverDelaySearchNetTask_SuccessFour";
    public static final String BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_FIVE = "DriverDelaySearchNetTask_SuccessFive";
    public static final String BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_SIX = "DriverDelaySearchNetTask_SuccessSix";
    public static final String BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_SEVEN = "DriverDelaySearchNetTask_SuccessSeven";


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverDelaySearchNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String sendStr = null;
        try {
            JSONObject json = new JSONObject();
            // Null values are removed by put rather than sent as JSON null.
            json.put("orderNo", orderNo);
            json.put("userName", userName);
            sendStr = json.toString();
        } catch (JSONException e) {
            // On failure, the error is only logged under TAG and null is returned.
            Log.e(TAG, "setBody: " + e.toString());
        }
        return sendStr;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OrderSearchModel orderSearchModel = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson parses the full response text only when isSuccess accepts it; bad JSON or a
            // rejected response gives null.
            if (isSuccess(jsonObject)) {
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
    public void handlerErr(String errCode, String errMsg) {

    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel orderSearchModel) {
        // A null model, from bad JSON or a rejected response, posts nothing on any tag.
        if (orderSearchModel == null) {
            return;
        }
        // For example, a task built with type 3 posts to
        // BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_THREE, while type 0 or 8 falls through every branch.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_ONE, orderSearchModel);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_TWO, orderSearchModel);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_THREE, orderSearchModel);
        } else if (type == 4) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_FOUR, orderSearchModel);
        } else if (type == 5) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_FIVE, orderSearchModel);
        } else if (type == 6) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_SIX, orderSearchModel);
        } else if (type == 7) {
            RxBus.get().post(BUS_KEY_DRIVER_DELAY_SEARCH_SUCCESS_SEVEN, orderSearchModel);
        }
    }
}
