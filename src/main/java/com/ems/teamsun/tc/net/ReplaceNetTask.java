/*
 * Creates a plate-replacement order and then uploads six photos for it. The caller sets a
 * CarManagerReplacePlateRequest, setBody converts it to a JSON body for the method from setMethod,
 * and parserResult logs the raw reply and, on success, maps it with Gson into a Replace.
 * handlerResult posts the Replace on RxBus under a key chosen by the constructor's type, then
 * uploads each request image against the file number the reply assigned it, all under one order
 * number. The request is read again during handlerResult, so it must remain set after the body is
 * sent.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.Replace;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:补换车牌
 */
public class ReplaceNetTask extends BaseNetTask<Replace> {
    /**
     * Source of all body fields and of the six uploaded images. It must be set before setBody
     * runs, because that method reads it without a check.
     */
    private CarManagerReplacePlateRequest carManagerReplacePlateRequest;
    /**
     * Used only in handlerResult: 1 selects BUS_KEY_REPLACE_SUCSESS, and any other value selects
     * BUS_KEY_REPLACE_SUCSESS_2.
     */
    private int type;
    public static final String BUS_KEY_REPLACE_SUCSESS
            = "BUS_KEY_REPLACE_SUCSESS";
    public static final String BUS_KEY_REPLACE_SUCSESS_2
            = "BUS_KEY_REPLACE_SUCSESS_2";
    public static final String BUS_KEY_REPLACE_ERR
            = "BUS_KEY_REPLACE_ERR";

    /**
     * type is fixed once the task is built.
     */
    public ReplaceNetTask(Context context, int type) {
        super(context);
        this.type = type;

    }

    /**
     * Despite its name, this setter stores the plate-replacement request, and repeated calls keep
     * only the last one.
     */
    public void setCarManagerSixYearRequest(CarManagerReplacePlateRequest carManagerReplacePlateRequest) {
        this.carManagerReplacePlateRequest = carManagerReplacePlateRequest;

    }


    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Remains null if a put throws JSONException; the trace is printed and null is returned.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("userName", carManagerReplacePlateRequest.getUserName());
            jsonObject.put("idCardNo", carManagerReplacePlateRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerReplacePlateRequest.getIdCardName());
            // Exactly 男 maps to "1", and every other string, for example 女, maps to "0". equals is
            // called on the value, so the sex must be non-null.
            jsonObject.put("idCardSex", carManagerReplacePlateRequest.getIdCardSex().equals("男") ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerReplacePlateRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerReplacePlateRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerReplacePlateRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerReplacePlateRequest.getIdCardExpiryEnd());


            jsonObject.put("licensePlateType", carManagerReplacePlateRequest.getLicensePlateType());
            jsonObject.put("licensePlateNo", carManagerReplacePlateRequest.getLicensePlateNo());
            jsonObject.put("isVisaView", carManagerReplacePlateRequest.getIsVisaView());


            jsonObject.put("receiveLinker", carManagerReplacePlateRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerReplacePlateRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerReplacePlateRequest.getReceiveDistCode());
            // The delivery address is read from the request object.
            jsonObject.put("receiveAdrs", carManagerReplacePlateRequest.getReceiveAdrs());
            jsonObject.put("postFee", carManagerReplacePlateRequest.getPostFee());
            jsonObject.put("costFee", carManagerReplacePlateRequest.getCostFee());

            body = jsonObject.toString();

            // Logs the finished body under the tag 录入.
            LogUtils.i("录入", body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.replacelicenseplate.create";
    }

    @NonNull
    @Override
    public Replace parserResult(@NonNull Context context, String result) {
        // Writes the raw reply to the error-level log with the tag replaceNeTask, whether or not
        // it succeeds.
        Log.e("replaceNeTask", result);
        Replace replace = null;
        try {
            // Parsing here serves only the isSuccess check from BaseNetTask. A failed check or a
            // JSONException leaves replace as null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {

                //成功
                Gson gson = new Gson();
                // Gson reads the original string, so every field of Replace comes straight from
                // the reply text.
                replace = gson.fromJson(result, Replace.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return replace;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, Replace replace) {
        // null means the reply failed or could not be parsed, so there is no event and no upload.
        if (replace == null) {
            return;
        }
        //换车牌成功
        if (type == 1) {
            // Success is posted before the uploads start, so subscribers do not wait on them.
            RxBus.get().post(BUS_KEY_REPLACE_SUCSESS, replace);
        } else {
            RxBus.get().post(BUS_KEY_REPLACE_SUCSESS_2, replace);
        }

        //上传所有订单图片
        final String orderNo = replace.getResponse().getData().getOrderNo();


        //图片上传
        //身份证正面照
        ImgFIleUploadNetTask NetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // Each upload pairs one request image with the matching file number from
        // getResponse().getData(), and each read assumes both are present.
        NetTask.setBitmap(carManagerReplacePlateRequest.getIdentityImgZheng());
        NetTask.setFileNo(replace.getResponse().getData().getIdCardBefore());
        // The uploads are started one after another, and their outcomes are not checked here.
        NetTask.execute();
        //身份证反面照
        ImgFIleUploadNetTask NetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask1.setBitmap(carManagerReplacePlateRequest.getIdentityImgFan());
        NetTask1.setFileNo(replace.getResponse().getData().getIdCardBack());
        NetTask1.execute();
        //居留许可证正面照
        ImgFIleUploadNetTask NetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask2.setBitmap(carManagerReplacePlateRequest.getResidencePermitImg());
        NetTask2.setFileNo(replace.getResponse().getData().getResidentBefore());
        NetTask2.execute();

        //居留许可证反面照
        ImgFIleUploadNetTask NetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask3.setBitmap(carManagerReplacePlateRequest.getResidencePermitImgFan());
        NetTask3.setFileNo(replace.getResponse().getData().getResidentBack());
        NetTask3.execute();
        //客户签字
        ImgFIleUploadNetTask NetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, replace.getResponse().getData().getClientSignature());
        // Only this upload uses the four-argument constructor, which passes the client-signature
        // file number as well as setting it through setFileNo.
        NetTask4.setBitmap(carManagerReplacePlateRequest.getSignAgreementImg());

        NetTask4.setFileNo(replace.getResponse().getData().getClientSignature());

        NetTask4.execute();

        //人脸识别
        ImgFIleUploadNetTask NetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // The face-recognition slot is filled with the request's IdentityImgBan image.
        NetTask5.setBitmap(carManagerReplacePlateRequest.getIdentityImgBan());
        NetTask5.setFileNo(replace.getResponse().getData().getFaceRecogn());
        NetTask5.execute();
    }

    /**
     * Errors are swallowed, and no event reaches subscribers.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
