/*
 * Deletes a replace-qualification-mark order and announces success over RxBus. The order number
 * and user name set through the setters form the body, and parserResult returns an
 * OnlySuccessModle only when isSuccess accepts the reply. handlerResult posts that model under the
 * tag matching the constructor's type.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplacequalifymarkDeleteNetTask extends BaseNetTask<OnlySuccessModle> {


    /**
     * Read only by setBody; org.json's put drops a null value from the JSON body.
     */
    private String orderNo;

    private String userName;

    /**
     * Chooses the success tag in handlerResult; only the values 1, 2 and 3 lead to a post.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Tags for types 1, 2 and 3, in that order.
     */
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_DELETE_SUCCESS_ONE = "ReplacequalifymarkDelete_SuccessOne";
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_DELETE_SUCCESS_TWO = "ReplacequalifymarkDelete_SuccessTwo";
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_DELETE_SUCCESS_THREE = "ReplacequalifymarkDelete_SuccessThree";

    public ReplacequalifymarkDeleteNetTask(Context context, int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // The same two-field body as the cancel and confirm tasks; only the method name from
            // setMethod differs.
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
       return "shgv.cgs.replacequalifymark.delete";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        // Null for a rejected or malformed reply, which handlerResult ignores.
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if(onlySuccessModle!=null)
        {
            // Type 3 posts under ReplacequalifymarkDelete_SuccessThree; a null model or any other
            // type posts nothing.
            if(type==1)
            {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_DELETE_SUCCESS_ONE, onlySuccessModle);

            }
            else if(type==2)
            {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_DELETE_SUCCESS_TWO, onlySuccessModle);

            }
            else if(type==3)
            {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_DELETE_SUCCESS_THREE, onlySuccessModle);

            }
        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
