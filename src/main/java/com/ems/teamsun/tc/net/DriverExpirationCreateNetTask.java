/*
 * Submits a new driver-expiration order and then uploads its images. A caller sets a
 * CarManagerExpirationRequest. setBody turns its identity, mailing and fee fields into JSON, and
 * setMethod names the remote operation "shgv.cgs.driver.expiration.create". parserResult keeps the
 * reply only when isSuccess accepts it. handlerResult posts that reply on the RxBus under one of
 * two tags, then starts seven image uploads tagged with the returned order number. The request
 * object is read twice, once for the body and again after the reply for the bitmaps, so it must
 * stay set and unchanged between the two.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.DriverExpirationCreate;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverExpirationCreateNetTask extends BaseNetTask<DriverExpirationCreate> {

    public final static String BUS_KEY_EXPRI_CAR_SUCSEE = "BUS_KEY_EXPRI_CAR_SUCSEE";
    public final static String BUS_KEY_EXPRI_CAR_SUCSEE_2 = "BUS_KEY_EXPRI_CAR_SUCSEE_2";
    /**
     * Picks the bus tag in handlerResult: only 1 is tested, so 0, 2 or any other value posts under
     * BUS_KEY_EXPRI_CAR_SUCSEE_2.
     */
    private int type;
    /**
     * Has to be called before setBody runs, since setBody reads from the request directly.
     */
    public void setCarManagerExpirationRequest(CarManagerExpirationRequest carManagerExpirationRequest) {
        this.carManagerExpirationRequest = carManagerExpirationRequest;
    }

    private CarManagerExpirationRequest carManagerExpirationRequest;

    public DriverExpirationCreateNetTask(Context context,int t) {
        super(context);
        type=t;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Remains null when a put throws JSONException; the stack trace is printed and null is
        // returned as the body.
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName",carManagerExpirationRequest.getUserName());
            jsonObject.put("idCardNo",carManagerExpirationRequest.getIdCardNo());
            jsonObject.put("idCardName",carManagerExpirationRequest.getIdCardName());
            // Only the exact string "男" is sent as "1"; every other value, including "1" itself,
            // is sent as "0", unlike the modify task, which also accepts "1" and "0".
            jsonObject.put("idCardSex", carManagerExpirationRequest.getIdCardSex().equals("男")?"1":"0");

            jsonObject.put("idCardBirthDate",carManagerExpirationRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs",carManagerExpirationRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart",carManagerExpirationRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd",carManagerExpirationRequest.getIdCardExpiryEnd());
            jsonObject.put("isVisaView",carManagerExpirationRequest.getIsVisaView());
            jsonObject.put("receiveLinker" ,carManagerExpirationRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerExpirationRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode",carManagerExpirationRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs",carManagerExpirationRequest.getReceiveAdrs());
            jsonObject.put("postFee",carManagerExpirationRequest.getPostFee());
            jsonObject.put("costFee",carManagerExpirationRequest.getCostFee());
            // Android's JSONObject.put drops the key when the value is null, so request fields
            // left unset do not appear in the body at all.
            s = jsonObject.toString();
            LogUtils.i("录入",s);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.expiration.create";
    }

    @NonNull
    @Override
    public DriverExpirationCreate parserResult(@NonNull Context context, String s) {
        // Returns null when the reply is not JSON or isSuccess rejects it; otherwise Gson maps the
        // whole reply string onto DriverExpirationCreate.
        DriverExpirationCreate user = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = isSuccess(jsonObject);
            if (success){
                Gson gson = new Gson();
                user = gson.fromJson(s, DriverExpirationCreate.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverExpirationCreate data) {
        // Without a parsed reply there is no order number or file number to use, so the method
        // stops before posting or uploading.
        if (data == null) {
            return;
        }
        if (type==1){
            RxBus.get().post(BUS_KEY_EXPRI_CAR_SUCSEE, data);
        }else {
            RxBus.get().post(BUS_KEY_EXPRI_CAR_SUCSEE_2, data);
        }
        // Taken from the reply, not the request, and shared by all seven uploads below so each
        // image is filed under the new order.
        String orderNo=data.getResponse().getData().getOrderNo();
        //身份证正面
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask.setBitmap(carManagerExpirationRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(data.getResponse().getData().getIdCardBefore());
        imgFIleUploadNetTask.execute();
        //身份证反面
        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask1.setBitmap(carManagerExpirationRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(data.getResponse().getData().getIdCardBack());
        imgFIleUploadNetTask1.execute();
        //手签文件
        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false,data.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.setBitmap(carManagerExpirationRequest.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo(data.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.execute();
        //驾驶证正本正面
        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask5.setBitmap(carManagerExpirationRequest.getDrivingLicenseImg());
        imgFIleUploadNetTask5.setFileNo(data.getResponse().getData().getDrivingFaceRecogn());
        imgFIleUploadNetTask5.execute();
        //驾驶证副本正面
        ImgFIleUploadNetTask imgFIleUploadNetTask6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask6.setBitmap(carManagerExpirationRequest.getOldDrivingLicenseImg());
        imgFIleUploadNetTask6.setFileNo(data.getResponse().getData().getOldDrivingLicense());
        imgFIleUploadNetTask6.execute();
        //驾驶证正确姿势证
        ImgFIleUploadNetTask imgFIleUploadNetTask7 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask7.setBitmap(carManagerExpirationRequest.getBodyOkImg());
        imgFIleUploadNetTask7.setFileNo(data.getResponse().getData().getDrivingBodyCertificate());
        imgFIleUploadNetTask7.execute();
        //驾驶证头像
        ImgFIleUploadNetTask imgFIleUploadNetTask8 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // This seventh upload, the head image from getIdentityImgBan into the faceRecogn slot, has
        // no counterpart in the modify task.
        imgFIleUploadNetTask8.setBitmap(carManagerExpirationRequest.getIdentityImgBan());
        imgFIleUploadNetTask8.setFileNo(data.getResponse().getData().getFaceRecogn());
        imgFIleUploadNetTask8.execute();

    }

    @NonNull
    @Override
    public void handlerErr(String code, String string) {

    }
}
