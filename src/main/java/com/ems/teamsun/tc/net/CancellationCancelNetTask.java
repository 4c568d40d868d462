/*
 * Sends an order number, a user account and a remark to the server method
 * "xjgv.cgs.driver.cancellation.cancel". The three fields are set through setters before the body
 * is built. setBody packs them into a JSON object. parserResult turns the reply into an
 * OnlySuccessModle only when isSuccess accepts it, and returns null otherwise. handlerResult then
 * broadcasts a non-null model on RxBus under BUS_KEY_CANCELLATION_CANCEL_SUCCESS.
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

public class CancellationCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * RxBus tag that subscribers register for to receive the model after a successful reply.
     */
    public static final String BUS_KEY_CANCELLATION_CANCEL_SUCCESS = "CancellationCancelNetTask_Success";

    private String orderNo;//工单号
    private String userName;//揽件员账号

    /**
     * 审核不通过备注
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

    public CancellationCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {

        // Stays null if a put throws, and that null is then returned as the body.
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
        return "xjgv.cgs.driver.cancellation.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {

        LogUtils.i("qqq", result);

        OnlySuccessModle modle = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // isSuccess is inherited from the base task. A rejected reply leaves modle null, and
            // unparseable text is caught below with the same null result.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modle;
    }

    @Override
    public void handlerResult(@NonNull Context context, final OnlySuccessModle modle) {

        // Only a parsed, successful reply triggers the event; a null model posts nothing.
        if (modle != null) {
            RxBus.get().post(BUS_KEY_CANCELLATION_CANCEL_SUCCESS, modle);
        }
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {


    }
}
