/*
 * Confirms one temporary-license order, identified by order number and user name, and reports the
 * outcome on RxBus. setBody and setMethod supply the JSON body and the service method name.
 * parserResult maps the reply to an OnlySuccessModle only when isSuccess accepts it. handlerResult
 * and handlerErr post the result or the error message under one of three key pairs, chosen by the
 * type given to the constructor.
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

public class TempLicenseConfirmNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Keys go in pairs by number: type 1 uses the ONE keys, type 2 the TWO keys and type 3 the
     * THREE keys. A subscriber only hears from tasks built with the matching type.
     */
    public static final String BUS_KEY_TEMPLICENSE_CONFIRM_SUCCESS_ONE = "TempLicenseConfirm_SuccessOne";
    public static final String BUS_KEY_TEMPLICENSE_CONFIRM_ERROR_ONE = "TempLicenseConfirm_ErrorOne";
    public static final String BUS_KEY_TEMPLICENSE_CONFIRM_SUCCESS_TWO = "TempLicenseConfirm_SuccessTwo";
    public static final String BUS_KEY_TEMPLICENSE_CONFIRM_ERROR_TWO = "TempLicenseConfirm_ErrorTwo";
    public static final String BUS_KEY_TEMPLICENSE_CONFIRM_SUCCESS_THREE = "TempLicenseConfirm_SuccessThree";
    public static final String BUS_KEY_TEMPLICENSE_CONFIRM_ERROR_THREE = "TempLicenseConfirm_ErrorThree";
    // 1, 2 or 3: selects which bus keys the result and error are posted under
    private int type;
    private String orderNo;

    /**
     * Set this and orderNo before the request runs. JSONObject.put drops a key whose value is
     * null, so an unset field is simply left out of the body.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;

    public TempLicenseConfirmNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // result stays null only if a put throws; the error is then logged and null is returned.
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            result = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return result;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        // Fixed service method name that selects the confirm operation for this request.
        return "shgv.cgs.car.templicense.receipt";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // Logs the raw reply before it is parsed.
        LogUtils.i("qqq", result);
        OnlySuccessModle onlySuccessModle = null;
        try {
            // Malformed JSON throws JSONException, which is caught, and a reply that isSuccess
            // rejects is skipped; both leave the result null. Gson maps the whole reply, not a
            // nested part of it.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle obj) {
        // A null model posts nothing, and so does a type outside 1 to 3. Example: type 2 with a
        // parsed model posts to "TempLicenseConfirm_SuccessTwo".
        if (obj != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_CONFIRM_SUCCESS_ONE, obj);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_CONFIRM_SUCCESS_TWO, obj);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_TEMPLICENSE_CONFIRM_SUCCESS_THREE, obj);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // errCode is not used; only errMsg is posted. There is no null check here, so errMsg is
        // posted as it arrives, and types outside 1 to 3 post nothing.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_TEMPLICENSE_CONFIRM_ERROR_ONE, errMsg);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_TEMPLICENSE_CONFIRM_ERROR_TWO, errMsg);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_TEMPLICENSE_CONFIRM_ERROR_THREE, errMsg);
        }
    }
}
