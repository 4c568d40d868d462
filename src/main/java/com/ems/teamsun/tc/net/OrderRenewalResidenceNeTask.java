/*
 * Sends a change to an existing plate-renewal order and then uploads the order's images. setBody
 * builds a flat JSON body from the request given through setCarManagerSixYearRequest, letting a
 * non-null value from setReceiveDistCode replace the request's district code, and parserResult
 * keeps the reply as an OrderRenewalResidence only when isSuccess accepts it. handlerResult, given
 * a non-null model, posts it on the RxBus under the same key string the replacement task uses and
 * starts six upload tasks tagged with the order number, the last one for the old plate image. The
 * request must be set before the task runs, because setBody and handlerResult read it without a
 * null check.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.OrderRenewalResidence;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换领机动车号牌订单修改任务
 */
public class OrderRenewalResidenceNeTask extends BaseNetTask<OrderRenewalResidence> {
    /**
     * 订单修改成功后发送结果的总线键
     */
    public static final String BUS_KEY_QUERY_RENEWA_SUCSS = "ReorderUpData_success";

    private CarManagerRenewalRequest mCarManagerRenewalRequest;

    /**
     * Optional override: when set to a non-null value it is sent as receiveDistCode instead of the
     * request's own code.
     */
    private String receiveDistCode;
    private String receiveAdrs;

    public void setReceiveDistCode(String receiveDistCode) {
        this.receiveDistCode = receiveDistCode;
    }

    public OrderRenewalResidenceNeTask(Context context) {
        super( context );
    }

