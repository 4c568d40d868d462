/*
 * Sends a cancel request to "shgv.cgs.driver.delay.body.cancel" with an order number, user name
 * and audit remarks. All three setters should be called before the task runs, since setBody reads
 * each field. A reply that isSuccess accepts is parsed into an OnlySuccessModle and posted under
 * the single success key. Failures are not posted.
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
 * Function: 延期换证 邮寄延期  体检不合格取消申请
 */
public class DriverBodyCancelNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Carries the OnlySuccessModle of a successful cancel; there is no matching error key.
     */
    public static final String BUS_KEY_DRIVER_BODY_CANCEL_SUCCESS = "DriverBodyCancelNetTask_Success";

    private String orderNo;
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sent as auditRmks; if it was never set, org.json drops the key from the body.
     */
    private String auditRmks;
    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public DriverBodyCancelNetTask( Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            jsonObject.put("auditRmks", auditRmks);

            body = jsonObject.toString();

        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.body.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {


        // Logs the raw reply whether or not it succeeds.
        LogUtils.i("qqq",result);
        OnlySuccessModle user = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Non-JSON or rejected replies leave the result null, so handlerResult posts nothing.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                user = gson.fromJson(result,OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }
    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {


        if (onlySuccessModle !=null){
            RxBus.get().post(BUS_KEY_DRIVER_BODY_CANCEL_SUCCESS, onlySuccessModle);
        }
    }
    @NonNull
    @Override
    public void handlerErr(String code, String errInfo) {


    }
}
