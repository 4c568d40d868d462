/*
 * Sends a user name and status to the order-list method, maps a successful JSON reply into a
 * MyOrder and posts it on RxBus under BUS_KEY_ORDERLIST_ALL_SUCCESS. setBody reads both fields
 * when it runs, so the setters must be called before it. A field that was never set stays null.
 * parserResult returns null when the reply is not valid JSON or isSuccess rejects it.
 * handlerResult posts only non-null results, so a subscriber hears nothing after a failure.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.MyOrder;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListNetTask extends BaseNetTask<MyOrder> {
    public static final String BUS_KEY_ORDERLIST_ALL_SUCCESS = "OrderListNetTask_allSuccess";
    private String userName;
    private String status;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public OrderListNetTask(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON throws; the exception is only logged, and null is what
        // gets returned.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so an unset userName or status is
            // left out of the body rather than sent as null.
            jsonObject.put("userName", userName);
            jsonObject.put("status", status);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+ e.toString() );
        }
        LogUtils.i("11111",body);
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.qualifymark.order.list";
    }

    @NonNull
    @Override
    public MyOrder parserResult(@NonNull Context context, String result) {
        MyOrder myOrder = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson only maps the reply after isSuccess accepts the parsed object, so an error
            // reply never becomes a MyOrder.
            if (isSuccess(jsonObject)){
                Gson gson = new Gson();
                myOrder = gson.fromJson(result,MyOrder.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myOrder;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, MyOrder result) {
        if (result != null){
            RxBus.get().post(BUS_KEY_ORDERLIST_ALL_SUCCESS,result);
        }
    }

    /**
     * Nothing is done with errors, so no bus event marks a failed request.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
