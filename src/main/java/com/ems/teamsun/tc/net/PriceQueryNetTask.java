/*
 * Builds a price-query request from four string fields, turns the reply into a PriceQuery and
 * broadcasts it on the RxBus. The setters fill the fields that setBody reads, so they must be
 * called before the body is built. A reply is kept only when its success flag is the string "1".
 * handlerResult posts a kept reply under PRICE_QUERY_BACK_SUCCESS, and handlerErr posts the error
 * message under PRICE_QUERY_BACK_FAIL.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.PriceQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceQueryNetTask extends BaseNetTask<PriceQuery> {

    public static final String PRICE_QUERY_BACK_SUCCESS = "PriceQueryNetTask_PriceQuery";
    public static final String PRICE_QUERY_BACK_FAIL = "PriceQueryNetTask_PriceQuery_fail";
    private String recvCity;
    private String sendCity;
    private String weight;//重量
    private String queryFlag;//邮品种类
    private Gson gson = new Gson();

    public PriceQueryNetTask(Context context, boolean isShowRefreshLayout) {
        super(context, isShowRefreshLayout);
    }

    public void setRecvCity(String recvCity) {
        this.recvCity = recvCity;
    }


    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setQueryFlag(String queryFlag) {
        this.queryFlag = queryFlag;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // On Android, JSONObject.put with a null value removes the key, so a field that was
            // never set is left out of the body rather than sent as null.
            jsonObject.put("recvCity", recvCity);
            jsonObject.put("sendCity", sendCity);
            jsonObject.put("weight", weight);
            jsonObject.put("queryFlag", queryFlag);
            body = jsonObject.toString();
        } catch (JSONException e) {
            // If put throws, body stays null and that null is returned.
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.querycost";
    }

    @NonNull
    @Override
    public PriceQuery parserResult(@NonNull Context context, String result) {
        PriceQuery priceQuery = null;
        Type type = new TypeToken<PriceQuery>() {
        }.getType();
        priceQuery = gson.fromJson(result, type);
        // Comparing from the literal side handles a missing flag: success "1" keeps the object,
        // while "0" or an absent value turns it into null.
        if (priceQuery == null || !"1".equals(priceQuery.getSuccess())) priceQuery=null;
        return priceQuery;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PriceQuery priceQuery) {
        if (priceQuery!=null){RxBus.get().post(PRICE_QUERY_BACK_SUCCESS, priceQuery);}
        }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // Only errMsg is forwarded to subscribers; errCode is dropped.
        RxBus.get().post(PRICE_QUERY_BACK_FAIL, errMsg);
    }

}
