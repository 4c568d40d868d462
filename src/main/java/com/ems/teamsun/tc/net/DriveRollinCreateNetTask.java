/*
 * Creates a new driving licence one-stop entry through "shgv.cgs.driver.rollin.create" and then
 * uploads seven images to the order the server returns. setBody combines the current user's name
 * from User.getUser() with applicant, delivery and fee fields from the request object, which must
 * be set before the task runs. parserResult yields a model only for a reply that isSuccess
 * accepts. handlerResult posts that model on the bus key chosen by type, then takes the order
 * number and every upload file number from the reply's data, while the bitmaps come from the
 * request.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.DriveRollinCreateModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:  驾驶证一证通 录入
 */
public class DriveRollinCreateNetTask extends BaseNetTask<DriveRollinCreateModle> {

    /**
     * Keys for a successful create: type 1 uses the first, and any other type uses the second.
     * Both carry the parsed DriveRollinCreateModle.
     */
    public static final String BUS_KEY_QUERY_SUCCESS = "BUS_BUS_KEY_QUERY_SUCCESS";
    public static final String BUS_KEY_QUERY_SUCCESS_TWO = "BUS_BUS_KEY_QUERY_SUCCESS_2";

    /**
     * Source of the body fields and of the seven bitmaps uploaded after the reply; handlerResult
     * reads it again, so it must stay set until then.
     */
    private CarManagerShiftToChangeRequest carManagerSixYearRequest;
    public CarManagerShiftToChangeRequest getCarManagerSixYearRequest() {
        return carManagerSixYearRequest;
    }
    public void setCarManagerSixYearRequest(CarManagerShiftToChangeRequest carManagerSixYearRequest) {
        this.carManagerSixYearRequest = carManagerSixYearRequest;
    }


    /**
     * Chooses only the bus key in handlerResult; the body and the uploads are the same for every
     * value.
     */
    private int type;

    public DriveRollinCreateNetTask(Context context, int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;

        // The user name comes from the current User rather than from the request object.
        User user = User.getUser();
        String userName = user.getUserName();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("idCardNo", carManagerSixYearRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerSixYearRequest.getIdCardName());
            // Sex is sent as a code: the value "男" gives "1", and null or any other text gives
            // "0".
            jsonObject.put("idCardSex", "男".equals(carManagerSixYearRequest.getIdCardSex()) ? "1" : "0");
            jsonObject.put("idCardBirthDate", carManagerSixYearRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerSixYearRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerSixYearRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd", carManagerSixYearRequest.getIdCardExpiryEnd());
            jsonObject.put("receiveLinker", carManagerSixYearRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerSixYearRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerSixYearRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerSixYearRequest.getReceiveAdrs());
            jsonObject.put("postFee", carManagerSixYearRequest.getPostFee());
            jsonObject.put("costFee", carManagerSixYearRequest.getCostFee());
            jsonObject.put("isOverdue", carManagerSixYearRequest.getIsOverdue());
            jsonObject.put("isVisaView", carManagerSixYearRequest.getIsVisaView());

            body = jsonObject.toString();
            // Logs the finished body just before it is returned.
            LogUtils.i("录入",body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.rollin.create";
    }

    @NonNull
    @Override
    public DriveRollinCreateModle parserResult(@NonNull Context context, String result) {
        DriveRollinCreateModle driveRollinCreateModle = null;
        // The raw reply is logged before any check, so failed replies are logged too.
        Log.e("msg",result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Invalid JSON or a rejected reply leaves the model null, which handlerResult skips.
            if (isSuccess(jsonObject)){
                Gson gson = new Gson();
                driveRollinCreateModle = gson.fromJson(result,DriveRollinCreateModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return driveRollinCreateModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriveRollinCreateModle driveRollinCreateModle) throws FileNotFoundException, OutOfMemoryError {
        // As in the other tasks, a null model is not posted to subscribers.
        if (driveRollinCreateModle == null) {
            return;
        }
        if (type==1){

            RxBus.get().post(BUS_KEY_QUERY_SUCCESS, driveRollinCreateModle);
        }else {

            RxBus.get().post(BUS_KEY_QUERY_SUCCESS_TWO, driveRollinCreateModle);
        }


        // The order number and every file number below are read from the reply's data object,
        // while each bitmap is read from the request.
        String orderNo=driveRollinCreateModle.getResponse().getData().getOrderNo();


        // Seven separate upload tasks are built and started one after another, each pairing one
        // request bitmap with one file number from the reply.
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask.setBitmap(carManagerSixYearRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(driveRollinCreateModle.getResponse().getData().getIdCardBefore());
        imgFIleUploadNetTask.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask1.setBitmap(carManagerSixYearRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(driveRollinCreateModle.getResponse().getData().getIdCardBack());
        imgFIleUploadNetTask1.execute();

        // Only the signature upload passes the signature file number to the constructor as well as
        // to setFileNo.
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false,driveRollinCreateModle.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask2.setBitmap(carManagerSixYearRequest.getSignAgreementImg());
        imgFIleUploadNetTask2.setFileNo(driveRollinCreateModle.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask2.execute();



        // The driving face image is paired with drivingFaceRecogn, while the half-body identity
        // image further down is paired with faceRecogn.
        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask3.setBitmap(carManagerSixYearRequest.getDriveFaceImg());
        imgFIleUploadNetTask3.setFileNo(driveRollinCreateModle.getResponse().getData().getDrivingFaceRecogn());
        imgFIleUploadNetTask3.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask4.setBitmap(carManagerSixYearRequest.getOldDriveImg());
        imgFIleUploadNetTask4.setFileNo(driveRollinCreateModle.getResponse().getData().getOldDrivingLicense());
        imgFIleUploadNetTask4.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask5.setBitmap(carManagerSixYearRequest.getIdentityImgBan());
        imgFIleUploadNetTask5.setFileNo(driveRollinCreateModle.getResponse().getData().getFaceRecogn());
        imgFIleUploadNetTask5.execute();

        // The last upload pairs the body check image with the drivingBodyCertificate file number.
        ImgFIleUploadNetTask imgFIleUploadNetTask6 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask6.setBitmap(carManagerSixYearRequest.getBodyOkImg());
        imgFIleUploadNetTask6.setFileNo(driveRollinCreateModle.getResponse().getData().getDrivingBodyCertificate());
        imgFIleUploadNetTask6.execute();

    }
    /**
     * Errors are not posted, so no subscriber learns that a create call failed.
     */
    @NonNull
    @Override
    public void handlerErr(String code, String errInfo) {

    }
}
