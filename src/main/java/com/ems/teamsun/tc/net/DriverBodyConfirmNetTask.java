/*
 * Sends a receipt confirmation to "shgv.cgs.driver.delay.body.receipt" for an order and user name,
 * then reports the outcome on a bus key chosen by the constructor's type. handlerResult and
 * handlerErr use the same mapping: type 1, 2 or 3 selects the ONE, TWO or THREE key. Success keys
 * carry the parsed OnlySuccessModle, and error keys carry the error text. Both setters should be
 * called before the task runs.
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
 * Function: 体检合格确认
 */
public class DriverBodyConfirmNetTask extends BaseNetTask<OnlySuccessModle> {

    public static final String BUS_KEY_DRIVER_BODY_CONFIRM_SUCCESS_ONE = "DriverBodyConfirmNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_BODY_CONFIRM_SUCCESS_TWO = "DriverBodyConfirmNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_BODY_CONFIRM_SUCCESS_THREE = "DriverBodyConfirmNetTask_SuccessThree";

    /**
     * Error keys carry only errInfo as a String; the error code itself is not posted.
     */
    public static final String BUS_KEY_DRIVER_BODY_CONFIRM_ERROR_ONE = "DriverBodyConfirmNetTask_ErroOne";
    public static final String BUS_KEY_DRIVER_BODY_CONFIRM_ERROR_TWO = "DriverBodyConfirmNetTask_ErrorTwo";
    public static final String BUS_KEY_DRIVER_BODY_CONFIRM_ERROR_THREE = "DriverBodyConfirmNetTask_ErrorThree";

    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Only 1, 2 and 3 are mapped; with any other value, such as 0, both handlers post nothing.
     */
    private int type;

    public DriverBodyConfirmNetTask(Context context, int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);

            body = jsonObject.toString();

        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.body.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {

        // Logs the raw reply before parsing.
        LogUtils.i("qqq", result);
        OnlySuccessModle user = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that is not JSON or that isSuccess rejects gives null, and handlerResult
            // then posts nothing.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                user = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {


        // A null model posts nothing on any key, not even an error key.
        if (onlySuccessModle != null) {

            if (type==1){

                RxBus.get().post(BUS_KEY_DRIVER_BODY_CONFIRM_SUCCESS_ONE, onlySuccessModle);
            }else if (type==2){


                RxBus.get().post(BUS_KEY_DRIVER_BODY_CONFIRM_SUCCESS_TWO, onlySuccessModle);
            }else if (type==3){

                RxBus.get().post(BUS_KEY_DRIVER_BODY_CONFIRM_SUCCESS_THREE, onlySuccessModle);
            }


        }
    }
    @NonNull
    @Override
    public void handlerErr(String code, String errInfo) {


        // Mirrors the success mapping; for example, a type of 2 posts errInfo on the TWO error
        // key.
        if (type==1){

            RxBus.get().post(BUS_KEY_DRIVER_BODY_CONFIRM_ERROR_ONE, errInfo);
        }else if (type==2){


            RxBus.get().post(BUS_KEY_DRIVER_BODY_CONFIRM_ERROR_TWO, errInfo);
        }else if (type==3){

            RxBus.get().post(BUS_KEY_DRIVER_BODY_CONFIRM_ERROR_THREE, errInfo);
        }
    }
}
