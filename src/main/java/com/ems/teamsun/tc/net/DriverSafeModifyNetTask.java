/*
 * Sends edits to an existing hosted-insurance order and, once the server accepts them, uploads the
 * five images again under file numbers stored in the request. setCarManagerOverageRequest must be
 * called before the body is built, since setBody and handlerResult both read that request without
 * a null check. Unlike DriverSafeCreateNetTask, the order number and every file number come from
 * the request itself, not from the reply, so the request must already carry them.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverSafeModifyNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * Tag for a successful modify; the posted object is the parsed OnlySuccessModle.
     */
    public final static String BUS_KEY_DRIVER_SAFE_MODIFY_SUCCESS = "DriverSafeModifyNetTask_ModifySuccess";
    private CarManagerDriverSafeRequest carManagerDriverSafeRequest;

    public void setCarManagerOverageRequest(CarManagerDriverSafeRequest carManagerDriverSafeRequest) {
        this.carManagerDriverSafeRequest = carManagerDriverSafeRequest;
    }

    public DriverSafeModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        // For example, "男" and "1" both become "1", while a value such as "M" is sent unchanged.
        // DriverSafeCreateNetTask instead sends "0" for anything other than "男".
        String sex = carManagerDriverSafeRequest.getIdCardSex();
        // 性别统一为 "1"（男）/ "0"（女），其他值原样提交
        if ("男".equals(sex) || "1".equals(sex)) {
            sex = "1";
        } else if ("女".equals(sex) || "0".equals(sex)) {
            sex = "0";
        }
        try {
            JSONObject jsonObject = new JSONObject();

            // orderNo identifies the order being edited. isVisaView, isCredit, postFee and
            // costFee, which are sent on create, are not part of this body.
            jsonObject.put("orderNo", carManagerDriverSafeRequest.getOrderNo());
            jsonObject.put("userName", carManagerDriverSafeRequest.getUserName());
            jsonObject.put("idCardNo", carManagerDriverSafeRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerDriverSafeRequest.getIdCardName());
            jsonObject.put("idCardSex", sex);
            jsonObject.put("idCardBirthDate", carManagerDriverSafeRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerDriverSafeRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerDriverSafeRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerDriverSafeRequest.getIdCardExpiryEnd());

            jsonObject.put("receiveLinker", carManagerDriverSafeRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerDriverSafeRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerDriverSafeRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerDriverSafeRequest.getReceiveAdrs());

            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        // This sits outside the try, so it runs whether or not building the body succeeded.
        LogUtils.i("qqq", body);

        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.safe.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // The reply is checked with isSuccess on a JSONObject, then mapped in full by Gson;
        // malformed JSON or a failed check returns null.
        OnlySuccessModle modle = null;
        try {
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
        // This is posted only when parserResult returned a model.
        if (onlySuccessModle == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_DRIVER_SAFE_MODIFY_SUCCESS, onlySuccessModle);
        // Taken from the request rather than the reply; each upload below is linked to this order
        // number.
        String orderNo = carManagerDriverSafeRequest.getOrderNo();

        // Each bitmap is paired with a file number already on the request: front with
        // IdCardBefroeNo, back with IdCardBackNo, signature with SignImgNo, licence with
        // DrivingLicenseNo, and identityImgBan with FaceRecognNo. All five start back to back
        // without waiting, after the bus event has been posted.
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask.setBitmap(carManagerDriverSafeRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(carManagerDriverSafeRequest.getIdCardBefroeNo());
        imgFIleUploadNetTask.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask1.setBitmap(carManagerDriverSafeRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(carManagerDriverSafeRequest.getIdCardBackNo());
        imgFIleUploadNetTask1.execute();

        // As in create, the signature upload also passes its file number as a fourth constructor
        // argument.
        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, carManagerDriverSafeRequest.getSignImgNo());
        imgFIleUploadNetTask4.setBitmap(carManagerDriverSafeRequest.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo(carManagerDriverSafeRequest.getSignImgNo());
        imgFIleUploadNetTask4.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask5.setBitmap(carManagerDriverSafeRequest.getDrivingLicense());
        imgFIleUploadNetTask5.setFileNo(carManagerDriverSafeRequest.getDrivingLicenseNo());
        imgFIleUploadNetTask5.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask7 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask7.setBitmap(carManagerDriverSafeRequest.getIdentityImgBan());
        imgFIleUploadNetTask7.setFileNo(carManagerDriverSafeRequest.getFaceRecognNo());
        imgFIleUploadNetTask7.execute();

    }

    /**
     * Errors post no event, so listeners of BUS_KEY_DRIVER_SAFE_MODIFY_SUCCESS hear nothing on
     * failure.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
