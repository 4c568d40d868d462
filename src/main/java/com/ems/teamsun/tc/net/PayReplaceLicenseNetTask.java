/*
 * Pays for an order under the method shgv.cgs.replacecarlicense.pay; the body carries orderNo,
 * userName and payFee, with the fee as a JSON number. When isSuccess accepts the reply,
 * parserResult builds a PayReplaceLicense from the raw text; otherwise it returns null.
 * handlerResult posts a non-null result under BUS_KEY_PAYRENEWAL… no: under
 * BUS_KEY_PAYREPLICENES_SUCSESS. handlerErr is empty, so a failure reaches no subscriber.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.PayReplaceLicense;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReplaceLicenseNetTask extends BaseNetTask<PayReplaceLicense> {
    private String orderNo;
    private String userName;
    /**
     * As a Double, the fee is written without quotes; if it is null, the key is missing from the
     * body.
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

    public static final String BUS_KEY_PAYREPLICENES_SUCSESS = "pay_Replacelicense_success";

    public PayReplaceLicenseNetTask(Context context) {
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
            // With payFee 12.5 the body holds "payFee":12.5; NaN or infinity makes org.json throw
            // JSONException, so body is returned as null.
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
        return "shgv.cgs.replacecarlicense.pay";
    }

    @NonNull
    @Override
    public PayReplaceLicense parserResult(@NonNull Context context, String result) {
        Log.e("EMS",result);
        PayReplaceLicense payReplaceLicense=null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson runs only for a reply isSuccess accepts; a reply that is not JSON is caught,
            // printed, and leaves the result null.
            if(isSuccess(jsonObject)){
                Gson gson=new Gson();
                payReplaceLicense=gson.fromJson(result,PayReplaceLicense.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payReplaceLicense;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PayReplaceLicense payReplaceLicense) {
        // This posts nothing when parsing produced null.
        if(payReplaceLicense!=null){
            RxBus.get().post(BUS_KEY_PAYREPLICENES_SUCSESS,payReplaceLicense);
        }
    }



    /**
     * The failure is dropped without a bus event, so callers see only the success key or nothing.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
