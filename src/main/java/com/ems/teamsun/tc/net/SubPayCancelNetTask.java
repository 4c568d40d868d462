/*
 * Cancels the order named by orderNo through the remote licensefee cancel method, sending the
 * operator name and an audit remark with it. All three values come from the setters and must be
 * set before setBody reads them. parserResult keeps the reply as an OnlySuccessModle only when it
 * parses and isSuccess accepts it. handlerResult posts such a model on RxBus under the
 * cancel-success key, and handlerErr posts nothing.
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

public class SubPayCancelNetTask extends BaseNetTask<OnlySuccessModle> {

    public static final String BUS_KEY_SUB_PAY_CANCEL_SUCCESS = "SubPayCancelNetTask_Success";
    private String userName;
    private String orderNo;
    /**
     * Sent under the key auditRmks; if it is left null, put drops it from the body.
     */
    private String auditRmks;

    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public SubPayCancelNetTask(Context context) {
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
        return "shgv.cgs.driver.licensefee.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that is not valid JSON throws before isSuccess runs, is caught and printed,
            // and yields null.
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
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {
        // A null model means parsing or the success check did not pass, and in that case nothing
        // is posted.
        if (modle != null) {
            RxBus.get().post(BUS_KEY_SUB_PAY_CANCEL_SUCCESS, modle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
