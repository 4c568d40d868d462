/*
 * Turns a CarManagerLossRequest into the body for the shgv.cgs.driver.loss.modify method and acts
 * on the reply. The request object is shared state: setBody reads its identity and delivery
 * fields, and handlerResult later reads its order number and image fields. So
 * setCarManagerLossRequest must be called before the task runs. parserResult builds a model only
 * when the reply parses as JSON and passes isSuccess; otherwise it returns null and handlerResult
 * does nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the edited loss application for an order. After a successful reply it posts the success event and
 * then starts the image uploads for that order.
 */
public class DriverLossModifyNetTask extends BaseNetTask<OnlySuccessModle> {


    /**
     * Subscribers must register with this exact key to receive the OnlySuccessModle posted after a
     * successful modify.
     */
    public static final String BUS_KEY_DRIVER_LOSS_MODIFY_SUCCESS= "DriverLossModifyNetTask_ModifySuccess";
    /**
     * Never cleared after use. setBody and handlerResult both call methods on it without a null
     * check, so it must be set first.
     */
    private CarManagerLossRequest carManagerLossRequest;

    public void setCarManagerLossRequest(CarManagerLossRequest carManagerLossRequest) {
        this.carManagerLossRequest = carManagerLossRequest;
    }

    public DriverLossModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        String idcardsex = "";
        String idCardSexTemp = carManagerLossRequest.getIdCardSex();
        // Normalize the sex to "1"/"0"; unknown values are sent unchanged
        if("男".equals(idCardSexTemp) || "1".equals(idCardSexTemp)){
            idcardsex = "1";
        }else if("女".equals(idCardSexTemp) || "0".equals(idCardSexTemp)){
            idcardsex = "0";
        }else {
            // Example: "女" or "0" gives "0". Any other value, such as "F", is passed on as "F". A
            // null sex stays null, and JSONObject.put then leaves the idCardSex key out.
            idcardsex = idCardSexTemp;
        }

        try {
            JSONObject object = new JSONObject();
            // Any getter that returns null leaves its key out of the body, because JSONObject.put
            // removes the mapping for a null value.
            object.put("orderNo",carManagerLossRequest.getOrderNo());
            object.put("userName",carManagerLossRequest.getUserName());
            object.put("idCardNo",carManagerLossRequest.getIdCardNo());
            object.put("idCardName",carManagerLossRequest.getIdCardName());
            object.put("idCardSex",idcardsex);
            object.put("idCardBirthDate",carManagerLossRequest.getIdCardBirthDate());
            object.put("idCardRegisterAdrs",carManagerLossRequest.getIdCardRegisterAdrs());
            object.put("idCardExpiryStart",carManagerLossRequest.getIdCardExpiryStart());
            object.put("idCardExpiryEnd",carManagerLossRequest.getIdCardExpiryEnd());
            object.put("receiveLinker",carManagerLossRequest.getReceiveLinker());
            object.put("receiveMobilePhone",carManagerLossRequest.getReceiveMobilePhone());
            object.put("receiveDistCode",carManagerLossRequest.getReceiveDistCode());
            object.put("receiveAdrs",carManagerLossRequest.getReceiveAdrs());
            body = object.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        LogUtils.i("qqq",body);
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.loss.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        JSONObject json = null;
        OnlySuccessModle onlySuccessModle = null;
        try {
            // A reply that is not a JSON object throws JSONException here; it is caught below and
            // leaves the result null.
            json = new JSONObject(result);
            boolean isSuccess = isSuccess(json);
            if (isSuccess){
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
        // The event is posted before any upload starts, so subscribers hear of the modify without
        // waiting on the images.
        RxBus.get().post(BUS_KEY_DRIVER_LOSS_MODIFY_SUCCESS,onlySuccessModle);
        String orderNo = carManagerLossRequest.getOrderNo();

        // Each upload is built and executed separately with the shared order number, and none
        // checks another's outcome. Here the front ID image goes with getIdCardBefroe as its file
        // number.
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask.setBitmap(carManagerLossRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(carManagerLossRequest.getIdCardBefroe());
        imgFIleUploadNetTask.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask1.setBitmap(carManagerLossRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(carManagerLossRequest.getIdCardBack());
        imgFIleUploadNetTask1.execute();

        // Unlike the other three uploads, this one also gets getSignImg through its constructor.
        // The same value is then set again as its file number.
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false,carManagerLossRequest.getSignImg());
        imgFIleUploadNetTask2.setBitmap(carManagerLossRequest.getSignAgreementImg());
        imgFIleUploadNetTask2.setFileNo(carManagerLossRequest.getSignImg());
        imgFIleUploadNetTask2.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask3.setBitmap(carManagerLossRequest.getDrivingLicenseImg());
        imgFIleUploadNetTask3.setFileNo(carManagerLossRequest.getDringImg());
        imgFIleUploadNetTask3.execute();
    }

    /**
     * Nothing happens on error: a failed modify posts no event and starts no upload.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