    /**
     * Stores the renewal request read by setBody and handlerResult; call it before the task runs.
     */
    public void setCarManagerSixYearRequest(CarManagerRenewalRequest mCarManagerRenewalRequest) {
        this.mCarManagerRenewalRequest = mCarManagerRenewalRequest;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        String idCardSex;
        // "男" or "1" maps to "1" and "女" or "0" to "0"; anything else, including null, is passed
        // through, so "0" stays "0" and an unknown code is sent as is.
        if ("男".equals(mCarManagerRenewalRequest.getIdCardSex()) || "1".equals(mCarManagerRenewalRequest.getIdCardSex())) {
            idCardSex = "1";
        } else if ("女".equals(mCarManagerRenewalRequest.getIdCardSex()) || "0".equals(mCarManagerRenewalRequest.getIdCardSex())) {
            idCardSex = "0";
        } else {
            idCardSex = mCarManagerRenewalRequest.getIdCardSex();
        }
        try {
            // Null getter values drop their keys, because JSONObject.put removes a mapping set to
            // null; a JSONException is logged and leaves the body null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put( "orderNo", mCarManagerRenewalRequest.getOrderNo() ); //订单号
            jsonObject.put( "userName", mCarManagerRenewalRequest.getUserName() );//姓名
            jsonObject.put( "idCardNo", mCarManagerRenewalRequest.getIdCardNo() );//用户所用证件号
            jsonObject.put( "idCardName", mCarManagerRenewalRequest.getIdCardName() );//证件姓名
            jsonObject.put( "idCardSex", idCardSex );//证件性别
            jsonObject.put( "idCardBirthDate", mCarManagerRenewalRequest.getIdCardBirthDate() );//证件出生日期
            jsonObject.put( "idCardRegisterAdrs", mCarManagerRenewalRequest.getIdCardRegisterAdrs() );//户籍地址
            jsonObject.put( "idCardExpiryStart", mCarManagerRenewalRequest.getIdCardExpiryStart() );//证件到期日起始
            jsonObject.put( "idCardExpiryEnd", mCarManagerRenewalRequest.getIdCardExpiryEnd() );//证件到期日末尾
            jsonObject.put( "licensePlateType", mCarManagerRenewalRequest.getLicensePlateType() );//号牌种类
            jsonObject.put( "licensePlateNo", mCarManagerRenewalRequest.getLicensePlateNo() );//号牌号码
            jsonObject.put( "receiveLinker", mCarManagerRenewalRequest.getReceiveLinker() );//接收人
            jsonObject.put( "receiveMobilePhone", mCarManagerRenewalRequest.getReceiveMobilePhone() );//联系方式
            // The override wins whenever it is non-null: after setReceiveDistCode("A") the body
            // carries "A", and without that call the request's getReceiveDistCode value is used.
            jsonObject.put( "receiveDistCode", receiveDistCode != null ? receiveDistCode : mCarManagerRenewalRequest.getReceiveDistCode() );//接收地区代码
            // The body key is receiveAdrs, but its value comes from getReceivetAddr on the
            // request.
            jsonObject.put( "receiveAdrs", mCarManagerRenewalRequest.getReceivetAddr() );//详细接收地址
            body = jsonObject.toString();
            LogUtils.i("",body);
        } catch (JSONException e) {
            Log.e( TAG, "setBody: " + e.toString() );
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        // Selects the plate-renewal modify operation; the replacement task uses its own method
        // name with a similar body.
        return "shgv.cgs.changelicenseplate.modify";
    }

    @NonNull
    @Override
    public OrderRenewalResidence parserResult(@NonNull Context context, String result) {
        Log.e("msg", result);
        OrderRenewalResidence orderSchedulingModle = null;
        try {
            // Parsed first into a JSONObject for isSuccess and then again by Gson; a malformed
            // reply is printed and a rejected one skips Gson, and both give null.
            JSONObject jsonObject = new JSONObject( result );
            boolean success = isSuccess( jsonObject );
            if (success == true) {
                Gson gson = new Gson();
                orderSchedulingModle = gson.fromJson( result, OrderRenewalResidence.class );// 解析
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderSchedulingModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderRenewalResidence orderSchedulingModle) {
        // Null from parserResult stops here, so neither the bus event nor any upload happens.
        if (orderSchedulingModle == null) {
            return;
        }
        RxBus.get().post( BUS_KEY_QUERY_RENEWA_SUCSS, orderSchedulingModle );
        // Shared by all six uploads; each takes a bitmap and file number from the same request and
        // has execute called right after it is set up.
        String orderNo = mCarManagerRenewalRequest.getOrderNo();

        //身份证正面
        ImgFIleUploadNetTask IdPositiveUpLoadFileNetTask = new ImgFIleUploadNetTask( getBaseActivity(), orderNo, false );
        IdPositiveUpLoadFileNetTask.setBitmap( mCarManagerRenewalRequest.getIdentityImgZheng() );
        IdPositiveUpLoadFileNetTask.setFileNo( mCarManagerRenewalRequest.getIdCardBefroe() );
        IdPositiveUpLoadFileNetTask.execute();
        //身份证反面
        ImgFIleUploadNetTask IdVersoUpLoadFileNetTask = new ImgFIleUploadNetTask( getBaseActivity(), orderNo, false );
        IdVersoUpLoadFileNetTask.setBitmap( mCarManagerRenewalRequest.getIdentityImgFan() );
        IdVersoUpLoadFileNetTask.setFileNo( mCarManagerRenewalRequest.getIdCardBack() );
        IdVersoUpLoadFileNetTask.execute();
        //居住证正面
        ImgFIleUploadNetTask HouseHoldTranscriptUpLoadFileNetTask = new ImgFIleUploadNetTask( getBaseActivity(), orderNo, false );
        HouseHoldTranscriptUpLoadFileNetTask.setBitmap( mCarManagerRenewalRequest.getResidencePermitImg() );
        HouseHoldTranscriptUpLoadFileNetTask.setFileNo( mCarManagerRenewalRequest.getPermitBefore() );
        HouseHoldTranscriptUpLoadFileNetTask.execute();
        //居住证反面
        ImgFIleUploadNetTask HouseHoldTranscriptBackUpLoadFileNetTask = new ImgFIleUploadNetTask( getBaseActivity(), orderNo, false );
        HouseHoldTranscriptBackUpLoadFileNetTask.setBitmap( mCarManagerRenewalRequest.getResidencePermitImgFan() );
        HouseHoldTranscriptBackUpLoadFileNetTask.setFileNo( mCarManagerRenewalRequest.getPermitBack() );
        HouseHoldTranscriptBackUpLoadFileNetTask.execute();
        //用户签名
        ImgFIleUploadNetTask AuthorisetoIDPhotoUpLoadFileNetTask = new ImgFIleUploadNetTask( getBaseActivity(), orderNo, false, mCarManagerRenewalRequest.getSignImg() );
        // The signature upload alone passes getSignImg to the four-argument constructor as well as
        // to setFileNo.
        AuthorisetoIDPhotoUpLoadFileNetTask.setBitmap( mCarManagerRenewalRequest.getSignAgreementImg() );
        AuthorisetoIDPhotoUpLoadFileNetTask.setFileNo( mCarManagerRenewalRequest.getSignImg() );
        AuthorisetoIDPhotoUpLoadFileNetTask.execute();

        //机动车号牌
        ImgFIleUploadNetTask OldLicenceUpLoadFileNetTask = new ImgFIleUploadNetTask( getBaseActivity(), orderNo, false );
        // The renewal-only upload: the old plate image, with its file number from getOldLicence.
        OldLicenceUpLoadFileNetTask.setBitmap( mCarManagerRenewalRequest.getOldlicenceImg() );
        OldLicenceUpLoadFileNetTask.setFileNo( mCarManagerRenewalRequest.getOldLicence() );
        OldLicenceUpLoadFileNetTask.execute();
    }

    /**
     * Errors are left unhandled here and nothing is posted on the bus for them.
     */
    @NonNull
    @Override
    public void handlerErr(String code, String msg) {
    }
}
