/*
 * Sends the edited details of an existing temporary-license order. Once the server accepts them,
 * it posts the reply on RxBus and uploads six images for the order. Almost all data comes from a
 * CarManagerTemporaryRequest that must be set before the task runs. The exceptions are idCardSex,
 * which is set separately, and the user name, read from User.getUser() when the body is built.
 * parserResult yields an OnlySuccessModle only for replies that isSuccess accepts. handlerResult
 * then starts one ImgFIleUploadNetTask per image, each keyed by the request's order number and a
 * file number also taken from the request.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class TempLicenseModifyNetTask extends BaseNetTask<OnlySuccessModle> {


    public String getIdCardSex() {
        return idCardSex;
    }

    /**
     * The value is sent exactly as set: setBody does no conversion and does not read the request's
     * own sex field.
     */
    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    private String idCardSex;

    public CarManagerTemporaryRequest getCarManagerTemporaryRequest() {
        return carManagerTemporaryRequest;
    }

    /**
     * Must be set before setBody and handlerResult run; both dereference it, so a null request
     * throws NullPointerException.
     */
    public void setCarManagerTemporaryRequest(CarManagerTemporaryRequest carManagerTemporaryRequest) {
        this.carManagerTemporaryRequest = carManagerTemporaryRequest;
    }

    private CarManagerTemporaryRequest carManagerTemporaryRequest;
    /**
     * This is the only bus key here: there is no type parameter, so every accepted modify posts
     * under it.
     */
    public static final String BUS_KEY_TEMPLICENSE_MODIFY_SUCCESS="TempLicenseModify_ModifySuccess";

    public TempLicenseModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String result = null;
        // The user name comes from the current User each time the body is built, not from the
        // request.
        User user=User.getUser();
        String userName=user.getUserName();
        try {
            JSONObject jsonObject = new JSONObject();
            // orderNo names the order being modified; a null value from the request drops the key.
            jsonObject.put("orderNo",carManagerTemporaryRequest.getOrderNo()) ;
            jsonObject.put("userName",userName) ;
            jsonObject.put("idCardNo",carManagerTemporaryRequest.getIdCardNo()) ;
            jsonObject.put("idCardName",carManagerTemporaryRequest.getIdCardName()) ;
            // Taken from the separately set field rather than from the request.
            jsonObject.put("idCardSex",idCardSex);
            jsonObject.put("idCardBirthDate",carManagerTemporaryRequest.getIdCardBirthDate()) ;
            jsonObject.put("idCardRegisterAdrs",carManagerTemporaryRequest.getIdCardRegisterAdrs()) ;
            jsonObject.put("idCardExpiryStart",carManagerTemporaryRequest.getIdCardExpiryStart()) ;
            jsonObject.put("idCardExpiryEnd",carManagerTemporaryRequest.getIdCardExpiryEnd()) ;
            // Unlike the create body, no isVisaView, postFee or costFee is sent.
            jsonObject.put("tempLicenseType",carManagerTemporaryRequest.getTempLicenseType()) ;
            jsonObject.put("receiveLinker",carManagerTemporaryRequest.getReceiveLinker()) ;
            jsonObject.put("receiveMobilePhone",carManagerTemporaryRequest.getReceiveMobilePhone()) ;
            jsonObject.put("receiveDistCode",carManagerTemporaryRequest.getReceiveDistCode()) ;
            jsonObject.put("receiveAdrs",carManagerTemporaryRequest.getReceiveAdrs()) ;
            result = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        // Logs the body, including a null one if a put threw.
        LogUtils.i("qqq",result);
        return result;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.car.templicense.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        OnlySuccessModle onlySuccessModle = null;
        try {
            // Malformed JSON or a rejected reply leaves the model null, which handlerResult then
            // ignores.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle obj) {
        // A null result posts nothing and starts no upload. Any other result posts the key and
        // starts all uploads.
        if (obj == null) {
            return;
        }
        // The success post is made before any upload is started.
        RxBus.get().post(BUS_KEY_TEMPLICENSE_MODIFY_SUCCESS,obj);
        // The order number comes from the request, not from the reply, so the request must carry
        // the existing order's number.
        String orderNo=carManagerTemporaryRequest.getOrderNo();
        // A separate task is built and executed for each image. The six images are the two
        // identity images, the signature, the purchase invoice, the insurance image and the
        // factory certificate, each paired with its file number from the request.
        ImgFIleUploadNetTask fileTask=new ImgFIleUploadNetTask(getContext(),orderNo,false);
        fileTask.setBitmap(carManagerTemporaryRequest.getIdentityImgZheng());
        fileTask.setFileNo(carManagerTemporaryRequest.getIdCardBefroeNo());
        fileTask.execute();
        ImgFIleUploadNetTask fileTask1=new ImgFIleUploadNetTask(getContext(),orderNo,false);
        fileTask1.setBitmap(carManagerTemporaryRequest.getIdentityImgFan());
        fileTask1.setFileNo(carManagerTemporaryRequest.getIdCardBackNo());
        fileTask1.execute();
        // Only the signature upload uses the four-argument constructor, which also receives the
        // signature image number; setFileNo is then given the same number.
        ImgFIleUploadNetTask fileTask2=new ImgFIleUploadNetTask(getContext(),orderNo,false,carManagerTemporaryRequest.getSignImgNo());
        fileTask2.setBitmap(carManagerTemporaryRequest.getSignAgreementImg());
        fileTask2.setFileNo(carManagerTemporaryRequest.getSignImgNo());
        fileTask2.execute();
        ImgFIleUploadNetTask fileTask3=new ImgFIleUploadNetTask(getContext(),orderNo,false);
        fileTask3.setBitmap(carManagerTemporaryRequest.getPurchaseInvoiceImg());
        fileTask3.setFileNo(carManagerTemporaryRequest.getPurchaseInvoiceNo());
        fileTask3.execute();
        ImgFIleUploadNetTask fileTask4=new ImgFIleUploadNetTask(getContext(),orderNo,false);
        fileTask4.setBitmap(carManagerTemporaryRequest.getInsuranceImg());
        fileTask4.setFileNo(carManagerTemporaryRequest.getInsuranceNo());
        fileTask4.execute();
        // This is the last of six uploads. No IdentityImgBan image is sent here, unlike in the
        // create task.
        ImgFIleUploadNetTask fileTask5=new ImgFIleUploadNetTask(getContext(),orderNo,false);
        fileTask5.setBitmap(carManagerTemporaryRequest.getFactoryCertificateImg());
        fileTask5.setFileNo(carManagerTemporaryRequest.getFactoryCertificateNo());
        fileTask5.execute();
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
