/*
 * Sends an order number, user name and payment fee to the shgv.cgs.driver.loss.pay method. When
 * the reply passes isSuccess, it posts the Gson-parsed DriverLossPay on BUS_KEY_LOSS_SUCSESS. The
 * three setters fill the body fields and should all be called before the task runs.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.DriverLossPay;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverLossPayNetTask extends BaseNetTask<DriverLossPay> {

    public static final String BUS_KEY_LOSS_SUCSESS = "pay_loss_success";
    private String orderNo;
    private String userName;
    /**
     * Boxed, so it can be null; a null fee leaves the payFee key out of the body. A NaN or
     * infinite fee makes JSONObject.put throw, and the body is then returned as null.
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

    public DriverLossPayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject object = new JSONObject();
            object.put("orderNo",orderNo);
            object.put("userName",userName);
            object.put("payFee",payFee);

            body = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.loss.pay";
    }

    @NonNull
    @Override
    public DriverLossPay parserResult(@NonNull Context context, String result) {
        DriverLossPay driverLossPay = null;
        Log.e("PayReplace",result);
        try {
            // A reply that is not JSON ends in the catch below and returns null, which
            // handlerResult ignores.
            JSONObject json = new JSONObject(result);
            boolean isSuccess = isSuccess(json);
            if (isSuccess){
                Gson gson = new Gson();
                driverLossPay = gson.fromJson(result, DriverLossPay.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driverLossPay;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverLossPay driverLossPay) {
        if (driverLossPay != null) {
            RxBus.get().post(BUS_KEY_LOSS_SUCSESS,driverLossPay);
        }
    }

    /**
     * Failures post nothing on the bus from this class, so a subscriber on the pay key hears only
     * of successful replies sent from here.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
