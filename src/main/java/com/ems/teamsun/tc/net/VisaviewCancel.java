/*
 * Cancels an order with audit remarks and posts the parsed reply on the RxBus. setOrderNo and
 * setAuditRmks fill the two request fields, and setBody packs them into JSON. parserResult passes
 * the raw reply to LogUtils and maps an accepted reply to OnlySuccessModle with Gson.
 * handlerResult posts it only when parsing produced an object.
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
 * Subscribers learn the outcome only through BUS_KEY_VISAVIEW_CANCEL_SUCCESS; rejected replies and
 * errors post nothing.
 */
public class VisaviewCancel extends BaseNetTask<OnlySuccessModle> {
    private String orderNo;

    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    private String auditRmks;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final static String BUS_KEY_VISAVIEW_CANCEL_SUCCESS = "VisaviewCancel_CancelSuccess";

    public VisaviewCancel(Context mContext) {
        super(mContext);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON throws; unset fields are left out, because put with null
        // removes the key.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("auditRmks",auditRmks);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.visaview.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // The raw reply goes to LogUtils before any parsing, so it is passed on even when it is
        // not valid JSON.
        LogUtils.i("qqq", result);
        // Stays null on invalid JSON or a rejected reply; handlerResult uses this null to skip
        // posting.
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson maps the whole top-level reply onto OnlySuccessModle by field name.
                modle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle != null) {
            RxBus.get().post(BUS_KEY_VISAVIEW_CANCEL_SUCCESS, onlySuccessModle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
