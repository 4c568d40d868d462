/*
 * Sends a query built from an owner phone, a company nature and a status, and delivers the parsed
 * reply over RxBus. The three setters fill the body, and BaseNetTask sends it under the owner car
 * search method. parserResult turns a successful reply into a BusinessAllModel with Gson.
 * handlerResult posts that model on the success key, and server-reported failures post the error
 * message on the error key.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.BusinessAllModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCarListNetTask extends BaseNetTask<BusinessAllModel> {

    public static final String BUS_KEY_BUSINESS_CAR_LIST_SUCCESS = "BusinessCarListNetTask_Success";
    public static final String BUS_KEY_BUSINESS_CAR_LIST_ERROR = "BusinessCarListNetTask_Error";

    private String ownerPhone;
    private String companyNature;
    private String status;

    public BusinessCarListNetTask(Context context) {
        super(context);
    }


    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }


    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }


    public void setStatus(String status) {
        this.status = status;
    }



    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A field left null is dropped from the body, because JSONObject.put with a null value
            // removes the key.
            jsonObject.put("ownerPhone", ownerPhone);
            jsonObject.put("companyNature",companyNature);
            jsonObject.put("status",status);

            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        LogUtils.i("body",body);
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return method_prefix+"cgs.pledge.owner.search.car";
    }

    @Override
    @NonNull
    public BusinessAllModel parserResult(@NonNull Context context, String result) {
        // Stays null when success is not "1" or when the reply is not JSON.
        BusinessAllModel businessAllModel = null;
        try {
            JSONObject resultJsonObj = new JSONObject(result);
            boolean success = isSuccess(resultJsonObj);
            if (success) {
                Gson gson = new Gson();
                // Gson maps the whole reply text into the model, not just a response sub-object.
                businessAllModel = gson.fromJson(result,BusinessAllModel.class);
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return businessAllModel;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, BusinessAllModel businessCarListModer) throws FileNotFoundException, OutOfMemoryError {
        // A null model posts nothing on either key.
        if (businessCarListModer != null) {
            RxBus.get().post(BUS_KEY_BUSINESS_CAR_LIST_SUCCESS, businessCarListModer);
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {
        // The message is posted even when it is the "-1" fallback or an empty string.
        RxBus.get().post(BUS_KEY_BUSINESS_CAR_LIST_ERROR, errMsg);
    }
}
