/*
 * Pays for a driver-expiration order. setBody sends the order number, user name and fee as JSON to
 * "shgv.cgs.driver.expiration.pay", parserResult maps an accepted reply to DriverExpirationPay,
 * and handlerResult posts it under BUS_KEY_EXPRI_SUCSESS. The three setters must be called before
 * the body is built.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.DriverExpirationPay;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverExpirationPayNetTask extends BaseNetTask<DriverExpirationPay> {

    public final static String BUS_KEY_EXPRI_SUCSESS = "BUS_KEY_EXPRI_SUCSESS";


    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPayFee(Double payFee) {
        this.payFee = payFee;
    }

    private String orderNo;
    private String userName;
    /**
     * Boxed, so an unset fee stays null, and put then omits payFee from the JSON rather than
     * sending 0.
     */
    private Double payFee;

    public DriverExpirationPayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);
            jsonObject.put("payFee",payFee);
            s = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.expiration.pay";
    }

    @NonNull
    @Override
    public DriverExpirationPay parserResult(@NonNull Context context, String s) {
        DriverExpirationPay user = null;
        // The raw reply is logged before parsing, so rejected and malformed replies also appear in
        // the log.
        Log.e("driverExpirationPay", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Null is returned when the reply is not JSON or isSuccess rejects it; only on
            // acceptance is Gson applied to the full reply string.
            boolean success = isSuccess(jsonObject);
            if (success){
                Gson gson = new Gson();
                user = gson.fromJson(s, DriverExpirationPay.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverExpirationPay data) {
        // Posted only for a non-null result; the bus refuses null events, so nothing is posted
        // when the reply is rejected.
        if (data != null) {
            RxBus.get().post(BUS_KEY_EXPRI_SUCSESS, data);
        }
    }


    @NonNull
    @Override
    public void handlerErr(String code, String string) {

    }
}
