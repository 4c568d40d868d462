/*
 * Requests the list of fee types and posts the parsed SubFeeModle on RxBus under the success key.
 * setBody sends the same fixed one-key JSON object whatever the caller does, since the class has
 * no setters. parserResult keeps a reply only when it parses and isSuccess accepts it. handlerErr
 * posts nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.SubFeeModle;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询费用类型
 */
public class SubFeeNetTask extends BaseNetTask<SubFeeModle> {

    public static final String BUS_KEY_SUB_FEE_SUCC = "BUS_KEY_SUB_FEE_SUCC";

    public static final String BUS_KEY_SUB_FEE_ERR = "BUS_KEY_SUB_FEE_ERR";

    public SubFeeNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body=null;
        JSONObject jsonObject=new JSONObject();
        try {
            // The key and value are constants, so every request body is identical.
            jsonObject.put("ceshi","1111");
            body=jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.licensefee.feeType";
    }

    @NonNull
    @Override
    public SubFeeModle parserResult(@NonNull Context context, String result) {
        SubFeeModle modle = null;
        Log.e("query",result);
        try {
            // A reply that is not valid JSON throws here, is caught and printed, and leaves modle
            // null.
            JSONObject jsonObject=new JSONObject(result);
            if(isSuccess(jsonObject)){
                Gson gson = new Gson();
                modle = gson.fromJson(result, SubFeeModle.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, SubFeeModle subFeeModle) throws FileNotFoundException, OutOfMemoryError {
        // Not posted when null, so a rejected or unparsable reply posts nothing.
        if(subFeeModle!=null){
            RxBus.get().post(BUS_KEY_SUB_FEE_SUCC,subFeeModle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
