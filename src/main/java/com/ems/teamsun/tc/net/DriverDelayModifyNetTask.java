/*
 * Submits edited details for a driver licence extension order, then on success announces it on
 * RxBus and starts the order's image uploads. setBody builds the JSON body from the User.getUser()
 * name, the request held in carManagerSixYearRequest and the separately set idCardSex, and
 * setMethod names the remote call. parserResult yields an OnlySuccessModle only when isSuccess
 * accepts the response. handlerResult takes that same model type and does nothing with null. The
 * request object must be set before the task runs, since both setBody and handlerResult read it.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

//驾驶证延期管理--修改信息接口
public class DriverDelayModifyNetTask extends BaseNetTask<OnlySuccessModle> {
    /**
     * RxBus tag on which handlerResult posts the parsed model; subscribers must register with this
     * exact string to receive it.
     */
    public static final String BUS_KEY_CHANGE_SUCSESS = "CHANGEDriverDelayModifyNetTask";
    /**
     * setBody and handlerResult both dereference this without a check, so a null request throws
     * NullPointerException, which the JSONException catch does not handle.
     */
    private CarManagerPostPoneChangRequest carManagerSixYearRequest;
    /**
     * Sent as idCardSex in place of any sex value on the request object; if left null, org.json's
     * put removes the key from the body.
     */
    private String idCardSex;

    public CarManagerPostPoneChangRequest getCarManagerSixYearRequest() {
        return carManagerSixYearRequest;
    }

    public void setCarManagerSixYearRequest(CarManagerPostPoneChangRequest carManagerSixYearRequest) {
        this.carManagerSixYearRequest = carManagerSixYearRequest;
    }

    public String getIdCardSex() {
        return idCardSex;
    }

    public void setIdCardSex(String cardSex) {
        this.idCardSex = cardSex;
    }

    public DriverDelayModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String sendStr = null;
        // The user name comes from User.getUser() rather than from the request object.
        User user = User.getUser();
        String userName = user.getUserName();
        JSONObject json = new JSONObject();
        try {
            // A null from any getter makes put remove that key, so unset fields are left out of
            // the JSON instead of being sent as null.
            json.put("userName", userName);
            json.put("idCardNo", carManagerSixYearRequest.getIdCardNo());
            json.put("idCardName", carManagerSixYearRequest.getIdCardName());
            json.put("idCardSex", idCardSex);
            json.put("idCardBirthDate", carManagerSixYearRequest.getIdCardBirthDate());
            json.put("idCardRegisterAdrs", carManagerSixYearRequest.getIdCardRegisterAdrs());
            json.put("idCardExpiryStart", carManagerSixYearRequest.getIdCardExpiryStart());
            json.put("idCardExpiryEnd", carManagerSixYearRequest.getIdCardExpiryEnd());
            json.put("orderNo", carManagerSixYearRequest.getOrderNo());

            // From here the keys copy the receiving contact, phone, district code and address,
            // then the info year, month, day and remark, each taken one-to-one from the request
            // getter of the same name.
            json.put("receiveLinker", carManagerSixYearRequest.getReceiveLinker());
            json.put("receiveMobilePhone", carManagerSixYearRequest.getReceiveMobilePhone());
            json.put("receiveDistCode", carManagerSixYearRequest.getReceiveDistCode());
            json.put("receiveAdrs", carManagerSixYearRequest.getReceiveAdrs());
            json.put("infoYear", carManagerSixYearRequest.getInfoYear());
            json.put("infoMonth", carManagerSixYearRequest.getInfoMonth());
            json.put("infoDay", carManagerSixYearRequest.getInfoDay());
            json.put("infoRemark", carManagerSixYearRequest.getInfoRemark());
            sendStr = json.toString();
            LogUtils.i("录入", sendStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendStr;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.delay.modify";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        // Stays null when the response is not valid JSON, since the JSONException is caught and
        // printed, or when isSuccess rejects it, so callers see null in both cases.
        OnlySuccessModle onlySuccessModle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson maps the whole response text onto OnlySuccessModle, not just a nested
                // field.
                onlySuccessModle = gson.fromJson(result, OnlySuccessModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return onlySuccessModle;
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle onlySuccessModle) throws FileNotFoundException, OutOfMemoryError {
        // Skips both the RxBus event and all eight uploads when parsing gave null.
        if (onlySuccessModle == null) {
            return;
        }

        // Posted before any upload task is created, so subscribers are notified first.
        RxBus.get().post(BUS_KEY_CHANGE_SUCSESS, onlySuccessModle);

//上传照片
        String orderNo = carManagerSixYearRequest.getOrderNo();
        ImgFIleUploadNetTask imgFIleUploadNetTask_One = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_One.setBitmap(carManagerSixYearRequest.getIdentityImgZheng());
        imgFIleUploadNetTask_One.setFileNo(carManagerSixYearRequest.getIdCardBefroeNo());
        imgFIleUploadNetTask_One.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask_Two = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_Two.setBitmap(carManagerSixYearRequest.getIdentityImgFan());
        imgFIleUploadNetTask_Two.setFileNo(carManagerSixYearRequest.getIdCardBackNo());
        imgFIleUploadNetTask_Two.execute();

        // Unlike the other uploads, this one also passes the sign image number to the constructor,
        // besides setting it through setFileNo.
        ImgFIleUploadNetTask imgFIleUploadNetTask_Three = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false, carManagerSixYearRequest.getSignImgNo());
        imgFIleUploadNetTask_Three.setBitmap(carManagerSixYearRequest.getSignAgreementImg());
        imgFIleUploadNetTask_Three.setFileNo(carManagerSixYearRequest.getSignImgNo());
        imgFIleUploadNetTask_Three.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask_Four = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_Four.setBitmap(carManagerSixYearRequest.getDriveImg());
        imgFIleUploadNetTask_Four.setFileNo(carManagerSixYearRequest.getDriveNo());
        imgFIleUploadNetTask_Four.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask_Five = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_Five.setBitmap(carManagerSixYearRequest.getPassportMessageImg());
        imgFIleUploadNetTask_Five.setFileNo(carManagerSixYearRequest.getPassportMessageNo());
        imgFIleUploadNetTask_Five.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask_Six = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_Six.setBitmap(carManagerSixYearRequest.getIdentityImgBan());
        imgFIleUploadNetTask_Six.setFileNo(carManagerSixYearRequest.getBodyImg());
        imgFIleUploadNetTask_Six.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask_Seven = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_Seven.setBitmap(carManagerSixYearRequest.getPassportVisaImg());
        imgFIleUploadNetTask_Seven.setFileNo(carManagerSixYearRequest.getPassportVisaNo());
        imgFIleUploadNetTask_Seven.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask_Eight = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask_Eight.setBitmap(carManagerSixYearRequest.getArmyProveImg());
        imgFIleUploadNetTask_Eight.setFileNo(carManagerSixYearRequest.getArmyProveNo());
        imgFIleUploadNetTask_Eight.execute();
    }
}
