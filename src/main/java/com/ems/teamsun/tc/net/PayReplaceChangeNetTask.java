/*
 * Pays for an order under the method shgv.cgs.changecarlicense.pay, sending orderNo, userName and
 * a numeric payFee as JSON. Only a reply accepted by isSuccess is mapped onto PayReplaceChange; a
 * reply that is rejected or is not JSON gives null. handlerResult posts a non-null result under
 * BUS_KEY_CHANGELICENES_SUCSESS. Errors are not posted on any key, because handlerErr is empty.
 * Call the setters before setBody reads the fields.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.PayReplaceChange;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReplaceChangeNetTask extends BaseNetTask<PayReplaceChange> {
    private String orderNo;
    private String userName;
    /**
     * Kept as a Double so it serialises as a number; leaving it null omits payFee from the
     * request.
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

    public static final String BUS_KEY_CHANGELICENES_SUCSESS = "pay_changelicense_success";

    public PayReplaceChangeNetTask(Context context) {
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
            // payFee 12.5 yields "payFee":12.5; a NaN or infinite fee makes put throw
            // JSONException, and the method returns null.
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
        return "shgv.cgs.changecarlicense.pay";
    }

    @NonNull
    @Override
    public PayReplaceChange parserResult(@NonNull Context context, String result) {
        Log.e("EMS",result);
        PayReplaceChange payReplaceLicense=null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The raw reply text, not the JSONObject, is what Gson maps, and only after isSuccess
            // passes.
            if(isSuccess(jsonObject)){
                Gson gson=new Gson();
                payReplaceLicense=gson.fromJson(result,PayReplaceChange.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payReplaceLicense;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PayReplaceChange payReplaceChange) {
        // A null payload, from a rejected or unparsable reply, is not posted.
        if(payReplaceChange!=null){
            RxBus.get().post(BUS_KEY_CHANGELICENES_SUCSESS,payReplaceChange);
        }
    }



    /**
     * A server error produces no bus event, so success subscribers simply hear nothing.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
