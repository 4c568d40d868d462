/*
 * Submits a payment under the method shgv.cgs.changelicenseplate.pay, with the same body shape as
 * PayInspenctionNeTask: order number, user name and a numeric fee. parserResult turns a reply that
 * isSuccess accepts into PayReplace, and handlerResult posts it under BUS_KEY_PAYRENEWAL_SUCSESS.
 * Any other reply ends as null, and nothing is posted. This class never posts
 * BUS_KEY_PAYRENEWAL_ERR, because handlerErr does nothing.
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

public class PayRenewalNeTask extends BaseNetTask<PayReplace> {
    private String orderNo;
    private String userName;
    /**
     * Stored as a Double so the fee is sent unquoted; a null fee drops the key from the body.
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

    public static final String BUS_KEY_PAYRENEWAL_SUCSESS = "pay_Renewal_success";
    public static final String BUS_KEY_PAYRENEWAL_ERR = "pay_Renewal_err";

    public PayRenewalNeTask(Context context) {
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
            // For example, payFee 12.5 becomes "payFee":12.5, while NaN or infinity is refused by
            // org.json with JSONException, which leaves body null.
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
        return "shgv.cgs.changelicenseplate.pay";
    }

    @NonNull
    @Override
    public PayReplace parserResult(@NonNull Context context, String result) {
        PayReplace payReplace=null;
        Log.e("PayReplace",result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply with valid JSON that fails isSuccess skips Gson, so payReplace stays null.
            if(isSuccess(jsonObject)){
                Gson gson=new Gson();
                payReplace=gson.fromJson(result,PayReplace.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payReplace;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PayReplace payReplace) {
        // Nothing is posted when parserResult returned null.
        if (payReplace == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_PAYRENEWAL_SUCSESS,payReplace);
    }



    /**
     * The error code and message are discarded here, so a failed payment reaches no subscriber.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
