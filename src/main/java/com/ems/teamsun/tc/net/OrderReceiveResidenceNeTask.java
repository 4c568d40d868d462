/*
 * Sends a change to an existing replacement-plate order and then uploads the order's images.
 * setBody copies the request given through setCarManagerSixYearRequest into a flat JSON body,
 * setMethod names the remote method, and parserResult turns the reply into an
 * OrderReceiveResidence only when isSuccess accepts it, returning null otherwise. handlerResult,
 * given a non-null model, posts it on the RxBus and starts five upload tasks tagged with the
 * request's order number, each pairing a bitmap from the request with a file number. The request
 * must be set before the task runs, because setBody and handlerResult read it without a null
 * check.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.OrderReceiveResidence;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补领机动车号牌订单修改任务
 */
public class OrderReceiveResidenceNeTask extends BaseNetTask<OrderReceiveResidence> {
    /**
     * 订单修改成功后发送结果的总线键
     */
    public static final String BUS_KEY_QUERY_REORDER_SUCSS = "ReorderUpData_success";

    /**
     * Holds the request behind every body field, image and file number this task uses; it stays
     * null until setCarManagerSixYearRequest is called.
     */
    private CarManagerReplacePlateRequest mCarManagerReplacePlateRequest;

    private String receiveDistCode;

    public void setReceiveDistCode(String receiveDistCode) {
        this.receiveDistCode = receiveDistCode;
    }

    public OrderReceiveResidenceNeTask(Context context) {
        super(context);
    }

