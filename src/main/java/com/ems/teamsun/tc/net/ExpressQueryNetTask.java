/*
 * Runs a paged query by type, phone number and date range, then posts the parsed ExpressQueryModel
 * on RxBus under one of three keys. The five setters fill fields that setBody writes as JSON
 * strings. parserResult keeps the Gson-mapped model only when isSuccess accepts the reply.
 * handlerResult posts that model under the key picked by the constructor's int, and handlerErr is
 * empty, so a failed request posts nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.ExpressQueryModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressQueryNetTask extends BaseNetTask<ExpressQueryModel> {
    public static final String BUS_KEY_QUERY_SUCCESS_ONE = "ExpressQueryNetTask_querySuccessOne";
    public static final String BUS_KEY_QUERY_SUCCESS_TWO = "ExpressQueryNetTask_querySuccessTwo";
    public static final String BUS_KEY_QUERY_SUCCESS_THREE = "ExpressQueryNetTask_querySuccessThree";
    /**
     * Sent to the server as the body's type field. It is unrelated to typee, which only picks the
     * bus key.
     */
    private String type;
    private String pageno;
    private String phone;
    private String startDate;
    private String endDate;
    /**
     * 1, 2 or 3 choose BUS_KEY_QUERY_SUCCESS_ONE, TWO or THREE; any other value posts nothing.
     */
    private int typee;

    public void setType(String type) {
        this.type = type;
    }

    //页码
    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    //电话号码
    public void setPhone(String phone) {
        this.phone = phone;
    }

    //开始时间
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    //结束时间
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public ExpressQueryNetTask(@NonNull Context context, int typee) {
        super(context);
        this.typee = typee;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Left null if the JSON build fails. Unset fields are omitted, because JSONObject.put
        // drops a key whose value is null. Every value, pageno included, goes out as a string.
        String str = null;
        try {
            JSONObject object = new JSONObject();
            object.put("type", type);
            object.put("pageno", pageno);
            object.put("phone", phone);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            str = object.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return str;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.postroad";
    }

    @NonNull
    @Override
    public ExpressQueryModel parserResult(@NonNull Context context, String str) {
        LogUtils.i("hahahha", str);
        ExpressQueryModel expressQueryModel = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
            // Invalid JSON is caught below and returns null, the same as a reply that isSuccess
            // rejects.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                expressQueryModel = gson.fromJson(str, ExpressQueryModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return expressQueryModel;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, ExpressQueryModel expressQueryModel) {
        if (expressQueryModel != null) {
            // The three checks are separate ifs, but typee holds a single value, so at most one
            // post happens; for example, typee 2 posts only under TWO.
            if (typee == 1){
                RxBus.get().post(BUS_KEY_QUERY_SUCCESS_ONE, expressQueryModel);
            }if (typee == 2){
                RxBus.get().post(BUS_KEY_QUERY_SUCCESS_TWO, expressQueryModel);
            }if (typee == 3){
                RxBus.get().post(BUS_KEY_QUERY_SUCCESS_THREE, expressQueryModel);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
