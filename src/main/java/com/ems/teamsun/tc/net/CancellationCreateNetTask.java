/*
 * Creates an order on the server through "xjgv.cgs.driver.cancellation.create" from the form data
 * held in a CarManagerlicenseLogout, then uploads six images against that order. setBody reads
 * fifteen fields from the holder, so setCarManagerlicenseLogout must be called before the request
 * runs. The same holder supplies the bitmaps later in handlerResult. On a successful reply,
 * handlerResult posts the parsed model on RxBus under a tag chosen by the constructor's type. It
 * then starts one ImgFIleUploadNetTask per image, each using the returned order number and a
 * per-image file number from the reply.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.newbusinessModle.CancellationCreateModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传揽件信息生成揽件单(CGS)，成功后上传相关图片
 */

public class CancellationCreateNetTask extends BaseNetTask<CancellationCreateModle> {

    /**
     * Posted when type is 1; BUS_KEY_NET_SECSEE_TWO below is posted for every other type value.
     */
    public static final String BUS_KEY_NET_SECSEE = "wangluoqingqiuchenggong";

    public static final String BUS_KEY_NET_SECSEE_TWO = "wangluoqingqiuchenggonger";

    /**
     * Only compared with 1 in handlerResult. A value of 1 selects BUS_KEY_NET_SECSEE, and anything
     * else, such as 0 or 2, selects BUS_KEY_NET_SECSEE_TWO.
     */
    private int type;
    /**
     * Source of both the request fields and the bitmaps uploaded after success. It is read again
     * once the reply arrives, so replacing it before then changes which images are uploaded.
     */
    private CarManagerlicenseLogout carManagerlicenseLogout;

    public CarManagerlicenseLogout getCarManagerlicenseLogout() {
        return carManagerlicenseLogout;
    }

    public void setCarManagerlicenseLogout(CarManagerlicenseLogout carManagerlicenseLogout) {
        this.carManagerlicenseLogout = carManagerlicenseLogout;
    }

    public CancellationCreateNetTask(Context context, int type) {
        super(context);

        this.type = type;
    }


    @NonNull
    @Override
    public String setBody(@NonNull Context context) {

        String body = null;
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("userName", carManagerlicenseLogout.getUserName());
            jsonObject.put("idCardNo", carManagerlicenseLogout.getIdCardNo());
            jsonObject.put("idCardName", carManagerlicenseLogout.getIdCardName());
            // The sex text is sent as a code: "男" becomes "1" and any other text becomes "0".
            jsonObject.put("idCardSex", carManagerlicenseLogout.getIdCardSex().equals("男") ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerlicenseLogout.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerlicenseLogout.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerlicenseLogout.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerlicenseLogout.getIdCardExpiryEnd());
            jsonObject.put("isVisaView", carManagerlicenseLogout.getIsVisaView());
            jsonObject.put("receiveLinker", carManagerlicenseLogout.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerlicenseLogout.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerlicenseLogout.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerlicenseLogout.getReceiveAdrs());
            jsonObject.put("postFee", carManagerlicenseLogout.getPostFee());
            jsonObject.put("costFee", carManagerlicenseLogout.getCostFee());

            body = jsonObject.toString();

            LogUtils.i("录入", body);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "xjgv.cgs.driver.cancellation.create";
    }

    @NonNull
    @Override
    public CancellationCreateModle parserResult(@NonNull Context context, String result) {

        CancellationCreateModle cancellationCreateModle = null;

        try {

            JSONObject jsonObject = new JSONObject(result);
            // Only a reply accepted by isSuccess is deserialised with Gson. Otherwise null is
            // returned, and handlerResult returns early on it.
            if (isSuccess(jsonObject)) {

                Gson gson = new Gson();
                cancellationCreateModle = gson.fromJson(result, CancellationCreateModle.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cancellationCreateModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, CancellationCreateModle cancellationCreateModle) throws FileNotFoundException, OutOfMemoryError{
        // A null model means no event is posted and no images are uploaded.
        if (cancellationCreateModle == null) {
            return;
        }

        if (type == 1) {
            // The event is posted before any upload starts, so subscribers are notified without
            // waiting for the images.
            RxBus.get().post(BUS_KEY_NET_SECSEE, cancellationCreateModle);
        } else {
            RxBus.get().post(BUS_KEY_NET_SECSEE_TWO, cancellationCreateModle);
        }

        // Every upload is keyed to the order number from this reply. Each image also gets its own
        // file number from the same response data.
        String orderNo = cancellationCreateModle.getResponse().getData().getOrderNo();
        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        // The getIdentityImgZheng bitmap pairs with the idCardBefore file number. Each following
        // block pairs one holder bitmap with one file number from the response in the same way.
        imgFIleUploadNetTask1.setBitmap(carManagerlicenseLogout.getIdentityImgZheng());
        imgFIleUploadNetTask1.setFileNo(cancellationCreateModle.getResponse().getData().getIdCardBefore());
        // Each upload task is started on its own with execute. This method neither waits for any
        // of them nor inspects their outcome.
        imgFIleUploadNetTask1.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask2.setBitmap(carManagerlicenseLogout.getIdentityImgFan());
        imgFIleUploadNetTask2.setFileNo(cancellationCreateModle.getResponse().getData().getIdCardBack());
        imgFIleUploadNetTask2.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask3.setBitmap(carManagerlicenseLogout.getIdentityImgBan());
        imgFIleUploadNetTask3.setFileNo(cancellationCreateModle.getResponse().getData().getFaceRecogn());
        imgFIleUploadNetTask3.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask4.setBitmap(carManagerlicenseLogout.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo(cancellationCreateModle.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask5.setBitmap(carManagerlicenseLogout.getDrivingFaceRecogn());
        imgFIleUploadNetTask5.setFileNo(cancellationCreateModle.getResponse().getData().getDrivingFaceRecogn());
        imgFIleUploadNetTask5.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask6.setBitmap(carManagerlicenseLogout.getOldDrivingLicenseImg());
        imgFIleUploadNetTask6.setFileNo(cancellationCreateModle.getResponse().getData().getOldDrivingLicense());
        imgFIleUploadNetTask6.execute();
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }


}
