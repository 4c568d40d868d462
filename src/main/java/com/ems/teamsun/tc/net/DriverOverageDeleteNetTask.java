/*
 * Deletes a driver overage order identified by orderNo and userName, both set through setters
 * before the task runs. setBody sends the two values as JSON. parserResult keeps a Gson-mapped
 * OnlySuccessModle only when isSuccess accepts the reply, and handlerResult posts it to one of
 * three RxBus keys chosen by the type given to the constructor.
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

public class DriverOverageDeleteNetTask extends BaseNetTask<OnlySuccessModle> {

    public static final String BUS_KEY_DRIVER_OVERAGE_DELETE_SUCCESS_ONE = "DriverOverageDeleteNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_OVERAGE_DELETE_SUCCESS_TWO = "DriverOverageDeleteNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_OVERAGE_DELETE_SUCCESS_THREE = "DriverOverageDeleteNetTask_SuccessThree";
    /**
     * Chooses the bus key: 1, 2 and 3 map to the ONE, TWO and THREE keys, and any other value
     * means a successful delete is posted to no key.
     */
    private int type;
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverOverageDeleteNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }


    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String jsonData = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put drops a null value, so if a setter was never called, that key is
            // missing from the body.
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
        return "shgv.cgs.driver.overage.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Stays null when the reply is not JSON or isSuccess rejects it, and handlerResult then
        // posts nothing.
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = isSuccess(jsonObject);
            if (success) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {
        if (modle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_DELETE_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_DELETE_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_DELETE_SUCCESS_THREE, modle);
            }

        }
    }

    /**
     * Errors raise no bus event, so subscribers hear only about successful deletes.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }

}
