/*
 * Submits the edited identity and address details of an order, then on success uploads four images
 * tied to that order. The body is built from a CarManagerChangeCarRequest plus a separately set
 * idCardSex. setCarManagerChangeCarRequest must be called before setBody runs, or the first getter
 * call throws NullPointerException, which the JSONException catch does not handle. Once a reply
 * passes isSuccess, handlerResult posts the success event and starts one ImgFIleUploadNetTask per
 * image, each reading its bitmap and file number from the same request. A failure posts nothing
 * and starts no uploads.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车联车还车修改
 */

public class CarLinkerModifyNetTask extends BaseNetTask<OnlySuccessModle> {


    /**
     * Holds both the text fields for the body and the images and file numbers for the uploads. It
     * must still be set when handlerResult runs, because handlerResult reads it again.
     */
    private CarManagerChangeCarRequest carManagerChangeCarRequest;
    /**
     * Sent in the body next to the request's own fields; it is never taken from the request
     * object.
     */
    private String idCardSex;
    public static final String BUS_KEY_CARLINKER_MODIFY_SUCCESS = "CarLinkerModifyNetTask_ModifySuccess";


    public CarManagerChangeCarRequest getCarManagerChangeCarRequest() {
        return carManagerChangeCarRequest;
    }

    public void setCarManagerChangeCarRequest(CarManagerChangeCarRequest carManagerChangeCarRequest) {
        this.carManagerChangeCarRequest = carManagerChangeCarRequest;
    }

    public String getIdCardSex() {
        return idCardSex;
    }

    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    public CarLinkerModifyNetTask(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // Any getter that returns null drops its key, because JSONObject.put removes keys
            // mapped to null.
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
            jsonObject.put("fixPhone", carManagerChangeCarRequest.getFixPhone());
            jsonObject.put("receiveDistCode", carManagerChangeCarRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerChangeCarRequest.getReceiveAdrs());
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        // The result is null when a put threw JSONException.
        return body;
    }

    @Nullable
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.change.carlinker.modify";
    }

    @Nullable
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        OnlySuccessModle modle = null;
        try {

            // Invalid JSON or a failed isSuccess check returns null, which handlerResult treats as
            // nothing to do.
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = this.isSuccess(jsonObject);
            if (isSuccess) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OnlySuccessModle.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        // A null model means the change was not accepted, so neither the event nor any upload
        // happens.
        if (onlySuccessModle == null) {
            return;
        }
        // The success event is posted before any upload is started, and upload outcomes are not
        // awaited here.
        RxBus.get().post(BUS_KEY_CARLINKER_MODIFY_SUCCESS, onlySuccessModle);
        String orderNo = carManagerChangeCarRequest.getOrderNo();//订单号
        // getIdentityImgZheng pairs with getIdCardBefore here, and getIdentityImgFan with
        // getIdCardBack below; swapping the setFileNo values would file each image under the
        // other's number. All four tasks use the same orderNo and the same false flag.
        ImgFIleUploadNetTask uploadNetTask1 = new ImgFIleUploadNetTask(this.getBaseActivity(), orderNo, false);
        uploadNetTask1.setBitmap(carManagerChangeCarRequest.getIdentityImgZheng());
        uploadNetTask1.setFileNo(carManagerChangeCarRequest.getIdCardBefore());
        uploadNetTask1.execute();
        ImgFIleUploadNetTask uploadNetTask2 = new ImgFIleUploadNetTask(this.getBaseActivity(), orderNo, false);
        uploadNetTask2.setBitmap(carManagerChangeCarRequest.getIdentityImgFan());
        uploadNetTask2.setFileNo(carManagerChangeCarRequest.getIdCardBack());
        uploadNetTask2.execute();
        // Only this upload also passes getClientSignature to the constructor, in addition to using
        // it in setFileNo.
        ImgFIleUploadNetTask uploadNetTask3 = new ImgFIleUploadNetTask(this.getBaseActivity(), orderNo, false,carManagerChangeCarRequest.getClientSignature());

        uploadNetTask3.setBitmap(carManagerChangeCarRequest.getSignAgreementImg());
        uploadNetTask3.setFileNo(carManagerChangeCarRequest.getClientSignature());
        uploadNetTask3.execute();
        // The 行驶证 photo (getBitmap) goes under the carLicense file number the order search gave.
        ImgFIleUploadNetTask uploadNetTask4 = new ImgFIleUploadNetTask(this.getBaseActivity(), orderNo, false);
        uploadNetTask4.setBitmap(carManagerChangeCarRequest.getBitmap());
        uploadNetTask4.setFileNo(carManagerChangeCarRequest.getCarLicense());
        uploadNetTask4.execute();
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
