/*
 * Sends an edit to an existing replacement application, identified by orderNo, with the
 * applicant's identity card details, plate type and number, and the delivery recipient and
 * address. Callers fill the fields through the setters. setBody then reads all of them into one
 * JSON object, and setMethod names the remote modify method. parserResult turns a reply that
 * parses and passes isSuccess into an OnlySuccessModle, and handlerResult posts that model on
 * RxBus under the modify-success key. Failures given to handlerErr post nothing, so subscribers
 * only ever hear about a successful edit.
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

/**
 * 换证功能：修改
 */
public class ReplacequalifymarkModifyNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Every field starts null and keeps whatever its setter last stored; setBody reads them at the
     * moment it is called, so all setters meant to take effect must run before it.
     */
    private String licensePlateType;//照牌车型
    private String licensePlateNo;//照牌号码
    private String receiveLinker;//收件人
    private String receiveMobilePhone;//收件人电话
    private String userName;//操作人
    private String orderNo;//申请单号
    private String idCardNo;//身份证号
    private String idCardName;
    private String idCardSex;//性别
    private String idCardBirthDate;//出生日期
    private String idCardRegisterAdrs;//注册地
    private String idCardExpiryStart;//有效日起始
    private String idCardExpiryEnd;//有效日结束
    private String receiveDistCode;//收件地区
    private String receiveAdrs;//详细地址

    public void setLicensePlateType(String licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setReceiveLinker(String receiveLinker) {
        this.receiveLinker = receiveLinker;
    }

    public void setReceiveMobilePhone(String receiveMobilePhone) {
        this.receiveMobilePhone = receiveMobilePhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setIdCardNo(String idCardNo) {

        this.idCardNo = idCardNo;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    public void setIdCardBirthDate(String idCardBirthDate) {
        this.idCardBirthDate = idCardBirthDate;
    }

    public void setIdCardRegisterAdrs(String idCardRegisterAdrs) {
        this.idCardRegisterAdrs = idCardRegisterAdrs;
    }

    public void setIdCardExpiryStart(String idCardExpiryStart) {
        this.idCardExpiryStart = idCardExpiryStart;
    }

    public void setIdCardExpiryEnd(String idCardExpiryEnd) {
        this.idCardExpiryEnd = idCardExpiryEnd;
    }

    public void setReceiveDistCode(String receiveDistCode) {
        this.receiveDistCode = receiveDistCode;
    }

    public void setReceiveAdrs(String receiveAdrs) {
        this.receiveAdrs = receiveAdrs;
    }

    /**
     * A subscriber must register with this exact string to receive the model that handlerResult
     * posts.
     */
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_MODIFY_SUCCESS = "ReplacequalifymarkModify_ModifySuccess";

    public ReplacequalifymarkModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Android's JSONObject.put removes a key whose value is null, so a field never set is left
        // out of the body instead of being sent as null; with only orderNo and userName set, the
        // body holds just those two keys.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("userName", userName);
            jsonObject.put("idCardNo", idCardNo);
            jsonObject.put("idCardName", idCardName);
            jsonObject.put("idCardSex", idCardSex);
            jsonObject.put("idCardBirthDate", idCardBirthDate);
            jsonObject.put("idCardRegisterAdrs", idCardRegisterAdrs);
            jsonObject.put("idCardExpiryStart", idCardExpiryStart);
            jsonObject.put("idCardExpiryEnd", idCardExpiryEnd);
            jsonObject.put("licensePlateType", licensePlateType);
            jsonObject.put("licensePlateNo", licensePlateNo);
            jsonObject.put("receiveLinker", receiveLinker);
            jsonObject.put("receiveMobilePhone", receiveMobilePhone);
            jsonObject.put("receiveDistCode", receiveDistCode);
            jsonObject.put("receiveAdrs", receiveAdrs);
            body = jsonObject.toString();
        } catch (JSONException e) {
            // If building fails, the error is only logged and the null body is what gets returned.
            Log.e(TAG, "setBody: " + e.toString());
        }
        LogUtils.i("qqq", body);
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.replacequalifymark.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // modle stays null when the reply is not valid JSON or when isSuccess rejects it, so a
        // null return means the reply carried no usable result.
        OnlySuccessModle modle = null;
        try {
            // The text is parsed into a JSONObject only so that isSuccess can inspect it; Gson
            // then reads the same text a second time to fill the model.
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
        // The model is posted only when parserResult returned one; a null is not posted.
        if (onlySuccessModle != null) {
            RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_MODIFY_SUCCESS, onlySuccessModle);
        }
    }

    /**
     * Nothing is posted here, so no key carries a failure from this task.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
