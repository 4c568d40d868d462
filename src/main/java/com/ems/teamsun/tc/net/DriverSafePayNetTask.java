/*
 * Pays the premium for a hosted-insurance order and, on success, posts the parsed DriverOveragePay
 * over RxBus. The three setters fill what setBody puts in the JSON body. parserResult keeps a
 * model only when isSuccess accepts the reply, and handlerResult posts it under
 * BUS_KEY_DRIVER_SAFE_PAY_SUCSESS.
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

/**
 * 托管险保费支付接口
 */
public class DriverSafePayNetTask extends BaseNetTask<DriverOveragePay> {
    public final static String BUS_KEY_DRIVER_SAFE_PAY_SUCSESS = "DriverSafePayNetTask_Success";
    private String orderNo;
    private String userName;
    /**
     * This is boxed, so it may be null; a null payFee leaves the key out of the body.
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

    public DriverSafePayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            // org.json rejects NaN and infinite numbers with a JSONException, which is caught
            // below and leaves the body null.
            jsonObject.put("payFee", payFee);

            body = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.safe.pay";
    }

    @NonNull
    @Override
    public DriverOveragePay parserResult(@NonNull Context context, String result) {
        DriverOveragePay driverOveragePay = null;
        // Logs every raw reply at error level under the tag driverOveragePay, whether it succeeded
        // or not.
        Log.e("driverOveragePay",result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                driverOveragePay = gson.fromJson(result, DriverOveragePay.class);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return driverOveragePay;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverOveragePay driverOveragePay) {
        // This is not posted when parsing produced null, as the bus refuses null events.
        if (driverOveragePay != null) {
            RxBus.get().post(BUS_KEY_DRIVER_SAFE_PAY_SUCSESS, driverOveragePay);
        }
    }

    /**
     * Payment errors are dropped without posting an event.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
