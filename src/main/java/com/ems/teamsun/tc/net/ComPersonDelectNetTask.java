/*
 * Deletes one saved address by its sid and reports the outcome as a Boolean on RxBus. setSid
 * supplies the only body field, parserResult turns the reply into the isSuccess result, or false
 * for malformed JSON, and handlerResult posts that value every time.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除信息
 */

public class ComPersonDelectNetTask extends BaseNetTask<Boolean>{

    public static final String BUS_TAG_DEL_SUCC = "ComPersonDelectNetTask_delSucc";

    /**
     * A null sid is left out of the body, which then becomes an empty JSON object.
     */
    private String sid;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public ComPersonDelectNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("sid", sid);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.deleteUserAddress";
    }

    @Override
    @NonNull
    public Boolean parserResult(@NonNull Context context, String result) {
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            isSuccess = isSuccess(jsonObject);
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: "+e.toString() );
        }
        return isSuccess;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, Boolean aBoolean) {
        // Subscribers get false here too, not only after a successful delete.
        RxBus.get().post(BUS_TAG_DEL_SUCC,aBoolean);
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
