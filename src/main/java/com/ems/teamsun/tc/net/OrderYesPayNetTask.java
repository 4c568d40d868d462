/*
 * Reports a completed payment for an order under the method shgv.cgs.qualifymark.yespay. The five
 * setters fill the fields, and setBody sends all of them as JSON string values. A reply that
 * isSuccess accepts is parsed into MyOrder_cancel and posted under BUS_KEY_YES_PAY_SUCCESS.
 * Nothing is posted on failure, because handlerErr is empty and handlerResult skips null. Every
 * field is a String, so payFee goes out quoted, unlike the Pay*NeTask classes, which send a
 * numeric Double.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.MyOrder_cancel;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderYesPayNetTask extends BaseNetTask<MyOrder_cancel> {
    private String orderNo;
    private String userName;
    private  String payFee;
    private String payType;
    private String payTime;
    /**
     * The key is private, and the post in handlerResult is its only use in this class.
     */
    private static final String BUS_KEY_YES_PAY_SUCCESS = "OrderYesPayNetTask_YesPaySuccess";
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }
    public void setPayType(String payType) {
        this.payType = payType;
    }
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public OrderYesPayNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
          // For example, payFee "12.50" is sent as "payFee":"12.50", a string rather than a
          // number; any field still null is left out.
          jsonObject.put("orderNo",orderNo);
          jsonObject.put("userName",userName);
          jsonObject.put("payFee",payFee);
          jsonObject.put("payType",payType);
          jsonObject.put("payTime",payTime);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.qualifymark.yespay";
    }

    @NonNull
    @Override
    public MyOrder_cancel parserResult(@NonNull Context context, String result) {
        MyOrder_cancel yesPay = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only a reply accepted by isSuccess is mapped. Text that is not JSON causes a
            // JSONException, which is printed, and null is returned in both cases.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                yesPay = gson.fromJson(result, MyOrder_cancel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return yesPay;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, MyOrder_cancel yesPay) {
        if (yesPay != null) {
            RxBus.get().post(BUS_KEY_YES_PAY_SUCCESS, yesPay);
        }
    }

    /**
     * Server errors are dropped, so subscribers receive no event when the payment report fails.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
