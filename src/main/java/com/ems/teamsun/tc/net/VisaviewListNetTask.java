/*
 * Fetches the visaview material list for one user and reports the outcome over RxBus. The caller
 * sets the user name, setBody wraps it in a one-key JSON body, and setMethod names the remote
 * method. parserResult turns the reply into a VisaviewListModel, and handlerResult or handlerErr
 * posts it on one of the two keys below.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.VisaviewListModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class VisaviewListNetTask extends BaseNetTask<VisaviewListModel> {
    /**
     * Subscribers listen on these keys. The success key carries the VisaviewListModel, and the
     * error key carries only the error message; errCode is not posted.
     */
    public static final String BUS_KEY_VISAVIEW_LIST_SUCCESS = "VisaviewListNetTask_ListSuccess";
    public static final String BUS_KEY_VISAVIEW_LIST_ERROR = "VisaviewListNetTask_ListError";

    /**
     * Must be set through setUserName before the body is built. If it is still null,
     * JSONObject.put removes the key and the body is just {}.
     */
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public VisaviewListNetTask(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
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
        return "shgv.cgs.visaview.material.list";
    }

    @NonNull
    @Override
    public VisaviewListModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("zzz", result);
        VisaviewListModel modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The reply is parsed twice: first as a JSONObject for the isSuccess check, then by
            // Gson into the model. A failed check or malformed JSON leaves the result null, and
            // handlerResult then posts nothing.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, VisaviewListModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, VisaviewListModel visaviewListModel) {
        if (visaviewListModel != null) {
            RxBus.get().post(BUS_KEY_VISAVIEW_LIST_SUCCESS, visaviewListModel);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        RxBus.get().post(BUS_KEY_VISAVIEW_LIST_ERROR, errMsg);
    }
}
