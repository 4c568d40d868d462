/*
 * Submits edited visaview material for an existing order and, once the server accepts it, uploads
 * the identity card front, back and signed agreement images for that order. The caller must set a
 * CarManagerFaceRequest and the sex value before the body is built, because setBody reads most
 * fields from that request but the sex only from idCardSex. On success, handlerResult posts the
 * success model on the bus and then starts three ImgFIleUploadNetTask runs keyed by the same order
 * number. Errors post nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class VisaviewModifyNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_VISAVIEW_MODIFY_SUCCESS = "VisaviewModifyNetTask_ModifySuccess";
    /**
     * Feeds both the request body and the later image uploads, so it must stay set until
     * handlerResult has run. A null value here makes setBody throw a NullPointerException.
     */
    private CarManagerFaceRequest carManagerFaceRequest;
    /**
     * Sent as idCardSex; unlike the other body fields, it is not read from carManagerFaceRequest.
     */
    private String idCardSex;

    public CarManagerFaceRequest getCarManagerFaceRequest() {
        return carManagerFaceRequest;
    }

    public void setCarManagerFaceRequest(CarManagerFaceRequest carManagerFaceRequest) {
        this.carManagerFaceRequest = carManagerFaceRequest;
    }

    public String getIdCardSex() {
        return idCardSex;
    }

    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    public VisaviewModifyNetTask(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A getter that returns null makes JSONObject.put remove that key, so empty fields are
            // left out of the body rather than sent as null.
            jsonObject.put("orderNo", carManagerFaceRequest.getOrderNo());
            jsonObject.put("idCardNo", carManagerFaceRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerFaceRequest.getIdCardName());
            jsonObject.put("idCardSex", idCardSex);
            jsonObject.put("mailBox", carManagerFaceRequest.getMailBox());
            jsonObject.put("idCardBirthDate", carManagerFaceRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerFaceRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerFaceRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerFaceRequest.getIdCardExpiryEnd());
            jsonObject.put("mobilePhone", carManagerFaceRequest.getMobilePhone());
            jsonObject.put("fixPhone", carManagerFaceRequest.getFixPhone());
            jsonObject.put("receiveDistCode", carManagerFaceRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerFaceRequest.getReceiveAdrs());
            body = jsonObject.toString();

        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        LogUtils.i("qqq", body);
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.visaview.material.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only a reply that passes isSuccess is mapped by Gson. Otherwise null is returned and
            // handlerResult does nothing.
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
        if (onlySuccessModle == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_VISAVIEW_MODIFY_SUCCESS, onlySuccessModle);
        // All three uploads reuse this order number, so they attach to the order just modified.
        // They are started only after the success event has been posted.
        String orderNo = carManagerFaceRequest.getOrderNo();
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask.setBitmap(carManagerFaceRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(carManagerFaceRequest.getIdCardBefore());
        imgFIleUploadNetTask.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask1.setBitmap(carManagerFaceRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(carManagerFaceRequest.getIdCardBack());
        imgFIleUploadNetTask1.execute();

        // Only the signature upload passes the client signature to the constructor as well as
        // using it as the file number.
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, carManagerFaceRequest.getClientSignature());
        imgFIleUploadNetTask2.setBitmap(carManagerFaceRequest.getSignAgreementImg());
        imgFIleUploadNetTask2.setFileNo(carManagerFaceRequest.getClientSignature());
        imgFIleUploadNetTask2.execute();
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
