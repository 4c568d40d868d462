/*
 * Sends a staff-side search built from staff phone, company details, nature and status, and posts
 * the parsed reply over RxBus on one of three tag pairs. The type given to the constructor picks
 * the pair, so listeners for different type values receive separate events. As with the other
 * tasks, the fields must be set before execution. parserResult maps a successful reply with Gson,
 * and handlerErr receives server-reported failures.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.BusinessAllModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessListNetTask extends BaseNetTask<BusinessAllModel> {

    /**
     * Success and error tags for type 1; the TWO and THREE pairs below serve types 2 and 3.
     */
    public static final String BUS_KEY_BUSINESS_ALL_SUCCESS_ONE = "BusinessAllNetTask_SuccessOne";
    public static final String BUS_KEY_BUSINESS_ALL_ERROR_ONE = "BusinessAllNetTask_ErrorOne";

    public static final String BUS_KEY_BUSINESS_ALL_SUCCESS_TWO= "BusinessAllNetTask_SuccessTwo";
    public static final String BUS_KEY_BUSINESS_ALL_ERROR_TWO = "BusinessAllNetTask_ErrorTwo";

    public static final String BUS_KEY_BUSINESS_ALL_SUCCESS_THREE= "BusinessAllNetTask_SuccessThree";
    public static final String BUS_KEY_BUSINESS_ALL_ERROR_THREE = "BusinessAllNetTask_ErrorThree";

    private String staffPhone;
    private String companyNature;
    private String status;
    /**
     * Selects the tag pair; any value other than 1, 2 or 3 makes both handlers post nothing.
     */
    private int type;
    private String companyRecodeNo;
    private String company;
    private String companyCode;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyRecodeNo(String companyRecodeNo) {
        this.companyRecodeNo = companyRecodeNo;
    }

    /**
     * type is fixed at construction, while the query fields are set afterwards through the
     * setters.
     */
    public BusinessListNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }


    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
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
            // Null fields are left out of the body, since JSONObject.put removes a key whose value
            // is null.
            jsonObject.put("staffPhone", staffPhone);
            jsonObject.put("companyNature",companyNature);
            jsonObject.put("status",status);
            jsonObject.put("companyRecodeNo",companyRecodeNo);
            jsonObject.put("company",company);
            jsonObject.put("companyCode",companyCode);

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
        return method_prefix+"cgs.pledge.staff.search.car";
    }

    @Override
    @NonNull
    public BusinessAllModel parserResult(@NonNull Context context, String result) {
        // Stays null unless the reply parses and its success is "1".
        BusinessAllModel businessAllModel = null;
        try {
            JSONObject resultJsonObj = new JSONObject(result);
            boolean success = isSuccess(resultJsonObj);
            if (success) {
                Gson gson = new Gson();
                // Gson maps the whole reply text into the model.
                businessAllModel = gson.fromJson(result,BusinessAllModel.class);
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return businessAllModel;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, BusinessAllModel businessAllModel) {
        // A null model posts nothing; otherwise the model goes to the tag for its type, so type 2,
        // for example, posts on BUS_KEY_BUSINESS_ALL_SUCCESS_TWO.
        if (businessAllModel!=null){
            if (type==1){
                RxBus.get().post(BUS_KEY_BUSINESS_ALL_SUCCESS_ONE, businessAllModel);
            }else if (type==2){
                RxBus.get().post(BUS_KEY_BUSINESS_ALL_SUCCESS_TWO, businessAllModel);
            }else if (type==3){
                RxBus.get().post(BUS_KEY_BUSINESS_ALL_SUCCESS_THREE, businessAllModel);
            }
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {
        // Error messages are routed by the same type and do not depend on any model.
        if (type==1){
            RxBus.get().post(BUS_KEY_BUSINESS_ALL_ERROR_ONE, errMsg);
        }else if (type==2){
            RxBus.get().post(BUS_KEY_BUSINESS_ALL_ERROR_TWO, errMsg);
        }else if (type==3){
            RxBus.get().post(BUS_KEY_BUSINESS_ALL_ERROR_THREE, errMsg);
        }
    }
}
