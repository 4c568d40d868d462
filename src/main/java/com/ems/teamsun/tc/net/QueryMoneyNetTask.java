/*
 * Queries the mail fee for an order type, a car type and a Shanghai flag, then broadcasts the
 * parsed QueryMoneyModel on the RxBus. The three setters must run before setBody, which copies
 * their fields into the JSON body and logs it. The type given to the constructor selects the bus
 * key in handlerResult. Every value outside 1 to 7 shares the TEN key.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.QueryMoneyModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryMoneyNetTask extends BaseNetTask<QueryMoneyModel> {
    public static final String BUS_KEY_QUERY_SUCCESS_ONE = "QueryMoneyNetTask_QuerySuccessOne";
    public static final String BUS_KEY_QUERY_SUCCESS_TWO = "QueryMoneyNetTask_QuerySuccessTwo";
    public static final String BUS_KEY_QUERY_SUCCESS_THREE = "QueryMoneyNetTask_QuerySuccessThree";
    public static final String BUS_KEY_QUERY_SUCCESS_FOUR = "QueryMoneyNetTask_QuerySuccessFour";
    public static final String BUS_KEY_QUERY_SUCCESS_FIVE = "QueryMoneyNetTask_QuerySuccessFIVE";
    public static final String BUS_KEY_QUERY_SUCCESS_SIX = "QueryMoneyNetTask_QuerySuccessSIX";
    public static final String BUS_KEY_QUERY_SUCCESS_SEVEN = "QueryMoneyNetTask_QuerySuccessSEVEN";
    /**
     * This is the fallback key: handlerResult posts here for any type outside 1 to 7, not only for
     * 10.
     */
    public static final String BUS_KEY_QUERY_SUCCESS_TEN = "QueryMoneyNetTask_QuerySuccessTEN";
    private String orderTypeCode;
    private String carType;
    private String isShanghai;
    /**
     * The key selector read in handlerResult; values outside 1 to 7 fall back to
     * BUS_KEY_QUERY_SUCCESS_TEN.
     */
    private int type;

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setIsShanghai(String isShanghai) {
        this.isShanghai = isShanghai;
    }

    public QueryMoneyNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;

        JSONObject jsonObject = new JSONObject();
        try {
            // Unset fields are null and put drops them, so if no setter was called the body is
            // "{}".
            jsonObject.put("orderTypeCode", orderTypeCode);
            jsonObject.put("carType", carType);
            jsonObject.put("isShanghai", isShanghai);
            body = jsonObject.toString();
        } catch (JSONException e) {
            // On JSONException only the trace is printed; body stays null and is still logged and
            // returned.
            e.printStackTrace();
        }
        LogUtils.i("zz", body);
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.mailfee.search";
    }

    @NonNull
    @Override
    public QueryMoneyModel parserResult(@NonNull Context context, String result) {
        QueryMoneyModel queryMoneyModel = null;
        // The raw reply is logged before any parsing, so replies that fail to parse also appear in
        // the log.
        Log.e("query", result);
        try {
            // Malformed JSON is caught below and leaves the result null, and so does a reply that
            // isSuccess rejects.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                queryMoneyModel = gson.fromJson(result, QueryMoneyModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryMoneyModel;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, QueryMoneyModel queryMoneyModel) {
        // The type is logged on every call, even when the model is null and nothing is posted.
        LogUtils.i("type", type);

        // The model is posted as parserResult returned it, unless it is null.
        if (queryMoneyModel == null) {
            return;
        }
        if (type == 1) {
            RxBus.get().post(BUS_KEY_QUERY_SUCCESS_ONE, queryMoneyModel);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_QUERY_SUCCESS_TWO, queryMoneyModel);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_QUERY_SUCCESS_THREE, queryMoneyModel);
        } else if (type == 4) {
            RxBus.get().post(BUS_KEY_QUERY_SUCCESS_FOUR, queryMoneyModel);
        } else if (type == 5) {
            RxBus.get().post(BUS_KEY_QUERY_SUCCESS_FIVE, queryMoneyModel);
        } else if (type == 6) {
            RxBus.get().post(BUS_KEY_QUERY_SUCCESS_SIX, queryMoneyModel);
        } else if (type == 7) {
            RxBus.get().post(BUS_KEY_QUERY_SUCCESS_SEVEN, queryMoneyModel);
        } else {
            RxBus.get().post(BUS_KEY_QUERY_SUCCESS_TEN, queryMoneyModel);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
