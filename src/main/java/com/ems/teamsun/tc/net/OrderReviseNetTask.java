/*
 * Sends edits to a qualification-mark material order and reports success on the bus. Each of its
 * 24 fields is filled only through its own setter and sent by setBody under a JSON key of the same
 * name; a field whose setter is never called stays null and its key is left out. parserResult
 * keeps the reply as an OnlySuccessModle only when isSuccess accepts it, and handlerResult posts a
 * non-null result under BUS_KEY_REVISE_SUCCESS.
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
 * 资格标记材料修改任务
 *
 */

public class OrderReviseNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_REVISE_SUCCESS = "OrderReviseNetTask_ReviseSuccess";

    /**
     * All fields start null and none has a default, so the body contains only the keys whose
     * setters were called with non-null values.
     */
    private String orderNo;
    private String userName;

    private String idCardNo;
    private String idCardName;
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

    private String receiveLinker;
    private String receiveLinkMobile;
    private String receiveDistCode;
    private String receiveAddr;

    private String sendLinker;
    private String sendLinkMobile;
    private String sendDistCode;
    private String sendAddr;

    /**
     * Setters only store the value; nothing is validated, trimmed or converted before setBody
     * sends it.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setReceiveLinker(String receiveLinker) {
        this.receiveLinker = receiveLinker;
    }

    public void setReceiveLinkMobile(String receiveLinkMobile) {
        this.receiveLinkMobile = receiveLinkMobile;
    }

    public void setReceiveDistCode(String receiveDistCode) {
        this.receiveDistCode = receiveDistCode;
    }

    public void setReceiveAddr(String receiveAddr) {
        this.receiveAddr = receiveAddr;
    }

    public void setSendLinker(String sendLinker) {
        this.sendLinker = sendLinker;
    }

    public void setSendLinkMobile(String sendLinkMobile) {
        this.sendLinkMobile = sendLinkMobile;
    }

    public void setSendDistCode(String sendDistCode) {
        this.sendDistCode = sendDistCode;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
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

    public OrderReviseNetTask(Context context) {
        super( context );
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put removes a key whose value is null, so unset fields vanish from the
            // body rather than being sent as JSON null; a JSONException is logged and leaves the
            // body null.
            jsonObject.put( "orderNo", orderNo );
            jsonObject.put( "userName", userName );

            jsonObject.put( "idCardNo", idCardNo );
            jsonObject.put( "idCardName", idCardName );
            // Sent unchanged, unlike the plate order tasks, so a value such as "男" goes out as is
            // where those tasks would send "1".
            jsonObject.put( "idCardSex", idCardSex );
            jsonObject.put( "idCardBirthDate", idCardBirthDate );
            jsonObject.put( "idCardRegisterAdrs", idCardRegisterAdrs );
            jsonObject.put( "idCardExpiryStart", idCardExpiryStart );
            jsonObject.put( "idCardExpiryEnd", idCardExpiryEnd );

            jsonObject.put( "mobilePhone", mobilePhone );
            jsonObject.put( "fixPhone", fixPhone );

            jsonObject.put( "mailBox", mailBox );

            jsonObject.put( "agentName", agentName );
            jsonObject.put( "agentMobilePhone", agentMobilePhone );

            jsonObject.put( "licensePlateType", licensePlateType );
            jsonObject.put( "licensePlateNo", licensePlateNo );

            jsonObject.put( "receiveLinker", receiveLinker );
            // Keys here are receiveLinkMobile and receiveAddr, whereas the plate order tasks send
            // receiveMobilePhone and receiveAdrs.
            jsonObject.put( "receiveLinkMobile", receiveLinkMobile );
            jsonObject.put( "receiveDistCode", receiveDistCode );
            jsonObject.put( "receiveAddr", receiveAddr );

            // The sender block mirrors the receiver block: linker, mobile, district code and
            // address, each from its own setter.
            jsonObject.put( "sendLinker", sendLinker );
            jsonObject.put( "sendLinkMobile", sendLinkMobile );
            jsonObject.put( "sendDistCode", sendDistCode );
            jsonObject.put( "sendAddr", sendAddr );

            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e( TAG, "setBody: " + e.toString() );
        }
        // Called after the try, so a null body is logged too.
        LogUtils.i("haha",body);
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        // Selects the material modify operation; OrderRepairNetTask uses a sibling method name for
        // photo uploads only.
        return "shgv.cgs.qualifymark.material.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        OnlySuccessModle revise = null;
        LogUtils.i("haha",result);
        try {
            // A malformed reply is logged under TAG and a rejected one skips Gson; both return
            // null.
            JSONObject jsonObject = new JSONObject( result );
            boolean success = isSuccess( jsonObject );
            if (success == true) {
                Gson gson = new Gson();
                revise = gson.fromJson( result, OnlySuccessModle.class );
            }
        } catch (JSONException e) {
            Log.e( TAG, "parserResult: " + e.toString() );
        }
        return revise;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle revise) {
        // Posts only a non-null result, as the bus does not accept null events.
        if (revise != null) {
            RxBus.get().post( BUS_KEY_REVISE_SUCCESS, revise );
        }
    }

    /**
     * Errors are not handled here; nothing is posted on the bus for them.
     */
    @NonNull
    @Override
    public void handlerErr(String code, String msg) {
    }


}
