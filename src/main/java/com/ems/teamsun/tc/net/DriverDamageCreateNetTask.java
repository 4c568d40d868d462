/*
 * Builds and sends the create request for a driver damage order, then uploads the order's images
 * once the server answers. setBody reads every field from the CarManagerDamageRequest given to
 * setCarManagerDamageRequest, so that setter must be called before the task runs. parserResult
 * turns the reply into a DriverDamageCreate only when isSuccess accepts it. handlerResult posts
 * that result on RxBus under one of two keys chosen by the constructor's type. It then starts six
 * image uploads, each tied to the new order number and to a file number the server returned. The
 * same request object supplies both the body fields and the bitmaps, so it is read again after the
 * reply arrives.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.DriverDamageCreate;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机违章录入NetTask
 */

public class DriverDamageCreateNetTask extends BaseNetTask<DriverDamageCreate> {

    /**
     * Selects the RxBus key in handlerResult: 1 posts under BUS_KEY_DAMAGE_CAR_SUCSEE, and any
     * other value, such as 0 or 2, posts under BUS_KEY_DAMAGE_CAR_SUCSEE_2.
     */
    private int type;
    /**
     * Source of both the request fields and the bitmaps uploaded after creation; setBody and
     * handlerResult dereference it without a null check, so it must be set before the task runs.
     */
    private CarManagerDamageRequest carManagerDamageRequest;//图片存储从这个里面直接拿

    /**
     * Subscribers listen on these keys to receive the DriverDamageCreate after a successful
     * create; only one of the two fires per task, depending on type.
     */
    public static final String BUS_KEY_DAMAGE_CAR_SUCSEE = "BUS_KEY_DAMAGE_CAR_SUCSEE";
    public static final String BUS_KEY_DAMAGE_CAR_SUCSEE_2 = "BUS_KEY_DAMAGE_CAR_SUCSEE_2";

    public void setCarManagerDamageRequest(CarManagerDamageRequest carManagerDamageRequest) {
        this.carManagerDamageRequest = carManagerDamageRequest;
    }

    public DriverDamageCreateNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", carManagerDamageRequest.getUserName());
            jsonObject.put("idCardNo", carManagerDamageRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerDamageRequest.getIdCardName());
            // Maps the sex text to the server's code: exactly "男" gives "1", and anything else,
            // including "女" or "1", gives "0"; a null sex throws NullPointerException, which the
            // JSONException catch below does not handle.
            jsonObject.put("idCardSex", carManagerDamageRequest.getIdCardSex().equals("男")?"1":"0");
            jsonObject.put("idCardBirthDate", carManagerDamageRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerDamageRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerDamageRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerDamageRequest.getIdCardExpiryEnd());
            jsonObject.put("isVisaView", carManagerDamageRequest.getIsVisaView());
            jsonObject.put("receiveLinker", carManagerDamageRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerDamageRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerDamageRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerDamageRequest.getReceiveAdrs());
            jsonObject.put("postFee", carManagerDamageRequest.getPostFee());
            jsonObject.put("costFee", carManagerDamageRequest.getCostFee());
            body = jsonObject.toString();
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when building the JSON threw, since the exception is only printed.
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.damage.create";
    }

    @NonNull
    @Override
    public DriverDamageCreate parserResult(@NonNull Context context, String result) {
        DriverDamageCreate driverDamageCreate = null;
        // The reply is parsed twice, first as a JSONObject so isSuccess can inspect it and then by
        // Gson into the model; a rejected or malformed reply leaves the result null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
               driverDamageCreate = gson.fromJson(result,DriverDamageCreate.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driverDamageCreate;
    }

    @Override
    public void handlerResult(@NonNull Context context, DriverDamageCreate driverDamageCreate) {
        // A null result comes from a rejected or unparseable reply; nothing is posted and no
        // uploads start.
        if (driverDamageCreate == null) {
            return;
        }
        if (type == 1){
            RxBus.get().post(BUS_KEY_DAMAGE_CAR_SUCSEE, driverDamageCreate);
        }else {
            RxBus.get().post(BUS_KEY_DAMAGE_CAR_SUCSEE_2, driverDamageCreate);
        }
        // The order number the server assigned to the new record; each upload below attaches its
        // image to this order.
        String orderNo = driverDamageCreate.getResponse().getData().getOrderNo();

        // Each upload pairs a bitmap from the request with the file number the server allocated
        // for that slot in the create reply; the six are started one after another, and none waits
        // on another's result here.
        ImgFIleUploadNetTask signIdentityZheng = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        signIdentityZheng.setBitmap(carManagerDamageRequest.getIdentityImgZheng());
        signIdentityZheng.setFileNo(driverDamageCreate.getResponse().getData().getIdCardBefore());
        signIdentityZheng.execute();

        ImgFIleUploadNetTask signIdentityFan = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        signIdentityFan.setBitmap(carManagerDamageRequest.getIdentityImgFan());
        signIdentityFan.setFileNo(driverDamageCreate.getResponse().getData().getIdCardBack());
        signIdentityFan.execute();

        // Unlike the other five uploads, the signature upload also passes the clientSignature file
        // number as an extra constructor argument.
        ImgFIleUploadNetTask xSign = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false,driverDamageCreate.getResponse().getData().getClientSignature());
        xSign.setBitmap(carManagerDamageRequest.getSignAgreementImg());
        xSign.setFileNo(driverDamageCreate.getResponse().getData().getClientSignature());
        xSign.execute();

        ImgFIleUploadNetTask signDriver = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        signDriver.setBitmap(carManagerDamageRequest.getDrivingLicenseImg());
        signDriver.setFileNo(driverDamageCreate.getResponse().getData().getDrivingFaceRecogn());
        signDriver.execute();

        ImgFIleUploadNetTask oldSignDriver = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        oldSignDriver.setBitmap(carManagerDamageRequest.getOldDrivingLicenseImg());
        oldSignDriver.setFileNo(driverDamageCreate.getResponse().getData().getOldDrivingLicense());
        oldSignDriver.execute();

        // The bitmap from getIdentityImgBan is stored under the faceRecogn file number from the
        // reply.
        ImgFIleUploadNetTask signIdentityBan = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        signIdentityBan.setBitmap(carManagerDamageRequest.getIdentityImgBan());
        signIdentityBan.setFileNo(driverDamageCreate.getResponse().getData().getFaceRecogn());
        signIdentityBan.execute();
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
