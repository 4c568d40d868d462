/*
 * Submits a driver licence loss-replacement application to shgv.cgs.driver.loss.create and, once
 * the server accepts it, uploads the applicant's images against the new order. The caller sets a
 * CarManagerLossRequest holding both the form fields and the bitmaps. setBody copies the form
 * fields into JSON, and parserResult maps a successful reply onto DriverLossCreate. handlerResult
 * first posts that result on RxBus and then starts one ImgFIleUploadNetTask per image. Each upload
 * needs the order number and a per-image file number taken from the server's reply, so images are
 * only sent after the create call succeeds.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.DriverLossCreate;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * com.ems.teamsun.tc.net
 * 驾驶员遗失补办请求
 */

public class DriverLossCreateNetTask extends BaseNetTask<DriverLossCreate> {
    /**
     * Type 1 posts under BUS_KEY_LOSS_SUCSESS; every other type, not just 2, posts under
     * BUS_KEY_LOSS_SUCSESS_2.
     */
    public static final String BUS_KEY_LOSS_SUCSESS = "BUS_KEY_LOSS_SUCSESS";
    public static final String BUS_KEY_LOSS_SUCSESS_2 = "BUS_KEY_LOSS_SUCSESS_2";

    public void setCarManagerLossRequest(CarManagerLossRequest carManagerLossRequest) {
        this.carManagerLossRequest = carManagerLossRequest;
    }

    private int type;

    /**
     * Must be set before the body is built, since setBody and handlerResult both read it without a
     * null check.
     */
    private CarManagerLossRequest carManagerLossRequest;

    public DriverLossCreateNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        //入参请在此拼装
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", carManagerLossRequest.getUserName());
            jsonObject.put("idCardNo", carManagerLossRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerLossRequest.getIdCardName());
            // Requires a non-null sex value, because equals is called on it; only the exact string
            // "男" maps to "1", and any other value is sent as "0".
            jsonObject.put("idCardSex", carManagerLossRequest.getIdCardSex().equals("男") ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerLossRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerLossRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerLossRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerLossRequest.getIdCardExpiryEnd());
            jsonObject.put("isVisaView", carManagerLossRequest.getIsVisaView());
            jsonObject.put("receiveLinker", carManagerLossRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerLossRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerLossRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerLossRequest.getReceiveAdrs());
            jsonObject.put("postFee", carManagerLossRequest.getPostFee());
            jsonObject.put("costFee", carManagerLossRequest.getCostFee());
            body = jsonObject.toString();
            LogUtils.i("遗失补驾驶证", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.loss.create";
    }

    @NonNull
    @Override
    public DriverLossCreate parserResult(@NonNull Context context, String result) {
        // Null when the reply fails isSuccess or is not valid JSON, which makes handlerResult
        // return early and skip every upload.
        DriverLossCreate driverLossCreate = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                driverLossCreate = gson.fromJson(result, DriverLossCreate.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driverLossCreate;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverLossCreate driverLossCreate) throws FileNotFoundException, OutOfMemoryError {
        //处理结果
        if (driverLossCreate == null) {
            return;
        }
        // The event is posted before any upload task is created.
        if (type==1){
            RxBus.get().post(BUS_KEY_LOSS_SUCSESS, driverLossCreate);
        }
        else {
            RxBus.get().post(BUS_KEY_LOSS_SUCSESS_2, driverLossCreate);
        }

        // This order number is shared by all five uploads; getResponse() and getData() are
        // dereferenced without checks, so a success reply must carry them.
        String orderNo = driverLossCreate.getResponse().getData().getOrderNo();
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask.setBitmap(carManagerLossRequest.getIdentityImgZheng());
        // Each file number comes from the reply, one per image slot, and is paired here with the
        // matching bitmap from the request.
        imgFIleUploadNetTask.setFileNo(driverLossCreate.getResponse().getData().getIdCardBefore());
        imgFIleUploadNetTask.execute();//身份证正面

        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask1.setBitmap(carManagerLossRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(driverLossCreate.getResponse().getData().getIdCardBack());
        imgFIleUploadNetTask1.execute();//身份证反面

        // Only the signature upload uses the four-argument constructor, passing the
        // clientSignature file number there as well as through setFileNo.
        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false,driverLossCreate.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.setBitmap(carManagerLossRequest.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo(driverLossCreate.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.execute();//电子委托签名

        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask5.setBitmap(carManagerLossRequest.getDrivingLicenseImg());
        imgFIleUploadNetTask5.setFileNo(driverLossCreate.getResponse().getData().getDrivingFaceRecogn());
        imgFIleUploadNetTask5.execute();//驾驶证照片
        ImgFIleUploadNetTask imgFIleUploadNetTask6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // The identityImgBan bitmap is paired with the faceRecogn slot from the reply.
        imgFIleUploadNetTask6.setBitmap(carManagerLossRequest.getIdentityImgBan());
        imgFIleUploadNetTask6.setFileNo(driverLossCreate.getResponse().getData().getFaceRecogn());
        imgFIleUploadNetTask6.execute();//车管本人照片


    }

    /**
     * A failed create call posts no event and starts no uploads.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
