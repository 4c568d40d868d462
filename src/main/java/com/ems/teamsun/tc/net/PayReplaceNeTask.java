/*
 * Sends a licence plate replacement payment request named shgv.cgs.replacelicenseplate.pay and
 * reports only success on the bus. The three setters fill fields that setBody reads when it builds
 * the JSON body, so they must be called before the body is built. If the reply passes the
 * inherited isSuccess check, parserResult maps it with Gson onto PayReplace, and handlerResult
 * posts it on the success key. handlerErr is empty, so a failed payment posts no bus event.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.PayReplace;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReplaceNeTask extends BaseNetTask<PayReplace> {
    public static final String BUS_KEY_PAYREPLACE_ERR = "pay_Replace_err";
    public static final String BUS_KEY_PAYREPLACE_SUCSESS = "pay_Replace_success";
    private String orderNo;//主订单号

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPayFee(Double payFee) {
        this.payFee = payFee;
    }

    private String userName;//账户
    private Double payFee;//应缴费用


    public PayReplaceNeTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if a put throws; for example a payFee of NaN or infinity makes put throw
        // JSONException, which is caught, so the method returns null.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A field left null is not sent as JSON null: put with a null value removes the key,
            // so an unset orderNo is simply absent from the body.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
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
        return "shgv.cgs.replacelicenseplate.pay";
    }

    @NonNull
    @Override
    public PayReplace parserResult(@NonNull Context context, String result) {
        PayReplace payReplace = null;
        Log.e("PayReplace", result);
        try {
            // Malformed reply text throws JSONException here, which is caught below and leaves the
            // result null; only JSONException is caught, so an exception from Gson is not.
            JSONObject jsonObject = new JSONObject(result);
            //判断请求结果
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                payReplace = gson.fromJson(result, PayReplace.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payReplace;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PayReplace payReplace) {
        // A null model, which parserResult returns on a parse failure or a failed isSuccess check,
        // posts nothing.
        if (payReplace != null) {
            RxBus.get().post(BUS_KEY_PAYREPLACE_SUCSESS, payReplace);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
