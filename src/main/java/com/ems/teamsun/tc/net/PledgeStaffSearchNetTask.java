/*
 * Sends a pledge staff search request named shgv.cgs.pledge.staff.search.car carrying the staff
 * phone, the owning-unit nature and the zhuangtai value. A reply that passes isSuccess is mapped
 * with Gson onto PledgeStaffSearchModle and posted on BUS_KEY_CHENGGONG. A server error message
 * goes to BUS_KEY_SHIBAI. The setters must be called before the body is built, because setBody
 * reads the fields as they stand at that moment.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.PledgeStaffSearchModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class PledgeStaffSearchNetTask extends BaseNetTask<PledgeStaffSearchModle> {
    /**
     * The error and success keys; subscribers need both to hear of failures as well as results.
     */
    public static final String BUS_KEY_SHIBAI = "BUS_KEY_SHIBAI";
    public static final String BUS_KEY_CHENGGONG = "BUS_KEY_CHENGGONG";

    private String staffPhone;//职员电话
    private String companyNature;//车辆归属单位性质

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    private String zhuangtai;//状态，作为 status 发送

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public PledgeStaffSearchNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null only if put throws; unset fields are left out of the body, so an unset
        // zhuangtai sends no status key at all.
        String body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("staffPhone", staffPhone);
            jsonObject.put("companyNature", companyNature);
            jsonObject.put("status", zhuangtai);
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
        return "shgv.cgs.pledge.staff.search.car";
    }

    @NonNull
    @Override
    public PledgeStaffSearchModle parserResult(@NonNull Context context, String result) {
        PledgeStaffSearchModle pledgeStaffSearchModle = null;
        try {
            // Bad JSON throws JSONException here, is caught below and gives a null model, which
            // handlerResult does not post.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                pledgeStaffSearchModle = gson.fromJson(result, PledgeStaffSearchModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pledgeStaffSearchModle;
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {


        // Only errMsg is posted; errCode is not passed on to listeners.
        RxBus.get().post(BUS_KEY_SHIBAI, errMsg);
    }


    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PledgeStaffSearchModle pledgeStaffSearchModle) throws FileNotFoundException, OutOfMemoryError {


        // Posted on BUS_KEY_CHENGGONG only when the model is not null.
        if (pledgeStaffSearchModle != null) {
            RxBus.get().post(BUS_KEY_CHENGGONG, pledgeStaffSearchModle);
        }


    }
}
