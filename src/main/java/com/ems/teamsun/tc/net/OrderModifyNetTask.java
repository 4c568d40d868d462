/*
 * Sends edited order material to the material-modify method, together with an orderNo and an
 * auditStatus. The material covers ID-card details, contact numbers, mailbox, agent and licence
 * plate. Each value is held in its own field and filled only through its setter. setBody copies
 * every field into the JSON body at the moment it runs, so all needed setters must be called
 * before it. parserResult maps the reply into an OnlySuccessModle only when isSuccess accepts it,
 * and otherwise returns null. handlerResult posts non-null results on BUS_KEY_ORDER_MODIFY_SUCCESS
 * and ignores null ones.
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

public class OrderModifyNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_ORDER_MODIFY_SUCCESS = "OrderModifyNetTask_ModifySuccess";
    /**
     * All sixteen fields are plain strings sent exactly as given; nothing here checks or formats
     * them. The caller must supply each value in whatever form the modify method expects.
     */
    private String orderNo;
    private String auditStatus;
    private String idCardNo;
    private String idCardName;
    /**
     * Sent unchanged. Unlike OrderReceiveInspenctionNeTask, this task does not turn 男 or 女 into 1
     * or 0 before sending.
     */
    private String idCardSex;
    private String idCardBirthDate;
    private String idCardRegisterAdrs;
    private String idCardExpiryStart;
    private String idCardExpiryEnd;
    private String mobilePhone;
    private String fixPhone;
    private String mailBox;
    private String agentName;
    private String agentMobilePhone;
    private String licensePlateType;
    private String licensePlateNo;


    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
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

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setFixPhone(String fixPhone) {
        this.fixPhone = fixPhone;
    }

    public void setMailBox(String mailBox) {
        this.mailBox = mailBox;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentMobilePhone(String agentMobilePhone) {
        this.agentMobilePhone = agentMobilePhone;
    }

    public void setLicensePlateType(String licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public OrderModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            // Each JSON key matches its field name one to one. A field whose setter was never
            // called is null, and put with a null value removes that key. So the server sees the
            // key missing rather than null, for example when only orderNo and auditStatus are set.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("auditStatus",auditStatus);
            jsonObject.put("idCardNo", idCardNo);
            jsonObject.put("idCardName", idCardName);
            jsonObject.put("idCardSex", idCardSex);
            jsonObject.put("idCardBirthDate", idCardBirthDate);
            jsonObject.put("idCardRegisterAdrs", idCardRegisterAdrs);
            jsonObject.put("idCardExpiryStart", idCardExpiryStart);
            jsonObject.put("idCardExpiryEnd", idCardExpiryEnd);
            jsonObject.put("mobilePhone", mobilePhone);
            jsonObject.put("fixPhone", fixPhone);
            jsonObject.put("mailBox", mailBox);
            jsonObject.put("agentName", agentName);
            jsonObject.put("agentMobilePhone", agentMobilePhone);
            jsonObject.put("licensePlateType", licensePlateType);
            jsonObject.put("licensePlateNo", licensePlateNo);


            // Only reached when every put succeeded. On a JSONException, body stays null and that
            // null is logged and returned.
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+ e.toString() );
        }
        // Logs the full outgoing body under the tag haha, including every ID-card and phone value
        // that was set.
        LogUtils.i("haha", body);
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.qualifymark.material.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult( @NonNull Context context, String result) {
        // Logs the raw reply before parsing, so it appears even when isSuccess later rejects it.
        LogUtils.i("haha", result);
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Gson is used only for replies that isSuccess accepts. Otherwise onlySuccessModle
            // stays null, and handlerResult will post nothing.
            if (isSuccess(jsonObject)){
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result,OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle result) {
        // A null result, from a rejected or malformed reply, produces no bus event. Subscribers
        // therefore only ever receive successful modifications.
        if (result != null){
            RxBus.get().post(BUS_KEY_ORDER_MODIFY_SUCCESS,result);
        }

    }

    /**
     * Errors are swallowed with no bus event or log.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
