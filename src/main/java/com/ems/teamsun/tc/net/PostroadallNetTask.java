/*
 * Looks up a single express number by sending it as the only body field of a com.ems.p.postroadall
 * request. A reply that passes isSuccess is mapped onto MailModel and posted on
 * BUS_KEY_POSTROADALL_SUCCESS. handlerErr is empty, so failures and unparseable replies post no
 * event.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.MailModel;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class PostroadallNetTask extends BaseNetTask<MailModel> {
    public static final String BUS_KEY_POSTROADALL_SUCCESS = "PostroadallNetTask_Success";

    private String expressNo;

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }


    public PostroadallNetTask(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if put throws; unlike the parse step, this failure is logged with Log.e under
        // TAG rather than printed as a stack trace.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // An unset expressNo gives the body {}, because put with null removes the key.
            jsonObject.put("expressNo", expressNo);
            body = jsonObject.toString();

        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.postroadall";
    }

    @NonNull
    @Override
    public MailModel parserResult(@NonNull Context context, String result) {
        MailModel mailModel = null;
        try {
            // Bad JSON throws JSONException here, is caught below and gives a null model; only
            // JSONException is caught, so an exception from Gson is not.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                mailModel = gson.fromJson(result, MailModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mailModel;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, MailModel postroadallMailListModle) throws FileNotFoundException, OutOfMemoryError {

        // A null model from a failed parse or a failed isSuccess posts nothing.
        if (postroadallMailListModle != null) {
            RxBus.get().post(BUS_KEY_POSTROADALL_SUCCESS, postroadallMailListModle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
