/*
 * Submits payment for a driver overage order. orderNo, userName and payFee are set through
 * setters, and setBody serializes them. parserResult keeps a Gson-mapped DriverOveragePay only
 * when isSuccess accepts the reply, and handlerResult posts it on RxBus. The task takes no type,
 * so every caller listens on the same key.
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

public class DriverOveragePayNetTask extends BaseNetTask<DriverOveragePay> {
    private String orderNo;
    private String userName;
    /**
     * Boxed, so it can be left unset; JSONObject.put then omits payFee from the body. A NaN or
     * infinite value makes put throw, and setBody then returns null.
     */
    private Double payFee;


    public DriverOveragePayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String jsonData = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            jsonObject.put("payFee", payFee);
            jsonData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPayFee(Double payFee) {
        this.payFee = payFee;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.overage.pay";
    }


    @NonNull
    @Override
    public DriverOveragePay parserResult(@NonNull Context context, String result) {
        // Stays null for a reply that is not JSON or that isSuccess rejects, and handlerResult
        // skips null.
        DriverOveragePay driverOveragePay = null;
        Log.e("driverOveragePay", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = isSuccess(jsonObject);
            if (success) {
                Gson gson = new Gson();
                driverOveragePay = gson.fromJson(result, DriverOveragePay.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driverOveragePay;
    }

    /**
     * The spelling differs from DriverOverageCreateNetTask.BUS_KEY_OVERAGE_SUSESS, so the two are
     * separate keys and a subscriber to one never receives the other's events.
     */
    public static final String BUS_KEY_OVERAGE_SUCSESS = "BUS_KEY_OVERAGE_SUCSESS";

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverOveragePay driverOveragePay) {
        // Whatever non-null result arrives is posted to this single key.
        if (driverOveragePay != null) {
            RxBus.get().post(BUS_KEY_OVERAGE_SUCSESS, driverOveragePay);
        }
    }

    /**
     * Errors raise no event, so a subscriber to the payment key hears only about accepted
     * payments.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
