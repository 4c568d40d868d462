/*
 * Sends an orderNo, userName and payFee to the method shgv.cgs.qualifymark.yespay and maps a
 * successful reply into an OrderPay. It then posts that result on RxBus under BUS_KEY_QUERY_PAY.
 * setBody reads the three fields set by the setters, so they must be set before it runs. A reply
 * that is not valid JSON, or that isSuccess rejects, yields null, and nothing is posted.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.OrderPay;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayTask extends BaseNetTask<OrderPay>{

    public static final String BUS_KEY_QUERY_PAY = "pay_order_success";
    private String orderNo;
    private String userName;
    /**
     * A boxed Double, so it can be null. An unset fee drops the payFee key from the body, while a
     * value such as 12.5 is sent as the JSON number 12.5.
     */
    private Double payFee;

    private CarManagerSixYearRequest carManagerSixYearRequest;
    public void setOrderNo(String orderNo){
        this.orderNo = orderNo;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    public void setPayFee(Double payFee){
        this.payFee = payFee;
    }
    public OrderPayTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);
            // On Android's org.json, put throws JSONException for NaN or infinite doubles. Such a
            // fee makes the catch log it and leaves body null.
            jsonObject.put("payFee",payFee);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+ e.toString() );
        }
        return body;
    }


    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.qualifymark.yespay";

    }

    @NonNull
    @Override
    public OrderPay parserResult(@NonNull Context context, String result) {
        OrderPay orderPay = null;
        // Logs the raw reply at error level before parsing, whether or not it turns out to be a
        // success.
        Log.e("EMS",result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson is only reached for replies that isSuccess accepts. Any other reply leaves
            // orderPay null.
            if (isSuccess(jsonObject)){
                Gson gson = new Gson();
                orderPay = gson.fromJson(result,OrderPay.class);
            }
        } catch (JSONException e) {
            // A malformed reply is logged under the class TAG, and null is returned for
            // handlerResult to skip.
            Log.e(TAG, "parserResult: "+ e.toString() );
        }
        return orderPay;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderPay result) {
        if (result != null) {
            RxBus.get().post(BUS_KEY_QUERY_PAY,result);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
