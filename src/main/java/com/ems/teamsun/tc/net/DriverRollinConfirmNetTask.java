/*
 * Confirms receipt of an order through "shgv.cgs.driver.rollin.receipt", with a body of just the
 * order number and user name. The type given to the constructor picks which of three success keys
 * and three error keys the outcome goes to, so each caller listens on its own pair. Types other
 * than 1, 2 and 3 post nothing, on success or on error. A reply accepted by isSuccess is parsed
 * into an OnlySuccessModle and posted. On error the message text is posted, not the code.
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

public class DriverRollinConfirmNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_DRIVER_ROLLIN_CONFIRM_SUCCESS_ONE="DriverRollinConfirmNetTask_SuccessOne";
    public static final String BUS_KEY_DRIVER_ROLLIN_CONFIRM_ERROR_ONE="DriverRollinConfirmNetTask_ErroOne";

    public static final String BUS_KEY_DRIVER_ROLLIN_CONFIRM_SUCCESS_TWO="DriverRollinConfirmNetTask_SuccessTwo";
    public static final String BUS_KEY_DRIVER_ROLLIN_CONFIRM_ERROR_TWO="DriverRollinConfirmNetTask_ErrorTwo";

    public static final String BUS_KEY_DRIVER_ROLLIN_CONFIRM_SUCCESS_THREE="DriverRollinConfirmNetTask_SuccessThree";
    public static final String BUS_KEY_DRIVER_ROLLIN_CONFIRM_ERROR_THREE="DriverRollinConfirmNetTask_ErrorThree";
    /**
     * Routing selector fixed at construction: 1, 2 and 3 map to the ONE, TWO and THREE keys.
     */
    private int type;

    private String userName;
    private String orderNo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverRollinConfirmNetTask(Context activity,int type) {
        super(activity);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context activity) {
        String body = null;

        try {
            JSONObject jsonObject = new JSONObject();
            // A null orderNo or userName is removed from the object by org.json, so that key is
            // missing from the body.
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
    public String setMethod(@NonNull Context activity) {
        return "shgv.cgs.driver.rollin.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context activity, String result) {
        LogUtils.i("qqq",result);

        OnlySuccessModle modle = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Any reply that fails isSuccess or is not valid JSON leaves the result null, which
            // handlerResult skips.
            if (isSuccess(jsonObject)) {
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
    public void handlerResult(@NonNull Context activity, OnlySuccessModle modle) {
        // Example: a task built with type 2 that gets a successful reply posts the model under
        // "DriverRollinConfirmNetTask_SuccessTwo".
        if (modle != null) {
            if (type==1){
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_CONFIRM_SUCCESS_ONE,modle);
            }else if (type==2){
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_CONFIRM_SUCCESS_TWO,modle);
            }else if (type==3){
                RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_CONFIRM_SUCCESS_THREE,modle);
            }

        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // There is no null check on this path: errMsg is posted under the type's error key, and
        // errCode is not forwarded.
        if (type==1){
            RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_CONFIRM_ERROR_ONE,errMsg);
        }else if (type==2){
            RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_CONFIRM_ERROR_TWO,errMsg);
        }else if (type==3){
            RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_CONFIRM_ERROR_THREE,errMsg);
        }
    }
}
