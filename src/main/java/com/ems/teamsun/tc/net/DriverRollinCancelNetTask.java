/*
 * Sends a cancel request for one order through service method "shgv.cgs.driver.rollin.cancel". The
 * three setters store the order number, user name and audit remarks, and setBody packs them into
 * JSON, so the setters must be called before the body is built. A reply that isSuccess accepts
 * becomes an OnlySuccessModle, which handlerResult posts on RxBus under the success key. A failed
 * reply posts nothing.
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

public class DriverRollinCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Tag that subscribers listen on for a successful cancel; it is the only event this task
     * posts.
     */
    public static final String BUS_KEY_DRIVER_ROLLIN_CANCEL_SUCCESS="DriverRollinCancelNetTask_Success";
    private String userName;
    private String orderNo;
    private String auditRmks;
    public void setAuditRmks(String auditRmks){
        this.auditRmks=auditRmks;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public DriverRollinCancelNetTask(Context activity) {
        super(activity);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context activity) {
        String body = null;

        try {
            JSONObject jsonObject = new JSONObject();
            // org.json removes a key whose value is null, so an unset field is left out of the
            // body rather than sent as null.
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);
            jsonObject.put("auditRmks",auditRmks);

            body = jsonObject.toString();

        } catch (JSONException e) {
            // If the JSON cannot be built, the method returns null as the body.
            Log.e(TAG, "setBody: " + e.toString());
        }


        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context activity) {
        return "shgv.cgs.driver.rollin.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context activity, String result) {
        LogUtils.i("qqq",result);

        OnlySuccessModle modle = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that is not valid JSON, or that fails isSuccess, leaves the model null, and
            // handlerResult then posts nothing.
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
        if (modle != null) {
            RxBus.get().post(BUS_KEY_DRIVER_ROLLIN_CANCEL_SUCCESS,modle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
