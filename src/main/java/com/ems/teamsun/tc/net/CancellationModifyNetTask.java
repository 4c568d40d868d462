/*
 * Sends edited form data for an existing order to "xjgv.cgs.driver.cancellation.modify" and, on
 * success, uploads six images again. Every value comes from the CarManagerlicenseLogout set
 * through setCarManagerlicenseLogout: first the order number and body fields, afterwards the
 * bitmaps and their file numbers. Unlike the create task, the order number and file numbers are
 * not read from the server reply, so the holder must already carry them. A successful reply is
 * posted on RxBus under BUS_KEY_MODIFY_SECSEE before the uploads start.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.newbusinessModle.CancellationModifyModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *修改申请单信息(CGS)，成功后重新上传相关图片
 */

public class CancellationModifyNetTask extends BaseNetTask<CancellationModifyModle> {
    /**
     * Single tag for every successful modify, since this task takes no type parameter.
     */
    public static final String BUS_KEY_MODIFY_SECSEE = "bus_key_modify_secsee";

    /**
     * Must already hold the order number and the six file numbers, because handlerResult reads
     * them from here rather than from the reply.
     */
    private CarManagerlicenseLogout carManagerlicenseLogout;

    public CarManagerlicenseLogout getCarManagerlicenseLogout() {
        return carManagerlicenseLogout;
    }

    public void setCarManagerlicenseLogout(CarManagerlicenseLogout carManagerlicenseLogout) {
        this.carManagerlicenseLogout = carManagerlicenseLogout;
    }

    public CancellationModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {

        String body = null;
        try {

            JSONObject jsonObject = new JSONObject();

            // orderNo selects the existing order to change. The other fields match the create
            // request, except that isVisaView, postFee and costFee are not sent.
            jsonObject.put("orderNo", this.carManagerlicenseLogout.getOrderNo());
            jsonObject.put("userName", carManagerlicenseLogout.getUserName());
            jsonObject.put("idCardNo", carManagerlicenseLogout.getIdCardNo());
            jsonObject.put("idCardName", carManagerlicenseLogout.getIdCardName());
            // "男" is sent as "1"; any other sex text is sent as "0".
            jsonObject.put("idCardSex", carManagerlicenseLogout.getIdCardSex().equals("男") ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerlicenseLogout.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerlicenseLogout.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerlicenseLogout.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerlicenseLogout.getIdCardExpiryEnd());
            jsonObject.put("receiveLinker", carManagerlicenseLogout.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerlicenseLogout.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerlicenseLogout.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerlicenseLogout.getReceiveAdrs());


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
        return "xjgv.cgs.driver.cancellation.modify";
    }

    @NonNull
    @Override
    public CancellationModifyModle parserResult(@NonNull Context context, String result) {
        CancellationModifyModle cancellationModifyModle = null;

        // Logs the raw reply at error level before it is parsed.
        Log.e("CancellationModifyModle", result);

        try {

            JSONObject jsonObject = new JSONObject(result);
            // Anything but a reply accepted by isSuccess returns null, so no event or upload
            // follows.
            if (isSuccess(jsonObject)) {

                Gson gson = new Gson();
                cancellationModifyModle = gson.fromJson(result, CancellationModifyModle.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cancellationModifyModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, CancellationModifyModle cancellationModifyModle) throws FileNotFoundException, OutOfMemoryError{

        // The parsed reply is only posted; none of its content is used for the uploads.
        if (cancellationModifyModle == null) {
            return;
        }

        RxBus.get().post(BUS_KEY_MODIFY_SECSEE, cancellationModifyModle);

        // The order number comes from the holder, the same one sent in the body, so the images
        // attach to the order that was modified.
        String orderNo = this.carManagerlicenseLogout.getOrderNo();
        // Each block pairs one holder bitmap with its matching holder file number, e.g.
        // getIdentityImgZheng with getIdCardBefroeNo. Each block starts its upload without waiting
        // for the previous one.
        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask1.setBitmap(carManagerlicenseLogout.getIdentityImgZheng());
        imgFIleUploadNetTask1.setFileNo(carManagerlicenseLogout.getIdCardBefroeNo());
        imgFIleUploadNetTask1.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask2.setBitmap(carManagerlicenseLogout.getIdentityImgFan());
        imgFIleUploadNetTask2.setFileNo(carManagerlicenseLogout.getIdCardBackNo());
        imgFIleUploadNetTask2.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask3.setBitmap(carManagerlicenseLogout.getIdentityImgBan());
        imgFIleUploadNetTask3.setFileNo(carManagerlicenseLogout.getFaceRecognNo());
        imgFIleUploadNetTask3.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask4.setBitmap(carManagerlicenseLogout.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo(carManagerlicenseLogout.getSignImgNo());
        imgFIleUploadNetTask4.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask5.setBitmap(carManagerlicenseLogout.getDrivingFaceRecogn());
        imgFIleUploadNetTask5.setFileNo(carManagerlicenseLogout.getDrivingFaceImgNo());
        imgFIleUploadNetTask5.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);

        imgFIleUploadNetTask6.setBitmap(carManagerlicenseLogout.getOldDrivingLicenseImg());
        imgFIleUploadNetTask6.setFileNo(carManagerlicenseLogout.getOldDrivingLicenseImgNo());
        imgFIleUploadNetTask6.execute();
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
