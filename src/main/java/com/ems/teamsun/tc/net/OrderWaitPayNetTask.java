/*
 * Fetches a user's order list for a given status, using the same method and body as
 * OrderTuiNetTask, and reports on two RxBus keys. When isSuccess accepts the reply, the MyOrder
 * built by parserResult is posted under BUS_KEY_WAIT_PAY_SUCCESS. An error reaching handlerErr
 * posts its message under BUS_KEY_WAIT_PAY_ERROR. Call setUserName and setStatus before setBody
 * reads them.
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

public class OrderWaitPayNetTask extends BaseNetTask<MyOrder> {
    private String userName;
    private String status;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The two keys carry different payloads: the success key gets a MyOrder and the error key gets
     * the errMsg String, so each subscriber must expect that type.
     */
    public static final String BUS_KEY_WAIT_PAY_SUCCESS = "OrderPayNetTask_GetSuccess";
    public static final String BUS_KEY_WAIT_PAY_ERROR = "OrderPayNetTask_GetError";

    public OrderWaitPayNetTask(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("status", status);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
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
        LogUtils.i("zzz",result);
        MyOrder myOrder = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that is valid JSON but fails isSuccess also leaves myOrder null, and
            // handlerResult then posts nothing.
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
    public void handlerResult(@NonNull Context context, MyOrder myOrder) {
        if (myOrder != null) {
            RxBus.get().post(BUS_KEY_WAIT_PAY_SUCCESS, myOrder);
        }
    }

    /**
     * Only the message is forwarded; errCode is not passed on to subscribers.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        RxBus.get().post(BUS_KEY_WAIT_PAY_ERROR, errMsg);
    }
}
