/*
 * Creates an order to replace a driving licence and then uploads the supporting photos for it.
 * After the caller sets a CarManagerReplaceCarlicenseRequest, setBody serialises it to JSON for
 * the method named in setMethod, and parserResult uses Gson to turn a successful reply into a
 * ReplaceCarlicense. handlerResult posts that object on RxBus under a key picked by the
 * constructor's type, then starts seven uploads keyed by the reply's order number. Each upload
 * pairs one image from the request with a file number from the reply, so the request must stay set
 * until the reply has been handled.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.ReplaceCarlicense;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 补换行驶证
 */
public class ReplaceCarlicenseNeTask extends BaseNetTask<ReplaceCarlicense> {
    /**
     * Holds every body field, including the delivery address, and the seven images uploaded later.
     * setBody dereferences it without a check, so it must be set first.
     */
    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;
    /**
     * Picks the RxBus key in handlerResult: 1 posts under BUS_KEY_REP_LICE_SUCSESS, and every
     * other value posts under BUS_KEY_REP_LICE_SUCSESS_2.
     */
    private int type;

    /**
     * The key's value is a different string from the constant's name, so subscribers should refer
     * to the constant rather than retype it.
     */
    public static final String BUS_KEY_REP_LICE_SUCSESS
            = "BUS_KEY_REPLACE_lice_SUCSESS";
    public static final String BUS_KEY_REP_LICE_SUCSESS_2
            = "BUS_KEY_REPLACE_lice_SUCSESS_2";

