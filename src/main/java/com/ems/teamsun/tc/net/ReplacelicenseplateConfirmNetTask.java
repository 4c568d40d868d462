/*
 * Sends a receipt confirmation for one replace-license-plate order and reports the outcome on the
 * RxBus, on a tag chosen by the type fixed at construction. setBody serialises the order number
 * and user name set beforehand. parserResult maps an accepted reply to an OnlySuccessModle.
 * handlerResult posts the model, while handlerErr posts only the error message. Types 1, 2 and 3
 * each own a success tag and an error tag, keeping the results of tasks built with different types
 * on separate tags.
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

public class ReplacelicenseplateConfirmNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Success tags indexed by type through their suffix word. For example, type 1 posts under
     * SUCCESS_ONE. Subscribers must use the same strings.
     */
    public static final String BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_SUCCESS_ONE = "ReplacelicenseplateConfirm_SuccessOne";
    public static final String BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_SUCCESS_TWO = "ReplacelicenseplateConfirm_SuccessTwo";
    public static final String BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_SUCCESS_THREE = "ReplacelicenseplateConfirm_SuccessThree";

    /**
     * Error tags use the same numbering as the success tags. Their event is the error message
     * string.
     */
    public static final String BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_ERROR_ONE = "ReplacelicenseplateConfirm_ErrorOne";
    public static final String BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_ERROR_TWO = "ReplacelicenseplateConfirm_ErrorTwo";
    public static final String BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_ERROR_THREE = "ReplacelicenseplateConfirm_ErrorThree";

    private String orderNo;
    private String userName;
    /**
     * Has no setter and is only assigned in the constructor. Values other than 1, 2 or 3 make both
     * handlers silent.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ReplacelicenseplateConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Comes back null if building the JSON throws.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null value makes org.json remove the key, so unset fields are not sent.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);

            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }

        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.replacelicenseplate.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson mapping happens only for replies that isSuccess accepts. Anything else,
            // including malformed JSON, returns null.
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
        // Example: type 3 with an accepted reply posts under SUCCESS_THREE. A null model is never
        // posted.
        if (modle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_SUCCESS_THREE, modle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // errCode is not forwarded, and only errMsg is posted. Type 2, for example, sends it under
        // ERROR_TWO.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_ERROR_ONE, errMsg);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_ERROR_TWO, errMsg);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_CONFIRM_ERROR_THREE, errMsg);
        }
    }
}
