/*
 * Submits a driver's hosted-insurance application and, once the server accepts it, uploads the
 * five images that belong to it. setCarManagerOverageRequest must be called first, because setBody
 * and handlerResult both read the stored request without a null check. setBody maps the request
 * into JSON, and parserResult keeps a DriverAllModel only when isSuccess passes. handlerResult
 * posts that model over RxBus, then starts one ImgFIleUploadNetTask per image, each tied to the
 * new order number and to a file number taken from the reply.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.DriverAllModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机申请托管保险接口
 */
public class DriverSafeCreateNetTask extends BaseNetTask<DriverAllModel> {
    public final static String BUS_KEY_DRIVER_SAFE_CREATE_SUSESS = "DriverSafeCreateNetTask_Success";
    public final static String BUS_KEY_DRIVER_SAFE_CREATE_SUSESS_2 = "DriverSafeCreateN2etTask_Success";
    /**
     * Picks the success tag in handlerResult: 1 selects BUS_KEY_DRIVER_SAFE_CREATE_SUSESS, and any
     * other value selects BUS_KEY_DRIVER_SAFE_CREATE_SUSESS_2.
     */
    private int type;
    private CarManagerDriverSafeRequest carManagerDriverSafeRequest;

    /**
     * The request holds both the form values sent by setBody and the bitmaps uploaded by
     * handlerResult. Only the reference is kept, so changes made to the object before the reply
     * arrives show up in the uploads.
     */
    public void setCarManagerOverageRequest(CarManagerDriverSafeRequest carManagerDriverSafeRequest) {
        this.carManagerDriverSafeRequest = carManagerDriverSafeRequest;
    }

    public DriverSafeCreateNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();

            // A getter that returns null drops its key from the body, since org.json removes keys
            // that are put with null.
            jsonObject.put("userName", carManagerDriverSafeRequest.getUserName());
            jsonObject.put("idCardNo", carManagerDriverSafeRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerDriverSafeRequest.getIdCardName());
            // Only the exact text "男" becomes "1". Any other value, including "1" itself, and none
            // (a credit request read no ID card), is sent as "0".
            jsonObject.put("idCardSex", "男".equals(carManagerDriverSafeRequest.getIdCardSex()) ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerDriverSafeRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerDriverSafeRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerDriverSafeRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerDriverSafeRequest.getIdCardExpiryEnd());
            jsonObject.put("isVisaView", carManagerDriverSafeRequest.getIsVisaView());
            jsonObject.put("isCredit", carManagerDriverSafeRequest.getIsCredit());
            jsonObject.put("receiveLinker", carManagerDriverSafeRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerDriverSafeRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerDriverSafeRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerDriverSafeRequest.getReceiveAdrs());
            jsonObject.put("postFee", carManagerDriverSafeRequest.getPostFee());
            jsonObject.put("costFee", carManagerDriverSafeRequest.getCostFee());

            body = jsonObject.toString();
            // The full body, including the ID number and addresses, is written to the log under
            // the tag 录入.
            LogUtils.i("录入",body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.safe.create";
    }

    @NonNull
    @Override
    public DriverAllModel parserResult(@NonNull Context context, String result) {
        DriverAllModel model = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                model = gson.fromJson(result, DriverAllModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverAllModel model) {
        if (model == null)
            return;
        // Example: a task built with type 2 posts the model under
        // BUS_KEY_DRIVER_SAFE_CREATE_SUSESS_2 before any upload starts.
        if (type == 1)
            RxBus.get().post(BUS_KEY_DRIVER_SAFE_CREATE_SUSESS, model);
        else RxBus.get().post(BUS_KEY_DRIVER_SAFE_CREATE_SUSESS_2, model);

        // setBody sends no order number, so it is read from the reply; every upload below is tied
        // to this value.
        String orderNo = model.getResponse().getData().getOrderNo();

        // Each upload pairs a bitmap from the request with a file number from the reply: ID front
        // with idCardBefore, ID back with idCardBack, signature with clientSignature,
        // identityImgBan with faceRecogn, and driving licence with drivingLicense. The tasks start
        // one after another with no wait between them, and this class does not check their
        // outcome.
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask.setBitmap(carManagerDriverSafeRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(model.getResponse().getData().getIdCardBefore());
        imgFIleUploadNetTask.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask1.setBitmap(carManagerDriverSafeRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(model.getResponse().getData().getIdCardBack());
        imgFIleUploadNetTask1.execute();

        // Only the signature upload also gets clientSignature as a fourth constructor argument,
        // the same value that is passed to setFileNo.
        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, model.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.setBitmap(carManagerDriverSafeRequest.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo(model.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask8 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask8.setBitmap(carManagerDriverSafeRequest.getIdentityImgBan());
        imgFIleUploadNetTask8.setFileNo(model.getResponse().getData().getFaceRecogn());
        imgFIleUploadNetTask8.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask2.setBitmap(carManagerDriverSafeRequest.getDrivingLicense());
        imgFIleUploadNetTask2.setFileNo(model.getResponse().getData().getDrivingLicense());
        imgFIleUploadNetTask2.execute();
    }

    /**
     * Errors post no event, so a screen waiting on either success tag hears nothing when the
     * application fails.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
