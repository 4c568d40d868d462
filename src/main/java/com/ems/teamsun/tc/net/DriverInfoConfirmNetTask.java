/*
 * Sends the driver-info receipt request that serves the first, second and third confirmation, and
 * reports the outcome on the RxBus. The constructor's type (1, 2 or 3) is the only thing that
 * tells the stages apart. Every stage sends the same body of order number and user name to the
 * same method name, and type picks which success or error tag gets posted. Callers set both fields
 * before the body is built, and a reply is parsed into OnlySuccessModle only when isSuccess
 * accepts it.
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
 * 第一次，第二次，第三次确认接口
 */

public class DriverInfoConfirmNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * There is one success tag and one error tag per stage, so each confirmation screen can
     * subscribe to its own outcome only.
     */
    public static final String BUS_KEY_DRIVER_INFO_CONFIRM_SUCCESS_ONE = "DriverInfoConfirmNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_INFO_CONFIRM_SUCCESS_TWO = "DriverInfoConfirmNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_INFO_CONFIRM_SUCCESS_THREE= "DriverInfoConfirmNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_INFO_CONFIRM_ERROR_ONE= "DriverInfoConfirmNetTask_ErroOne";
    public static final String BUS_KEY_DRIVER_INFO_CONFIRM_ERROR_TWO= "DriverInfoConfirmNetTask_ErrorTwo";
    public static final String BUS_KEY_DRIVER_INFO_CONFIRM_ERROR_THREE= "DriverInfoConfirmNetTask_ErrorThree";
    private String orderNo;
    private String userName;
    /**
     * Stage number from the constructor; any value other than 1, 2 or 3 makes both handlers post
     * nothing.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverInfoConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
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
        // All three stages share this method name, and the stage itself is not sent to the server.
        return "shgv.cgs.driver.info.receipt";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Null when the reply fails isSuccess or is not JSON, which makes handlerResult skip
        // posting.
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
                RxBus.get().post(BUS_KEY_DRIVER_INFO_CONFIRM_SUCCESS_ONE,onlySuccessModle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_DRIVER_INFO_CONFIRM_SUCCESS_TWO,onlySuccessModle);
            }else if (type == 3) {
                RxBus.get().post(BUS_KEY_DRIVER_INFO_CONFIRM_SUCCESS_THREE,onlySuccessModle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // Unlike the success path, the error path posts the plain errMsg string, so subscribers to
        // the error tags receive a String rather than a model. For example, type 2 posts errMsg
        // under BUS_KEY_DRIVER_INFO_CONFIRM_ERROR_TWO.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_INFO_CONFIRM_ERROR_ONE,errMsg);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_DRIVER_INFO_CONFIRM_ERROR_TWO,errMsg);
        }else if (type == 3) {
            RxBus.get().post(BUS_KEY_DRIVER_INFO_CONFIRM_ERROR_THREE,errMsg);
        }
    }
}
