/*
 * Sends a payment request for a cancellation order and publishes the parsed reply on the event
 * bus. Callers fill orderNo, userName and payFee through the setters before setBody runs, since
 * setBody reads those fields at that moment. parserResult builds a CancellationPayModle only when
 * isSuccess accepts the reply, and handlerResult posts it under BUS_KEY_PAY_SECSEE. handlerErr is
 * empty, so a failure produces no event.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ems.teamsun.tc.model.newbusinessModle.CancellationPayModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationPayNetTask extends BaseNetTask<CancellationPayModle> {
    private String orderNo;
    private String userName;
    private double payFee;
    /**
     * Subscribers must use this exact tag text to receive the payment model.
     */
    public static final String BUS_KEY_PAY_SECSEE = "ZHUXIAOZHIFUCHENGGONG";

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getPayFee() {
        return payFee;
    }

    public void setPayFee(double payFee) {
        this.payFee = payFee;
    }

    public CancellationPayNetTask(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null orderNo or userName leaves that key out of the body, because JSONObject.put
            // removes any key mapped to null.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            // payFee is a primitive, so it is always sent, as 0.0 if never set; put(double) throws
            // JSONException for NaN or infinite values, and body then stays null.
            jsonObject.put("payFee", payFee);
            body = jsonObject.toString();
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is null when building the JSON failed, so callers of setBody must accept a
        // null body.
        return body;
    }

    @Nullable
    @Override
    public String setMethod(@NonNull Context context) {
        return "xjgv.cgs.driver.cancellation.pay";
    }

    @Nullable
    @Override
    public CancellationPayModle parserResult(@NonNull Context context, String result) {
        CancellationPayModle modle = null;

        Log.e("CancellationPayModle", result);
        try {

            // A reply that is not a JSON object throws here and the method returns null, which
            // handlerResult ignores.
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = this.isSuccess(jsonObject);
            if (isSuccess) {
                Gson gson = new Gson();
                // Gson maps the whole reply string, not the parsed JSONObject, so model fields
                // bind to the reply's top-level keys.
                modle = gson.fromJson(result, CancellationPayModle.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modle;
    }

    /**
     * Posts the model as received; a null model is not posted.
     */
    @Override
    public void handlerResult(@NonNull Context context, CancellationPayModle cancellationPayModle) throws FileNotFoundException, OutOfMemoryError {
        if (cancellationPayModle != null) {
            RxBus.get().post(BUS_KEY_PAY_SECSEE, cancellationPayModle);
        }
    }

    /**
     * No event is posted on failure, so subscribers of BUS_KEY_PAY_SECSEE must not wait on one.
     */
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
