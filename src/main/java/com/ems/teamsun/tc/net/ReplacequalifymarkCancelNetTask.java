/*
 * Cancels a replace-qualification-mark order. setBody sends the order number and user name set
 * beforehand, parserResult accepts the reply only when isSuccess passes, and handlerResult posts
 * the model under BUS_KEY_REPLACE_QUALIFYMARK_CANCEL_SUCCESS.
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

public class ReplacequalifymarkCancelNetTask extends BaseNetTask<OnlySuccessModle> {


    /**
     * Both fields are read only by setBody and must be set before the task runs, because a null
     * value drops its key from the body.
     */
    private String orderNo;

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A single tag for every caller, unlike the confirm and delete tasks, which choose their tag
     * by type.
     */
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_CANCEL_SUCCESS = "ReplacequalifymarkCancel_Success";

    public ReplacequalifymarkCancelNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // With orderNo "A1" and userName "u", the body is {"orderNo":"A1","userName":"u"}.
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
       return "shgv.cgs.replacequalifymark.cancel";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Null when the reply is rejected or is not valid JSON; handlerResult then posts nothing.
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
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
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if(onlySuccessModle!=null)
        {
            RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_CANCEL_SUCCESS, onlySuccessModle);

        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
