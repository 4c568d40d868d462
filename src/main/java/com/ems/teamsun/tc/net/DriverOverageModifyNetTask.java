/*
 * Updates an existing driver overage order from a CarManagerOverageRequest set beforehand through
 * setCarManagerOverageRequest. setBody sends the order number along with the identity and delivery
 * fields. parserResult keeps an OnlySuccessModle only for a reply that isSuccess accepts, and
 * handlerResult posts it on a single RxBus key and then starts one image upload per picture. The
 * reply carries no order data, so the order number and every file number are read back from the
 * request object, which must already hold them.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverOverageModifyNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_DRIVER_OVERAGE_MODIFY_SUCCESS = "DriverOverageModifyNetTask_ModifySuccess";
    /**
     * Read by both setBody and handlerResult, so it must stay set until the result has been
     * handled.
     */
    private CarManagerOverageRequest carManagerOverageRequest;

    public void setCarManagerOverageRequest(CarManagerOverageRequest carManagerOverageRequest) {
        this.carManagerOverageRequest = carManagerOverageRequest;
    }


    public DriverOverageModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String jsonData = null;
        // Sex may arrive either as a display string or as an already coded value. "男" or "1" gives
        // "1", and "女" or "0" gives "0". Anything else is passed through unchanged, and a null
        // then leaves idCardSex out of the body.
        String sex = carManagerOverageRequest.getIdCardSex();
        if ("男".equals(sex) || "1".equals(sex)) {
            sex = "1";
        } else if ("女".equals(sex) || "0".equals(sex)) {
            sex = "0";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Unlike the create body, this one carries orderNo and omits isVisaView, postFee and
            // costFee.
            jsonObject.put("orderNo", carManagerOverageRequest.getOrderNo());
            jsonObject.put("userName", carManagerOverageRequest.getUserName());
            jsonObject.put("idCardNo", carManagerOverageRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerOverageRequest.getIdCardName());
            jsonObject.put("idCardSex", sex);
            jsonObject.put("idCardBirthDate", carManagerOverageRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerOverageRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerOverageRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerOverageRequest.getIdCardExpiryEnd());
            jsonObject.put("receiveLinker", carManagerOverageRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerOverageRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerOverageRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerOverageRequest.getReceiveAdrs());
            jsonData = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        LogUtils.i("qqq", jsonData);
        return jsonData;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.overage.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // Stays null for a reply that is not JSON or that isSuccess rejects, and handlerResult
        // returns early on null.
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = isSuccess(jsonObject);
            if (success) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OnlySuccessModle.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        if (onlySuccessModle == null) {
            return;
        }
        // The success event is posted before any upload task is even created.
        RxBus.get().post(BUS_KEY_DRIVER_OVERAGE_MODIFY_SUCCESS, onlySuccessModle);
        // The order number comes from the request, because OnlySuccessModle holds no order data.
        String orderNo = carManagerOverageRequest.getOrderNo();
        ImgFIleUploadNetTask task1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);// 身份证正面
        task1.setBitmap(carManagerOverageRequest.getIdentityImgZheng());
        task1.setFileNo(carManagerOverageRequest.getIdCardBefroe());
        task1.execute();
        ImgFIleUploadNetTask task2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);// 身份证反面
        task2.setBitmap(carManagerOverageRequest.getIdentityImgFan());
        task2.setFileNo(carManagerOverageRequest.getIdCardBack());
        task2.execute();
        // As in creation, only the signature upload also passes a file number to its constructor;
        // here that number is the request's getSignImg.
        ImgFIleUploadNetTask task4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, carManagerOverageRequest.getSignImg());// 签名
        task4.setBitmap(carManagerOverageRequest.getSignAgreementImg());
        task4.setFileNo(carManagerOverageRequest.getSignImg());
        task4.execute();
        ImgFIleUploadNetTask task5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);//驾驶证
        task5.setBitmap(carManagerOverageRequest.getDrivingLicenseImg());
        task5.setFileNo(carManagerOverageRequest.getDringImg());
        task5.execute();
        ImgFIleUploadNetTask task6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);//旧驾驶证
        task6.setBitmap(carManagerOverageRequest.getOldDrivingLicenseImg());
        task6.setFileNo(carManagerOverageRequest.getOldDrivingImg());
        task6.execute();
        // This is the last of six uploads; unlike creation, no upload is made for
        // getIdentityImgBan.
        ImgFIleUploadNetTask task7 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);//体检合格证明
        task7.setBitmap(carManagerOverageRequest.getBodyOkImg());
        task7.setFileNo(carManagerOverageRequest.getBodyImg());
        task7.execute();
    }

    /**
     * Failures raise no bus event and start no uploads from here.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
