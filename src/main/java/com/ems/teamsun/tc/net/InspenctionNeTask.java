/*
 * Submits an inspection application built from a CarManagerInspectionRequest. On a successful
 * reply it posts the parsed Inspenction on RxBus and then starts one ImgFIleUploadNetTask for each
 * picture. setBody maps the request fields to JSON, and parserResult keeps the Gson model only
 * when isSuccess accepts the reply. handlerResult uses the order number and file numbers from the
 * reply data to tag the six uploads. The request must be set before the body is built and must
 * still hold the bitmaps when the result arrives; handlerErr does nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.Inspenction;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class InspenctionNeTask extends BaseNetTask<Inspenction> {
    /**
     * handlerResult posts on this key when type is 1, and on the _2 key for any other type.
     */
    public static final String BUS_KEY_INS_SUCSESS = "BUS_KEY_INS_SUCSESS";
    public static final String BUS_KEY_INS_SUCSESS_2 = "BUS_KEY_INS_SUCSESS_2";
    public static final String BUS_KEY_INS_ERR = "BUS_KEY_INS_ERR";
    private CarManagerInspectionRequest carManagerInspectionRequest;
    /**
     * Only compared with 1: type 1 uses BUS_KEY_INS_SUCSESS, while 2, 0 or any other value uses
     * BUS_KEY_INS_SUCSESS_2.
     */
    private int type;
    public InspenctionNeTask(@NonNull Context context,int type) {
        super(context);
        this.type=type;
    }

    /**
     * Stores the request that both setBody and handlerResult read. It must be set before the task
     * runs, since setBody dereferences it without a null check.
     */
    public void setCarManagerSixYearRequest(CarManagerInspectionRequest carManagerInspectionRequest) {
        this.carManagerInspectionRequest = carManagerInspectionRequest;

    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String str = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", carManagerInspectionRequest.getUserName());
            jsonObject.put("idCardNo", carManagerInspectionRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerInspectionRequest.getIdCardName());
            // The sex text is sent as a code: exactly "男" gives "1" and anything else gives "0". A
            // null value throws NullPointerException, which the JSONException catch does not
            // handle.
            jsonObject.put("idCardSex", carManagerInspectionRequest.getIdCardSex().equals("男")?"1":"0");
            jsonObject.put("idCardBirthDate",carManagerInspectionRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerInspectionRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerInspectionRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerInspectionRequest.getIdCardExpiryEnd());
            jsonObject.put("licensePlateType", carManagerInspectionRequest.getLicensePlateType());
            jsonObject.put("licensePlateNo", carManagerInspectionRequest.getLicensePlateNo());
            jsonObject.put("isVisaView",carManagerInspectionRequest.getIsVisaView() );
            jsonObject.put("receiveLinker", carManagerInspectionRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerInspectionRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerInspectionRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerInspectionRequest.getReceiveAdrs());
            jsonObject.put("postFee", carManagerInspectionRequest.getPostFee());
            jsonObject.put("costFee", carManagerInspectionRequest.getCostFee());
            // If any put throws JSONException, the body stays null.
            str = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.replacequalifymark.create";
    }

    @NonNull
    @Override
    public Inspenction parserResult(@NonNull Context context, String str) {
        Log.e("Inspenction",str);
        JSONObject jsonObject = null;
        Inspenction model = null;
        try {
            jsonObject = new JSONObject(str);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                model = gson.fromJson(str, Inspenction.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, Inspenction inspenction) {
        // parserResult returns null when the reply is not a success; nothing is posted or uploaded then.
        if (inspenction == null) {
            return;
        }
        // The event is posted before any upload is created, so subscribers get the result whatever
        // happens to the pictures.
        if (type==1){
            RxBus.get().post(BUS_KEY_INS_SUCSESS, inspenction);
        }else {
            RxBus.get().post(BUS_KEY_INS_SUCSESS_2,inspenction);
        }

        // All six uploads carry this order number, and each file number is read from the same
        // reply data.
        String orderNo = inspenction.getResponse().getData().getOrderNo();
        //提交成功之后再提交图片
        //正面图片
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask.setBitmap(carManagerInspectionRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(inspenction.getResponse().getData().getIdCardBefore());
        imgFIleUploadNetTask.execute();
        //反面图片
        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask1.setBitmap(carManagerInspectionRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(inspenction.getResponse().getData().getIdCardBack());
        imgFIleUploadNetTask1.execute();
        //驾驶照
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask2.setBitmap(carManagerInspectionRequest.getDrivingLicenseImg());
        imgFIleUploadNetTask2.setFileNo(inspenction.getResponse().getData().getDrivingLicense());
        imgFIleUploadNetTask2.execute();
        //保险单
        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask3.setBitmap(carManagerInspectionRequest.getInsuranceImg());
        imgFIleUploadNetTask3.setFileNo(inspenction.getResponse().getData().getInsuranceAcs());
        imgFIleUploadNetTask3.execute();
        //电子签名
        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false,inspenction.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.setBitmap(carManagerInspectionRequest.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo(inspenction.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.execute();
        //人脸识别
        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask5.setBitmap(carManagerInspectionRequest.getFaceRecognImg());
        imgFIleUploadNetTask5.setFileNo(inspenction.getResponse().getData().getFaceRecogn());
        imgFIleUploadNetTask5.execute();

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
