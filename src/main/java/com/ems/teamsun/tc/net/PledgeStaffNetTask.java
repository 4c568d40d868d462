/*
 * Sends a pledge staff search request named shgv.cgs.pledge.staff.search.com carrying the staff
 * phone, the company record number and the nature of the vehicle's owning unit. A reply that
 * passes isSuccess is mapped with Gson onto PledgeStaffModel and posted on the success key. A
 * server error forwards its message on the error key. A subscriber on both keys therefore hears of
 * successes and of reported errors, while a reply that fails to parse posts nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.PledgeStaffModel;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class PledgeStaffNetTask extends BaseNetTask<PledgeStaffModel> {
    public static final String BUS_KEY_PLEDGE_STAFF_ERROR = "PledgeStaffNetTask_Error";
    public static final String BUS_KEY_PLEDGE_STAFF_SUECSS = "PledgeStaffNetTask_Success";
    private String staffPhone;//职员手机号

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public void setCompanyRecodeNo(String companyRecodeNo) {
        this.companyRecodeNo = companyRecodeNo;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    private String companyRecodeNo;//单位备案登记证编号
    private String companyNature;//车辆归属单位性质

    public PledgeStaffNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null only if put throws; fields left null are dropped from the body because put
        // with null removes the key.
        String body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("staffPhone", staffPhone);
            jsonObject.put("companyRecodeNo", companyRecodeNo);
            jsonObject.put("companyNature", companyNature);
            body = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.pledge.staff.search.com";
    }

    @NonNull
    @Override
    public PledgeStaffModel parserResult(@NonNull Context context, String result) {
        PledgeStaffModel pledgeStaffModle = null;
        Log.e("msg", result);
        try {
            // Bad JSON throws JSONException here, is caught below and gives a null model; only
            // JSONException is caught, so an exception from Gson is not.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                pledgeStaffModle = gson.fromJson(result, PledgeStaffModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pledgeStaffModle;
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {


        // Only errMsg is forwarded; errCode is not passed on.
        RxBus.get().post(BUS_KEY_PLEDGE_STAFF_ERROR, errMsg);
    }


    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PledgeStaffModel pledgeStaffModle) throws FileNotFoundException, OutOfMemoryError {
        // Null comes from parserResult on a parse failure or a failed isSuccess, and nothing is
        // posted then.
        if (pledgeStaffModle != null) {
            RxBus.get().post(BUS_KEY_PLEDGE_STAFF_SUECSS, pledgeStaffModle);
        }
    }
}
