/*
 * Confirms receipt of a change-of-license order and reports the outcome on a key chosen by the
 * caller. As in the cancel and delete tasks, the order number and user name go into the body, and
 * a successful reply becomes an OnlySuccessModle. The type fixed at construction picks one of
 * three success keys and one of three error keys. A subscriber on one type's keys therefore never
 * sees results posted for another type.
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

public class ChangecarlicenseConfirmNetTask extends BaseNetTask<OnlySuccessModle> {

    public static final String BUS_KEY_CHANGE_LICENSE_CONFIRM_SUCCESS_ONE = "ChangecarlicenseConfirmNetTask_SuccessOne" ;
    public static final String BUS_KEY_CHANGE_LICENSE_CONFIRM_SUCCESS_TWO = "ChangecarlicenseConfirmNetTask_SuccessTwo" ;
    public static final String BUS_KEY_CHANGE_LICENSE_CONFIRM_SUCCESS_THREE = "ChangecarlicenseConfirmNetTask_SuccessThree" ;
    public static final String BUS_KEY_CHANGE_LICENSE_CONFIRM_ERROR_ONE = "ChangecarlicenseConfirmNetTask_ErroOne" ;
    public static final String BUS_KEY_CHANGE_LICENSE_CONFIRM_ERROR_TWO = "ChangecarlicenseConfirmNetTask_ErrorTwo" ;
    public static final String BUS_KEY_CHANGE_LICENSE_CONFIRM_ERROR_THREE = "ChangecarlicenseConfirmNetTask_ErrorThree" ;

    //orderNo	String	业务受理编号
    //userName
    private String orderNo;
    private String userName;
    /**
     * Only 1, 2 and 3 are matched in handlerResult and handlerErr; any other value makes both
     * methods post nothing.
     */
    private int type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ChangecarlicenseConfirmNetTask(Context context,int type) {
        super(context);
        this.type = type ;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        // A field whose setter was not called is null, and org.json's put then omits that key. A
        // JSONException is only logged and leaves body null.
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
        return "shgv.cgs.changecarlicense.receipt";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result) ;
            // A reply rejected by isSuccess, or text that isn't valid JSON, leaves the result
            // null.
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
        // For example, type 3 with a parsed model posts it on
        // BUS_KEY_CHANGE_LICENSE_CONFIRM_SUCCESS_THREE. A null model posts on no key, whatever the
        // type.
        if (onlySuccessModle != null){
            if (type == 1) {
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_CONFIRM_SUCCESS_ONE, onlySuccessModle);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_CONFIRM_SUCCESS_TWO, onlySuccessModle);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_CONFIRM_SUCCESS_THREE, onlySuccessModle);
            }
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {
        // Error events carry only errMsg; errCode is not forwarded. For example, type 2 posts
        // errMsg on BUS_KEY_CHANGE_LICENSE_CONFIRM_ERROR_TWO.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_CHANGE_LICENSE_CONFIRM_ERROR_ONE, errMsg);
        }else if (type == 2){
            RxBus.get().post(BUS_KEY_CHANGE_LICENSE_CONFIRM_ERROR_TWO, errMsg);
        }else if (type == 3){
            RxBus.get().post(BUS_KEY_CHANGE_LICENSE_CONFIRM_ERROR_THREE, errMsg);
        }
    }
}
