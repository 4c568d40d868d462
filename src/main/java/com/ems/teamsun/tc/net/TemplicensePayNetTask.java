/*
 * Sends a payment request for a temporary licence plate order and reports a successful reply on
 * the RxBus. The three setters fill orderNo, userName and payFee. setBody packs these into a JSON
 * body for the method name that setMethod returns. parserResult turns the raw reply into a
 * TemplicensePay only when the inherited isSuccess check accepts it, and handlerResult posts that
 * object under BUS_KEY_SHELL_CHENGGONG. A rejected reply or an error posts nothing, so subscribers
 * hear only about success.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.TemplicensePay;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 临时车牌缴费结账
 */

public class TemplicensePayNetTask extends BaseNetTask<TemplicensePay> {
    /**
     * RxBus tag that subscribers register on to receive the TemplicensePay posted by
     * handlerResult.
     */
    public static final String BUS_KEY_SHELL_CHENGGONG = "BUS_KEY_SHELL_CHENGGONG";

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

    private String orderNo;
    private String userName;
    private double payFee;

    public TemplicensePayNetTask(Context mContext) {
        super(mContext);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if any put throws; for example, a payFee of NaN or infinity makes
        // JSONObject.put throw, so the method returns null instead of a body. A null orderNo or
        // userName removes that key rather than writing a JSON null.
        String body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            jsonObject.put("payFee", payFee);
            body = jsonObject.toString();
            // The finished body, including order number, user name and fee, is handed to LogUtils.
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.car.templicense.pay";
    }

    @NonNull
    @Override
    public TemplicensePay parserResult(@NonNull Context context, String result) {
        // Stays null when the reply is not valid JSON or isSuccess rejects it; handlerResult
        // relies on that null to skip posting.
        TemplicensePay modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson maps the whole reply string onto TemplicensePay, so its fields are matched
                // against the top-level keys of the reply.
                modle = gson.fromJson(result, TemplicensePay.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, TemplicensePay templicensePay) throws FileNotFoundException, OutOfMemoryError {
        if (templicensePay != null) {
            RxBus.get().post(BUS_KEY_SHELL_CHENGGONG, templicensePay);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
