/*
 * Sends an edited driver-check order to the service and, once the reply parses as a success,
 * announces it and uploads the order's images. A CarManagerDriverCheckRequest must be handed in
 * through setCarManagerOverageRequest before the body is built or the result handled, because
 * setBody and handlerResult both read it without a null check. setBody flattens the request into
 * one JSON object, and parserResult keeps the reply only when isSuccess accepts it. handlerResult
 * posts that reply on RxBus under BUS_KEY_DRIVER_CHECK_MODIFY_SUCCESS, then starts eight image
 * uploads created with the same order number.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverCheckModifyNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Event key that subscribers listen on for the OnlySuccessModle posted after a successful
     * modify.
     */
    public static final String BUS_KEY_DRIVER_CHECK_MODIFY_SUCCESS = "DriverCheckModifyNetTask_ModifySuccess";
    /**
     * Source of every body field, of the order number given to the uploads, and of each uploaded
     * bitmap and its file number.
     */
    private CarManagerDriverCheckRequest carManagerDriverCheckRequest;

    /**
     * Stores the request that setBody and handlerResult read, so it has to be called before either
     * runs.
     */
    public void setCarManagerOverageRequest(CarManagerDriverCheckRequest carManagerDriverCheckRequest) {
        this.carManagerDriverCheckRequest = carManagerDriverCheckRequest;
    }


    public DriverCheckModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String httpBody = null;
        // The sex field is normalised before it is sent: "男" or "1" become "1", and "女" or "0"
        // become "0". Any other value passes through unchanged, so "M" stays "M" and null stays
        // null.
        String idCardSex = carManagerDriverCheckRequest.getIdCardSex();
        if ("男".equals(idCardSex) || "1".equals(idCardSex)) {
            idCardSex = "1";
        } else if ("女".equals(idCardSex) || "0".equals(idCardSex)) {
            idCardSex = "0";
        }


        try {
            JSONObject jsonObject = new JSONObject();

            // Values go in as the getters return them; Android's JSONObject drops a key whose
            // value is null, so unset fields are absent from the body instead of being sent as
            // null.
            jsonObject.put("orderNo", carManagerDriverCheckRequest.getOrderNo());
            jsonObject.put("userName", carManagerDriverCheckRequest.getUserName());
            jsonObject.put("idCardNo", carManagerDriverCheckRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerDriverCheckRequest.getIdCardName());
            jsonObject.put("idCardSex", idCardSex);
            jsonObject.put("idCardBirthDate", carManagerDriverCheckRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerDriverCheckRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerDriverCheckRequest.getIdCardExpiryStart());
            jsonObject.put("nationality", carManagerDriverCheckRequest.getNationality());
            jsonObject.put("idCardExpiryEnd", carManagerDriverCheckRequest.getIdCardExpiryEnd());
            jsonObject.put("receiveLinker", carManagerDriverCheckRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerDriverCheckRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerDriverCheckRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerDriverCheckRequest.getReceiveAdrs());
            jsonObject.put("infoYear", carManagerDriverCheckRequest.getInfoYear());
            jsonObject.put("infoMonth", carManagerDriverCheckRequest.getInfoMonth());
            jsonObject.put("infoDay", carManagerDriverCheckRequest.getInfoDay());
            jsonObject.put("infoRemark", carManagerDriverCheckRequest.getInfoRemark());


            httpBody = jsonObject.toString();
        } catch (JSONException e) {
            // If building fails, the error is only logged and httpBody stays null, so null is what
            // this method returns.
            Log.e(TAG, "setBody: " + e.toString());
        }
        LogUtils.i("qqq", httpBody);
        return httpBody;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.check.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String body) {
        OnlySuccessModle carManagerOverageResult = null;
        try {
            // The reply is read twice: first as a JSONObject so isSuccess can inspect it, then by
            // Gson into the model. A reply that isSuccess rejects, or that is not valid JSON,
            // yields null, which handlerResult skips.
            JSONObject jsonObject = new JSONObject(body);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                carManagerOverageResult = gson.fromJson(body, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return carManagerOverageResult;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle carManagerOverageResult) {
        // A null from parserResult is not posted and starts no upload. Otherwise the result is
        // posted first, and the uploads below start after the post.
        if (carManagerOverageResult == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_DRIVER_CHECK_MODIFY_SUCCESS, carManagerOverageResult);
        // All eight uploads below are constructed with this same order number taken from the
        // request.
        String orderNo = carManagerDriverCheckRequest.getOrderNo();
        //正面
        ImgFIleUploadNetTask netTask = new ImgFIleUploadNetTask(getBaseActivity(),
                orderNo, false);
        // Each upload pairs one bitmap from the request with the file number passed to setFileNo;
        // swapping getters between blocks would send an image under another image's number.
        netTask.setBitmap(carManagerDriverCheckRequest.getIdentityImgZheng());
        netTask.setFileNo(carManagerDriverCheckRequest.getIdCardBefroeNo());
        netTask.execute();

        //反面
        ImgFIleUploadNetTask netTask2 = new ImgFIleUploadNetTask(getBaseActivity(),
                orderNo, false);
        netTask2.setBitmap(carManagerDriverCheckRequest.getIdentityImgFan());
        netTask2.setFileNo(carManagerDriverCheckRequest.getIdCardBackNo());
        netTask2.execute();

        //签字
        ImgFIleUploadNetTask netTask1 = new ImgFIleUploadNetTask(getBaseActivity(),
                orderNo, false, carManagerDriverCheckRequest.getSignImgNo());
        // The signature upload is the only one built with the four-argument constructor, which
        // receives the sign file number in addition to the setFileNo call.
        netTask1.setBitmap(carManagerDriverCheckRequest.getSignAgreementImg());
        netTask1.setFileNo(carManagerDriverCheckRequest.getSignImgNo());
        netTask1.execute();
        //驾驶人员登记信息映像
        ImgFIleUploadNetTask netTaskdriveringLency = new ImgFIleUploadNetTask(getBaseActivity(),
                orderNo, false);
        netTaskdriveringLency.setBitmap(carManagerDriverCheckRequest.getDrivingLicense());
        netTaskdriveringLency.setFileNo(carManagerDriverCheckRequest.getDrivingLicenseNo());
        netTaskdriveringLency.execute();

        //境外人员证件头像
        ImgFIleUploadNetTask netTaskjwPeopIcon = new ImgFIleUploadNetTask(getBaseActivity(),
                orderNo, false);
        netTaskjwPeopIcon.setBitmap(carManagerDriverCheckRequest.getPassportInfoPhoto());
        netTaskjwPeopIcon.setFileNo(carManagerDriverCheckRequest.getPassportInfoPhotoNo());
        netTaskjwPeopIcon.execute();

        //境外人员签注信息映像
        ImgFIleUploadNetTask netTaskjwPeopQz = new ImgFIleUploadNetTask(getBaseActivity(),
                orderNo, false);
        netTaskjwPeopQz.setBitmap(carManagerDriverCheckRequest.getPassportSignPhoto());
        netTaskjwPeopQz.setFileNo(carManagerDriverCheckRequest.getPassportSignPhotoNo());
        netTaskjwPeopQz.execute();

        //驾驶人员注册证明
        ImgFIleUploadNetTask netTaskjwPeopZhuce = new ImgFIleUploadNetTask(getBaseActivity(),
                orderNo, false);
        netTaskjwPeopZhuce.setBitmap(carManagerDriverCheckRequest.getEnlistProof());
        netTaskjwPeopZhuce.setFileNo(carManagerDriverCheckRequest.getEnlistProofNo());
        netTaskjwPeopZhuce.execute();
        //上传人脸图片
        ImgFIleUploadNetTask netTaskFace = new ImgFIleUploadNetTask(getBaseActivity(),
                orderNo, false);
        // The face upload takes its bitmap from getIdentityImgBan and its number from
        // getFaceRecognNo, a pairing made only here.
        netTaskFace.setBitmap(carManagerDriverCheckRequest.getIdentityImgBan());
        netTaskFace.setFileNo(carManagerDriverCheckRequest.getFaceRecognNo());
        netTaskFace.execute();

    }

    /**
     * Empty, so a failed modify posts nothing on the bus and starts no uploads.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
