/*
 * Requests deletion of one temporary-license order by order number and user name. When the server
 * accepts the request, the parsed reply is posted on RxBus under one of three keys chosen by the
 * type given to the constructor. The body, the method name and the parsing follow the same pattern
 * as the confirm task. No error keys exist here, and handlerErr posts nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class TempLicenseDeleteNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Key ONE is used for type 1, TWO for type 2 and THREE for type 3.
     */
    public static final String BUS_KEY_TEMPLICENS_DELETE_SUCCESS_ONE = "TempLicenseDelete_SuccessOne";
    public static final String BUS_KEY_TEMPLICENS_DELETE_SUCCESS_TWO = "TempLicenseDelete_SuccessTwo";
    public static final String BUS_KEY_TEMPLICENS_DELETE_SUCCESS_THREE = "TempLicenseDelete_SuccessThree";
    private String orderNo;
    private String userName;
    /**
     * Only 1, 2 or 3 lead to a post; any other value makes a successful delete post nothing.
     */
    private int type;

    public TempLicenseDeleteNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Set this and orderNo before the request runs; a null value is left out of the JSON body.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null only if a put throws, in which case the error is logged and null is returned.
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
        // Fixed service method name that selects the delete operation.
        return "shgv.cgs.car.templicense.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OnlySuccessModle onlySuccessModle = null;
        try {
            // Invalid JSON, or a reply that isSuccess rejects, leaves the model null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle obj) {
        // Example: type 3 with a parsed model posts to "TempLicenseDelete_SuccessThree"; a null
        // model posts nothing.
        if (obj != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_TEMPLICENS_DELETE_SUCCESS_ONE, obj);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_TEMPLICENS_DELETE_SUCCESS_TWO, obj);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_TEMPLICENS_DELETE_SUCCESS_THREE, obj);
            }
        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }

}
