/*
 * Builds a JSON body from a stored CarManagerDriverBodyRequest for the method
 * shgv.cgs.driver.delay.body.create. A success reply is turned into a DriverAllModel with Gson and
 * posted on RxBus under one of two keys, chosen by the constructor's type. Eight image uploads
 * then start. setCarManagerOverageRequest must be called before the body is built, because setBody
 * and handlerResult both read the stored request without a null check. The order number and the
 * file number for each image come from the reply, while the bitmaps come from that same stored
 * request, so one request object serves both the create call and the uploads that follow it.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.DriverAllModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverBodyCreateNetTask extends BaseNetTask<DriverAllModel> {
    public static final String BUS_KEY_DRIVER_BODY_CREATE_SUSESS = "DriverBodyCreateNetTask_Success";
    public static final String BUS_KEY_DRIVER_BODY_CREATE_SUSESS_2 = "D2riverBodyCreateNetTask_Success";
    /**
     * Holds both the form fields sent in setBody and the bitmaps uploaded in handlerResult, so it
     * must stay set until the reply has been handled.
     */
    private CarManagerDriverBodyRequest carManagerDriverBodyRequest;
    /**
     * Selects the RxBus key in handlerResult: 1 posts under BUS_KEY_DRIVER_BODY_CREATE_SUSESS, and
     * any other value, such as 0 or 2, posts under the _2 key.
     */
    private int type;

    public void setCarManagerOverageRequest(CarManagerDriverBodyRequest carManagerDriverBodyRequest){
        this.carManagerDriverBodyRequest = carManagerDriverBodyRequest;
    }
    public DriverBodyCreateNetTask(Context context,int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // If any put throws JSONException, res keeps this null and null is returned as the body.
        String res = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName",carManagerDriverBodyRequest.getUserName());
            jsonObject.put("idCardNo",carManagerDriverBodyRequest.getIdCardNo());
            jsonObject.put("idCardName",carManagerDriverBodyRequest.getIdCardName());
            // The sex is sent as a code: the literal 男 gives "1" and any other string gives "0".
            // equals is called on the stored value, so the request's sex must be non-null here.
            jsonObject.put("idCardSex",carManagerDriverBodyRequest.getIdCardSex().equals("男")?"1":"0");
            jsonObject.put("idCardBirthDate",carManagerDriverBodyRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs",carManagerDriverBodyRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart",carManagerDriverBodyRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd",carManagerDriverBodyRequest.getIdCardExpiryEnd());
            jsonObject.put("nationality",carManagerDriverBodyRequest.getNationality());
            jsonObject.put("isVisaView",carManagerDriverBodyRequest.getIsVisaView());
            // delayType is always the constant "1", whatever the request holds.
            jsonObject.put("delayType", "1");
            jsonObject.put("receiveLinker",carManagerDriverBodyRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone",carManagerDriverBodyRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode",carManagerDriverBodyRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs",carManagerDriverBodyRequest.getReceiveAdrs());
            jsonObject.put("postFee",carManagerDriverBodyRequest.getPostFee());
            jsonObject.put("costFee",carManagerDriverBodyRequest.getCostFee());
            jsonObject.put("infoYear",carManagerDriverBodyRequest.getInfoYear());
            jsonObject.put("infoMonth",carManagerDriverBodyRequest.getInfoMonth());
            jsonObject.put("infoDay",carManagerDriverBodyRequest.getInfoDay());
            jsonObject.put("infoRemark",carManagerDriverBodyRequest.getInfoRemark());
            res = jsonObject.toString();
            LogUtils.i("录入",res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.body.create";
    }

    @NonNull
    @Override
    public DriverAllModel parserResult(@NonNull Context context, String result) {
        DriverAllModel driverAllModel = null;
        try {
            // A reply that is not valid JSON throws JSONException here, which is caught, so the
            // method returns null.
            JSONObject jsonObject = new JSONObject(result);
            // Only a reply that the inherited isSuccess check accepts is mapped with Gson; any
            // other reply leaves the model null.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                driverAllModel = gson.fromJson(result, DriverAllModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driverAllModel;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverAllModel driverAllModel) {
        // A null model, from a failed check or an unparsable reply, stops here, so neither key is
        // posted and no upload starts.
        if (driverAllModel == null) {
            return;
        }
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_BODY_CREATE_SUSESS,driverAllModel);
        }else {
            RxBus.get().post(BUS_KEY_DRIVER_BODY_CREATE_SUSESS_2,driverAllModel);
        }

        //拿到返回的订单号 图片上传
        String orderNo = driverAllModel.getResponse().getData().getOrderNo();
        //身份证正面
        ImgFIleUploadNetTask task = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // Each upload pairs a bitmap from the stored request with the file number the reply
        // assigned to that image slot, all under the reply's orderNo. The tasks are started with
        // execute in the order written, eight in all.
        task.setBitmap(carManagerDriverBodyRequest.getIdentityImgZheng());
        task.setFileNo(driverAllModel.getResponse().getData().getIdCardBefore());
        task.execute();
        //身份证反面
        ImgFIleUploadNetTask task1 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        task1.setBitmap(carManagerDriverBodyRequest.getIdentityImgFan());
        task1.setFileNo(driverAllModel.getResponse().getData().getIdCardBack());
        task1.execute();
        //客户签名图片
        ImgFIleUploadNetTask task2 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false,driverAllModel.getResponse().getData().getClientSignature());
        // Only the signature task also receives the clientSignature number as a fourth constructor
        // argument, besides the same value passed to setFileNo.
        task2.setBitmap(carManagerDriverBodyRequest.getSignAgreementImg());
        task2.setFileNo(driverAllModel.getResponse().getData().getClientSignature());
        task2.execute();
        //人脸识别图片
        ImgFIleUploadNetTask task3 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        // The face-recognition slot takes its bitmap from getIdentityImgBan.
        task3.setBitmap(carManagerDriverBodyRequest.getIdentityImgBan());
        task3.setFileNo(driverAllModel.getResponse().getData().getFaceRecogn());
        task3.execute();
        //驾驶证图片
        ImgFIleUploadNetTask task4 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        task4.setBitmap(carManagerDriverBodyRequest.getDrivingLicense());
        task4.setFileNo(driverAllModel.getResponse().getData().getDrivingLicense());
        task4.execute();

        //护照图片
        ImgFIleUploadNetTask task5 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        task5.setBitmap(carManagerDriverBodyRequest.getPassportInfoPhoto());
        task5.setFileNo(driverAllModel.getResponse().getData().getPassportInfoPhoto());
        task5.execute();
        //护照签证
        ImgFIleUploadNetTask task6 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        task6.setBitmap(carManagerDriverBodyRequest.getPassportSignPhoto());
        task6.setFileNo(driverAllModel.getResponse().getData().getPassportSignPhoto());
        task6.execute();
        //备案证图片
        ImgFIleUploadNetTask task7 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        task7.setBitmap(carManagerDriverBodyRequest.getEnlistProof());
        task7.setFileNo(driverAllModel.getResponse().getData().getEnlistProof());
        task7.execute();
    }

    /**
     * Errors are ignored: no event is posted, so subscribers to either key hear nothing when the
     * call fails.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
