/*
 * Requests the list of CarLinker change orders for one user and publishes either the parsed list
 * or the error message. userName must be set before setBody runs. A reply that isSuccess accepts
 * becomes a CarLinkerListModel, which is posted under BUS_KEY_CARLINGKER_LIST_SUCCESS. This task
 * also reports failures: handlerErr posts errMsg under BUS_KEY_CARLINGKER_LIST_ERROR.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ems.teamsun.tc.model.CarLinkerListModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车联车还车修改单查询列表
 */

public class CarLinkerListNetTask extends BaseNetTask<CarLinkerListModel> {
    private String userName;
    public static final String BUS_KEY_CARLINGKER_LIST_SUCCESS = "CarLinkerListNetTask_ListSuccess";
    /**
     * Two tags let a subscriber tell a list apart from a failure; the error event carries a
     * String, not a model.
     */
    public static final String BUS_KEY_CARLINGKER_LIST_ERROR = "CarLinkerListNetTask_ListError";

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public CarLinkerListNetTask(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null userName removes the key, so the body sent is an empty object, {}.
            jsonObject.put("userName", userName);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Nullable
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.change.carlinker.list";
    }

    @Nullable
    @Override
    public CarLinkerListModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("zzz", result);
        CarLinkerListModel modle = null;
        try {

            // A reply that fails isSuccess or is not valid JSON yields null, and handlerResult
            // then posts nothing; this method never calls handlerErr itself.
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = this.isSuccess(jsonObject);
            if (isSuccess) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, CarLinkerListModel.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modle;
    }

    @Override
    public void handlerResult(@NonNull Context context, CarLinkerListModel model) {
        if (model != null) {
            RxBus.get().post(BUS_KEY_CARLINGKER_LIST_SUCCESS, model);
        }
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {
        // errCode is not passed on, so subscribers see only the message text.
        RxBus.get().post(BUS_KEY_CARLINGKER_LIST_ERROR, errMsg);
    }
}
