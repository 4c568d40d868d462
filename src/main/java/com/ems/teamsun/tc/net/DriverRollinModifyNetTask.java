/*
 * Submits changed order data through "shgv.cgs.driver.rollin.modify", then uploads the order's
 * images. setBody takes the user name from User.getUser(), the sex from its own field and every
 * other value from the CarManagerShiftToChangeRequest, so that request must be set before the body
 * is built. When isSuccess accepts the reply, parserResult yields a DriverRollinModifyModle.
 * handlerResult posts that model on RxBus, then starts seven image uploads, each pairing one
 * bitmap from the request with its file number under the request's order number. Because the
 * request is read again at upload time, it must still be set then.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.DriverRollinModifyModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverRollinModifyNetTask extends BaseNetTask<DriverRollinModifyModle> {
    /**
     * Tag for subscribers of a successful modify; nothing is posted for errors.
     */
    public static final String BUS_KEY_QUERY_XG_SUCCESS = "BUS_BUS_KEY_QUERY_XG_SUCCESS";
    /**
     * Holds all order and image data for both the body and the uploads; setBody and handlerResult
     * read it without a null check, so a null request throws NullPointerException.
     */
    private CarManagerShiftToChangeRequest carManagerSixYearRequest;

    /**
     * The body's idCardSex comes from this field, not from the request.
     */
    private String idCardSex;


    public String getIdCardSex() {
        return idCardSex;
    }

    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    public CarManagerShiftToChangeRequest getCarManagerSixYearRequest() {
        return carManagerSixYearRequest;
    }

    public void setCarManagerSixYearRequest(CarManagerShiftToChangeRequest carManagerSixYearRequest) {
        this.carManagerSixYearRequest = carManagerSixYearRequest;
    }

    public DriverRollinModifyNetTask(Context activity) {
        super(activity);

    }

    @NonNull
    @Override
    public String setBody(@NonNull Context activity) {
        String body = null;

        // The user is looked up each time the body is built, so the body carries whoever is
        // current at that moment.
        User user = User.getUser();
        String userName = user.getUserName();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            // With org.json, a null getter result removes the key, so unset request fields are
            // left out of the body rather than sent as null.
            jsonObject.put("idCardNo", carManagerSixYearRequest.getIdCardNo());
            jsonObject.put("idCardName", carManagerSixYearRequest.getIdCardName());
            jsonObject.put("idCardSex", idCardSex);
            jsonObject.put("idCardBirthDate", carManagerSixYearRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs", carManagerSixYearRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart", carManagerSixYearRequest.getIdCardExpiryStart());//身份证有效期开始
            jsonObject.put("idCardExpiryEnd", carManagerSixYearRequest.getIdCardExpiryEnd());//身份证 有效期结束
            jsonObject.put("orderNo", carManagerSixYearRequest.getOrderNo());
            jsonObject.put("receiveLinker",  carManagerSixYearRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone", carManagerSixYearRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode", carManagerSixYearRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs", carManagerSixYearRequest.getReceiveAdrs());
            jsonObject.put("isOverdue", carManagerSixYearRequest.getIsOverdue());
            body = jsonObject.toString();
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            // A JSONException leaves body null; other exceptions, such as from a null request, are
            // not caught here.
            e.printStackTrace();
        }

        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context activity) {
        return "shgv.cgs.driver.rollin.modify";
    }

    @NonNull
    @Override
    public DriverRollinModifyModle parserResult(@NonNull Context activity, String result) {
        DriverRollinModifyModle modle = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that fails isSuccess or is not valid JSON yields null, and handlerResult
            // returns on it before posting or uploading.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle = gson.fromJson(result, DriverRollinModifyModle.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context activity, DriverRollinModifyModle driverRollinModifyModle) throws FileNotFoundException, OutOfMemoryError {
        // A null model is not posted and starts no upload. The post comes before any upload
        // below is started, so it does not mean the images were sent.
        if (driverRollinModifyModle == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_QUERY_XG_SUCCESS, driverRollinModifyModle);

        //图片信息
        String orderNo = carManagerSixYearRequest.getOrderNo();
        // Each upload is a separate task built with the activity from getBaseActivity(), the order
        // number and false, and it is started with execute() as soon as it is set up.
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);//身份证
        imgFIleUploadNetTask.setBitmap(carManagerSixYearRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(carManagerSixYearRequest.getIdCardBefroeNo() );
        imgFIleUploadNetTask.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask1  = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);//身份证2
        imgFIleUploadNetTask1.setBitmap(carManagerSixYearRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(carManagerSixYearRequest.getIdCardBackNo());
        imgFIleUploadNetTask1.execute();

        // Unlike the other six, this upload also gets the sign image number in its constructor,
        // the same number then passed to setFileNo.
        ImgFIleUploadNetTask imgFIleUploadNetTask2  = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false,carManagerSixYearRequest.getSignImgNo());
        imgFIleUploadNetTask2.setBitmap(carManagerSixYearRequest.getSignAgreementImg());
        imgFIleUploadNetTask2.setFileNo(carManagerSixYearRequest.getSignImgNo());
        imgFIleUploadNetTask2.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask3  = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);//驾驶证
        imgFIleUploadNetTask3.setBitmap(carManagerSixYearRequest.getDriveFaceImg());
        imgFIleUploadNetTask3.setFileNo(carManagerSixYearRequest.getDriveFaceNo() );
        imgFIleUploadNetTask3.execute();

        ImgFIleUploadNetTask imgFIleUploadNetTask4  = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask4.setBitmap(carManagerSixYearRequest.getOldDriveImg());
        imgFIleUploadNetTask4.setFileNo(carManagerSixYearRequest.getOldDriveNo());
        imgFIleUploadNetTask4.execute();

        // The half-body image goes under the face recognition file number, as on create.
        ImgFIleUploadNetTask imgFIleUploadNetTask5  = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask5.setBitmap(carManagerSixYearRequest.getIdentityImgBan());
        imgFIleUploadNetTask5.setFileNo(carManagerSixYearRequest.getFaceRecognNo());
        imgFIleUploadNetTask5.execute();

        // Here the bitmap comes from getBodyOkImg while the file number comes from getBodyImg.
        ImgFIleUploadNetTask imgFIleUploadNetTask6  = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        imgFIleUploadNetTask6.setBitmap(carManagerSixYearRequest.getBodyOkImg());//身体部分
        imgFIleUploadNetTask6.setFileNo(carManagerSixYearRequest.getBodyImg());
        imgFIleUploadNetTask6.execute();

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
