/*
 * Sends the edited fields of an existing order, taken from a stored CarManagerDriverBodyRequest,
 * to shgv.cgs.driver.delay.body.modify. A success reply is parsed into an OnlySuccessModle and
 * posted on RxBus, and then eight images are uploaded. Unlike the create task, the order number
 * and every image's file number come from the stored request rather than from the reply, so the
 * request must already carry them. setCarManagerOverageRequest has to be called first, since
 * setBody and handlerResult both dereference the request.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverBodyModifyNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_DRIVER_BODY_MODIFY_SUCCESS = "DriverBodyModifyNetTask_ModifySuccess";
    private CarManagerDriverBodyRequest carManagerDriverBodyRequest;

    public void setCarManagerOverageRequest(CarManagerDriverBodyRequest carManagerDriverBodyRequest){
        this.carManagerDriverBodyRequest = carManagerDriverBodyRequest;
    }
    public DriverBodyModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String res = null;
        // Sex is normalised to the codes "1" and "0". The literal 男 or "1" gives "1", and 女 or "0"
        // gives "0". Any other value, including null, passes through unchanged, and a null then
        // drops the idCardSex key from the body.
        String sex = carManagerDriverBodyRequest.getIdCardSex();
        if ("男".equals(sex) || "1".equals(sex)){
            sex = "1";
        }else if ("女".equals(sex) || "0".equals(sex)){
            sex = "0";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Compared with the create body, this one adds orderNo but leaves out isVisaView,
            // delayType, postFee and costFee.
            jsonObject.put("orderNo",carManagerDriverBodyRequest.getOrderNo());
            jsonObject.put("userName",carManagerDriverBodyRequest.getUserName());
            jsonObject.put("idCardNo",carManagerDriverBodyRequest.getIdCardNo());
            jsonObject.put("idCardName",carManagerDriverBodyRequest.getIdCardName());
            jsonObject.put("idCardSex",sex);
            jsonObject.put("idCardBirthDate",carManagerDriverBodyRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs",carManagerDriverBodyRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart",carManagerDriverBodyRequest.getIdCardExpiryStart());
            jsonObject.put("nationality",carManagerDriverBodyRequest.getNationality());
            jsonObject.put("idCardExpiryEnd",carManagerDriverBodyRequest.getIdCardExpiryEnd());
            jsonObject.put("receiveLinker",carManagerDriverBodyRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone",carManagerDriverBodyRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode",carManagerDriverBodyRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs",carManagerDriverBodyRequest.getReceiveAdrs());
            jsonObject.put("infoYear",carManagerDriverBodyRequest.getInfoYear());
            jsonObject.put("infoMonth",carManagerDriverBodyRequest.getInfoMonth());
            jsonObject.put("infoDay",carManagerDriverBodyRequest.getInfoDay());
            jsonObject.put("infoRemark",carManagerDriverBodyRequest.getInfoRemark());
            res = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        // After a JSONException, res is still null, and that null is both logged and returned.
        LogUtils.i("qqq",res);
        return res;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.body.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        OnlySuccessModle onlySuccessModle = null;
        try {
            // A reply that is not JSON is caught and gives null, and a JSON reply that isSuccess
            // rejects also gives null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                onlySuccessModle = gson.fromJson(result,OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context,OnlySuccessModle onlySuccessModle) {
        // Nothing is posted and no upload starts when parsing returned null.
        if (onlySuccessModle == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_DRIVER_BODY_MODIFY_SUCCESS,onlySuccessModle);

        //拿到订单号 图片上传
        String orderNo = carManagerDriverBodyRequest.getOrderNo();
        //身份证正面
        ImgFIleUploadNetTask task = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // Each upload pairs a bitmap with the file number already stored in the request, under the
        // request's orderNo. The tasks start in the order written, with the face image last here
        // instead of fourth as in the create task.
        task.setBitmap(carManagerDriverBodyRequest.getIdentityImgZheng());
        task.setFileNo(carManagerDriverBodyRequest.getIdCardBefroeNo());
        task.execute();
        //身份证反面
        ImgFIleUploadNetTask task1 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        task1.setBitmap(carManagerDriverBodyRequest.getIdentityImgFan());
        task1.setFileNo(carManagerDriverBodyRequest.getIdCardBackNo());
        task1.execute();
        //客户签名图片
        ImgFIleUploadNetTask task2 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false,carManagerDriverBodyRequest.getSignImgNo());
        // As in the create task, only the signature upload also gets its number, getSignImgNo, as
        // a fourth constructor argument.
        task2.setBitmap(carManagerDriverBodyRequest.getSignAgreementImg());
        task2.setFileNo(carManagerDriverBodyRequest.getSignImgNo());
        task2.execute();
        //驾驶证图片
        ImgFIleUploadNetTask task4 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        task4.setBitmap(carManagerDriverBodyRequest.getDrivingLicense());
        task4.setFileNo(carManagerDriverBodyRequest.getDrivingLicenseNo());
        task4.execute();

        //护照图片
        ImgFIleUploadNetTask task5 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        task5.setBitmap(carManagerDriverBodyRequest.getPassportInfoPhoto());
        task5.setFileNo(carManagerDriverBodyRequest.getPassportInfoPhotoNo());
        task5.execute();
        //护照签证
        ImgFIleUploadNetTask task6 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        task6.setBitmap(carManagerDriverBodyRequest.getPassportSignPhoto());
        task6.setFileNo(carManagerDriverBodyRequest.getPassportSignPhotoNo());
        task6.execute();
        //备案证图片
        ImgFIleUploadNetTask task7 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        task7.setBitmap(carManagerDriverBodyRequest.getEnlistProof());
        task7.setFileNo(carManagerDriverBodyRequest.getEnlistProofNo());
        task7.execute();
        //人脸识别图片
        ImgFIleUploadNetTask task3 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        task3.setBitmap(carManagerDriverBodyRequest.getIdentityImgBan());
        task3.setFileNo(carManagerDriverBodyRequest.getFaceRecognNo());
        task3.execute();
    }

    /**
     * Errors post nothing, so a subscriber to the modify key is not told of a failure.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