    /**
     * type cannot be changed after construction.
     */
    public ReplaceCarlicenseNeTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Despite its name, this setter stores the licence-replacement request, and a later call
     * overwrites the earlier one.
     */
    public void setCarManagerSixYearRequest(CarManagerReplaceCarlicenseRequest carManagerReplaceCarlicenseRequest) {
        this.mCarManagerReplaceCarlicenseRequest = carManagerReplaceCarlicenseRequest;

    }


    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if a put throws JSONException; the trace is then printed and null is
        // returned.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("userName", mCarManagerReplaceCarlicenseRequest.getUserName());
            jsonObject.put("idCardNo", mCarManagerReplaceCarlicenseRequest.getIdCardNo());
            jsonObject.put("idCardName", mCarManagerReplaceCarlicenseRequest.getIdCardName());
            // Calling equals on the literal makes a null sex give "0" instead of throwing. Only
            // exactly 男 gives "1", so 女 or an empty string also gives "0".
            jsonObject.put("idCardSex", "男".equals(mCarManagerReplaceCarlicenseRequest.getIdCardSex()) ? "1" : "0");
            jsonObject.put("idCardBirthDate", mCarManagerReplaceCarlicenseRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", mCarManagerReplaceCarlicenseRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", mCarManagerReplaceCarlicenseRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", mCarManagerReplaceCarlicenseRequest.getIdCardExpiryEnd());

            jsonObject.put("licensePlateType", mCarManagerReplaceCarlicenseRequest.getLicensePlateType());
            jsonObject.put("licensePlateNo", mCarManagerReplaceCarlicenseRequest.getLicensePlateNo());
            jsonObject.put("isVisaView", mCarManagerReplaceCarlicenseRequest.getIsVisaView());

            jsonObject.put("receiveLinker", mCarManagerReplaceCarlicenseRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", mCarManagerReplaceCarlicenseRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", mCarManagerReplaceCarlicenseRequest.getReceiveDistCode());
            // The address comes from the request itself; there is no separate setter for it in
            // this task.
            jsonObject.put("receiveAdrs", mCarManagerReplaceCarlicenseRequest.getReceiveAdrs());
            jsonObject.put("postFee", mCarManagerReplaceCarlicenseRequest.getPostFee());
            jsonObject.put("costFee", mCarManagerReplaceCarlicenseRequest.getCostFee());


            body = jsonObject.toString();

            // Logs the complete body under the tag 录入 before returning it.
            LogUtils.i("录入", body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.replacecarlicense.create";
    }

    @NonNull
    @Override
    public ReplaceCarlicense parserResult(@NonNull Context context, String result) {
        ReplaceCarlicense replaceCarlicense = null;
        try {
            // Parses the reply only so that BaseNetTask's isSuccess can check it. Both a failed
            // check and a JSONException end with null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {

                //成功
                Gson gson = new Gson();
                // The raw reply string, not the parsed object, is what Gson maps into
                // ReplaceCarlicense.
                replaceCarlicense = gson.fromJson(result, ReplaceCarlicense.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return replaceCarlicense;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, ReplaceCarlicense replaceCarlicense) {
        // A null result stands for a failed or unparseable reply, and nothing is posted or
        // uploaded.
        if (replaceCarlicense == null) {
            return;
        }

        //提交成功
        if (type == 1) {
            // Subscribers are told of success before any upload starts, so an upload failure later
            // does not change what they received.
            RxBus.get().post(BUS_KEY_REP_LICE_SUCSESS, replaceCarlicense);
        } else {
            RxBus.get().post(BUS_KEY_REP_LICE_SUCSESS_2, replaceCarlicense);
        }

        //上传所有订单图片
        final String orderNo = replaceCarlicense.getResponse().getData().getOrderNo();


        //图片上传
        //身份证正面照
        ImgFIleUploadNetTask NetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // Each upload reads getResponse().getData() again without checks, so the reply must carry
        // a data object holding every file number used below.
        NetTask.setBitmap(mCarManagerReplaceCarlicenseRequest.getIdentityImgZheng());
        NetTask.setFileNo(replaceCarlicense.getResponse().getData().getIdCardBefore());
        // execute is called in turn for each upload, and this method waits for none of them.
        NetTask.execute();
        //身份证反面照
        ImgFIleUploadNetTask NetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask1.setBitmap(mCarManagerReplaceCarlicenseRequest.getIdentityImgFan());
        NetTask1.setFileNo(replaceCarlicense.getResponse().getData().getIdCardBack());
        NetTask1.execute();
        //居留许可证正面照
        ImgFIleUploadNetTask NetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask2.setBitmap(mCarManagerReplaceCarlicenseRequest.getResidencePermitImg());
        NetTask2.setFileNo(replaceCarlicense.getResponse().getData().getResidentBefore());
        NetTask2.execute();

        //居留许可证反面照
        ImgFIleUploadNetTask NetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask3.setBitmap(mCarManagerReplaceCarlicenseRequest.getResidencePermitImgFan());
        NetTask3.setFileNo(replaceCarlicense.getResponse().getData().getResidentBack());
        NetTask3.execute();
        //客户签字
        ImgFIleUploadNetTask NetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, replaceCarlicense.getResponse().getData().getClientSignature());
        // The signature upload alone uses the four-argument constructor, which gets the
        // client-signature file number in addition to setFileNo.
        NetTask4.setBitmap(mCarManagerReplaceCarlicenseRequest.getSignAgreementImg());

        NetTask4.setFileNo(replaceCarlicense.getResponse().getData().getClientSignature());

        NetTask4.execute();


        //行驶证照
        ImgFIleUploadNetTask NetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // This task's sixth image is the driving-licence photo, stored in the reply's
        // DrivingLicense slot.
        NetTask5.setBitmap(mCarManagerReplaceCarlicenseRequest.getDrivingLicenseImg());
        NetTask5.setFileNo(replaceCarlicense.getResponse().getData().getDrivingLicense());
        NetTask5.execute();

        //人脸识别
        ImgFIleUploadNetTask NetTask6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // The face image has its own field in the request, getFaceRecognImg.
        NetTask6.setBitmap(mCarManagerReplaceCarlicenseRequest.getFaceRecognImg());
        NetTask6.setFileNo(replaceCarlicense.getResponse().getData().getFaceRecogn());
        NetTask6.execute();


    }

    /**
     * Errors are ignored, and no event is posted for them.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
