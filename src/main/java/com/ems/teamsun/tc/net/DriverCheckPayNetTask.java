/*
 * Requests payment for a driver delay-check order. The three setters fill orderNo, userName and
 * payFee, and setBody sends them as JSON. A reply that isSuccess accepts is mapped by Gson to
 * DriverOveragePay and posted on RxBus under BUS_KEY_DRIVER_CHECK_PAY_SUCSESS.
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

public class DriverCheckPayNetTask extends BaseNetTask<DriverOveragePay> {

    public static final String BUS_KEY_DRIVER_CHECK_PAY_SUCSESS = "DriverCheckPayNetTask_Success";

    private String orderNo;
    private String userName;
    /**
     * Boxed so it can stay unset: a null payFee leaves the key out of the body, while NaN or an
     * infinite value makes JSONObject.put throw, which leaves the body null.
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

    public DriverCheckPayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String httpBody = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            jsonObject.put("payFee", payFee);


            httpBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return httpBody;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.check.pay";
    }

    @NonNull
    @Override
    public DriverOveragePay parserResult(@NonNull Context context, String body) {
        DriverOveragePay driverOveragePay = null;
        // The raw reply is logged at error level before parsing, whatever the outcome.
        Log.e("driverOveragePay", body);

        try {
            // Malformed JSON or a reply that isSuccess rejects makes this return null, and
            // handlerResult then posts nothing.
            JSONObject jsonObject = new JSONObject(body);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                driverOveragePay = gson.fromJson(body, DriverOveragePay.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driverOveragePay;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverOveragePay driverOveragePay) {
        // Posted only when parserResult returned a payload; the bus rejects null events.
        if (driverOveragePay != null) {
            RxBus.get().post(BUS_KEY_DRIVER_CHECK_PAY_SUCSESS, driverOveragePay);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
