/*
 * Queries a service range for a province, city and county, and hands the resulting
 * SendReceiveRange to subscribers over RxBus. The three setters fill the fields that setBody reads
 * into the JSON body, and setMethod names the remote range query. Unlike the other tasks here,
 * parserResult judges success by reading the model's own success value instead of calling
 * isSuccess. Failures given to handlerErr are posted too, under a separate fail key that carries
 * only the message.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.SendReceiveRange;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class SendReceiveNetTask extends BaseNetTask<SendReceiveRange> {
    /**
     * Created once in the constructor and reused by every parserResult call.
     */
    private Gson gson;
    public static final String SENDRECEIVE_BACK_SUCCESS = "SendReceiveNetTask_SendReceive";
    public static final String SENDRECEIVE_BACK_FAIL="SendReceiveNetTask_SendReceive_fail";
    private String prov;// 查询范围的省份
    private String city;// 查询范围的城市
    private String county;// 查询范围的区域

    public SendReceiveNetTask(Context context, boolean isShowRefreshLayout) {
        super(context, isShowRefreshLayout);
        gson = new Gson();
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // put drops any level left null, so a query with only prov set sends just that one
            // key.
            jsonObject.put("prov", prov);
            jsonObject.put("city", city);
            jsonObject.put("county", county);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.rangequery";
    }

    @NonNull
    @Override
    public SendReceiveRange parserResult(@NonNull Context context, String result) {
        // The TypeToken names a type that is not generic, so it resolves to the same Type as
        // SendReceiveRange.class.
        Type type = new TypeToken<SendReceiveRange>() {
        }.getType();
        SendReceiveRange json = gson.fromJson(result, type);
        // Only a success value equal to the string "1" keeps the model. A value of "0" or a
        // missing field gives null, and so does a null or empty result, for which Gson returns
        // null.
        if (json == null || !"1".equals(json.getSuccess())) {
            json = null;
        }
        return json;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, SendReceiveRange sendReceiveRange) {
        if (sendReceiveRange != null) {
            RxBus.get().post(SENDRECEIVE_BACK_SUCCESS, sendReceiveRange);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // Only errMsg is posted, so a subscriber to the fail key receives the message text and no
        // errCode.
        RxBus.get().post(SENDRECEIVE_BACK_FAIL, errMsg);
    }
}
