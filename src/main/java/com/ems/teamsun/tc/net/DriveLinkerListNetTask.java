/*
 * Requests the drivelinker list for one user name and publishes the Gson-built
 * DriveLinkerListModel on RxBus. parserResult keeps a model only when the reply parses and
 * isSuccess accepts it, and handlerResult posts it on the success key. handlerErr posts the error
 * message on a separate error key.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.DriveLinkerListModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人员信息列表
 */

public class DriveLinkerListNetTask extends BaseNetTask<DriveLinkerListModel> {

    public static final String BUS_KEY_DRIVELINKER_LIST_SUCCESS = "DriveLinkerListNetTask_ListSuccess";
    /**
     * Carries errMsg as a String, so subscribers to this key receive a String payload instead of a
     * model.
     */
    public static final String BUS_KEY_DRIVELINKER_LIST_ERROR = "DriveLinkerListNetTask_ListError";

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public DriveLinkerListNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("userName", userName);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.change.drivelinker.list";
    }

    @Override
    @NonNull
    public DriveLinkerListModel parserResult(@NonNull Context context, String result) {
        // The raw reply is logged at info level under the tag aaa before parsing.
        LogUtils.i("aaa",result);
        DriveLinkerListModel modle=null;
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject(result);
            // A rejected reply yields null here, and handlerResult posts nothing for null.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle=gson.fromJson(result, DriveLinkerListModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modle;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, DriveLinkerListModel driveLinkerListModel) {
        if(driveLinkerListModel!=null){
            RxBus.get().post(BUS_KEY_DRIVELINKER_LIST_SUCCESS,driveLinkerListModel);
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {
        // errMsg is posted as given, even when it is null or empty; errCode is dropped.
        RxBus.get().post(BUS_KEY_DRIVELINKER_LIST_ERROR,errMsg);
    }
}
