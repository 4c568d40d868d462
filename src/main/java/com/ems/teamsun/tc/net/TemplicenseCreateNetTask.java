/*
 * Submits a new temporary-license order built from a CarManagerTemporaryRequest. When the server
 * accepts it, the created order is announced on RxBus and seven images tied to it are uploaded.
 * setBody reads the request plus the current user's name. parserResult maps an accepted reply to a
 * TemplicenseCreateModle. handlerResult posts under one of two keys chosen by type, then takes the
 * order number and each file number from the reply's data and pairs each number with an image held
 * in the request. The request, with its images, must therefore stay set until the reply is
 * handled.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.TemplicenseCreateModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplicenseCreateNetTask extends BaseNetTask<TemplicenseCreateModle> {
    /**
     * Type 1 posts under this key. Any other type, including 0 or a negative value, posts under
     * the _2 key.
     */
    public static final String BUS_KEY_SIGN_CHENGGONG = "BUS_KEY_SIGN_CHENGGONG";
    public static final String BUS_KEY_SIGN_CHENGGONG_2 = "BUS_KEY_SIGN_CHENGGONG_2";
    private int type;
    private String tempLicenseType;

    public String getTempLicenseType() {
        return tempLicenseType;
    }

    public void setTempLicenseType(String tempLicenseType) {
        this.tempLicenseType = tempLicenseType;
    }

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

    public TemplicenseCreateNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String string = null;
        // The user name is read from the current User when the body is built, not from the
        // request.
        User user = User.getUser();
        String userName = user.getUserName();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("idCardNo", carManagerTemporaryRequest.getIdCardNo()); // 身份证号码
            jsonObject.put("idCardName", carManagerTemporaryRequest.getIdCardName()); // 姓名
            // The sex is encoded here. Example: "男" gives "1", and any other value, null included,
            // gives "0".
            jsonObject.put("idCardSex", "男".equals(carManagerTemporaryRequest.getIdCardSex())?"1":"0");// 性别
            jsonObject.put("idCardBirthDate", carManagerTemporaryRequest.getIdCardBirthDate()); // 出生日期
            jsonObject.put("idCardRegisterAdrs", carManagerTemporaryRequest.getIdCardRegisterAdrs()); // 地址
            jsonObject.put("idCardExpiryStart", carManagerTemporaryRequest.getIdCardExpiryStart()); // 开始日期
            jsonObject.put("idCardExpiryEnd", carManagerTemporaryRequest.getIdCardExpiryEnd()); // 结束日期
            // Of these temp-license tasks, only the create body sends isVisaView, postFee and
            // costFee. It sends no orderNo, because the server assigns one in its reply.
            jsonObject.put("isVisaView", carManagerTemporaryRequest.getIsVisaView());
            jsonObject.put("receiveLinker", carManagerTemporaryRequest.getReceiveLinker()); // 联系人姓名
            jsonObject.put("receiveMobilePhone", carManagerTemporaryRequest.getReceiveMobilePhone()); // 手机号
            jsonObject.put("receiveDistCode", carManagerTemporaryRequest.getReceiveDistCode()); // 邮寄到的区号
            jsonObject.put("receiveAdrs", carManagerTemporaryRequest.getReceiveAdrs());
            jsonObject.put("tempLicenseType", carManagerTemporaryRequest.getTempLicenseType()); // 临牌类型
            jsonObject.put("postFee", carManagerTemporaryRequest.getPostFee()); // 快递费
            jsonObject.put("costFee", carManagerTemporaryRequest.getCostFee());
            string = jsonObject.toString();
            // Logs the finished body before it is returned.
            LogUtils.i("录入",string);
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return string;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        // Fixed service method name that selects order creation.
        return "shgv.cgs.car.templicense.create";
    }

    @NonNull
    @Override
    public TemplicenseCreateModle parserResult(@NonNull Context context, String result) {
        TemplicenseCreateModle templicenseCreateModle = null;
        try {
            // Malformed JSON or a reply that isSuccess rejects leaves the model null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                templicenseCreateModle = gson.fromJson(result, TemplicenseCreateModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return templicenseCreateModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, TemplicenseCreateModle obj) throws FileNotFoundException, OutOfMemoryError {
        // A null model posts nothing and starts no upload.
        if (obj == null) {
            return;
        }
        // The post is made before any upload starts, so subscribers hear of success first.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_SIGN_CHENGGONG, obj);
        } else {
            RxBus.get().post(BUS_KEY_SIGN_CHENGGONG_2,obj);
        }

        // The order number and every file number below are read from the reply's response data,
        // not from the request. The reply must carry both response and data, because each upload
        // dereferences them.
        String orderNo = obj.getResponse().getData().getOrderNo();
        // Each upload pairs one image held in the request with a file number that the server
        // returned for it.
        ImgFIleUploadNetTask fileTask = new ImgFIleUploadNetTask(getContext(), orderNo, false);
        fileTask.setBitmap(carManagerTemporaryRequest.getIdentityImgZheng());
        fileTask.setFileNo(obj.getResponse().getData().getIdCardBefore());
        fileTask.execute();
        ImgFIleUploadNetTask fileTask1 = new ImgFIleUploadNetTask(getContext(), orderNo, false);
        fileTask1.setBitmap(carManagerTemporaryRequest.getIdentityImgFan());
        fileTask1.setFileNo(obj.getResponse().getData().getIdCardBack());
        fileTask1.execute();
        // Only the signature upload uses the four-argument constructor, passing the reply's
        // signature number both there and to setFileNo.
        ImgFIleUploadNetTask fileTask2 = new ImgFIleUploadNetTask(getContext(), orderNo, false, obj.getResponse().getData().getClientSignature());
        fileTask2.setBitmap(carManagerTemporaryRequest.getSignAgreementImg());
        fileTask2.setFileNo(obj.getResponse().getData().getClientSignature());
        fileTask2.execute();
        ImgFIleUploadNetTask fileTask3 = new ImgFIleUploadNetTask(getContext(), orderNo, false);
        fileTask3.setBitmap(carManagerTemporaryRequest.getPurchaseInvoiceImg());
        fileTask3.setFileNo(obj.getResponse().getData().getCarBill());
        fileTask3.execute();
        ImgFIleUploadNetTask fileTask4 = new ImgFIleUploadNetTask(getContext(), orderNo, false);
        fileTask4.setBitmap(carManagerTemporaryRequest.getInsuranceImg());
        fileTask4.setFileNo(obj.getResponse().getData().getCompulsoryAcs());
        fileTask4.execute();
        ImgFIleUploadNetTask fileTask5 = new ImgFIleUploadNetTask(getContext(), orderNo, false);
        fileTask5.setBitmap(carManagerTemporaryRequest.getFactoryCertificateImg());
        fileTask5.setFileNo(obj.getResponse().getData().getCarCertificate());
        fileTask5.execute();
        // The seventh upload sends IdentityImgBan with the reply's face number; the modify task
        // has no counterpart to it.
        ImgFIleUploadNetTask fileTask6 = new ImgFIleUploadNetTask(getContext(), orderNo, false);
        fileTask6.setBitmap(carManagerTemporaryRequest.getIdentityImgBan());
        fileTask6.setFileNo(obj.getResponse().getData().getFaceRecogn());
        fileTask6.execute();
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
