/*
 * Deletes a licence-plate change application, identified by order number and user name. The
 * success reply is posted on one of three RxBus keys, chosen by the type passed to the
 * constructor. parserResult keeps the Gson-parsed OnlySuccessModle only when isSuccess accepts the
 * reply, and handlerResult posts it when it is non-null.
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
 * Description 删除变更车牌申请单
 */
public class  ChangelicenseplateDeleteNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Keys for types 1, 2 and 3 in that order; the suffix word names the type.
     */
    public final static String BUS_KEY_CHANGE_LICENSEPLATE_DELETE_SUCCESS_ONE = "ChangelicenseplateDelete_SuccessOne";
    public final static String BUS_KEY_CHANGE_LICENSEPLATE_DELETE_SUCCESS_TWO = "ChangelicenseplateDelete_SuccessTwo";
    public final static String BUS_KEY_CHANGE_LICENSEPLATE_DELETE_SUCCESS_THREE = "ChangelicenseplateDelete_SuccessThree";


    /**
     * Set through setOrderNo before the body is built; a null value is omitted from the JSON by
     * JSONObject.put.
     */
    private String orderNo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Sent with orderNo in the body, and dropped from the JSON when null.
     */
    private String userName;

    /**
     * Only 1, 2 or 3 select a key; with any other value a successful delete is not announced.
     */
    private int type;

    public ChangelicenseplateDeleteNetTask(Context context,int type) {
        super(context);
        this.type = type;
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
        return "shgv.cgs.changelicenseplate.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Null for malformed JSON or for a reply that fails isSuccess.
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
        if (null != enquiryUnlinedMsgModle) {
            // Example: type 3 with a non-null reply posts on
            // BUS_KEY_CHANGE_LICENSEPLATE_DELETE_SUCCESS_THREE.
            if (type == 1){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_DELETE_SUCCESS_ONE,enquiryUnlinedMsgModle);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_DELETE_SUCCESS_TWO,enquiryUnlinedMsgModle);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_DELETE_SUCCESS_THREE,enquiryUnlinedMsgModle);
            }

        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
