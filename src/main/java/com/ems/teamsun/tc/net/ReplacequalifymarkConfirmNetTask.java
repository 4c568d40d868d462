/*
 * Sends a receipt call for a replace-qualification-mark order and reports success over RxBus.
 * setBody sends the order number and user name given through the setters, and parserResult keeps
 * an OnlySuccessModle only when isSuccess accepts the reply. handlerResult then chooses one of
 * three success tags based on the type given to the constructor.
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

public class ReplacequalifymarkConfirmNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Success tags for caller types 1, 2 and 3, which handlerResult posts with the parsed model.
     */
    public final static String BUS_KEY_REPLACE_QUALIFYMARK_CONFIRM_SUCCESS_ONE = "ReplacequalifymarkConfirm_SuccessOne";
    public final static String BUS_KEY_REPLACE_QUALIFYMARK_CONFIRM_SUCCESS_TWO  ="ReplacequalifymarkConfirm_SuccessTwo";
    public final static String BUS_KEY_REPLACE_QUALIFYMARK_CONFIRM_SUCCESS_THREE  ="ReplacequalifymarkConfirm_SuccessThree";



    public final static String BUS_KEY_REPLACE_QUALIFYMARK_CONFIRM_ERROR_ONE = "ReplacequalifymarkConfirm_ErrorOne";
    public final static String BUS_KEY_REPLACE_QUALIFYMARK_CONFIRM_ERROR_TWO  ="ReplacequalifymarkConfirm_ErrorTwo";
    public final static String BUS_KEY_REPLACE_QUALIFYMARK_CONFIRM_ERROR_THREE  ="ReplacequalifymarkConfirm_ErrorThree";

    private String orderNo;

    private String userName;

    /**
     * Set once in the constructor; only the values 1 to 3 lead to a post.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A caller that wants its own tag must pass the matching type here, because nothing can change
     * it later.
     */
    public ReplacequalifymarkConfirmNetTask(Context context, int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null orderNo or userName leaves that key out, because org.json's put removes a
            // mapping when given null.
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
        return "shgv.cgs.replacequalifymark.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // The raw reply is logged before JSON parsing.
        LogUtils.i("qqq", result);
        // Null for a rejected or malformed reply, in which case handlerResult posts nothing.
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
            // For example, type 2 posts under ReplacequalifymarkConfirm_SuccessTwo; any type other
            // than 1, 2 or 3 posts nothing.
            if(type==1)
            {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_CONFIRM_SUCCESS_ONE, onlySuccessModle);

            }
            else if(type==2)
            {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_CONFIRM_SUCCESS_TWO, onlySuccessModle);

            }
            else if(type==3)
            {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_CONFIRM_SUCCESS_THREE, onlySuccessModle);

            }
        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
