/*
 * Sends only the current user's name as appCode to a verification method and posts the parsed
 * LaborUnion on RxBus when the reply passes isSuccess. setBody builds the one-field JSON,
 * parserResult maps the whole reply with Gson, and handlerResult posts any non-null result under
 * BUS_KEY_LABOR_UNION. handlerErr does nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.LaborUnion;
import com.ems.teamsun.tc.model.User;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工会验证
 */

public class LaborUnionNetTask extends BaseNetTask<LaborUnion> {
    /**
     * Posted with the parsed result; nothing is posted when the reply did not pass isSuccess.
     */
    public static final String BUS_KEY_LABOR_UNION = "LaborUnionNetTask_QuerySuccess";
    private CarManagerSixYearRequest carManagerSixYearRequest;

    public LaborUnionNetTask(@NonNull Context context) {
        super(context);
    }

    public void setCarManagerSixYearRequest(CarManagerSixYearRequest carManagerSixYearRequest) {
        this.carManagerSixYearRequest = carManagerSixYearRequest;

    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String str = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // The name is read when the body is built; if building fails, the method returns null.
            jsonObject.put("appCode",User.getUser().getUserName());
            str = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return str;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.verification";
    }

    @NonNull
    @Override
    public LaborUnion parserResult(@NonNull Context context, String str) {
        LaborUnion laborUnion = null;
        JSONObject jsonObject = null;
        try {
            // Invalid JSON is caught here and returns null, the same as a reply that isSuccess
            // rejects.
            jsonObject = new JSONObject(str);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                laborUnion = gson.fromJson(str, LaborUnion.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return laborUnion;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, LaborUnion retnResult) {
        // Posts only a non-null result; a failed or unparsable reply posts nothing.
        if (retnResult != null) {
            RxBus.get().post(BUS_KEY_LABOR_UNION, retnResult);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
