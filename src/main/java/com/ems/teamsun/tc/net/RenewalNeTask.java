/*
 * Submits a renewal order and then uploads its photos. The caller sets the request object and the
 * delivery address, setBody turns them into a JSON body for the method name from setMethod, and
 * parserResult maps a successful reply into a Renewal. handlerResult posts that Renewal on RxBus
 * under one of two keys, chosen by the constructor's type, and then starts seven image uploads
 * that all carry the reply's order number. The request object is read both when the body is built
 * and when the uploads start, so it must be set before the task runs and stay set until the reply
 * is handled.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.Renewal;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:换发
 */
public class RenewalNeTask extends BaseNetTask<Renewal> {
    /**
     * Supplies every body field except receiveAdrs, and all seven images uploaded after the order
     * exists. setBody reads it without a null check.
     */
    private CarManagerRenewalRequest carManagerRenewalRequest;
    /**
     * Read only in handlerResult: 1 posts under BUS_KEY_RENEWAL_SUCSESS, and any other value, such
     * as 0 or 2, posts under BUS_KEY_RENEWAL_SUCSESS_2.
     */
    private int type;

    /**
     * The address is taken from this field, not from the request object. If it is never set,
     * org.json drops the receiveAdrs key from the body, because put with a null value removes the
     * mapping.
     */
    public void setReceiveAdrs(String receiveAdrs) {
        this.receiveAdrs = receiveAdrs;
    }

    private String receiveAdrs;

    public static final String BUS_KEY_RENEWAL_SUCSESS
            = "BUS_KEY_RENEWAL_SUCSESS";
    public static final String BUS_KEY_RENEWAL_SUCSESS_2
            = "BUS_KEY_RENEWAL_SUCSESS_2";
    public static final String BUS_KEY_RENEWAL_ERR
            = "BUS_KEY_RENEWAL_ERR";

    /**
     * type is fixed for the life of the task.
     */
    public RenewalNeTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Despite its name, this setter stores the renewal request, and a later call replaces the
     * earlier one.
     */
    public void setCarManagerSixYearRequest(CarManagerRenewalRequest carManagerRenewalRequest) {
        this.carManagerRenewalRequest = carManagerRenewalRequest;

    }


    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null if any put throws JSONException; the stack trace is printed and null is
        // returned.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("userName", carManagerRenewalRequest.getUserName());
            jsonObject.put("idCardNo", carManagerRenewalRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerRenewalRequest.getIdCardName());
            // Sex is sent as a code: exactly 男 gives "1", and anything else, such as 女 or an empty
            // string, gives "0". getIdCardSex must not be null here, since equals is called on it.
            jsonObject.put("idCardSex", carManagerRenewalRequest.getIdCardSex().equals("男") ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerRenewalRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerRenewalRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerRenewalRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerRenewalRequest.getIdCardExpiryEnd());


            jsonObject.put("licensePlateType", carManagerRenewalRequest.getLicensePlateType());
            jsonObject.put("licensePlateNo", carManagerRenewalRequest.getLicensePlateNo());
            jsonObject.put("isVisaView", carManagerRenewalRequest.getIsVisaView());


            jsonObject.put("receiveLinker", carManagerRenewalRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerRenewalRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerRenewalRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", receiveAdrs);
            jsonObject.put("postFee", carManagerRenewalRequest.getPostFee());
            jsonObject.put("costFee", carManagerRenewalRequest.getCostFee());

            body = jsonObject.toString();

            // Logs the finished body under the tag 录入 before returning it.
            LogUtils.i("录入", body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.changelicenseplate.create";
    }

    @NonNull
    @Override
    public Renewal parserResult(@NonNull Context context, String result) {
        Renewal renewal = null;
        try {
            // The reply is parsed first only so isSuccess from BaseNetTask can inspect it. A
            // failed check or a JSONException leaves the result null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {

                //成功
                Gson gson = new Gson();
                // Gson maps the whole raw reply string, not the JSONObject, into Renewal.
                renewal = gson.fromJson(result, Renewal.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return renewal;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, Renewal renewal) {
        // null means parserResult saw a failure or an unparseable reply, so nothing is posted and
        // nothing is uploaded.
        if (renewal == null) {
            return;
        }
        //换车牌成功
        if (type == 1) {
            // The event is posted before any upload starts, so subscribers hear of success
            // whatever the uploads do later.
            RxBus.get().post(BUS_KEY_RENEWAL_SUCSESS, renewal);
        } else {
            RxBus.get().post(BUS_KEY_RENEWAL_SUCSESS_2, renewal);
        }

        //上传所有订单图片

        final String orderNo = renewal.getResponse().getData().getOrderNo();


        //图片上传
        //身份证正面照
        ImgFIleUploadNetTask NetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // Each upload pairs one image from the request with the file number the reply gave that
        // slot, under the shared orderNo. getResponse() and getData() must be non-null for every
        // one of these reads.
        NetTask.setBitmap(carManagerRenewalRequest.getIdentityImgZheng());
        NetTask.setFileNo(renewal.getResponse().getData().getIdCardBefore());
        // This method neither waits for nor checks any upload result.
        NetTask.execute();

        //身份证反面照
        ImgFIleUploadNetTask NetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask1.setBitmap(carManagerRenewalRequest.getIdentityImgFan());
        NetTask1.setFileNo(renewal.getResponse().getData().getIdCardBack());

        NetTask1.execute();
        //居留许可证正面照
        ImgFIleUploadNetTask NetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask2.setBitmap(carManagerRenewalRequest.getResidencePermitImg());
        NetTask2.setFileNo(renewal.getResponse().getData().getResidentBefore());
        NetTask2.execute();

        //居留许可证反面照
        ImgFIleUploadNetTask NetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask3.setBitmap(carManagerRenewalRequest.getResidencePermitImgFan());
        NetTask3.setFileNo(renewal.getResponse().getData().getResidentBack());

        NetTask3.execute();
        //客户签字
        ImgFIleUploadNetTask NetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, renewal.getResponse().getData().getClientSignature());
        // Only the signature upload uses the four-argument constructor, which takes the
        // client-signature file number as an extra argument besides setFileNo.
        NetTask4.setBitmap(carManagerRenewalRequest.getSignAgreementImg());

        NetTask4.setFileNo(renewal.getResponse().getData().getClientSignature());

        NetTask4.execute();


        //原车牌号照
        ImgFIleUploadNetTask NetTask5 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        NetTask5.setBitmap(carManagerRenewalRequest.getOldlicenceImg());
        NetTask5.setFileNo(renewal.getResponse().getData().getOldLicensePlate());
        NetTask5.execute();

        //人脸识别
        ImgFIleUploadNetTask NetTask6 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // The face-recognition slot receives the request's IdentityImgBan image.
        NetTask6.setBitmap(carManagerRenewalRequest.getIdentityImgBan());
        NetTask6.setFileNo(renewal.getResponse().getData().getFaceRecogn());
        NetTask6.execute();
    }

    /**
     * Errors are dropped without posting anything, so this task only ever reports success on
     * RxBus.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
