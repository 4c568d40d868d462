/*
 * Fetches the sender orders of one phone number: setMobile stores the number, setBody puts it in
 * the request JSON, setMethod names the query, parserResult maps the response array onto
 * ApplyOrderManager objects with Gson, and handlerResult posts the list under BUS_TAG_GET_SUCCESS.
 * setMobile has to run before the body is built, since the body reads the field at that moment.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.ApplyOrderManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询寄件单列表
 * <p>
 * Reply: {"success":"1","response":[{txLogisticID, senderName, senderPhone, senderAddress,
 * receiverName, receiverPhone, receiverAddress, collectResult}, ...]}.
 */
public class ApplyOrderListNetTask extends BaseNetTask<ArrayList<ApplyOrderManager>> {

    public static final String BUS_TAG_GET_SUCCESS = "ApplyOrderListNetTask_getSuccess";

    private String mobile;

    public ApplyOrderListNetTask(Context context) {
        super(context);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // With mobile still null, JSONObject.put drops the key and the body is just {}.
            jsonObject.put("mobile", mobile);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.queryOrders";
    }

    @Override
    @NonNull
    public ArrayList<ApplyOrderManager> parserResult(@NonNull Context context, String result) {
        // Null unless the reply is valid JSON that isSuccess accepts; a missing "response" gives
        // an empty list.
        ArrayList<ApplyOrderManager> orders = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                orders = new ArrayList<>();
                // optJSONArray returns null instead of throwing when response is absent or not an
                // array, so such a reply keeps the empty list.
                if (jsonObject.optJSONArray("response") != null) {
                    // The TypeToken subclass carries the element type; with a raw ArrayList Gson
                    // would build maps instead of ApplyOrderManager objects.
                    ArrayList<ApplyOrderManager> parsed = new Gson().fromJson(
                            jsonObject.getJSONArray("response").toString(),
                            new TypeToken<ArrayList<ApplyOrderManager>>() {
                            }.getType());
                    if (parsed != null) {
                        orders = parsed;
                    }
                }
            }
        } catch (JSONException | JsonParseException e) {
            // Gson failing on an element after isSuccess passed leaves orders as the empty list
            // made above, so an empty list, not null, is returned and posted.
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return orders;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, ArrayList<ApplyOrderManager> orders) {
        // RxBus refuses null events, so an unparsable reply posts nothing.
        if (orders != null) {
            RxBus.get().post(BUS_TAG_GET_SUCCESS, orders);
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
