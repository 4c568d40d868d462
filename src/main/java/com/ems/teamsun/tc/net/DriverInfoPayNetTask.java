/*
 * Submits a fee payment for a driver-info order and posts the parsed reply on the RxBus. The order
 * number, user name and fee must be set before the body is built, and a null payFee leaves the
 * payFee key out. A reply accepted by isSuccess is parsed into DriverOveragePay and posted under
 * BUS_KEY_DRIVER_INFO_PAY_SUCSESS. A failed payment posts nothing.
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
 * 缴费
 */

public class DriverInfoPayNetTask extends BaseNetTask<DriverOveragePay> {
    public static final String BUS_KEY_DRIVER_INFO_PAY_SUCSESS = "DriverInfoPayNetTask_Success";
    private String orderNo;
    private String userName;
    /**
     * Because this is a boxed Double, an unset fee stays null and is left out of the body instead
     * of being sent as 0.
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

    public DriverInfoPayNetTask(Context context) {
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
            // A NaN or infinite payFee makes org.json throw JSONException, so the catch below runs
            // and the returned body is null.
            jsonObject.put("payFee",payFee);
            body = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.info.pay";
    }

    @NonNull
    @Override
    public DriverOveragePay parserResult(@NonNull Context context, String result) {
        DriverOveragePay driverOveragePay = null;
        // Logs the raw reply at error level before parsing, whether or not the payment succeeded.
        Log.e("driverOveragePay",result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(isSuccess(jsonObject))
            {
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
    public void handlerResult(@NonNull Context context, DriverOveragePay driverOveragePay) {
        if (driverOveragePay != null) {
            RxBus.get().post(BUS_KEY_DRIVER_INFO_PAY_SUCSESS,driverOveragePay);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
