/*
 * Sends an order number, a user name and a payment amount to shgv.cgs.driver.delay.body.pay. A
 * success reply is turned into a DriverOveragePay with Gson and posted on RxBus under
 * BUS_KEY_DRIVER_BODY_PAY_SUCSESS. The three setters only store values, which are read when
 * setBody runs, and errors post nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.DriverOveragePay;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverBodyPayNetTask extends BaseNetTask<DriverOveragePay>{
    public static final String BUS_KEY_DRIVER_BODY_PAY_SUCSESS = "DriverBodyPayNetTask_Success";
    private String orderNo;
    private String userName;
    /**
     * This is a boxed Double, so an unset fee is null and put drops the payFee key. A set value
     * such as 12.5 is written as the JSON number 12.5, while NaN or an infinity makes put throw
     * JSONException.
     */
    private Double payFee;
    public void setOrderNo(String orderNo){
        this.orderNo = orderNo;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    public void setPayFee(Double payFee){
        this.payFee = payFee;
    }
    public DriverBodyPayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // If put throws JSONException, this null is returned as the body.
        String res = null;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("userName",userName);
            jsonObject.put("payFee",payFee);
            res = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.body.pay";
    }

    @NonNull
    @Override
    public DriverOveragePay parserResult(@NonNull Context context, String result) {
        DriverOveragePay driverOveragePay = null;
        Log.e("driverOveragePay",result);
        try {
            // Invalid JSON and a reply that isSuccess rejects both return null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                driverOveragePay = gson.fromJson(result, DriverOveragePay.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driverOveragePay;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context,DriverOveragePay driverOveragePay) {
        // Nothing is posted when the reply was not a success or was not valid JSON.
        if (driverOveragePay != null) {
            RxBus.get().post(BUS_KEY_DRIVER_BODY_PAY_SUCSESS,driverOveragePay);
        }

    }

    /**
     * Errors are ignored, and no event is posted for them.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
