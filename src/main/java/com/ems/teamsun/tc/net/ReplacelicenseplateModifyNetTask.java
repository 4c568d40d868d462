/*
 * Submits a modify request for a replaced vehicle license and, once the server accepts it, uploads
 * the order's images. setBody turns the stored CarManagerReplaceCarlicenseRequest into a JSON body
 * sent under the method name from setMethod. parserResult keeps an OnlySuccessModle only when
 * isSuccess accepts the reply. handlerResult then posts an RxBus event and starts six
 * ImgFIleUploadNetTask uploads keyed by the order number. The request must be set through its
 * setter before the task runs, because setBody and handlerResult both read it without a null
 * check.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplacelicenseplateModifyNetTask extends BaseNetTask<OnlySuccessModle> {


    /**
     * RxBus tag that handlerResult posts with the parsed model; subscribers must register with
     * this exact string.
     */
    public final static String BUS_KEY_REPLACE_LICENSEPLATE_MODIFY_SUCCESS = "ReplacelicenseplateModifyNetTaskk_Success";

    /**
     * Shared by setBody, which reads the JSON fields from it, and handlerResult, which reads the
     * order number and the images to upload.
     */
    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;

    public void setCarManagerReplaceCarlicenseRequest(CarManagerReplaceCarlicenseRequest carManagerReplaceCarlicenseRequest) {
        mCarManagerReplaceCarlicenseRequest = carManagerReplaceCarlicenseRequest;
    }

    public ReplacelicenseplateModifyNetTask(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body=null;
        String sex = mCarManagerReplaceCarlicenseRequest.getIdCardSex();
        // Normalizes the sex field to a digit: the Chinese label or the digit already in use
        // becomes "1" or "0". Any other value, null included, is sent as it was read.
        if ("男".equals(sex) || "1".equals(sex)) {
            sex = "1";
        } else if ("女".equals(sex) || "0".equals(sex)) {
            sex = "0";
        }
        try {
            // A getter that returns null leaves its key out of the body, since org.json's put
            // removes a mapping when given null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo",mCarManagerReplaceCarlicenseRequest.getOrderNo() );
            jsonObject.put("userName",mCarManagerReplaceCarlicenseRequest.getUserName() );
            jsonObject.put("idCardNo", mCarManagerReplaceCarlicenseRequest.getIdCardNo());
            jsonObject.put("idCardName",mCarManagerReplaceCarlicenseRequest.getIdCardName() );
            jsonObject.put("idCardSex", sex);
            jsonObject.put("idCardBirthDate", mCarManagerReplaceCarlicenseRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", mCarManagerReplaceCarlicenseRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart",mCarManagerReplaceCarlicenseRequest.getIdCardExpiryStart() );
            jsonObject.put("idCardExpiryEnd",mCarManagerReplaceCarlicenseRequest.getIdCardExpiryEnd() );
            jsonObject.put("licensePlateType",mCarManagerReplaceCarlicenseRequest.getLicensePlateType() );
            jsonObject.put("licensePlateNo", mCarManagerReplaceCarlicenseRequest.getLicensePlateNo());
            jsonObject.put("receiveLinker",  mCarManagerReplaceCarlicenseRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", mCarManagerReplaceCarlicenseRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", mCarManagerReplaceCarlicenseRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs",mCarManagerReplaceCarlicenseRequest.getReceiveAdrs());
            body = jsonObject.toString();
        } catch (JSONException e) {
            // If a put fails, body stays null, and that null is logged and returned.
            Log.e(TAG, "setBody: "+e.toString());
        }

        LogUtils.i("qqq",body);


        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.replacecarlicense.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {

        // Stays null when isSuccess rejects the reply or the text is not valid JSON; handlerResult
        // treats null as nothing to do.
        OnlySuccessModle modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(isSuccess(jsonObject))
            {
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
    public void handlerResult(@NonNull Context context, OnlySuccessModle modle) {
        // A null model ends here, with no bus event and no image uploads.
        if (modle == null) {
            return;
        }

        // The success event is posted before any upload starts, so subscribers cannot assume the
        // images have reached the server.
        RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_MODIFY_SUCCESS, modle);


        String orderNo = mCarManagerReplaceCarlicenseRequest.getOrderNo();


        // Each upload pairs a bitmap with its file number from the same request and is started
        // right after it is built. The six tasks are not chained, so this method does not fix the
        // order in which they finish.
        ImgFIleUploadNetTask frontUploadTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        frontUploadTask.setBitmap(mCarManagerReplaceCarlicenseRequest.getIdentityImgZheng());
        frontUploadTask.setFileNo(mCarManagerReplaceCarlicenseRequest.getIdCardBefroe());
        frontUploadTask.execute();

        ImgFIleUploadNetTask backUploadTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        backUploadTask.setBitmap(mCarManagerReplaceCarlicenseRequest.getIdentityImgFan());
        backUploadTask.setFileNo(mCarManagerReplaceCarlicenseRequest.getIdCardBack());
        backUploadTask.execute();

        ImgFIleUploadNetTask permitFrontTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        permitFrontTask.setBitmap(mCarManagerReplaceCarlicenseRequest.getResidencePermitImg());
        permitFrontTask.setFileNo(mCarManagerReplaceCarlicenseRequest.getPermitBefore());
        permitFrontTask.execute();

        ImgFIleUploadNetTask permitBackTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        permitBackTask.setBitmap(mCarManagerReplaceCarlicenseRequest.getResidencePermitImgFan());
        permitBackTask.setFileNo(mCarManagerReplaceCarlicenseRequest.getPermitBack());
        permitBackTask.execute();

        // The signature upload is the only one built with a fourth constructor argument, the same
        // getSignImg value that is also set as its file number.
        ImgFIleUploadNetTask signTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false,mCarManagerReplaceCarlicenseRequest.getSignImg());
        signTask.setBitmap(mCarManagerReplaceCarlicenseRequest.getSignAgreementImg());
        signTask.setFileNo(mCarManagerReplaceCarlicenseRequest.getSignImg());
        signTask.execute();

        ImgFIleUploadNetTask licenseTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        licenseTask.setBitmap(mCarManagerReplaceCarlicenseRequest.getDrivingLicenseImg());
        licenseTask.setFileNo(mCarManagerReplaceCarlicenseRequest.getDringImg());
        licenseTask.execute();
    }



    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        
    }
}
