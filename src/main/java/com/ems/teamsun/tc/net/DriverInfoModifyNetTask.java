/*
 * Updates an existing driver record from a CarManagerDriverInfoRequest and then re-uploads the
 * driver's images. Unlike the create task, this task reads both the order number and every image
 * file number from the request itself. The caller must therefore fill them in before calling
 * setCarManagerOverageRequest and running the task, and setBody reads the request without a null
 * check. A reply that passes isSuccess becomes an OnlySuccessModle, which handlerResult posts
 * under BUS_KEY_DRIVER_INFO_MODIFY_SUCCESS before it starts five uploads. Failures post nothing
 * and upload nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改司机
 */

public class DriverInfoModifyNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_DRIVER_INFO_MODIFY_SUCCESS = "DriverInfoModifyNetTask_ModifySuccess";
    /**
     * Shared by setBody and handlerResult: its text fields fill the body, and its bitmaps and
     * stored file numbers drive the uploads.
     */
    private CarManagerDriverInfoRequest carManagerDriverInfoRequest;

    public void setCarManagerOverageRequest(CarManagerDriverInfoRequest carManagerDriverInfoRequest) {
        this.carManagerDriverInfoRequest = carManagerDriverInfoRequest;
    }

    public DriverInfoModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        // The sex value is accepted either as text or as the code. "男" or "1" both become "1", and
        // "女" or "0" both become "0".
        String sex = carManagerDriverInfoRequest.getIdCardSex();
        if ("男".equals(sex) || "1".equals(sex)) {
            sex = "1";
        } else if ("女".equals(sex) || "0".equals(sex)) {
            sex = "0";
        }
        // Any other sex value passes through unchanged: "M" is sent as "M", and a null sex leaves
        // the idCardSex key out of the body.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", carManagerDriverInfoRequest.getOrderNo());
            jsonObject.put("userName", carManagerDriverInfoRequest.getUserName());
            jsonObject.put("idCardNo", carManagerDriverInfoRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerDriverInfoRequest.getIdCardName());
            jsonObject.put("idCardSex", sex);
            jsonObject.put("idCardBirthDate", carManagerDriverInfoRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerDriverInfoRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerDriverInfoRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerDriverInfoRequest.getIdCardExpiryEnd());
            jsonObject.put("receiveLinker", carManagerDriverInfoRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerDriverInfoRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerDriverInfoRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerDriverInfoRequest.getReceiveAdrs());
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        // Logs the body even when it is null after a failed build.
        LogUtils.i("qqq", body);
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.info.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // Null when isSuccess rejects the reply or the reply is not JSON; handlerResult then
        // returns early.
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle == null) {
            return;
        }
        // The bus post comes before the uploads, so subscribers are told of the change without
        // waiting for any image.
        RxBus.get().post(BUS_KEY_DRIVER_INFO_MODIFY_SUCCESS,onlySuccessModle);
        //上传身份证s
        String orderNo = carManagerDriverInfoRequest.getOrderNo();
        // Each upload pairs a bitmap with the file number stored in the request for that slot; for
        // example, the ID front bitmap goes with getIdCardBefroeNo.
        ImgFIleUploadNetTask imgFIleUploadNetTask_zheng = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_zheng.setBitmap(carManagerDriverInfoRequest.getIdentityImgZheng());
        imgFIleUploadNetTask_zheng.setFileNo(carManagerDriverInfoRequest.getIdCardBefroeNo());
        imgFIleUploadNetTask_zheng.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask_fan = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_fan.setBitmap(carManagerDriverInfoRequest.getIdentityImgFan());
        imgFIleUploadNetTask_fan.setFileNo(carManagerDriverInfoRequest.getIdCardBackNo());
        imgFIleUploadNetTask_fan.execute();


        //上传签名
        ImgFIleUploadNetTask imgFIleUploadNetTask_7 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, carManagerDriverInfoRequest.getSignImgNo());
        // As in the create task, only the signature upload passes its file number to the
        // four-argument constructor as well as to setFileNo.
        imgFIleUploadNetTask_7.setBitmap(carManagerDriverInfoRequest.getSignAgreementImg());
        imgFIleUploadNetTask_7.setFileNo(carManagerDriverInfoRequest.getSignImgNo());
        imgFIleUploadNetTask_7.execute();

        //上传驾照
        ImgFIleUploadNetTask imgFIleUploadNetTask_13 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_13.setBitmap(carManagerDriverInfoRequest.getDrivingLicense());
        imgFIleUploadNetTask_13.setFileNo(carManagerDriverInfoRequest.getDrivingLicenseNo());
        imgFIleUploadNetTask_13.execute();

        // Sends the getIdentityImgBan bitmap into the face-recognition slot numbered by
        // getFaceRecognNo.
        ImgFIleUploadNetTask imgFIleUploadNetTask_8 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_8.setBitmap(carManagerDriverInfoRequest.getIdentityImgBan());
        imgFIleUploadNetTask_8.setFileNo(carManagerDriverInfoRequest.getFaceRecognNo());
        imgFIleUploadNetTask_8.execute();
    }

    /**
     * Empty, so a failed modify posts no event and starts no upload.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
