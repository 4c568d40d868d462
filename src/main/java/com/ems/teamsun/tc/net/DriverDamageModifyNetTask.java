/*
 * Sends an edit of an existing driver damage order and re-uploads its images after the server
 * accepts it. All data comes from the CarManagerDamageRequest given to setCarManagerDamageRequest,
 * which must be set before the task runs. setBody reads the order number and the editable fields
 * from that object. parserResult keeps an OnlySuccessModle only when isSuccess accepts the reply,
 * and handlerResult posts that model on RxBus before starting five image uploads. Unlike the
 * create task, the order number and the upload file numbers come from the request object rather
 * than from the server's reply, so they must already be filled in there.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改订单司机违章
 */

public class DriverDamageModifyNetTask extends BaseNetTask<OnlySuccessModle> {

    //回调
    public static final String BUS_KEY_DRIVER_DAMAGE_MODIFY_SUCCESS = "DriverDamageModifyNetTask_ModifySuccess";

    /**
     * Holds the fields sent, the bitmaps to re-upload and the file numbers they are stored under.
     */
    private CarManagerDamageRequest carManagerDamageRequest;//图片储存在这个里面直接拿


    public void setCarManagerDamageRequest(CarManagerDamageRequest carManagerDamageRequest) {
        this.carManagerDamageRequest = carManagerDamageRequest;
    }

    public DriverDamageModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        // Normalizes sex to the server's code, accepting either text or code: "男" or "1" gives
        // "1", and "女" or "0" gives "0". Any other value is sent unchanged, and a null sex makes
        // JSONObject.put leave the key out.
        String sex = carManagerDamageRequest.getIdCardSex();
        if ("男".equals(sex) || "1".equals(sex)) {
            sex = "1";
        } else if ("女".equals(sex) || "0".equals(sex)) {
            sex = "0";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Unlike create, the body carries orderNo to identify the record and omits isVisaView,
            // postFee and costFee.
            jsonObject.put("orderNo",carManagerDamageRequest.getOrderNo());
            jsonObject.put("userName",carManagerDamageRequest.getUserName());
            jsonObject.put("idCardNo",carManagerDamageRequest.getIdCardNo());
            jsonObject.put("idCardName",carManagerDamageRequest.getIdCardName());
            jsonObject.put("idCardSex",sex);
            jsonObject.put("idCardBirthDate",carManagerDamageRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs",carManagerDamageRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart",carManagerDamageRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd",carManagerDamageRequest.getIdCardExpiryEnd());
            jsonObject.put("receiveLinker",carManagerDamageRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone",carManagerDamageRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode",carManagerDamageRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs",carManagerDamageRequest.getReceiveAdrs());
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        LogUtils.i("qqq", body);
        // Null when building the JSON failed; the error is only logged.
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.damage.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        OnlySuccessModle modle = null;
        // A reply that fails isSuccess or is not valid JSON yields null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle = gson.fromJson(result,OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        // Nothing is posted or uploaded when the reply was rejected or could not be parsed.
        if (onlySuccessModle == null) {
            return;
        }
        // The success event is posted before the uploads are started, so subscribers hear of it
        // independently of how the uploads turn out.
        RxBus.get().post(BUS_KEY_DRIVER_DAMAGE_MODIFY_SUCCESS,onlySuccessModle);
        //图片修改上传
        String orderNo = carManagerDamageRequest.getOrderNo();

        // Each upload sends a request bitmap to the file number already held on the request, under
        // the same order number. Only five uploads are started, one fewer than on create, because
        // no face-recognition image is re-sent.
        ImgFIleUploadNetTask signIdentityZheng = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        signIdentityZheng.setBitmap(carManagerDamageRequest.getIdentityImgZheng());
        signIdentityZheng.setFileNo(carManagerDamageRequest.getIdCardBefroe());
        signIdentityZheng.execute();

        ImgFIleUploadNetTask signIdentityFan = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        signIdentityFan.setBitmap(carManagerDamageRequest.getIdentityImgFan());
        signIdentityFan.setFileNo(carManagerDamageRequest.getIdCardBack());
        signIdentityFan.execute();

        // The signature upload passes the signImg file number both as the extra constructor
        // argument and as its file number.
        ImgFIleUploadNetTask xSign = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false,carManagerDamageRequest.getSignImg());
        xSign.setBitmap(carManagerDamageRequest.getSignAgreementImg());
        xSign.setFileNo(carManagerDamageRequest.getSignImg());
        xSign.execute();

        ImgFIleUploadNetTask signDriver = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        signDriver.setBitmap(carManagerDamageRequest.getDrivingLicenseImg());
        signDriver.setFileNo(carManagerDamageRequest.getDringImg());
        signDriver.execute();

        ImgFIleUploadNetTask oldSignDriver = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        oldSignDriver.setBitmap(carManagerDamageRequest.getOldDrivingLicenseImg());
        oldSignDriver.setFileNo(carManagerDamageRequest.getOldDrivingImg());
        oldSignDriver.execute();
    }

    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
