/*
 * Builds and handles the plate-change submission call: the setters fill in the order,
 * identity-card, plate and delivery fields, setBody turns them into one flat JSON object, and
 * setMethod names the service method. parserResult keeps a Gson-built model only when the reply
 * parses and isSuccess accepts it, and handlerResult passes a non-null model to RxBus subscribers.
 * The request fields are plain strings held on the instance, so they must be set before setBody
 * runs. handlerErr does nothing, so failures reach no subscriber through this class.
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
 * 车牌变更申请
 */

public class ChangelicenseplateModifyNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Posted from handlerResult with whatever parserResult returned, unless it is null.
     * Subscribers must register under this exact string.
     */
    public static final String BUS_KEY_CHANGE_LICENSEPLATE_MODIFY_SUCCESS = "ChangelicenseplateModifyNetTask_ModifySuccess";

    /**
     * Every field below is copied into the body under a key spelled exactly like the field, and
     * none is checked for format or presence here.
     */
    private String orderNo;
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String userName;
    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String idCardNo;
    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    private String idCardName;
    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    private String idCardSex;
    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    private String idCardBirthDate;
    public void setIdCardBirthDate(String idCardBirthDate) {
        this.idCardBirthDate = idCardBirthDate;
    }

    private String idCardRegisterAdrs;
    public void setIdCardRegisterAdrs(String idCardRegisterAdrs) {
        this.idCardRegisterAdrs = idCardRegisterAdrs;
    }

    private String idCardExpiryStart;
    public void setIdCardExpiryStart(String idCardExpiryStart) {
        this.idCardExpiryStart = idCardExpiryStart;
    }

    private String idCardExpiryEnd;
    public void setIdCardExpiryEnd(String idCardExpiryEnd) {
        this.idCardExpiryEnd = idCardExpiryEnd;
    }

    private String licensePlateType;
    public void setLicensePlateType(String licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    private String licensePlateNo;
    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    private String receiveLinker;
    public void setReceiveLinker(String receiveLinker) {
        this.receiveLinker = receiveLinker;
    }

    private String receiveMobilePhone;
    public void setReceiveMobilePhone(String receiveMobilePhone) {
        this.receiveMobilePhone = receiveMobilePhone;
    }

    private String receiveDistCode;
    public void setReceiveDistCode(String receiveDistCode) {
        this.receiveDistCode = receiveDistCode;
    }

    private String receiveAdrs;
    public void setReceiveAdrs(String receiveAdrs) {
        this.receiveAdrs = receiveAdrs;
    }

    public ChangelicenseplateModifyNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        // Stays null only if building the object throws; the catch below logs the error and falls
        // through with body unchanged.
        String body = null;
        try {
            JSONObject jsonObject=new JSONObject();
            // Android's JSONObject.put removes the key when the value is null, so any setter left
            // uncalled leaves its key out of the body instead of sending a JSON null.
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
            Log.e(TAG, "setBody: "+e.toString() );
        }
        // Logs the whole body, including identity-card and phone fields, at info level under the
        // tag qqq.
        LogUtils.i("qqq",body);
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        // Fixed method name for this call; it is sent with the body above and does not depend on
        // any field.
        return "shgv.cgs.changelicenseplate.modify";
    }

    @Override
    @NonNull
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // Left null unless the reply parses and passes isSuccess, so null covers both a rejected
        // reply and malformed JSON.
        OnlySuccessModle modle=null;
        JSONObject jsonObject;
        try {

            // The reply is parsed first as a plain JSONObject so the shared isSuccess check can
            // read it before any model is built.
            jsonObject=new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson maps the full reply text, not a sub-object, so OnlySuccessModle must mirror
                // the top-level keys.
                modle=gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            // A malformed reply is only printed as a stack trace; the method then returns the
            // still-null model.
            e.printStackTrace();
        }

        return modle;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        // As in the search task, the null from a rejected or unparsable reply is not put on the
        // bus.
        if (onlySuccessModle != null) {
            RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_MODIFY_SUCCESS,onlySuccessModle);
        }

    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
