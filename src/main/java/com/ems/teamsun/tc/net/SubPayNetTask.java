/*
 * Sends a pay call for an existing order with orderNo, userName and payFee, then posts an accepted
 * reply on the bus. Callers set the three values before the task runs, and setBody reads them into
 * JSON. setMethod gives the remote method name. parserResult returns a DriverOveragePay only when
 * isSuccess accepts the reply, and handlerResult posts it under BUS_KEY_SUB_PAY_SUCCSS.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.DriverOveragePay;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：驾驶类题库费用
 */
public class SubPayNetTask extends BaseNetTask<DriverOveragePay> {

    private String orderNo;
    private String userName;
    /**
     * Defaults to 0.0 if setPayFee is never called, and is then sent as 0.0; NaN or an infinite
     * value makes put throw JSONException, leaving body null.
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
        this.payFee= payFee;
    }
    public static final String BUS_KEY_SUB_PAY_SUCCSS = "BUS_KEY_SUB_PAY_SUCCSS";

    public SubPayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        JSONObject data = new JSONObject();
        try {
            // A null orderNo or userName drops that key from the body rather than sending null.
            data.put("orderNo", orderNo);
            data.put("userName", userName);
            data.put("payFee", payFee);
            body = data.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.licensefee.pay";
    }

    @NonNull
    @Override
    public DriverOveragePay parserResult(@NonNull Context context, String responseJson) {
        DriverOveragePay dr = null;
        try {
            JSONObject response = new JSONObject(responseJson);
            // Malformed JSON is caught and yields null, and so does a reply that isSuccess
            // rejects.
            if (isSuccess(response)) {
                Gson gson = new Gson();
                dr = gson.fromJson(responseJson, DriverOveragePay.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after parsing, so failed replies are logged too.
        LogUtils.i("输出",responseJson);
        return dr;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverOveragePay driverOveragePay) throws FileNotFoundException, OutOfMemoryError {
        // Whatever parserResult returned is posted, except null, which the bus refuses.
        if (driverOveragePay != null) {
            RxBus.get().post(BUS_KEY_SUB_PAY_SUCCSS,driverOveragePay);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errorCode, String errorMessage) {

    }
}
