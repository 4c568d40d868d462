/*
 * Looks up the visaview material of one order and posts the result on one of two bus keys, chosen
 * by the type given at construction. This lets callers tell which search a reply belongs to.
 * setOrderNo must be called before the body is built, and failures post nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.VisaviewSearchModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class VisaviewSearchNetTask extends BaseNetTask<VisaviewSearchModle> {
    public static final String BUS_KEY_VISAVIEW_SEARCH_SUCCESS_ONE = "VisaviewSearchNetTask_searchSuccessOne";
    public static final String BUS_KEY_VISAVIEW_SEARCH_SUCCESS_TWO = "VisaviewSearchNetTask_searchSuccessTwo";
    private String orderNo;
    /**
     * Fixed at construction: 1 selects the ONE key, and any other value selects the TWO key.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public VisaviewSearchNetTask(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            body = jsonObject.toString();

        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.visaview.material.search";
    }

    @NonNull
    @Override
    public VisaviewSearchModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("vv", result);
        VisaviewSearchModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that fails isSuccess or is not valid JSON yields null, and handlerResult
            // then posts nothing.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, VisaviewSearchModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, VisaviewSearchModle visaviewSearchModle) {
        if(visaviewSearchModle!=null){
            // Example: new VisaviewSearchNetTask(ctx, 1) posts on
            // BUS_KEY_VISAVIEW_SEARCH_SUCCESS_ONE, while type 2, 0 or -1 all fall through to
            // BUS_KEY_VISAVIEW_SEARCH_SUCCESS_TWO.
            if(type==1){
                RxBus.get().post(BUS_KEY_VISAVIEW_SEARCH_SUCCESS_ONE, visaviewSearchModle);
            }else{
                RxBus.get().post(BUS_KEY_VISAVIEW_SEARCH_SUCCESS_TWO, visaviewSearchModle);
            }
        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
