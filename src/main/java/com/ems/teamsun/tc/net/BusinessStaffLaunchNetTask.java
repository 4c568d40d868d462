/*
 * Submits a staff launch request naming a staff phone, a company, an auth type and a list of car
 * strings, and reports the outcome over RxBus. As in BusinessListNetTask, the type given to the
 * constructor picks one of three success and error tag pairs. setBody copies the car list into a
 * JSON array in list order. parserResult maps a successful reply into an OnlySuccessModle with
 * Gson, and the handlers post on the tags for that type.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessStaffLaunchNetTask extends BaseNetTask<OnlySuccessModle> {

    public static final String BUS_KEY_BUSINESS_STAFF_SUCCESS_ONE = "BusinessStaffLaunchNetTask_SuccessOne";
    public static final String BUS_KEY_BUSINESS_STAFF_ERROR_ONE = "BusinessStaffLaunchNetTask_ErrorOne";

    public static final String BUS_KEY_BUSINESS_STAFF_SUCCESS_TWO= "BusinessStaffLaunchNetTask_SuccessTwo";
    public static final String BUS_KEY_BUSINESS_STAFF_ERROR_TWO = "BusinessStaffLaunchNetTask_ErrorTwo";

    public static final String BUS_KEY_BUSINESS_STAFF_SUCCESS_THREE= "BusinessStaffLaunchNetTask_SuccessThree";
    public static final String BUS_KEY_BUSINESS_STAFF_ERROR_THREE = "BusinessStaffLaunchNetTask_ErrorThree";

    private String staffPhone;
    private String company;
    /**
     * Must be set before execution, because setBody calls size on it without a null check; an
     * empty list sends an empty array.
     */
    private List<String> cars;
    private String authType;
    /**
     * Chooses the tag pair; any value other than 1, 2 or 3 posts nothing.
     */
    private int type;

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCars(List<String> cars) {
        this.cars = cars;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public BusinessStaffLaunchNetTask(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("staffPhone",staffPhone);
            jsonObject.put("company",company);
            JSONArray jsonArray = new JSONArray();
            // Copies each entry in order, so a list of A and B becomes the array ["A","B"].
            for(int i=0;i<cars.size();i++){
                jsonArray.put(cars.get(i));
            }
            jsonObject.put("cars",jsonArray);
            jsonObject.put("authType",authType);

            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        LogUtils.i("wan",body);
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return method_prefix +"cgs.pledge.staff.launch";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // Stays null unless the reply is JSON with success "1"; a parse error goes to
        // printStackTrace rather than to the log under TAG.
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)){
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result,OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, OnlySuccessModle model) {
        // Only a non-null model is posted, and only on the success tag that matches type.
        if (model!=null){
            if (type==1){
                RxBus.get().post(BUS_KEY_BUSINESS_STAFF_SUCCESS_ONE, model);
            }else if (type==2){
                RxBus.get().post(BUS_KEY_BUSINESS_STAFF_SUCCESS_TWO, model);
            }else if (type==3){
                RxBus.get().post(BUS_KEY_BUSINESS_STAFF_SUCCESS_THREE, model);
            }
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {
        // Routes errMsg to the error tag for type; this runs instead of handlerResult when the
        // base class sees a success value other than "1".
        if (type==1){
            RxBus.get().post(BUS_KEY_BUSINESS_STAFF_ERROR_ONE, errMsg);
        }else if (type==2){
            RxBus.get().post(BUS_KEY_BUSINESS_STAFF_ERROR_TWO, errMsg);
        }else if (type==3){
            RxBus.get().post(BUS_KEY_BUSINESS_STAFF_ERROR_THREE, errMsg);
        }
    }
}
