/*
 * Submits a payment for an order under the method shgv.cgs.replacequalifymark.pay, sending the
 * order number, user name and fee as JSON. A reply that isSuccess accepts is mapped onto
 * PayReplace and posted under BUS_KEY_INSPENCTION_SUCSESS. A rejected or unparsable reply yields
 * null, and nothing is posted. handlerErr is empty, so this class never posts
 * BUS_KEY_INSPENCTION_ERR. Call the three setters before setBody reads the fields.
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

public class PayInspenctionNeTask extends BaseNetTask<PayReplace> {
    private String orderNo;
    private String userName;
    /**
     * payFee is held as a Double so it is written as a JSON number; if it is null, the key is left
     * out of the body.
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

    public static final String BUS_KEY_INSPENCTION_SUCSESS = "pay_Inspenction_success";
    public static final String BUS_KEY_INSPENCTION_ERR = "pay_Inspenction_err";

    public PayInspenctionNeTask(Context context) {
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
            // A payFee of 12.5 is written as "payFee":12.5. A NaN or infinite value makes org.json
            // throw JSONException, and body then stays null.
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
        return "shgv.cgs.replacequalifymark.pay";
    }

    @NonNull
    @Override
    public PayReplace parserResult(@NonNull Context context, String result) {
        PayReplace payReplace=null;
        Log.e("PayReplace",result);
        try {
            JSONObject jsonObject = new JSONObject(result);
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
        // An unreadable reply arrives here as null and is not posted.
        if (payReplace == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_INSPENCTION_SUCSESS,payReplace);
    }



    /**
     * Errors are swallowed, so subscribers waiting on either key get no event when the payment
     * fails.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
