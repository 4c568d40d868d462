/*
 * Fetches the details of one temporary-license order by order number and user name. The parsed
 * OrderSearchModel is posted on RxBus under one of seven keys, picked by the type passed to the
 * constructor. setBody builds a two-field JSON body and setMethod names the detail service.
 * parserResult maps the whole reply with Gson, but only when isSuccess accepts it. Failures post
 * nothing: an unparseable or rejected reply becomes null, which handlerResult ignores, and
 * handlerErr has an empty body.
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

public class TempLicenseSearchNetTask extends BaseNetTask<OrderSearchModel> {
    /**
     * Key n is used for type n, from ONE for type 1 to SEVEN for type 7. A subscriber only
     * receives results from tasks built with the matching type.
     */
    public static final String BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_ONE = "TempLicenseSearch_SuccessOne";
    public static final String BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_TWO = "TempLicenseSearch_SuccessTwo";
    public static final String BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_THREE = "TempLicenseSearch_SuccessThree";
    public static final String BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_FOUR = "TempLicenseSearch_SuccessFour";
    public static final String BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_FIVE = "TempLicenseSearch_SuccessFive";
    public static final String BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_SIX = "TempLicenseSearch_SuccessSix";
    public static final String BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_SEVEN = "TempLicenseSearch_SuccessSeven";

    /**
     * Set this and userName before the request runs; JSONObject.put leaves out a key whose value
     * is null.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String orderNo;
    private String userName;

    public TempLicenseSearchNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    // 1 to 7: selects which bus key the result is posted under
    private int type;

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null only if a put throws; the error is then logged and null is returned.
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            result = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return result;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        // Fixed service method name that selects the order detail lookup.
        return "shgv.cgs.car.templicense.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        // Logs the raw reply before parsing.
        LogUtils.i("qqq", result);
        OrderSearchModel orderSearchModel = null;
        try {
            // A malformed reply throws JSONException, which is caught and leaves the model null. A
            // reply that isSuccess rejects also stays null.
            JSONObject jsonObject = new JSONObject(result);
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
    public void handlerResult(@NonNull Context context, OrderSearchModel obj) {
        // Example: type 5 with a parsed model posts to "TempLicenseSearch_SuccessFive". Type 0 or
        // 8, or a null model, posts nothing.
        if (obj != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_ONE, obj);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_TWO, obj);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_THREE, obj);
            } else if (type == 4) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_FOUR, obj);
            } else if (type == 5) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_FIVE, obj);
            } else if (type == 6) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_SIX, obj);
            } else if (type == 7) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_SEARCH_SUCCESS_SEVEN, obj);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
