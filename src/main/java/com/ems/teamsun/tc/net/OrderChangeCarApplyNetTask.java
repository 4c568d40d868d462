/*
 * Submits an order built from a CarManagerChangeCarRequest, then uploads the images tied to it.
 * setCarManagerChangeCarRequest must be called before setBody or handlerResult, since both read
 * that request without a null check. The activity returned by getBaseActivity picks the remote
 * method. That method then decides where parserResult looks for the reply data and which licence
 * file number the last upload uses. On a parsed reply, handlerResult posts it on RxBus under
 * BUS_TAG_APPLY_SUCC and then starts one upload per image, each keyed by the order number and a
 * file number returned by the server.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.ems.teamsun.tc.activity_cg.ChangeDriveSignActivity;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.CarManagerChangeCarRespons;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:换车换驾证签署提交申请订单
 */

public class OrderChangeCarApplyNetTask extends BaseNetTask<CarManagerChangeCarRespons> {
    /**
     * RxBus tag that handlerResult posts the parsed reply on; the post is made before any image
     * upload is started.
     */
    public static final String BUS_TAG_APPLY_SUCC="OrderChangeCarApplyNetTask_applySucc";


    public OrderChangeCarApplyNetTask(Context context) {
        super(context);
    }

    /**
     * Holds both the form fields for setBody and the bitmaps that handlerResult uploads, so it
     * must stay set until the reply has been handled.
     */
    private CarManagerChangeCarRequest carManagerChangeCarRequest;
    public void setCarManagerChangeCarRequest(CarManagerChangeCarRequest carManagerChangeCarRequest){
        this.carManagerChangeCarRequest = carManagerChangeCarRequest;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String params = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("userName",carManagerChangeCarRequest.getUserName());

            jsonObject.put("idCardNo",carManagerChangeCarRequest.getIdCardNo());
            jsonObject.put("idCardName",carManagerChangeCarRequest.getIdCardName());
            // Only the exact string 男 maps to "1"; any other value, including null or empty, is
            // sent as "0".
            jsonObject.put("idCardSex","男".equals(carManagerChangeCarRequest.getIdCardSex())?"1":"0");
            jsonObject.put("idCardBirthDate",carManagerChangeCarRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs",carManagerChangeCarRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart",carManagerChangeCarRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd",carManagerChangeCarRequest.getIdCardExpiryEnd());

            jsonObject.put("mobilePhone",carManagerChangeCarRequest.getMobilePhone());
            jsonObject.put("fixPhone","");
            String str = carManagerChangeCarRequest.getMailNum();
            // TextUtils.isEmpty is true for null as well as "", so a missing mail number still
            // sends an empty mailBox key instead of dropping it, which putting null would do.
            if (TextUtils.isEmpty(str)){
                str = "";
            }
            jsonObject.put("mailBox",str);

            jsonObject.put("receiveDistCode",carManagerChangeCarRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs",carManagerChangeCarRequest.getReceiveAdrs());
            jsonObject.put("isVisaView",carManagerChangeCarRequest.getIsVisaView());

            params =  jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return params;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        String method ;
        // The activity that owns the task decides the method: a ChangeDriveSignActivity yields the
        // drivelinker method, and any other activity yields the carlinker one.
        if (getBaseActivity() instanceof ChangeDriveSignActivity){
            method ="shgv.cgs.change.drivelinker.create";
        }else{
            method ="shgv.cgs.change.carlinker.create";
        }
        return method;
    }

    @Override
    @NonNull
    public CarManagerChangeCarRespons parserResult(@NonNull Context context, String result) {
        CarManagerChangeCarRespons carManagerChangeCarRespons = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                JSONObject data;
                // setMethod ignores its context argument, so this branch follows getBaseActivity.
                // The drivelinker reply carries data at the top level, while the carlinker reply
                // nests it under response.
                if ("shgv.cgs.change.drivelinker.create".equals(setMethod(getContext()))){
                    data = jsonObject.getJSONObject("data");
                }else{
                    data = jsonObject.getJSONObject("response").getJSONObject("data");
                }
                carManagerChangeCarRespons = new CarManagerChangeCarRespons();
                // optString yields an empty string for any missing field, so a partial reply still
                // builds. A missing data object throws instead, and the result stays null.
                carManagerChangeCarRespons.setOrderNo(data.optString("orderNo"));//        订单号
                carManagerChangeCarRespons.setIdCardGroup(data.optString("idCardGroup"));//        证件关联号
                carManagerChangeCarRespons.setIdCardBefore(data.optString("idCardBefore"));//        二代证正
                carManagerChangeCarRespons.setIdCardBack(data.optString("idCardBack"));//        二代证反
                carManagerChangeCarRespons.setFaceRecogn(data.optString("faceRecogn"));//        人脸识别
                carManagerChangeCarRespons.setClientSignature(data.optString("clientSignature"));
                carManagerChangeCarRespons.setCarLicense(data.optString("carLicense"));//        行驶证
                carManagerChangeCarRespons.setDriveLicense(data.optString("driveLicense"));//        驾驶证
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: "+e.toString() );
        }
        return carManagerChangeCarRespons;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, CarManagerChangeCarRespons carManagerChangeCarRespons) {
        // Null means the call failed or the reply could not be read, so neither the bus event nor
        // any upload happens.
        if (carManagerChangeCarRespons == null) {
            return;
        }
        //发送订阅事件
        RxBus.get().post(BUS_TAG_APPLY_SUCC,carManagerChangeCarRespons);
        // Every upload below uses this order number and pairs a request bitmap with the file
        // number the server assigned for it.
        String orderNo = carManagerChangeCarRespons.getOrderNo();
        //正证
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask.setBitmap(carManagerChangeCarRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(carManagerChangeCarRespons.getIdCardBefore());
        imgFIleUploadNetTask.execute();
        //反证
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask2.setBitmap(carManagerChangeCarRequest.getIdentityImgFan());
        imgFIleUploadNetTask2.setFileNo(carManagerChangeCarRespons.getIdCardBack());
        imgFIleUploadNetTask2.execute();
        //协议
        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false,carManagerChangeCarRespons.getClientSignature());
        imgFIleUploadNetTask5.setBitmap(carManagerChangeCarRequest.getSignAgreementImg());
        imgFIleUploadNetTask5.setFileNo(carManagerChangeCarRespons.getClientSignature());
        imgFIleUploadNetTask5.execute();
        //人脸
        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask3.setBitmap(carManagerChangeCarRequest.getIdentityImgBan());
        imgFIleUploadNetTask3.setFileNo(carManagerChangeCarRespons.getFaceRecogn());
        imgFIleUploadNetTask3.execute();
        //执照  驾照
        if (getBaseActivity() instanceof ChangeDriveSignActivity){
            ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
            imgFIleUploadNetTask4.setBitmap(carManagerChangeCarRequest.getBitmap());
            imgFIleUploadNetTask4.setFileNo(carManagerChangeCarRespons.getDriveLicense());
            imgFIleUploadNetTask4.execute();
        }else {
            ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
            imgFIleUploadNetTask4.setBitmap(carManagerChangeCarRequest.getBitmap());
            imgFIleUploadNetTask4.setFileNo(carManagerChangeCarRespons.getCarLicense());
            imgFIleUploadNetTask4.execute();
        }

    }

    /**
     * Errors post nothing, so subscribers to BUS_TAG_APPLY_SUCC never hear about a failure from
     * this task.
     */
    @Override
    @NonNull
    public void handlerErr(String code, String msg) {
    }
}
