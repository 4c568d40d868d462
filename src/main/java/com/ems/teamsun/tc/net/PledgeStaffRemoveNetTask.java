/*
 * Sends a pledge staff removal request named shgv.cgs.pledge.staff.remove with the staff phone,
 * the vehicle identification code and the owning-unit nature. A reply that passes isSuccess is
 * mapped onto PledgeStaffRemoveModle and posted on BUS_KEY_SUSESS. No error key is defined and
 * handlerErr is empty. A listener on the success key therefore gets nothing when the request fails
 * or the reply cannot be parsed.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.CarManagerRelieveShenqRequest;
import com.ems.teamsun.tc.model.PledgeStaffRemoveModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class PledgeStaffRemoveNetTask extends BaseNetTask<PledgeStaffRemoveModle> {
    /**
     * Subscribers must use this constant; its text does not follow the class name.
     */
    public static final String BUS_KEY_SUSESS = "buskeyshowsecussa";
    private String car;//车辆识别代号
    private String companyNature;//车辆归属单位性质
    private String staffPhone;//职员电话
    private String clientSignature;//用户签名

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getClientSignature() {
        return clientSignature;
    }

    public void setClientSignature(String clientSignature) {
        this.clientSignature = clientSignature;
    }

    public void setCarManagerRelieveShenqRequest(CarManagerRelieveShenqRequest carManagerRelieveShenqRequest) {
        this.carManagerRelieveShenqRequest = carManagerRelieveShenqRequest;
    }

    private CarManagerRelieveShenqRequest carManagerRelieveShenqRequest;


    public PledgeStaffRemoveNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // For example, with staffPhone set and car and companyNature null, the body holds only
        // staffPhone, because put with null removes a key; the body is also logged under the 录入
        // tag.
        String body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("staffPhone", staffPhone);
            jsonObject.put("car", car);
            jsonObject.put("companyNature", companyNature);
            body = jsonObject.toString();
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.pledge.staff.remove";
    }

    @NonNull
    @Override
    public PledgeStaffRemoveModle parserResult(@NonNull Context context, String result) {
        PledgeStaffRemoveModle pledgeStaffRemoveModle = null;

        try {
            // Bad JSON throws JSONException here, is caught below and gives a null model; only
            // JSONException is caught, so an exception from Gson is not.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                pledgeStaffRemoveModle = gson.fromJson(result, PledgeStaffRemoveModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pledgeStaffRemoveModle;
    }

    /**
     * Errors are dropped entirely: neither errCode nor errMsg reaches any listener.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PledgeStaffRemoveModle pledgeStaffRemoveModle) throws FileNotFoundException, OutOfMemoryError {

        // Not posted when the model is null, as the bus refuses null events.
        if (pledgeStaffRemoveModle != null) {
            RxBus.get().post(BUS_KEY_SUSESS, pledgeStaffRemoveModle);
        }

    }
}
