/*
 * Reports back to the server, through shgv.cgs.heartbeat.feedback, a message identified by sid and
 * uniqueId. Callers set both values before the task runs. setBody wraps them in a BackMessage,
 * parserResult reduces the reply to a success flag, and handlerResult posts that flag on
 * BUS_TAG_MSG_BACK_SUCCESS.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.BackMessage;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgBackNetTask extends BaseNetTask<Boolean> {
    private String sid;
    private String uniquId;
    public MsgBackNetTask(Context context) {
        super(context);
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUniquId(String uniquId) {
        this.uniquId = uniquId;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        BackMessage backMessage = new BackMessage();
        BackMessage.DataBean dataBean = new BackMessage.DataBean();
        dataBean.setSid(this.sid);
        dataBean.setUniqueId(this.uniquId);
        // data is a field that keeps its entries, so each setBody call appends one more. A second
        // call on the same task sends two entries.
        data.add(dataBean);
        backMessage.setData(data);
        return new Gson().toJson(backMessage);
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.heartbeat.feedback";
    }
    List<BackMessage.DataBean> data = new ArrayList<>();
    @Override
    @NonNull
    public Boolean parserResult(@NonNull Context context, String result) {
        // Stays false when the reply is not valid JSON or when isSuccess rejects it.
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            isSuccess = isSuccess(jsonObject);
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return isSuccess;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, Boolean aBoolean) {
        // Posted for both outcomes, so subscribers must check the value: true for an accepted
        // reply, false otherwise.
        RxBus.get().post(BUS_TAG_MSG_BACK_SUCCESS, aBoolean);
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }

    public static final String BUS_TAG_MSG_BACK_SUCCESS = "MsgBackNetTask_MsgBackSuccess";
}
