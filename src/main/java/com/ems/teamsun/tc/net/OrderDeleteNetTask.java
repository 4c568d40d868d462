/*
 * Sends an order number and user name to a fixed remote method. When the reply passes isSuccess,
 * it is posted on RxBus under one of three tags chosen by the constructor's type. Failures post
 * nothing, since handlerErr is empty and handlerResult stops on null.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.MyOrder_cancel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeleteNetTask extends BaseNetTask<MyOrder_cancel> {
    public static final String BUS_KEY_DELETE_SUCCESS_ONE = "OrderDeleteNetTask_DeleteSuccessOne";
    public static final String BUS_KEY_DELETE_SUCCESS_TWO = "OrderDeleteNetTask_DeleteSuccessTwo";
    public static final String BUS_KEY_DELETE_SUCCESS_THREE = "OrderDeleteNetTask_DeleteSuccessThree";
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 1 posts DELETE_SUCCESS_ONE, 2 posts DELETE_SUCCESS_TWO, and any other value, such as 0 or 4,
     * posts DELETE_SUCCESS_THREE.
     */
    private int type; //决定发送哪一个订阅事件

    public OrderDeleteNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context mContext) {
        String params = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null orderNo or userName drops that key from the body, because JSONObject.put with
            // a null value removes the mapping.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            params = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return params;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context mContext) {
        String method = "shgv.cgs.qualifymark.delete.nopay";
        return method;
    }

    @NonNull
    @Override
    public MyOrder_cancel parserResult(@NonNull Context mContext, String result) {
        // The raw reply is logged before parsing, so it appears even when parsing fails.
        LogUtils.i("取消订单", result);
        MyOrder_cancel myOrder_cancel = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson maps the full reply onto MyOrder_cancel. Bad JSON only prints a stack
                // trace, and null is returned.
                myOrder_cancel = gson.fromJson(result, MyOrder_cancel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myOrder_cancel;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context mContext, MyOrder_cancel myOrder_cancel) {
        if (myOrder_cancel == null) {
            return;
        }
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DELETE_SUCCESS_ONE, myOrder_cancel);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_DELETE_SUCCESS_TWO, myOrder_cancel);
        } else {
            RxBus.get().post(BUS_KEY_DELETE_SUCCESS_THREE, myOrder_cancel);
        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String err_msg) {

    }
}
