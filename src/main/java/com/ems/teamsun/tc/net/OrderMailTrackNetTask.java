/*
 * Sends an orderNo and orderType to the mail-track method and maps a successful reply into an
 * OrderMailTrackModel. It posts that model on one of three RxBus keys, chosen by the type passed
 * to the constructor. Because of this, separate subscribers can each receive only the tracking
 * replies for the requests they started. setBody reads orderNo and orderType when it runs, so both
 * setters must be called before it. A failed or unparseable reply yields null, and nothing is
 * posted.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OrderMailTrackModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderMailTrackNetTask extends BaseNetTask<OrderMailTrackModel> {
    private String orderNo;
    private String orderType;
    /**
     * Fixed at construction and read only in handlerResult to pick the bus key. There is no
     * setter, so one task instance always posts to the same key.
     */
    private int type;

    public static final String BUS_KEY_MAIL_TRACK_SUCCESS_ONE = "OrderMailTrackNetTask_SuccessOne";
    public static final String BUS_KEY_MAIL_TRACK_SUCCESS_TWO = "OrderMailTrackNetTask_SuccessTwo";
    public static final String BUS_KEY_MAIL_TRACK_SUCCESS_THREE = "OrderMailTrackNetTask_SuccessThree";

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }



    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public OrderMailTrackNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {

        // If a put throws, the exception is logged and null is returned. An unset field is dropped
        // from the body, because put with a null value removes the key.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("orderType", orderType);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+ e.toString() );
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.mail.track";
    }

    @NonNull
    @Override
    public OrderMailTrackModel parserResult(@NonNull Context context, String result) {
        // Logs the raw reply before parsing, so a reply that later fails isSuccess or JSON parsing
        // still shows up in the log.
        LogUtils.i("zz", result);
        OrderMailTrackModel mailTrackModel = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only a reply that isSuccess accepts is handed to Gson. Any other reply leaves
            // mailTrackModel null.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                mailTrackModel = gson.fromJson(result, OrderMailTrackModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mailTrackModel;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderMailTrackModel result) {
        if(result!= null){
            // For example, type 1 posts to SUCCESS_ONE and type 2 to SUCCESS_TWO. Every other
            // value, such as 0, 3 or -1, falls through to SUCCESS_THREE.
            if(type ==1){
                RxBus.get().post(BUS_KEY_MAIL_TRACK_SUCCESS_ONE,result);
            }else if(type ==2){
                RxBus.get().post(BUS_KEY_MAIL_TRACK_SUCCESS_TWO,result);
            }else{
                RxBus.get().post(BUS_KEY_MAIL_TRACK_SUCCESS_THREE,result);
            }

        }
    }

    /**
     * Errors are ignored, so none of the three keys is posted on failure.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
