/*
 * Sends a cancel request for a licence-plate change order, identified by order number and user
 * name. The server's success reply is posted on a single RxBus key. parserResult deserializes the
 * reply only when isSuccess accepts it, and handlerResult posts only a non-null model.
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
 * Description 客户变更车牌号码-取消认领
 */
public class ChangelicenseplateCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Subscribers must register with this constant's exact value to receive the cancel reply.
     */
    public final static String BUS_KEY_CHANGE_LICENSEPLATE_CANCEL_SUCCESS = "ChangeicenseplateCancel_Success";


    /**
     * Set through setOrderNo before the task runs; a null value is left out of the JSON body.
     */
    private String orderNo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Sent next to orderNo in the body, and likewise omitted when null.
     */
    private String userName;

    public ChangelicenseplateCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String paramInfo = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderNo", orderNo);
            obj.put("userName", userName);
            paramInfo = obj.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return paramInfo;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.changelicenseplate.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Null for unparsable JSON or for a reply that isSuccess rejects.
        OnlySuccessModle down = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                down = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return down;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle enquiryUnlinedMsgModle) {
        // Only a parsed, successful reply reaches subscribers; a null model is dropped.
        if (null != enquiryUnlinedMsgModle) {
            RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_CANCEL_SUCCESS,enquiryUnlinedMsgModle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {}
}
