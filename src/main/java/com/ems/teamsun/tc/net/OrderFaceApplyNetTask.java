/*
 * Submits an order built from a CarManagerFaceRequest to one fixed remote method, then uploads the
 * images linked to it. setCarManagerFaceRequest must be called first, because setBody and
 * handlerResult both read that request without a null check. parserResult reads the order number
 * and the server-assigned file numbers from response.data. handlerResult posts that result on
 * RxBus under BUS_TAG_APPLY_SUCC and then starts four uploads, each pairing a request bitmap with
 * one of those file numbers. Failures post nothing, since handlerErr is empty.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.CarManagerFaceRespons;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFaceApplyNetTask extends BaseNetTask<CarManagerFaceRespons> {
    public static final String BUS_TAG_APPLY_SUCC = "OrderFaceApplyNetTask_applySucc";


    public OrderFaceApplyNetTask(Context context) {
        super(context);
    }

    /**
     * handlerResult reads this again for the bitmaps, so replacing it between the request and the
     * reply would upload images from a different request.
     */
    private CarManagerFaceRequest carManagerFaceRequest;

    public void setCarManagerFaceRequest(CarManagerFaceRequest carManagerFaceRequest) {
        this.carManagerFaceRequest = carManagerFaceRequest;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String params = null;
        try {
            JSONObject jsonObject = new JSONObject();

            // A null value from any getter drops that key from the body, since JSONObject.put with
            // null removes the mapping.
            jsonObject.put("userName", carManagerFaceRequest.getUserName());

            jsonObject.put("idCardNo", carManagerFaceRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerFaceRequest.getIdCardName());
            // Only the exact string 男 becomes "1"; null, empty or any other value is sent as "0".
            jsonObject.put("idCardSex", "男".equals(carManagerFaceRequest.getIdCardSex()) ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerFaceRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerFaceRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerFaceRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerFaceRequest.getIdCardExpiryEnd());

            jsonObject.put("mobilePhone", carManagerFaceRequest.getMobilePhone());
            // fixPhone and mailBox are sent as empty strings whatever the request holds.
            jsonObject.put("fixPhone", "");
            jsonObject.put("mailBox", "");

            jsonObject.put("receiveDistCode", carManagerFaceRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerFaceRequest.getReceiveAdrs());

            params = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return params;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        String method = "shgv.cgs.visaview.order.create";
        return method;
    }

    @Override
    @NonNull
    public CarManagerFaceRespons parserResult(@NonNull Context context, String result) {
        CarManagerFaceRespons carManagerFaceRespons = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                JSONObject data;
                // data must sit under response. If either object is missing, getJSONObject throws,
                // the catch logs it and null is returned.
                data = jsonObject.getJSONObject("response").getJSONObject("data");
                carManagerFaceRespons = new CarManagerFaceRespons();
                // optString turns each missing field into an empty string, so the object is still
                // built if the server omits some file numbers.
                carManagerFaceRespons.setOrderNo(data.optString("orderNo"));//        订单号
                carManagerFaceRespons.setIdCardGroup(data.optString("idCardGroup"));//        证件关联号
                carManagerFaceRespons.setIdCardBefore(data.optString("idCardBefore"));//        二代证正
                carManagerFaceRespons.setIdCardBack(data.optString("idCardBack"));//        二代证反
                carManagerFaceRespons.setFaceRecogn(data.optString("faceRecogn"));//        人脸识别
                carManagerFaceRespons.setClientSignature(data.optString("clientSignature"));

            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return carManagerFaceRespons;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, CarManagerFaceRespons carManagerFaceRespons) {
        // Null means the call failed or the reply could not be read, so neither the event nor any
        // upload is sent.
        if (carManagerFaceRespons == null) {
            return;
        }
        //发送订阅事件
        RxBus.get().post(BUS_TAG_APPLY_SUCC, carManagerFaceRespons);
        String orderNo = carManagerFaceRespons.getOrderNo();
        //正证
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask.setBitmap(carManagerFaceRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(carManagerFaceRespons.getIdCardBefore());
        imgFIleUploadNetTask.execute();
        //反证
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask2.setBitmap(carManagerFaceRequest.getIdentityImgFan());
        imgFIleUploadNetTask2.setFileNo(carManagerFaceRespons.getIdCardBack());
        imgFIleUploadNetTask2.execute();

        //协议
        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, carManagerFaceRespons.getClientSignature());
        imgFIleUploadNetTask5.setBitmap(carManagerFaceRequest.getSignAgreementImg());
        imgFIleUploadNetTask5.setFileNo(carManagerFaceRespons.getClientSignature());
        imgFIleUploadNetTask5.execute();
        //人脸
        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask3.setBitmap(carManagerFaceRequest.getIdentityImgBan());
        imgFIleUploadNetTask3.setFileNo(carManagerFaceRespons.getFaceRecogn());
        imgFIleUploadNetTask3.execute();



    }

    @Override
    @NonNull
    public void handlerErr(String code, String msg) {
    }
}
