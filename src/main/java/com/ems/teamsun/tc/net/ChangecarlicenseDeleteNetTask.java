/*
 * Deletes a change-of-license order on the server. setBody sends the order number and user name
 * from the setters, and setMethod names the delete call. parserResult keeps the reply only when it
 * passes isSuccess. handlerResult posts the reply on one of three success keys, chosen by the type
 * given at construction.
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

public class ChangecarlicenseDeleteNetTask extends BaseNetTask<OnlySuccessModle> {

    public static final String BUS_KEY_CHANGECARLICENSE_DELETE_SUCCESS_ONE = "ChangecarlicenseDeleteNetTask_SuccessOne" ;
    public static final String BUS_KEY_CHANGECARLICENSE_DELETE_SUCCESS_TWO = "ChangecarlicenseDeleteNetTask_SuccessTwo" ;
    public static final String BUS_KEY_CHANGECARLICENSE_DELETE_SUCCESS_THREE = "ChangecarlicenseDeleteNetTask_SuccessThree" ;

    /**
     * Values 1 to 3 choose a success key. With any other value, a successful delete posts no event
     * at all.
     */
    private int type ;

    private String orderNo;
    private String userName;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ChangecarlicenseDeleteNetTask(Context context,int type) {
        super(context);
        this.type = type ;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        // Unset fields are null, and org.json's put then leaves those keys out of the body. A
        // JSONException is only logged and returns a null body.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject() ;
            jsonObject.put("orderNo",orderNo) ;
            jsonObject.put("userName",userName) ;
            body = jsonObject.toString() ;
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }

        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.changecarlicense.delete";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result) ;
            // Invalid JSON or a reply that fails isSuccess yields null, which handlerResult skips.
            if (isSuccess(jsonObject)){
                Gson gson = new Gson() ;
                onlySuccessModle = gson.fromJson(result,OnlySuccessModle.class) ;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle != null){
            if (type == 1){
                RxBus.get().post(BUS_KEY_CHANGECARLICENSE_DELETE_SUCCESS_ONE, onlySuccessModle);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_CHANGECARLICENSE_DELETE_SUCCESS_TWO, onlySuccessModle);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_CHANGECARLICENSE_DELETE_SUCCESS_THREE, onlySuccessModle);
            }
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
