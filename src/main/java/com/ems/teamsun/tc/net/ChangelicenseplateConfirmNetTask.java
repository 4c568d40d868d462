/*
 * Sends a receipt confirmation for a licence-plate change order and reports both outcomes over
 * RxBus. The key is picked from the type given at construction. The body carries the order number
 * and user name, and parserResult keeps the Gson-parsed reply when isSuccess accepts it.
 * handlerResult posts that reply on the type's success key, and handlerErr posts the error message
 * on the matching error key. Only types 1, 2 and 3 have keys.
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
 * Description 客户变更车牌号码-确认领取
 */
public class ChangelicenseplateConfirmNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * The success keys carry an OnlySuccessModle, while the error keys carry the errMsg String, so
     * the two groups of subscribers expect different payload types.
     */
    public final static String BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_SUCCESS_ONE = "ChangelicenseplateConfirm_SuccessOne";

    public final static String BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_SUCCESS_TWO= "ChangelicenseplateConfirm_SuccessTwo";

    public final static String BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_SUCCESS_THREE= "ChangelicenseplateConfirm_SuccessThree";

    public static final String BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_ERROR_TWO = "ChangelicenseplateConfirm_ErrorTwo";

    public static final String BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_ERROR_THREE = "ChangelicenseplateConfirm_ErrorThree";

    /**
     * Error key used by handlerErr when type is 1.
     */
    public static final String BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_ERROR_ONE = "ChangelicenseplateConfirm_ErroOne";


    /**
     * Set through setOrderNo before the task runs; a null value is left out of the body by
     * JSONObject.put.
     */
    private String orderNo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;

    /**
     * Selects both the success key and the error key; any value other than 1, 2 or 3 posts nothing
     * on either path.
     */
    private int type;

    public ChangelicenseplateConfirmNetTask(Context context,int type) {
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
        return "shgv.cgs.changelicenseplate.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Null on malformed JSON or when isSuccess rejects the reply; handlerResult then posts
        // nothing.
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
        // Example: type 2 with a parsed reply posts on
        // BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_SUCCESS_TWO.
        if (null != enquiryUnlinedMsgModle) {
            if (type == 1){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_SUCCESS_ONE,enquiryUnlinedMsgModle);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_SUCCESS_TWO,enquiryUnlinedMsgModle);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_SUCCESS_THREE,enquiryUnlinedMsgModle);

            }

        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // Only the message is posted, with errCode unused; for example, type 3 sends errMsg on
        // BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_ERROR_THREE.
        if (type == 1){
            RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_ERROR_ONE,errMsg);
        }else if (type == 2){
            RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_ERROR_TWO,errMsg);
        }else if (type == 3){
            RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_CONFIRM_ERROR_THREE,errMsg);
        }

    }
}
