/*
 * Requests a user's order list filtered by status and posts the parsed MyOrder on RxBus under
 * BUS_KEY_TUI_SUCCESS. Call both setters before setBody, which reads the two fields into the JSON
 * body. parserResult returns a model only for a reply that isSuccess accepts, and handlerResult
 * skips null. The method name and body shape match OrderWaitPayNetTask; only the bus key differs,
 * so which task is run decides which subscribers receive the list.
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

public class OrderTuiNetTask extends BaseNetTask<MyOrder> {
    private String userName;
    private String status;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static final String BUS_KEY_TUI_SUCCESS = "OrderTuiNetTask_GetSuccess";

    public OrderTuiNetTask(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // userName "u1" with status "2" gives {"userName":"u1","status":"2"}; a field left
            // null is dropped from the body.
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
        MyOrder myOrder = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson maps the raw reply text onto MyOrder; the JSONObject is used only for the
                // isSuccess check.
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
            RxBus.get().post(BUS_KEY_TUI_SUCCESS, myOrder);
        }
    }

    /**
     * Failures post nothing, so a subscriber to BUS_KEY_TUI_SUCCESS cannot tell an error from a
     * reply that is still pending.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
