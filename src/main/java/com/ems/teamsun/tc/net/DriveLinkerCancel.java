/*
 * Cancels an order through the drivelinker cancel method, sending its order number with audit
 * remarks. parserResult keeps a Gson-mapped OnlySuccessModle only when the reply parses and
 * isSuccess accepts it, and handlerResult puts that model on RxBus. Unset fields are left out of
 * the body, and handlerErr is empty, so server errors reach no subscriber through this class.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审核结果取消
 */

public class DriveLinkerCancel extends BaseNetTask<OnlySuccessModle> {

    /**
     * Posted from handlerResult only with a non-null payload. If it is called after a rejected
     * or unparsable reply, the payload is null and nothing is posted.
     */
    public static final String BUS_KEY_DRIVELINKER_CANCEL_SUCCESS = "DriveLinkerCancel_CancelSuccess";

    private String orderNo;
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Remarks text sent with the cancellation; a null value leaves the key out instead of sending
     * an empty value.
     */
    private String auditRmks;
    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public DriveLinkerCancel(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("auditRmks", auditRmks);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.change.drivelinker.cancel";
    }
    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // Stays null for a rejected or malformed reply, and handlerResult skips null.
        OnlySuccessModle modle=null;
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject(result);

            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // The whole reply text is mapped, so the fields of OnlySuccessModle must match its
                // top-level keys.
                modle=gson.fromJson(result, OnlySuccessModle.class);
            }

        } catch (JSONException e) {
            // Only the stack trace is printed; nothing is posted about the error.
            e.printStackTrace();
        }

        return modle;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle != null) {
            RxBus.get().post(BUS_KEY_DRIVELINKER_CANCEL_SUCCESS,onlySuccessModle);
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
