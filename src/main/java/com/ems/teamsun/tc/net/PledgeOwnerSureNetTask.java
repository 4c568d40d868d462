/*
 * Submits a pledge owner confirmation named shgv.cgs.pledge.owner.sure. setBody merges this task's
 * own fields with identity-card and delivery details read from a CarManagerQiyeIdentityRequest
 * into one JSON body. On a successful reply with type 1, it posts the model and then starts five
 * image uploads. Each upload pairs a bitmap held by the request object with a file number that the
 * server returned. Type 2 only posts on its own key. Both setBody and the upload step read the
 * request object, so it must be set before the task runs.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerQiyeIdentityRequest;
import com.ems.teamsun.tc.model.PledgeOwnerSureModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class PledgeOwnerSureNetTask extends BaseNetTask<PledgeOwnerSureModle> {
    public static final String BUS_KEY_SIGN_SUECSS = "BUS_KEY_SIGN_SUECSS";
    public static final String BUS_KEY_SIGN_CHENGGONG_TWO = "BUS_KEY_SIGN_CHENGGONG_TWO";
    /**
     * Picks the success path in handlerResult: 1 posts and uploads images, 2 only posts, and any
     * other value does nothing; the field is public, so it can change after construction.
     */
    public int type;
    private String companyNature;//车辆归属单位性质
    private String ownerPhone;//领证人电话
    private String car;//车辆识别代号
    private String authType;//授权方式
    /**
     * Source of the identity and delivery fields in the body and of the five bitmaps uploaded
     * after success; if it is null, setBody throws NullPointerException, which the JSONException
     * catch does not intercept.
     */
    private CarManagerQiyeIdentityRequest carManagerQiyeIdentityRequest;

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public CarManagerQiyeIdentityRequest getCarManagerQiyeIdentityRequest() {
        return carManagerQiyeIdentityRequest;
    }

    public void setCarManagerQiyeIdentityRequest(CarManagerQiyeIdentityRequest carManagerQiyeIdentityRequest) {
        this.carManagerQiyeIdentityRequest = carManagerQiyeIdentityRequest;
    }

    public PledgeOwnerSureNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Null values, whether in the task's own fields or from the request object's getters,
            // drop their keys instead of being sent as JSON null.
            jsonObject.put("companyNature", companyNature);
            jsonObject.put("ownerPhone", ownerPhone);
            jsonObject.put("car", car);
            jsonObject.put("idCardNo", carManagerQiyeIdentityRequest.getIdentityNo());
            jsonObject.put("idCardName", carManagerQiyeIdentityRequest.getIdentityName());
            // Sex is sent as a code: exactly "男" gives "1", and any other text, including null,
            // gives "0".
            jsonObject.put("idCardSex", "男".equals(carManagerQiyeIdentityRequest.getIdentitySex()) ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerQiyeIdentityRequest.getIdentityBirth());
            jsonObject.put("idCardRegisterAdrs", carManagerQiyeIdentityRequest.getIdentityAddress());
            jsonObject.put("idCardExpiryStart", carManagerQiyeIdentityRequest.getIdentityStartPeriod());
            jsonObject.put("idCardExpiryEnd", carManagerQiyeIdentityRequest.getIdentityEndPeriod());
            jsonObject.put("authType", authType);
            jsonObject.put("receiveLinker", carManagerQiyeIdentityRequest.getReceiveLinker());
            jsonObject.put("receiveLinkPhone", carManagerQiyeIdentityRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerQiyeIdentityRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerQiyeIdentityRequest.getReceiveAdrs());
            body = jsonObject.toString();
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.pledge.owner.sure";
    }

    @NonNull
    @Override
    public PledgeOwnerSureModle parserResult(@NonNull Context context, String result) {
        PledgeOwnerSureModle pledgeOwnerSureModle = null;
        Log.e("msg", result);
        try {
            // Bad JSON is caught below and gives a null model; only JSONException is caught, so an
            // exception from Gson is not.
            JSONObject jsonObject = new JSONObject(result);
            //判断请求结果
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                pledgeOwnerSureModle = gson.fromJson(result, PledgeOwnerSureModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pledgeOwnerSureModle;
    }

    /**
     * Errors post nothing, so neither the SUECSS key nor the CHENGGONG_TWO key fires on failure.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PledgeOwnerSureModle pledgeOwnerSureModle) throws FileNotFoundException, OutOfMemoryError {
        // A null model posts nothing and starts no uploads, whatever the type.
        if (pledgeOwnerSureModle == null) {
            return;
        }
        if (type == 1) {
            // The success event is posted before any upload is started, so listeners do not learn
            // the upload outcome from it.
            RxBus.get().post(BUS_KEY_SIGN_SUECSS, pledgeOwnerSureModle);
            // The car field of the response data, not this task's car field, keys all five
            // uploads; getResponse() and getData() must be non-null here, or this line throws
            // NullPointerException.
            String orderNo = pledgeOwnerSureModle.getResponse().getData().getCar();

            // Each upload is a separate task started with execute(); the five are started back to
            // back, and nothing here waits for them or orders their completion.
            ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
            imgFIleUploadNetTask.setBitmap(carManagerQiyeIdentityRequest.getIdentityImgZ());
            imgFIleUploadNetTask.setFileNo(pledgeOwnerSureModle.getResponse().getData().getIdCardBefore());
            imgFIleUploadNetTask.execute();

            // Same pattern for the second bitmap, paired with the server's idCardBack file number.
            ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
            imgFIleUploadNetTask2.setBitmap(carManagerQiyeIdentityRequest.getIdentityImgF());
            imgFIleUploadNetTask2.setFileNo(pledgeOwnerSureModle.getResponse().getData().getIdCardBack());
            imgFIleUploadNetTask2.execute();

            // Third and fourth uploads use the Juzhuzheng bitmaps, paired with the residentBefore
            // and residentBack file numbers.
            ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
            imgFIleUploadNetTask3.setBitmap(carManagerQiyeIdentityRequest.getJuzhuzhengZ());
            imgFIleUploadNetTask3.setFileNo(pledgeOwnerSureModle.getResponse().getData().getResidentBefore());
            imgFIleUploadNetTask3.execute();

            ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
            imgFIleUploadNetTask4.setBitmap(carManagerQiyeIdentityRequest.getJuzhuzhengF());
            imgFIleUploadNetTask4.setFileNo(pledgeOwnerSureModle.getResponse().getData().getResidentBack());
            imgFIleUploadNetTask4.execute();

            // The signature bitmap goes with the clientSignature file number returned by the
            // server.
            ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
            imgFIleUploadNetTask5.setBitmap(carManagerQiyeIdentityRequest.getSignImg());
            imgFIleUploadNetTask5.setFileNo(pledgeOwnerSureModle.getResponse().getData().getClientSignature());
            imgFIleUploadNetTask5.execute();
        } else if (type == 2) {
            // Type 2 only posts; no images are uploaded on this path.
            RxBus.get().post(BUS_KEY_SIGN_CHENGGONG_TWO, pledgeOwnerSureModle);
        }
    }
}
