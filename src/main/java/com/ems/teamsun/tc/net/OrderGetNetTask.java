/*
 * Requests the order list for a user and status from a fixed remote method. It posts the
 * Gson-parsed reply on RxBus under BUS_KEY_GET_SUCCESS, or the error message under
 * BUS_KEY_GET_ERROR. setUserName and setStatus should be called before setBody builds the body.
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

public class OrderGetNetTask extends BaseNetTask<MyOrder> {
    public static final String BUS_KEY_GET_SUCCESS = "OrderGetNetTask_GetSuccess";
    public static final String BUS_KEY_GET_ERROR = "OrderGetNetTask_GetError";



    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }


    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderGetNetTask(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public String setBody(@NonNull Context mContext) {
        String params = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            // status is passed through as given. A null status, like a null userName, is left out
            // of the body because JSONObject.put with null removes the key.
            jsonObject.put("status", status);
            params = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        // The built body, or null after a JSONException, is logged just before it is returned.
        LogUtils.i("11111", params);
        return params;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context mContext) {
        String method = "shgv.cgs.qualifymark.order.list";
        return method;
    }

    @NonNull
    @Override
    public MyOrder parserResult(@NonNull Context mContext, String result) {
        MyOrder myOrder = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                myOrder = gson.fromJson(result, MyOrder.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myOrder;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context mContext, MyOrder list) {
        // A null result, from bad JSON or a failed isSuccess check, posts nothing at all, neither
        // success nor error.
        if (list != null)
            RxBus.get().post(BUS_KEY_GET_SUCCESS, list);
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String err_msg) {
        // Only the message is posted; the error code is dropped.
        RxBus.get().post(BUS_KEY_GET_ERROR, err_msg);
    }
}
