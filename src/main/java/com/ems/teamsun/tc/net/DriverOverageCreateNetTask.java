/*
 * Submits a new driver overage order. setBody turns a CarManagerOverageRequest, which must be set
 * through setCarManagerOverageRequest first, into JSON for the method named by setMethod.
 * parserResult turns an accepted reply into a DriverOverageCreate, and handlerResult posts that
 * result on RxBus and then starts one image upload per captured picture. The order number and
 * every upload file number come from the server reply, so the uploads can begin only after
 * creation succeeds. The request object is read by both setBody and handlerResult, so it must stay
 * set until the result is handled.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.DriverOverageCreate;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverOverageCreateNetTask extends BaseNetTask<DriverOverageCreate> {
    public static final String BUS_KEY_OVERAGE_SUSESS = "BUS_KEY_OVERAGE_SUSESS";
    public static final String BUS_KEY_OVERAGE_SUSESS_2 = "BUS_KEY_OVERAGE_SUSESS_2";
    /**
     * Holds the form data for the order and is null until the setter runs; setBody and
     * handlerResult both dereference it without a null check.
     */
    private CarManagerOverageRequest carManagerOverageRequest;

    public void setCarManagerOverageRequest(CarManagerOverageRequest carManagerOverageRequest) {
        this.carManagerOverageRequest = carManagerOverageRequest;
    }

    // 1 posts BUS_KEY_OVERAGE_SUSESS, anything else BUS_KEY_OVERAGE_SUSESS_2
    private int type;

    /**
     * type only chooses the RxBus key used in handlerResult and has no effect on the request body.
     */
    public DriverOverageCreateNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if any put throws JSONException, and setBody then returns null.
        String jsonData = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put removes the key when the value is null, so an unset request field is
            // left out of the body instead of being sent as null.
            jsonObject.put("userName", carManagerOverageRequest.getUserName());
            jsonObject.put("idCardNo", carManagerOverageRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerOverageRequest.getIdCardName());
            // Sex is sent as a code: only the exact string "男" yields "1", and any other value,
            // including null or an already coded "1", yields "0".
            jsonObject.put("idCardSex", "男".equals(carManagerOverageRequest.getIdCardSex()) ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerOverageRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerOverageRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerOverageRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerOverageRequest.getIdCardExpiryEnd());
            jsonObject.put("isVisaView", carManagerOverageRequest.getIsVisaView());
            jsonObject.put("receiveLinker", carManagerOverageRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerOverageRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerOverageRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerOverageRequest.getReceiveAdrs());
            jsonObject.put("postFee", carManagerOverageRequest.getPostFee());
            jsonObject.put("costFee", carManagerOverageRequest.getCostFee());
            jsonData = jsonObject.toString();
            LogUtils.i("录入",jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.overage.create";
    }

    @NonNull
    @Override
    public DriverOverageCreate parserResult(@NonNull Context context, String result) {
        // Stays null both when the reply is not valid JSON and when isSuccess rejects it;
        // handlerResult treats null as nothing to do.
        DriverOverageCreate driverOverageCreate = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = isSuccess(jsonObject);
            if (success) {
                Gson gson = new Gson();
                // Gson maps the whole reply text onto DriverOverageCreate, whose
                // getResponse().getData() later supplies the order number and the file numbers.
                driverOverageCreate = gson.fromJson(result, DriverOverageCreate.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return driverOverageCreate;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverOverageCreate driverOverageCreate) {
        if (driverOverageCreate == null) {
            return;
        }
        if (type == 1) {
            RxBus.get().post(BUS_KEY_OVERAGE_SUSESS, driverOverageCreate);
        } else {
            RxBus.get().post(BUS_KEY_OVERAGE_SUSESS_2, driverOverageCreate);
        }
        // The order number and every file number below are read from the server reply, which is
        // why the uploads are started here and not before creation.
        String orderNo = driverOverageCreate.getResponse().getData().getOrderNo();
        // Each picture gets its own upload task, built from getBaseActivity, the new order number
        // and false, then given a bitmap from the request and the matching file number from the
        // reply before execute() is called.
        ImgFIleUploadNetTask task1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        task1.setBitmap(carManagerOverageRequest.getIdentityImgZheng());
        task1.setFileNo(driverOverageCreate.getResponse().getData().getIdCardBefore());
        task1.execute();
        ImgFIleUploadNetTask task2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);// 身份证反面
        task2.setBitmap(carManagerOverageRequest.getIdentityImgFan());
        task2.setFileNo(driverOverageCreate.getResponse().getData().getIdCardBack());
        task2.execute();

        // The signature upload is the only one whose constructor also receives a file number, the
        // client signature number, which is passed again through setFileNo.
        ImgFIleUploadNetTask task4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, driverOverageCreate.getResponse().getData().getClientSignature());// 签名
        task4.setBitmap(carManagerOverageRequest.getSignAgreementImg());
        task4.setFileNo(driverOverageCreate.getResponse().getData().getClientSignature());
        task4.execute();
        ImgFIleUploadNetTask task5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);//驾驶证
        task5.setBitmap(carManagerOverageRequest.getDrivingLicenseImg());
        task5.setFileNo(driverOverageCreate.getResponse().getData().getDrivingFaceRecogn());
        task5.execute();
        ImgFIleUploadNetTask task6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);//旧驾驶证
        task6.setBitmap(carManagerOverageRequest.getOldDrivingLicenseImg());
        task6.setFileNo(driverOverageCreate.getResponse().getData().getOldDrivingLicense());
        task6.execute();
        ImgFIleUploadNetTask task7 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);//体检合格证明
        task7.setBitmap(carManagerOverageRequest.getBodyOkImg());
        task7.setFileNo(driverOverageCreate.getResponse().getData().getDrivingBodyCertificate());
        task7.execute();

        // The last upload pairs getIdentityImgBan with getFaceRecogn from the reply; the modify
        // task has no matching upload.
        ImgFIleUploadNetTask task8 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        task8.setBitmap(carManagerOverageRequest.getIdentityImgBan());
        task8.setFileNo(driverOverageCreate.getResponse().getData().getFaceRecogn());
        task8.execute();
    }

    /**
     * Error codes and messages are not acted on here, so nothing is posted on either success key
     * from this path.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
