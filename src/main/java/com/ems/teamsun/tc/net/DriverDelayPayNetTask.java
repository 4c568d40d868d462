/*
 * Sends a payment for a driver licence extension order. setBody puts orderNo, userName and payFee
 * into a JSON body, setMethod names the remote call, and parserResult yields an OnlySuccessModle
 * only when isSuccess accepts the response. Both handlerErr and handlerResult are empty, so
 * neither success nor failure is passed on to other code.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.google.gson.Gson;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

//驾驶证延期管理--支付信息
public class DriverDelayPayNetTask extends BaseNetTask<OnlySuccessModle> {

    private String orderNo;
    private String userName;
    /**
     * A NaN or infinite value makes org.json's put throw JSONException, so setBody returns null;
     * an unset fee stays at the double default of zero.
     */
    private double payFee;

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

    public DriverDelayPayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String sendStr = null;
        JSONObject json = new JSONObject();
        try {
            // A null orderNo or userName makes put remove that key, so it is left out of the body
            // rather than sent as null.
            json.put("orderNo", orderNo);
            json.put("userName", userName);
            json.put("payFee", payFee);
            sendStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendStr;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.pay";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        OnlySuccessModle driverOveragePay = null;
        // Logs the raw response at error level before parsing, whether or not it turns out to be a
        // success.
        Log.e("driverOveragePay", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A non-JSON response, or one that isSuccess rejects, leaves the result null.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                driverOveragePay = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return driverOveragePay;

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) throws FileNotFoundException, OutOfMemoryError {

    }
}
