/*
 * Cancels a change-of-license order on the server. The order number and user name given through
 * the setters become a two-field JSON body, and setMethod names the cancel call. parserResult
 * turns a successful reply into an OnlySuccessModle, and handlerResult posts any non-null model on
 * the single cancel success key.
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

public class ChangecarlicenseCancelNetTask extends BaseNetTask<OnlySuccessModle> {

    public static final String BUS_KEY_CHANGE_LICENSE_CANCEL_SUCCESS = "ChangecarlicenseCancelNetTask_Success" ;

    //orderNo	String	业务受理编号
    //userName
    private String orderNo;
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ChangecarlicenseCancelNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        // Both fields are put even if their setters were never called; org.json's put drops a key
        // whose value is null. A JSONException is only logged and leaves body null.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject() ;
            jsonObject.put("orderNo",orderNo) ;
            jsonObject.put("userName",userName) ;
            body = jsonObject.toString() ;
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }

        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.changecarlicense.cancel";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        OnlySuccessModle onlySuccessModle = null;
        try {
            // Returns null when isSuccess rejects the reply or when the text isn't valid JSON;
            // handlerResult then posts nothing.
            JSONObject jsonObject = new JSONObject(result) ;
            if (isSuccess(jsonObject)){
                Gson gson = new Gson() ;
                onlySuccessModle = gson.fromJson(result,OnlySuccessModle.class) ;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle != null){
            RxBus.get().post(BUS_KEY_CHANGE_LICENSE_CANCEL_SUCCESS,onlySuccessModle);
        }
    }

    /**
     * Errors are ignored, so no event reaches the bus when the cancel fails.
     */
    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
