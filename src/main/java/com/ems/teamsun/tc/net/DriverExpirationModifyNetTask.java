/*
 * Updates an existing driver-expiration order and re-uploads its images. setBody builds JSON from
 * a CarManagerExpirationRequest that must already hold the order number, normalising the sex
 * field, and sends it to "shgv.cgs.driver.expiration.modify". The reply is mapped to
 * OnlySuccessModle only when isSuccess accepts it. handlerResult then posts it on one fixed bus
 * tag and starts six uploads. Because that reply carries no file numbers, the order number and
 * every file number are read back from the request, so the request must stay set until the reply
 * is handled.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverExpirationModifyNetTask extends BaseNetTask<OnlySuccessModle> {

    public final static String BUS_KEY_DRIVER_EXPIRATION_MODIFY_SUCCESS = "DriverExpirationModifyNetTask_ModifySuccess";

    /**
     * Call before execution; both setBody and handlerResult read this object.
     */
    public void setCarManagerExpirationRequest(CarManagerExpirationRequest carManagerExpirationRequest) {
        this.carManagerExpirationRequest = carManagerExpirationRequest;
    }

    private CarManagerExpirationRequest carManagerExpirationRequest;
    public DriverExpirationModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String s = null;
        // Normalises either form to the server code: "男" or "1" becomes "1", and "女" or "0"
        // becomes "0". Any other value, null included, passes through unchanged, and a null then
        // drops the key from the JSON.
        String sex = carManagerExpirationRequest.getIdCardSex();
        if ("男".equals(sex) || "1".equals(sex)){
            sex ="1";
        }else if ("女".equals(sex) || "0".equals(sex)){
            sex = "0";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Unlike the create body, orderNo is sent to name the order being changed, and the
            // visa, postage and cost fields are not sent.
            jsonObject.put("orderNo",carManagerExpirationRequest.getOrderNo());
            jsonObject.put("userName",carManagerExpirationRequest.getUserName());
            jsonObject.put("idCardNo",carManagerExpirationRequest.getIdCardNo());
            jsonObject.put("idCardName",carManagerExpirationRequest.getIdCardName());
            jsonObject.put("idCardSex",sex);
            jsonObject.put("idCardBirthDate",carManagerExpirationRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs",carManagerExpirationRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart",carManagerExpirationRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd",carManagerExpirationRequest.getIdCardExpiryEnd());
            jsonObject.put("receiveLinker" ,carManagerExpirationRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerExpirationRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode",carManagerExpirationRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs",carManagerExpirationRequest.getReceiveAdrs());
            s = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG,"setBody: "+e.toString());
        }
        // Logs the body after the try block, so a failed build logs null before returning it.
        LogUtils.i("qqq",s);
        return s;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.expiration.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String s) {
        OnlySuccessModle user = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = isSuccess(jsonObject);
            if (success){
                Gson gson = new Gson();
                user = gson.fromJson(s, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle data) {
        // A null reply means the update failed, so nothing is posted or uploaded.
        if (data == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_DRIVER_EXPIRATION_MODIFY_SUCCESS, data);
        //身份证正面
        String orderNo=carManagerExpirationRequest.getOrderNo();
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask.setBitmap(carManagerExpirationRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(carManagerExpirationRequest.getIdCardBefroe());
        imgFIleUploadNetTask.execute();
        //身份证反面
        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask1.setBitmap(carManagerExpirationRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(carManagerExpirationRequest.getIdCardBack());
        imgFIleUploadNetTask1.execute();
        //手签文件
        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false,carManagerExpirationRequest.getSignImg());
        imgFIleUploadNetTask4.setBitmap(carManagerExpirationRequest.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo(carManagerExpirationRequest.getSignImg());
        imgFIleUploadNetTask4.execute();
        //驾驶证正本正面
        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask5.setBitmap(carManagerExpirationRequest.getDrivingLicenseImg());
        imgFIleUploadNetTask5.setFileNo(carManagerExpirationRequest.getDringImg());
        imgFIleUploadNetTask5.execute();
        //驾驶证副本正面
        ImgFIleUploadNetTask imgFIleUploadNetTask6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask6.setBitmap(carManagerExpirationRequest.getOldDrivingLicenseImg());
        imgFIleUploadNetTask6.setFileNo(carManagerExpirationRequest.getOldDrivingImg());
        imgFIleUploadNetTask6.execute();
        //驾驶证正确姿势证
        ImgFIleUploadNetTask imgFIleUploadNetTask7 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask7.setBitmap(carManagerExpirationRequest.getBodyOkImg());
        imgFIleUploadNetTask7.setFileNo(carManagerExpirationRequest.getBodyImg());
        // Only six images are re-sent; no head-image upload is started here, unlike the create
        // task.
        imgFIleUploadNetTask7.execute();

    }

    @NonNull
    @Override
    public void handlerErr(String code, String string) {

    }
}
