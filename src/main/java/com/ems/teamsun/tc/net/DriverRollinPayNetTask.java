/*
 * Sends a payment for an order through "shgv.cgs.driver.rollin.pay", with the order number, user
 * name and fee taken from fields set beforehand. A reply accepted by isSuccess is parsed into a
 * DriverRollinPayModle and posted under BUS_KEY_PAYSHIFTIN_SUCSESS. Errors post nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.DriverRollinPayModle;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverRollinPayNetTask extends BaseNetTask<DriverRollinPayModle> {
    public static final String BUS_KEY_PAYSHIFTIN_SUCSESS = "BUS_KEY_PAYSHIFTIN_SUCSESS";

    private String orderNo;
    private String userName;
    /**
     * Defaults to 0.0 if setPayFee is never called, and that value is then sent in the body.
     * org.json writes a whole-number double without a fraction, so 12.0 goes out as 12 and 12.5 as
     * 12.5.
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

    public DriverRollinPayNetTask(Context activity) {
        super(activity);

    }

    @NonNull
    @Override
    public String setBody(@NonNull Context activity) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null orderNo or userName is dropped from the object by org.json rather than sent
            // as null.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            // put throws JSONException for a NaN or infinite fee, which is caught below and leaves
            // the body null.
            jsonObject.put("payFee", payFee);

            body = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context activity) {
        return "shgv.cgs.driver.rollin.pay";
    }

    @NonNull
    @Override
    public DriverRollinPayModle parserResult(@NonNull Context activity, String result) {
        DriverRollinPayModle driverOveragePay = null;
        Log.e("driverOveragePay", result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that fails isSuccess or is not valid JSON returns null, so handlerResult
            // posts nothing.
            if (isSuccess(jsonObject)) {

                Gson gson = new Gson();

                // Gson reads the whole reply, so reply fields that DriverRollinPayModle lacks are
                // ignored.
                driverOveragePay = gson.fromJson(result, DriverRollinPayModle.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return driverOveragePay;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context activity, DriverRollinPayModle driverRollinPayModle)
            throws FileNotFoundException, OutOfMemoryError {
        // Posted only when not null, so a rejected or unparsable response posts nothing.
        if (driverRollinPayModle != null) {
            RxBus.get().post(BUS_KEY_PAYSHIFTIN_SUCSESS, driverRollinPayModle);
        }


    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
