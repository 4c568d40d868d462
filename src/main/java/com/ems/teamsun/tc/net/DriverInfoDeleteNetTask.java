/*
 * Deletes a driver record by order number and user name and reports success on the RxBus. Callers
 * set both fields before the body is built; an unset field is null, and org.json leaves that key
 * out. The type given to the constructor (1, 2 or 3) picks which of three success tags
 * handlerResult posts, so each calling screen can subscribe to its own deletions only. Replies are
 * parsed into OnlySuccessModle only when isSuccess accepts them.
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

/**
 * 删除司机
 */

public class DriverInfoDeleteNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_DRIVER_INFO_DELETE_SUCCESS_ONE = "DriverInfoDeleteNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_INFO_DELETE_SUCCESS_TWO= "DriverInfoDeleteNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_INFO_DELETE_SUCCESS_THREE= "DriverInfoDeleteNetTask_SuccessThree";
    private String orderNo;
    private String userName;
    /**
     * Selects the success tag; a value outside 1 to 3 means a successful delete posts nothing.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriverInfoDeleteNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Remains null if the JSON build throws, so no partial body is ever returned.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.info.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Null when the reply fails isSuccess or is not JSON, in which case handlerResult posts
        // nothing.
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(isSuccess(jsonObject))
            {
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
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_DRIVER_INFO_DELETE_SUCCESS_ONE,onlySuccessModle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_INFO_DELETE_SUCCESS_TWO,onlySuccessModle);
            }else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_INFO_DELETE_SUCCESS_THREE,onlySuccessModle);
            }
        }
    }

    /**
     * Left empty, so a failed delete raises no bus event for any type.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
