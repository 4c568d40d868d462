/*
 * Cancels an overdue-state order. setBody sends orderNo, userName and the auditRmks note, and
 * setMethod names the cancel call. When isSuccess accepts the response, handlerResult posts the
 * parsed OnlySuccessModle on one fixed RxBus tag.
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

/*
 * 逾期状态管理---取消
 * */
public class DriverExpirationCancelNetTask extends BaseNetTask<OnlySuccessModle> {
    private String orderNo;
    private String userName;
    /**
     * Optional note; if it is left null, put removes the key, so the body carries only orderNo and
     * userName.
     */
    private String auditRmks;///备注信息

    public void setAuditRmks(String auditRmks) {
        this.auditRmks = auditRmks;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The only tag this task posts to, and only on success; handlerErr is empty, so failures
     * produce no event.
     */
    public static final String BUS_KEY_DRIVER_EXPIRATION_CANCEL_SUCCESS = "DriverExpirationCancelNetTask_Success";
    public DriverExpirationCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String sendStr = null;
        try {
            JSONObject json = new JSONObject();
            json.put("orderNo", orderNo);
            json.put("userName", userName);
            json.put("auditRmks", auditRmks);////备注信息
            sendStr = json.toString();
        } catch (JSONException e) {
            // A failure here leaves sendStr null and is only logged.
            Log.e(TAG, "setBody: " + e.toString());
        }
        return sendStr;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.expiration.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Bad JSON, or a response that isSuccess rejects, leaves the model null, which
            // handlerResult then ignores.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {
        if (modle == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_CANCEL_SUCCESS,modle);
    }
}
