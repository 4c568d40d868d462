/*
 * Submits an edit to a licence-plate change order and, once the server accepts it, uploads the
 * order's images. setBody turns the request object into a JSON body with a normalized sex code,
 * and setMethod names the remote method. parserResult keeps the Gson-parsed reply only when
 * isSuccess passes. handlerResult posts that reply on RxBus, then starts seven
 * ImgFIleUploadNetTask uploads that all use the same order number. The request object must be set
 * before the task runs, because setBody and handlerResult both read it without a null check.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 变更车牌修改
 */
public class ChangecarlicenseModifyNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * RxBus tag under which the parsed OnlySuccessModle is posted after a successful edit;
     * subscribers must register with this exact value to receive it.
     */
    public static final String BUS_KEY_CHANGE_LICENSE_MODIFY_SUCCESS = "ChangecarlicenseModifyNetTask_ModifySuccess";

    /**
     * Single source for both the body fields and the bitmaps and file numbers of the uploads, read
     * first by setBody and again by handlerResult.
     */
    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest;

    public void setmCarManagerChangeCarliceselRequest(CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest) {
        this.mCarManagerChangeCarliceselRequest = mCarManagerChangeCarliceselRequest;
    }

    public ChangecarlicenseModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if building the JSON throws, and that null is what the method then returns.
        String paramInfo = null;
        // Normalizes the sex value to a code: "男" or "1" gives "1", and "女" or "0" gives "0";
        // anything else, including null, is sent unchanged.
        String sex = mCarManagerChangeCarliceselRequest.getIdCardSex();
        if ("男".equals(sex) || "1".equals(sex)){
            sex = "1";
        }else if ("女".equals(sex) || "0".equals(sex)){
            sex = "0";
        }
        // Each getter value goes under the key the server reads; a null value leaves its key out,
        // because Android's JSONObject.put removes the mapping for null.
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderNo", mCarManagerChangeCarliceselRequest.getOrderNo());
            obj.put("userName", mCarManagerChangeCarliceselRequest.getUserName());
            obj.put("idCardNo", mCarManagerChangeCarliceselRequest.getIdCardNo());
            obj.put("idCardName", mCarManagerChangeCarliceselRequest.getIdCardName());
            obj.put("idCardSex", sex);
            obj.put("idCardBirthDate", mCarManagerChangeCarliceselRequest.getIdCardBirthDate());
            obj.put("idCardRegisterAdrs", mCarManagerChangeCarliceselRequest.getIdCardRegisterAdrs());

            obj.put("idCardExpiryStart", mCarManagerChangeCarliceselRequest.getIdCardExpiryStart());
            obj.put("idCardExpiryEnd", mCarManagerChangeCarliceselRequest.getIdCardExpiryEnd());
            obj.put("licensePlateType", mCarManagerChangeCarliceselRequest.getLicensePlateType());
            obj.put("licensePlateNo", mCarManagerChangeCarliceselRequest.getLicensePlateNo());
            obj.put("receiveLinker", mCarManagerChangeCarliceselRequest.getReceiveLinker());

            obj.put("receiveMobilePhone", mCarManagerChangeCarliceselRequest.getReceiveMobilePhone());
            obj.put("receiveDistCode", mCarManagerChangeCarliceselRequest.getReceiveDistCode());
            obj.put("receiveAdrs", mCarManagerChangeCarliceselRequest.getReceiveAdrs());

            paramInfo = obj.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        LogUtils.i("qqq", paramInfo);
        return paramInfo;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.changecarlicense.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // Null both when the reply is not valid JSON and when isSuccess rejects it; only an
        // accepted reply is deserialized.
        OnlySuccessModle down = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                down = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return down;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) {
        // A null model is what parserResult yields on failure, so no event is posted and no upload
        // starts.
        if (onlySuccessModle == null) {
            return;
        }
        //发送成功的消息
        RxBus.get().post(BUS_KEY_CHANGE_LICENSE_MODIFY_SUCCESS,onlySuccessModle);
        // Every upload is tied to the order number just edited and is started only after the
        // success event has been posted.
        String orderNo = mCarManagerChangeCarliceselRequest.getOrderNo();
        // Front and back ID images come first, then front and back residence permit images; each
        // task pairs one bitmap with the file number it is stored under.
        ImgFIleUploadNetTask up = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        up.setBitmap(mCarManagerChangeCarliceselRequest.getIdentityImgZheng());
        up.setFileNo(mCarManagerChangeCarliceselRequest.getIdCardBefroe());
        up.execute();
        ImgFIleUploadNetTask up2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        up2.setBitmap(mCarManagerChangeCarliceselRequest.getIdentityImgFan());
        up2.setFileNo(mCarManagerChangeCarliceselRequest.getIdCardBack());
        up2.execute();
        ImgFIleUploadNetTask up3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        up3.setBitmap(mCarManagerChangeCarliceselRequest.getResidencePermitImg());
        up3.setFileNo(mCarManagerChangeCarliceselRequest.getPermitBefore());
        up3.execute();
        ImgFIleUploadNetTask up4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        up4.setBitmap(mCarManagerChangeCarliceselRequest.getResidencePermitImgFan());
        up4.setFileNo(mCarManagerChangeCarliceselRequest.getPermitBack());
        up4.execute();
        // Unlike the other uploads, the signature task also receives the sign file number as an
        // extra constructor argument, besides setting it as the file number.
        ImgFIleUploadNetTask up5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false,mCarManagerChangeCarliceselRequest.getSignImg());
        up5.setBitmap(mCarManagerChangeCarliceselRequest.getSignAgreementImg());
        up5.setFileNo(mCarManagerChangeCarliceselRequest.getSignImg());
        up5.execute();
        // The current and the old driving licence images are uploaded last.
        ImgFIleUploadNetTask up6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        up6.setBitmap(mCarManagerChangeCarliceselRequest.getDrivingLicenseImg());
        up6.setFileNo(mCarManagerChangeCarliceselRequest.getDringImg());
        up6.execute();
        ImgFIleUploadNetTask up7 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        up7.setBitmap(mCarManagerChangeCarliceselRequest.getOldDrivingLicense());
        up7.setFileNo(mCarManagerChangeCarliceselRequest.getOldDrivingLicenseImg());
        up7.execute();



    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
