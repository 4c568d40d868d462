/*
 * Cancels an order through shgv.cgs.qualifymark.cancel. The caller sets orderNo and auditRmks
 * before the task runs, and setBody sends both. parserResult maps an accepted reply into
 * OnlySuccessModle, and handlerResult posts it under BUS_KEY_CANCEL_SUCCESS. Rejections and errors
 * post nothing, so subscribers hear only of a successful cancel.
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
 * 订单撤销
 */

public class OrderCancelNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Remark text sent with the cancel. A null value is left out of the body by JSONObject.put.
     */
    private String auditRmks;
    private String orderNo;

    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public OrderCancelNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("auditRmks", auditRmks);
            body = jsonObject.toString();
            LogUtils.i("撤销",body);
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.qualifymark.cancel";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("hehe",result);
        OnlySuccessModle model = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson maps the whole reply only when isSuccess accepts it. Otherwise, or when the
            // text is not JSON, null is returned.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                model = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return model;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, OnlySuccessModle model) {
        // A null model means the cancel was not confirmed, so no event fires.
        if (model != null) {
            RxBus.get().post(BUS_KEY_CANCEL_SUCCESS, model);
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }

    public static final String BUS_KEY_CANCEL_SUCCESS = "OrderCancelNetTask_CancelSuccess";
}
