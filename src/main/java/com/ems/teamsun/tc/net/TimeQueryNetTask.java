/*
 * Queries delivery time limits between a sending and a receiving city and reports the outcome on
 * the RxBus. Callers set the four query fields through the setters before the body is built, and
 * setBody packs them into JSON. parserResult maps the reply with the Gson instance made in the
 * constructor, and handlerResult or handlerErr post to the success or failure tag. Replies whose
 * success value is not exactly "1" are dropped, so a success post always carries an accepted
 * TimeQuery.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.TimeQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时限查询
 */

public class TimeQueryNetTask extends BaseNetTask<TimeQuery> {
    /**
     * Created once per task in the constructor and reused by every parserResult call.
     */
    private Gson gson;

    public static final String TIME_QUERY_BACK_SUCCESS = "TimeQueryNetTask_TimeQuery";
    /**
     * Posted by handlerErr with the error message, so subscribers on this tag receive a String,
     * not a TimeQuery.
     */
    public static final String TIME_QUERY_BACK_FAIL = "TimeQueryNetTask_TimeQuery_fail";

    private String sendCity;
    private String recvCity;
    private String queryFlag;
    private String sendDate;

    public TimeQueryNetTask(Context context, boolean showRefreshLayout) {
        super(context, showRefreshLayout);
        gson = new Gson();
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setRecvCity(String recvCity) {
        this.recvCity = recvCity;
    }

    public void setQueryFlag(String queryFlag) {
        this.queryFlag = queryFlag;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        // Returned as null if building the JSON throws; unset fields are left out, because put
        // with a null value removes the key.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sendCity", sendCity);
            jsonObject.put("recvCity", recvCity);
            jsonObject.put("queryFlag", queryFlag);
            jsonObject.put("sendDate", sendDate);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.timequery";
    }

    @NonNull
    @Override
    public TimeQuery parserResult(@NonNull Context context, String result) {

        // For a non-generic class this TypeToken gives the same Type as TimeQuery.class.
        Type type = new TypeToken<TimeQuery>() {
        }.getType();

        TimeQuery timeQuery = gson.fromJson(result, type);
        // Gson returns null for an empty reply, and only the exact string "1" counts as success. A
        // reply with "0", any other value or no success field becomes null here, so handlerResult
        // posts nothing.
        if (timeQuery == null || !"1".equals(timeQuery.getSuccess())) {
            timeQuery = null;
        }
        return timeQuery;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, TimeQuery timeQuery) {
        if (timeQuery != null) RxBus.get().post(TIME_QUERY_BACK_SUCCESS, timeQuery);
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        RxBus.get().post(TIME_QUERY_BACK_FAIL, errMsg);
    }
}
