/*
 * Sends an edit of the driving licence one-stop record to the "shgv.cgs.change.drivelinker.modify"
 * method, then uploads four related images for the same order. The caller must set the request
 * object and the sex value before the task runs. setBody reads both, and handlerResult reads the
 * request again for the order number, bitmaps and file numbers. parserResult yields an
 * OnlySuccessModle only when isSuccess accepts the reply and null otherwise. handlerResult posts a
 * non-null model on the bus under the success key.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:  驾驶证一证通信息修改
 */
public class DriveLinkerModifyNetTask extends BaseNetTask<OnlySuccessModle> {

    /**
     * Bus event name that subscribers listen on; it carries the OnlySuccessModle parsed from the
     * modify reply.
     */
    public static final String BUS_KEY_DRIVELINKER_MODIFY_SUCCESS="DriveLinkerModifyNetTask_ModifySuccess";

    /**
     * Holds every edit field except sex, plus the bitmaps and file numbers used by the uploads
     * after the reply, so it must stay set until handlerResult has run.
     */
    private CarManagerChangeCarRequest carManagerChangeCarRequest;
    public CarManagerChangeCarRequest getCarManagerChangeCarRequest() {
        return carManagerChangeCarRequest;
    }
    public void setCarManagerChangeCarRequest(CarManagerChangeCarRequest carManagerChangeCarRequest) {
        this.carManagerChangeCarRequest = carManagerChangeCarRequest;
    }


    /**
     * Sent exactly as given, with no conversion to a code; it is the one body field not taken from
     * the request object.
     */
    private String idCardSex;
    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    public DriveLinkerModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Fields left null in the request are dropped from the JSON, because org.json's put
        // removes a key whose value is null.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", carManagerChangeCarRequest.getOrderNo());
            jsonObject.put("idCardNo", carManagerChangeCarRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerChangeCarRequest.getIdCardName());
            jsonObject.put("idCardSex", idCardSex);
            jsonObject.put("mailBox", carManagerChangeCarRequest.getMailBox());
            jsonObject.put("idCardBirthDate", carManagerChangeCarRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerChangeCarRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerChangeCarRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerChangeCarRequest.getIdCardExpiryEnd());
            jsonObject.put("mobilePhone", carManagerChangeCarRequest.getMobilePhone());
            jsonObject.put("receiveDistCode", carManagerChangeCarRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerChangeCarRequest.getReceiveAdrs());

            body = jsonObject.toString();

        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.change.drivelinker.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        OnlySuccessModle user = null;
        try {
            // A reply that is not valid JSON lands in the catch and leaves the result null, the
            // same outcome as a reply that isSuccess rejects.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                user = gson.fromJson(result,OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {

        // Only the bus post depends on the model; the uploads below run even when parsing gave
        // null, since they use only the request's data.
        if (onlySuccessModle!=null){
            RxBus.get().post(BUS_KEY_DRIVELINKER_MODIFY_SUCCESS,onlySuccessModle);
        }

        // The order number comes from the request, not the reply, so all four uploads share the
        // order being edited.
        String orderNo=carManagerChangeCarRequest.getOrderNo();

        // Each upload is its own task, pairing one request bitmap with the matching file number
        // from the same request.
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask.setBitmap(carManagerChangeCarRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(carManagerChangeCarRequest.getIdCardBefore());
        imgFIleUploadNetTask.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask1.setBitmap(carManagerChangeCarRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(carManagerChangeCarRequest.getIdCardBack());
        imgFIleUploadNetTask1.execute();

        // Only the signature upload uses the four-argument constructor, passing the signature file
        // number both there and to setFileNo.
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false,carManagerChangeCarRequest.getClientSignature());
        imgFIleUploadNetTask2.setBitmap(carManagerChangeCarRequest.getSignAgreementImg());
        imgFIleUploadNetTask2.setFileNo(carManagerChangeCarRequest.getClientSignature());
        imgFIleUploadNetTask2.execute();



        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask3.setBitmap(carManagerChangeCarRequest.getBitmap());
        imgFIleUploadNetTask3.setFileNo(carManagerChangeCarRequest.getDriveLicense());
        imgFIleUploadNetTask3.execute();


    }
    /**
     * Errors are not forwarded, so subscribers hear nothing when the modify call fails.
     */
    @NonNull
    @Override
    public void handlerErr(String code, String errInfo) {


    }
}
