/*
 * Looks up an order's change details by order number and posts the parsed model to one of two bus
 * tags, chosen by the type given to the constructor. setOrderNo must be called before setBody. The
 * reply becomes a CarlinkerSearchModel only when isSuccess accepts it. Failures post nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ems.teamsun.tc.model.CarlinkerSearchModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车联车经理查询车联车修改信息
 */

public class CarLinkerSearchNetTask extends BaseNetTask<CarlinkerSearchModel> {

    private String orderNo;
    /**
     * Only the value 1 is tested, so every other value shares the second tag.
     */
    private int type;
    public static final String BUS_KEY_CARLINKER_SEARCH_SUCCESS_ONE = "CarLinkerSearchNetTask_searchSuccessOne";
    public static final String BUS_KEY_CARLINKER_SEARCH_SUCCESS_TWO = "CarLinkerSearchNetTask_searchSuccessTwo";


    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public CarLinkerSearchNetTask(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Nullable
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null orderNo leaves the body as {}, because JSONObject.put removes keys mapped to
            // null.
            jsonObject.put("orderNo", orderNo);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Nullable
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.change.carlinker.search";
    }

    @Nullable
    @Override
    public CarlinkerSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("vv", result);
        CarlinkerSearchModel modle = null;
        try {

            // Invalid JSON is caught and returns null, the same as a failed isSuccess check.
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = this.isSuccess(jsonObject);
            if (isSuccess) {
                Gson gson = new Gson();
                // Gson maps the full reply string, so model fields bind to the reply's top-level
                // keys.
                modle = gson.fromJson(result, CarlinkerSearchModel.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modle;
    }

    @Override
    public void handlerResult(@NonNull Context context, CarlinkerSearchModel model) {
        if (model != null) {
            // For example, type 1 posts under SUCCESS_ONE, while type 2, type 0 or type 7 all fall
            // to the else and post under SUCCESS_TWO, so no non-null model is dropped.
            if (type == 1) {
                RxBus.get().post(BUS_KEY_CARLINKER_SEARCH_SUCCESS_ONE, model);
            } else {
                RxBus.get().post(BUS_KEY_CARLINKER_SEARCH_SUCCESS_TWO, model);
            }

        }
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
