/*
 * Submits a new delay application through shgv.cgs.driver.delay.create. The body is built from the
 * logged-in user's name and from the CarManagerPostPoneChangRequest held by the task, which must
 * be set before the body is built. A reply accepted by isSuccess is parsed into a
 * DriverDelayCreateModle. When a non-null model is handled, it is first posted on one of two bus
 * keys chosen by the constructor's type; the order number and file names returned by the server
 * then drive eight separate ImgFIleUploadNetTask uploads of the request's bitmaps. The request
 * object is read twice: once for its text fields when the body is built, and again for its images
 * after success.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.DriverDelayCreateModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车管，申请延期，提交
 */
public class DriverDelayCreateNetTask extends BaseNetTask<DriverDelayCreateModle> {
    /**
     * Posted when type is 1; BUS_KEY_CREAT_SUESESS_2 is used for every other type, including the
     * default 0.
     */
    public final static String BUS_KEY_CREAT_SUESESS = "BUS_KEY_CREAT_SUESESS";
    public final static String BUS_KEY_CREAT_SUESESS_2 = "BUS_KEY_CREAT_SUESESS_2";

    /**
     * Supplies both the form values sent in the body and the bitmaps uploaded after success, so it
     * must stay set until handlerResult has run.
     */
    private CarManagerPostPoneChangRequest mCarManagerTemporaryRequest;
    private int type = 0;

    public CarManagerPostPoneChangRequest getmCarManagerTemporaryRequest() {
        return mCarManagerTemporaryRequest;
    }

    public void setmCarManagerTemporaryRequest(CarManagerPostPoneChangRequest mCarManagerTemporaryRequest) {
        this.mCarManagerTemporaryRequest = mCarManagerTemporaryRequest;
    }

    public DriverDelayCreateNetTask(Context context, int data) {
        super(context);
        type = data;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        // The user name comes from User.getUser() rather than from a setter, as it does in the
        // other delay tasks.
        User user = User.getUser();
        String userName = user.getUserName();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            // The request is dereferenced without a check, so calling setBody before
            // setmCarManagerTemporaryRequest throws NullPointerException.
            jsonObject.put("idCardNo", mCarManagerTemporaryRequest.getIdCardNo());
            jsonObject.put("idCardName", mCarManagerTemporaryRequest.getIdCardName());
            // Sex is sent as a code: the text "男" becomes "1", and any other value, including
            // null, becomes "0".
            jsonObject.put("idCardSex", "男".equals(mCarManagerTemporaryRequest.getIdCardSex()) ? "1" : "0");
            jsonObject.put("idCardBirthDate", mCarManagerTemporaryRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", mCarManagerTemporaryRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", mCarManagerTemporaryRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", mCarManagerTemporaryRequest.getIdCardExpiryEnd());
            jsonObject.put("receiveLinker", mCarManagerTemporaryRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", mCarManagerTemporaryRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", mCarManagerTemporaryRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", mCarManagerTemporaryRequest.getReceiveAdrs());
            jsonObject.put("postFee", mCarManagerTemporaryRequest.getPostFee());
            jsonObject.put("costFee", mCarManagerTemporaryRequest.getCostFee());
            // This value is the same for every submission from this task and is not taken from the
            // request.
            jsonObject.put("delayType", "1");
            jsonObject.put("isVisaView", mCarManagerTemporaryRequest.getIsVisaView());
            jsonObject.put("infoYear", mCarManagerTemporaryRequest.getInfoYear());
            jsonObject.put("infoMonth", mCarManagerTemporaryRequest.getInfoMonth());
            jsonObject.put("infoDay", mCarManagerTemporaryRequest.getInfoDay());
            jsonObject.put("infoRemark", mCarManagerTemporaryRequest.getInfoRemark());
            body = jsonObject.toString();
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.create";
    }

    @Override
    @NonNull
    public DriverDelayCreateModle parserResult(@NonNull Context context, String result) {
        // Null for a reply that is not JSON or that isSuccess rejects; handlerResult returns early
        // on null, so no event or upload follows.
        DriverDelayCreateModle mesData = null;
        Log.e("msg", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                mesData = gson.fromJson(result, DriverDelayCreateModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mesData;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, DriverDelayCreateModle driverDelayCreateModle)
            throws FileNotFoundException, OutOfMemoryError {
        // Without a model there is no order number to attach images to, so neither the bus post
        // nor any upload happens.
        if (driverDelayCreateModle == null) {
            return;
        }
        // The post happens before any upload is started, so subscribers are notified whatever the
        // later uploads do.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_CREAT_SUESESS, driverDelayCreateModle);
        } else {
            RxBus.get().post(BUS_KEY_CREAT_SUESESS_2, driverDelayCreateModle);
        }
        //图片上传
        String orderNo = driverDelayCreateModle.getResponse().getData().getOrderNo();

        // Each upload pairs one bitmap from the request with the file name the server assigned to
        // it; here the getIdentityImgZheng bitmap goes under the getIdCardBefore name.
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask.setBitmap(mCarManagerTemporaryRequest.getIdentityImgZheng());
        //用于上传的文件名
        imgFIleUploadNetTask.setFileNo(driverDelayCreateModle.getResponse().getData().getIdCardBefore());
        //上传操作
        imgFIleUploadNetTask.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask2.setBitmap(mCarManagerTemporaryRequest.getIdentityImgFan());
        //用于传递的文件名
        imgFIleUploadNetTask2.setFileNo(driverDelayCreateModle.getResponse().getData().getIdCardBack());

        imgFIleUploadNetTask2.execute();


        // Unlike the other uploads, this one also passes the client signature name to the
        // constructor, in addition to setting it as the file number.
        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, driverDelayCreateModle.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask3.setBitmap(mCarManagerTemporaryRequest.getSignAgreementImg());
        imgFIleUploadNetTask3.setFileNo(driverDelayCreateModle.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask3.execute();

        // The remaining uploads follow the same pattern, with a new task per image, because each
        // task carries one bitmap and one file name.
        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask4.setBitmap(mCarManagerTemporaryRequest.getDriveImg());
        imgFIleUploadNetTask4.setFileNo(driverDelayCreateModle.getResponse().getData().getDrivingLicense());
        imgFIleUploadNetTask4.execute();


        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask5.setBitmap(mCarManagerTemporaryRequest.getPassportMessageImg());
        imgFIleUploadNetTask5.setFileNo(driverDelayCreateModle.getResponse().getData().getPassportInfoPhoto());
        imgFIleUploadNetTask5.execute();


        ImgFIleUploadNetTask imgFIleUploadNetTask6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask6.setBitmap(mCarManagerTemporaryRequest.getIdentityImgBan());
        imgFIleUploadNetTask6.setFileNo(driverDelayCreateModle.getResponse().getData().getFaceRecogn());
        imgFIleUploadNetTask6.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask7 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask7.setBitmap(mCarManagerTemporaryRequest.getPassportVisaImg());
        imgFIleUploadNetTask7.setFileNo(driverDelayCreateModle.getResponse().getData().getPassportSignPhoto());
        imgFIleUploadNetTask7.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask8 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask8.setBitmap(mCarManagerTemporaryRequest.getArmyProveImg());
        imgFIleUploadNetTask8.setFileNo(driverDelayCreateModle.getResponse().getData().getEnlistProof());
        imgFIleUploadNetTask8.execute();
    }

    @Override
    @NonNull
    public void handlerErr(String errorCode, String errorMsg) {

    }
}
