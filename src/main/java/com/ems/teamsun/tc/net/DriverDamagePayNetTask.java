/*
 * Submits payment for a driver damage order and announces an accepted payment on RxBus. setBody
 * sends the order number, user name and fee given through the three setters. parserResult turns a
 * reply accepted by isSuccess into a DriverDamagePay, and handlerResult posts it under
 * BUS_KEY_DAMAGE_SUCSESS.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.DriverDamagePay;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */

public class DriverDamagePayNetTask extends BaseNetTask<DriverDamagePay> {

    public static final String BUS_KEY_DAMAGE_SUCSESS = "BUS_KEY_DAMAGE_SUCSESS";

    private String orderNo;
    private String userName;
    /**
     * A boxed Double, so it may be unset; a null payFee makes JSONObject.put drop the key, and a
     * NaN or infinite value throws JSONException, which leaves the body null.
     */
    private Double payFee;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPayFee(Double payFee) {
        this.payFee = payFee;
    }

    public DriverDamagePayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("orderNo",this.orderNo);
            jsonObject.put("userName",this.userName);
            jsonObject.put("payFee",this.payFee);
            body = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when building the JSON threw, since the exception is only printed.
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.damage.pay";
    }

    @NonNull
    @Override
    public DriverDamagePay parserResult(@NonNull Context context, String result) {
        DriverDamagePay driverDamagePay = null;
        Log.e("PayReplace",result);
        // A reply that fails isSuccess or is not valid JSON yields null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)){
                Gson gson = new Gson();
                driverDamagePay = gson.fromJson(result,DriverDamagePay.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driverDamagePay;
    }

    @Override
    public void handlerResult(@NonNull Context context, DriverDamagePay driverDamagePay) {
        // Posted under a single key, with no type switch, and only when it is not null.
        if (driverDamagePay != null) {
            RxBus.get().post(BUS_KEY_DAMAGE_SUCSESS,driverDamagePay);
        }
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
