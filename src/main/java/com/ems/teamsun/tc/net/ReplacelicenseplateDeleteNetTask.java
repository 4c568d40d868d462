/*
 * Sends a delete request for one replace-license-plate order and posts an accepted reply on the
 * RxBus. The caller sets the order number and user name, which setBody writes as JSON.
 * parserResult maps the reply to an OnlySuccessModle. handlerResult then posts it under one of
 * three success tags, picked by the type given to the constructor.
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

public class ReplacelicenseplateDeleteNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Type 1, 2 or 3 maps to the tag with the matching suffix word. Listeners must subscribe on
     * these exact strings.
     */
    public static final String BUS_KEY_REPLACE_LICENSEPLATE_DELETE_SUCCESS_ONE = "ReplacelicenseplateDelete_SuccessOne";
    public static final String BUS_KEY_REPLACE_LICENSEPLATE_DELETE_SUCCESS_TWO = "ReplacelicenseplateDelete_SuccessTwo";
    public static final String BUS_KEY_REPLACE_LICENSEPLATE_DELETE_SUCCESS_THREE = "ReplacelicenseplateDelete_SuccessThree";

    private String orderNo;
    private String userName;
    /**
     * Assigned once in the constructor. Only 1, 2 or 3 produces a post.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ReplacelicenseplateDeleteNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null, and is returned that way, if the JSON cannot be built.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // Unset fields are null, and org.json leaves their keys out of the body.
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
        return "shgv.cgs.replacelicenseplate.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The reply is deserialised only when isSuccess accepts it. Otherwise, or on text that
            // is not JSON, the method yields null.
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
        // Example: type 2 with an accepted reply posts under SUCCESS_TWO. A null model, or a type
        // such as 4, posts nothing.
        if (modle != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_DELETE_SUCCESS_ONE, modle);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_DELETE_SUCCESS_TWO, modle);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_DELETE_SUCCESS_THREE, modle);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
