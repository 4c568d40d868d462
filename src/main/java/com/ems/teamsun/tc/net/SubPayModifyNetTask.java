/*
 * Sends a modify call that rewrites an existing fee order from a CarManagerDriverPayReuest, then
 * posts the accepted reply and re-uploads three images. Before the task runs, the caller sets the
 * request object, which must carry orderNo and the stored image file numbers, and also sets
 * idCardSex. setBody builds the JSON and setMethod gives the remote method name. parserResult
 * returns a DriverRollinModifyModle only when isSuccess accepts the reply, and handlerResult acts
 * on that model.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.DriverRollinModifyModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：驾驶类题库费用 信息修改
 */
public class SubPayModifyNetTask extends BaseNetTask<DriverRollinModifyModle> {
    public static final String BUS_KEY_SUBPAY_MODIFY_SUCC = "BUS_KEY_SUBPAY_MODIFY_SUCC";
    private CarManagerDriverPayReuest carManagerDriverPayReuest;
    /**
     * Sent exactly as set: unlike the create task, nothing here maps the request's own sex value,
     * so the caller must supply the form the server expects.
     */
    private String idCardSex;

    public String getIdCardSex() {
        return idCardSex;
    }

    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    public CarManagerDriverPayReuest getCarManagerDriverPayReuest() {
        return carManagerDriverPayReuest;
    }

    public void setCarManagerDriverPayReuest(CarManagerDriverPayReuest carManagerDriverPayReuest) {
        this.carManagerDriverPayReuest = carManagerDriverPayReuest;
    }


    public SubPayModifyNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        // The user name comes from the current User rather than from the request object, so a
        // request carrying a different userName does not change what is sent.
        User mUser = User.getUser();
        String userName = mUser.getUserName();
        JSONObject data = new JSONObject();
        try {
            data.put("userName", userName);
            // The fields differ from the create call: orderNo is added, while postFee, costFee,
            // isVisaView and the request's own sex value are left out; any null value drops its
            // key.
            data.put("idCardNo", carManagerDriverPayReuest.getIdCardNo());
            data.put("idCardName", carManagerDriverPayReuest.getIdCardName());
            data.put("idCardSex", idCardSex);
            data.put("idCardBirthDate", carManagerDriverPayReuest.getIdCardBirthDate());
            data.put("idCardRegisterAdrs", carManagerDriverPayReuest.getIdCardRegisterAdrs());
            data.put("idCardExpiryStart", carManagerDriverPayReuest.getIdCardExpiryStart());
            data.put("idCardExpiryEnd", carManagerDriverPayReuest.getIdCardExpiryEnd());
            // This selects the order to modify; a null orderNo drops the key entirely.
            data.put("orderNo", carManagerDriverPayReuest.getOrderNo());
            data.put("receiveLinker", carManagerDriverPayReuest.getReceiveLinker());
            data.put("receiveMobilePhone", carManagerDriverPayReuest.getReceiveMobilePhone());
            data.put("receiveDistCode", carManagerDriverPayReuest.getReceiveDistCode());
            data.put("receiveAdrs", carManagerDriverPayReuest.getReceiveAdrs());
            data.put("schoolName", carManagerDriverPayReuest.getSchoolName());
            data.put("paymentType", carManagerDriverPayReuest.getPaymentType());
            data.put("sub1Fee", carManagerDriverPayReuest.getSub1Fee());
            data.put("sub2Fee", carManagerDriverPayReuest.getSub2Fee());
            data.put("sub3Fee", carManagerDriverPayReuest.getSub3Fee());
            data.put("sub4Fee", carManagerDriverPayReuest.getSub4Fee());
            body = data.toString();
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null if any put threw JSONException.
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.licensefee.modify";
    }

    @NonNull
    @Override
    public DriverRollinModifyModle parserResult(@NonNull Context context, String responseJson) {
        DriverRollinModifyModle dr = null;
        try {
            // Malformed JSON is caught and yields null, and so does a reply that isSuccess
            // rejects.
            JSONObject response = new JSONObject(responseJson);
            if (isSuccess(response)) {
                Gson gson = new Gson();
                dr = gson.fromJson(responseJson, DriverRollinModifyModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dr;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriverRollinModifyModle driverRollinModifyModle) throws FileNotFoundException, OutOfMemoryError {
        // A null model is not posted and starts no upload; any other is posted first. The
        // uploads use file numbers already stored on carManagerDriverPayReuest, not ones from the
        // response. Those numbers must be filled in before the task runs. Only three images are
        // sent here, with no face image.
        if (driverRollinModifyModle == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_SUBPAY_MODIFY_SUCC, driverRollinModifyModle);
        ImgFIleUploadNetTask imE = new ImgFIleUploadNetTask(getContext());
        imE.setBitmap(carManagerDriverPayReuest.getIdentityImgZheng());
        imE.setFileNo(carManagerDriverPayReuest.getIdCardBefroeNo());
        imE.execute();
        ImgFIleUploadNetTask imF = new ImgFIleUploadNetTask(getContext());
        imF.setBitmap(carManagerDriverPayReuest.getIdentityImgFan());
        imF.setFileNo(carManagerDriverPayReuest.getIdCardBackNo());
        imF.execute();
        ImgFIleUploadNetTask net = new ImgFIleUploadNetTask(getContext());
        net.setBitmap(carManagerDriverPayReuest.getSignAgreementImg());
        net.setFileNo(carManagerDriverPayReuest.getSignImgNo());
        net.execute();
    }

    @NonNull
    @Override
    public void handlerErr(String errorCode, String errorMessage) {

    }
}
