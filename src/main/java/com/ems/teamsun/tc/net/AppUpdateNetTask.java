/*
 * Asks the update endpoint about this build: setBody sends the app name, the version code as a
 * string and the version name, setMethod names the remote method, parserResult turns a successful
 * reply's response object into an App with Gson, and handlerResult posts that App on RxBus under
 * BUS_KEY_IS_UPDATE for whichever screen subscribes.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.BuildConfig;
import com.ems.teamsun.tc.model.App;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;
import utils.Const;

/**
 * 版本更新检查: asks the server whether a newer release than this one is offered.
 */
public class AppUpdateNetTask extends BaseNetTask<App> {

    public static final String BUS_KEY_IS_UPDATE = "AppUpdateNetTask_isUpdate";

    public AppUpdateNetTask(Context context) {
        super(context, false);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appName", Const.appName);
            // The numeric version code is sent as text, e.g. 42 becomes "42".
            jsonObject.put("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
            jsonObject.put("version", BuildConfig.VERSION_NAME);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.appupdate";
    }

    @Override
    @NonNull
    public App parserResult(@NonNull Context context, String result) {
        App app = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that isSuccess rejects, or that is not valid JSON, leaves app null.
            if (isSuccess(jsonObject)) {
                app = new Gson().fromJson(getResponseJsonObj(jsonObject).toString(), App.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return app;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, App app) {
        // Only a parsed App is posted, so subscribers hear nothing for a rejected or unparsable
        // reply.
        if (app != null) {
            RxBus.get().post(BUS_KEY_IS_UPDATE, app);
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {
    }
}