    /**
     * Stores the request that setBody and handlerResult both read; it must be called before the
     * task runs, or those methods dereference null.
     */
    public void setCarManagerSixYearRequest(CarManagerReplacePlateRequest carManagerSixYearRequest) {
        mCarManagerReplacePlateRequest = carManagerSixYearRequest;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        String idCardSex;
        // The sex value is normalised: "男" or "1" becomes "1", "女" or "0" becomes "0", and any
        // other value, null included, is sent unchanged, so "女" yields "0" while "F" goes out as
        // "F".
        if ("男".equals(mCarManagerReplacePlateRequest.getIdCardSex()) || "1".equals(mCarManagerReplacePlateRequest.getIdCardSex())) {
            idCardSex = "1";
        } else if ("女".equals(mCarManagerReplacePlateRequest.getIdCardSex()) || "0".equals(mCarManagerReplacePlateRequest.getIdCardSex())) {
            idCardSex = "0";
        } else {
            idCardSex = mCarManagerReplacePlateRequest.getIdCardSex();
        }
        try {
            // A getter that returns null leaves its key out entirely, since JSONObject.put removes
            // the mapping for a null value; on a JSONException the error is logged and null is
            // returned as the body.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", mCarManagerReplacePlateRequest.getOrderNo()); //订单号
            jsonObject.put("userName", mCarManagerReplacePlateRequest.getUserName());//姓名
            jsonObject.put("idCardNo", mCarManagerReplacePlateRequest.getIdCardNo());//用户所用证件号
            jsonObject.put("idCardName", mCarManagerReplacePlateRequest.getIdCardName());//证件姓名
            jsonObject.put("idCardSex", idCardSex);//证件性别
            jsonObject.put("idCardBirthDate", mCarManagerReplacePlateRequest.getIdCardBirthDate());//证件出生日期
            jsonObject.put("idCardRegisterAdrs", mCarManagerReplacePlateRequest.getIdCardRegisterAdrs());//户籍地址
            jsonObject.put("idCardExpiryStart", mCarManagerReplacePlateRequest.getIdCardExpiryStart());//证件到期日起始
            jsonObject.put("idCardExpiryEnd", mCarManagerReplacePlateRequest.getIdCardExpiryEnd());//证件到期日末尾
            jsonObject.put("licensePlateType", mCarManagerReplacePlateRequest.getLicensePlateType());//号牌种类
            jsonObject.put("licensePlateNo", mCarManagerReplacePlateRequest.getLicensePlateNo());//号牌号码
            jsonObject.put("receiveLinker", mCarManagerReplacePlateRequest.getReceiveLinker());//接收人
            jsonObject.put("receiveMobilePhone", mCarManagerReplacePlateRequest.getReceiveMobilePhone());//联系方式
            jsonObject.put("receiveDistCode", mCarManagerReplacePlateRequest.getReceiveDistCode());//接收地区代码
            jsonObject.put("receiveAdrs", mCarManagerReplacePlateRequest.getReceiveAdrs());//详细接收地址

            body = jsonObject.toString();
            LogUtils.i("补领机动车号牌订单修改", body);
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        // Selects the replacement-plate modify operation; OrderRenewalResidenceNeTask sends its
        // similar body under a different method name.
        return "shgv.cgs.replacelicenseplate.modify";
    }

    @NonNull
    @Override
    public OrderReceiveResidence parserResult(@NonNull Context context, String result) {
        Log.e("msg", result);
        OrderReceiveResidence orderSchedulingModle = null;
        try {
            // The reply is parsed twice, first into a JSONObject so isSuccess can inspect it, then
            // by Gson into the model; a malformed reply throws JSONException, which is printed,
            // and a rejected one skips Gson, so both return null.
            JSONObject jsonObject = new JSONObject(result);
            boolean success = isSuccess(jsonObject);
            if (success == true) {
                Gson gson = new Gson();
                orderSchedulingModle = gson.fromJson(result, OrderReceiveResidence.class);// 解析
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderSchedulingModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderReceiveResidence orderSchedulingModle) {
        // A null model, which parserResult returns for a rejected or malformed reply, stops here,
        // so no event is posted and no upload starts.
        if (orderSchedulingModle == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_QUERY_REORDER_SUCSS, orderSchedulingModle);
        // Read once and passed to every upload below; each upload takes a bitmap and the matching
        // file number from the same request, then has execute called right away.
        String orderNo = mCarManagerReplacePlateRequest.getOrderNo();
        //身份证正面
        ImgFIleUploadNetTask IdPositiveUpLoadFileNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        IdPositiveUpLoadFileNetTask.setBitmap(mCarManagerReplacePlateRequest.getIdentityImgZheng());
        IdPositiveUpLoadFileNetTask.setFileNo(mCarManagerReplacePlateRequest.getIdCardBefore());
        IdPositiveUpLoadFileNetTask.execute();
        //身份证反面
        ImgFIleUploadNetTask IdVersoUpLoadFileNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        IdVersoUpLoadFileNetTask.setBitmap(mCarManagerReplacePlateRequest.getIdentityImgFan());
        IdVersoUpLoadFileNetTask.setFileNo(mCarManagerReplacePlateRequest.getIdCardBack());
        IdVersoUpLoadFileNetTask.execute();
        //居住证正面
        ImgFIleUploadNetTask HouseHoldTranscriptUpLoadFileNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        HouseHoldTranscriptUpLoadFileNetTask.setBitmap(mCarManagerReplacePlateRequest.getResidencePermitImg());
        HouseHoldTranscriptUpLoadFileNetTask.setFileNo(mCarManagerReplacePlateRequest.getPermitBefore());
        HouseHoldTranscriptUpLoadFileNetTask.execute();
        //居住证反面
        ImgFIleUploadNetTask HouseHoldTranscriptBackUpLoadFileNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        HouseHoldTranscriptBackUpLoadFileNetTask.setBitmap(mCarManagerReplacePlateRequest.getResidencePermitImgFan());
        HouseHoldTranscriptBackUpLoadFileNetTask.setFileNo(mCarManagerReplacePlateRequest.getGetPermitBack());
        HouseHoldTranscriptBackUpLoadFileNetTask.execute();
        //用户签名
        ImgFIleUploadNetTask AuthorisetoIDPhotoUpLoadFileNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, mCarManagerReplacePlateRequest.getSignImg());
        // Only the signature upload uses the four-argument constructor, passing getSignImg there
        // as well as to setFileNo, and its bitmap comes from getSignAgreementImg.
        AuthorisetoIDPhotoUpLoadFileNetTask.setBitmap(mCarManagerReplacePlateRequest.getSignAgreementImg());
        AuthorisetoIDPhotoUpLoadFileNetTask.setFileNo(mCarManagerReplacePlateRequest.getSignImg());
        AuthorisetoIDPhotoUpLoadFileNetTask.execute();
    }

    /**
     * Error codes and messages are ignored here; this method posts no bus event, so subscribers to
     * the success key hear nothing from it.
     */
    @NonNull
    @Override
    public void handlerErr(String code, String msg) {
    }
}
