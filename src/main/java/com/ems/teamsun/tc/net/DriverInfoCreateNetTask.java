/*
 * Creates a new driver record from a CarManagerDriverInfoRequest, then uploads that driver's
 * images against the file numbers the server returns. setCarManagerOverageRequest must be called
 * before the body is built, because setBody reads the request without a null check. A reply that
 * passes isSuccess is parsed into DriverAllModel. handlerResult posts that model on the RxBus
 * under a tag chosen by type. It then starts five ImgFIleUploadNetTask uploads, each pairing a
 * bitmap held in the request with a file number from the response data. Failures post nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.DriverAllModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建司机
 */

public class DriverInfoCreateNetTask extends BaseNetTask<DriverAllModel> {
    /**
     * The two success tags let two different callers react to a create; type 1 selects the first,
     * and every other type selects the second.
     */
    public static final String BUS_KEY_DRIVER_INFO_CREATE_SUSESS   = "DriverInfoCreateNetTask_Success";
    public static final String BUS_KEY_DRIVER_INFO_CREATE_SUSESS_2 = "DriverInfoCreateNetTask_Success_2";
    /**
     * Holds both the text fields for the body and the bitmaps that handlerResult uploads, so the
     * same object must stay set for the whole task.
     */
    private CarManagerDriverInfoRequest carManagerDriverInfoRequest;
    private int type;

    public void setCarManagerOverageRequest(CarManagerDriverInfoRequest carManagerDriverInfoRequest) {
        this.carManagerDriverInfoRequest = carManagerDriverInfoRequest;
    }

    public DriverInfoCreateNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull final Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", carManagerDriverInfoRequest.getUserName());
            jsonObject.put("idCardNo", carManagerDriverInfoRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerDriverInfoRequest.getIdCardName());
            // Only the exact text "男" maps to "1"; any other value, and none (a credit request
            // read no ID card), maps to "0".
            jsonObject.put("idCardSex", "男".equals(carManagerDriverInfoRequest.getIdCardSex())?"1":"0");
            jsonObject.put("idCardBirthDate", carManagerDriverInfoRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerDriverInfoRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerDriverInfoRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerDriverInfoRequest.getIdCardExpiryEnd());
            jsonObject.put("isVisaView", carManagerDriverInfoRequest.getIsVisaView());
            jsonObject.put("isCredit", carManagerDriverInfoRequest.getIsCredit());
            jsonObject.put("receiveLinker", carManagerDriverInfoRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerDriverInfoRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerDriverInfoRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerDriverInfoRequest.getReceiveAdrs());
            jsonObject.put("postFee", carManagerDriverInfoRequest.getPostFee());
            jsonObject.put("costFee", carManagerDriverInfoRequest.getCostFee());
            body = jsonObject.toString();
            // Logs the full request body, ID card details included.
            LogUtils.i("录入", body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.info.create";
    }

    @NonNull
    @Override
    public DriverAllModel parserResult(@NonNull Context context, String result) {
        // Null when isSuccess rejects the reply or parsing throws, which makes handlerResult
        // return before any post or upload.
        DriverAllModel driverAllModel = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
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
        // The bus post happens before any upload starts, so subscribers learn of the new driver
        // without waiting for the images.
        if (driverAllModel == null) {
            return;
        }
        //发射注册成功
        if (type == 1) {
            RxBus.get().post(BUS_KEY_DRIVER_INFO_CREATE_SUSESS,driverAllModel);
        } else {
            RxBus.get().post(BUS_KEY_DRIVER_INFO_CREATE_SUSESS_2,driverAllModel);
        }

        //上传身份证s
        String orderNo = driverAllModel.getResponse().getData().getOrderNo();

        // The order number is taken from the create reply, and every upload below is filed under
        // it.
        ImgFIleUploadNetTask imgFIleUploadNetTask_3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_3.setBitmap(carManagerDriverInfoRequest.getIdentityImgZheng());
        // The server hands back a separate file number for each image slot: getIdCardBefore for
        // the ID front and getIdCardBack for the back. Each upload is matched to its slot by that
        // number.
        imgFIleUploadNetTask_3.setFileNo(driverAllModel.getResponse().getData().getIdCardBefore());
        imgFIleUploadNetTask_3.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask_4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_4.setBitmap(carManagerDriverInfoRequest.getIdentityImgFan());
        imgFIleUploadNetTask_4.setFileNo(driverAllModel.getResponse().getData().getIdCardBack());
        imgFIleUploadNetTask_4.execute();


        //上传签名
        ImgFIleUploadNetTask imgFIleUploadNetTask_7 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false,driverAllModel.getResponse().getData().getClientSignature());
        // Only the signature upload uses the four-argument constructor, passing the
        // client-signature file number there as well as through setFileNo.
        imgFIleUploadNetTask_7.setBitmap(carManagerDriverInfoRequest.getSignAgreementImg());
        imgFIleUploadNetTask_7.setFileNo(driverAllModel.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask_7.execute();

        // This upload sends the getIdentityImgBan bitmap into the face-recognition slot whose
        // number the server returned.
        ImgFIleUploadNetTask imgFIleUploadNetTask_8 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask_8.setBitmap(carManagerDriverInfoRequest.getIdentityImgBan());
        imgFIleUploadNetTask_8.setFileNo(driverAllModel.getResponse().getData().getFaceRecogn());
        imgFIleUploadNetTask_8.execute();

        //上传驾照
        ImgFIleUploadNetTask imgFIleUploadNetTask_13 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask_13.setBitmap(carManagerDriverInfoRequest.getDrivingLicense());
        imgFIleUploadNetTask_13.setFileNo(driverAllModel.getResponse().getData().getDrivingLicense());
        imgFIleUploadNetTask_13.execute();
    }

    /**
     * Empty, so a failed create posts no event and starts no upload.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
