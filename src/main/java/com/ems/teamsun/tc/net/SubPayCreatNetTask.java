/*
 * Builds a create call for a fee order from a CarManagerDriverPayReuest and, when the reply is
 * accepted, posts it on the bus and uploads four images. The caller must set the request object
 * before the task runs, because setBody and later handlerResult both read it directly. setBody
 * flattens the request into JSON, and setMethod gives the remote method name. parserResult yields
 * a SubPayCreatModle only for a reply that isSuccess accepts, and handlerResult takes that model
 * type. handlerResult posts the model under a key chosen by type, then pairs images from the
 * request with file numbers taken from the reply.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.SubPayCreatModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：驾驶类题库费用类
 */
public class SubPayCreatNetTask extends BaseNetTask<SubPayCreatModle> {
    /**
     * Chooses the bus key in handlerResult: 1 posts under BUS_KEY_SUBPAY_SUCC, and any other
     * value, such as 0 or 2, posts under BUS_KEY_SUBPAY_SUCC_TWO.
     */
    private int type;
    public static final String BUS_KEY_SUBPAY_SUCC = "BUS_KEY_SUBPAY_SUCC";
    public static final String BUS_KEY_SUBPAY_SUCC_TWO = "BUS_KEY_SUBPAY_SUCC_TWO";

    public CarManagerDriverPayReuest getCarManagerDriverPayReuest() {
        return carManagerDriverPayReuest;
    }

    public void setCarManagerDriverPayReuest(CarManagerDriverPayReuest carManagerDriverPayReuest) {
        this.carManagerDriverPayReuest = carManagerDriverPayReuest;
    }

    /**
     * Shared by setBody and handlerResult, so it must be non-null before either runs, or the first
     * getter call throws NullPointerException.
     */
    private CarManagerDriverPayReuest carManagerDriverPayReuest;


    public SubPayCreatNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        JSONObject data = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a field left
            // unset is missing from the body rather than sent as null.
            data.put("userName", carManagerDriverPayReuest.getUserName());
            data.put("idCardNo", carManagerDriverPayReuest.getIdCardNo());
            data.put("idCardName", carManagerDriverPayReuest.getIdCardName());
            String sex = null;
            // Only an exact match with this literal becomes "1", and everything else, including an
            // empty string, becomes "0"; a null getIdCardSex throws NullPointerException, which
            // the JSONException handler does not catch.
            if (carManagerDriverPayReuest.getIdCardSex().equals("男")) {
                sex = "1";
            } else {
                sex = "0";
            }
            data.put("idCardSex", sex);
            data.put("idCardBirthDate", carManagerDriverPayReuest.getIdCardBirthDate());
            data.put("idCardRegisterAdrs", carManagerDriverPayReuest.getIdCardRegisterAdrs());
            data.put("idCardExpiryStart", carManagerDriverPayReuest.getIdCardExpiryStart());
            data.put("idCardExpiryEnd", carManagerDriverPayReuest.getIdCardExpiryEnd());
            data.put("isVisaView", carManagerDriverPayReuest.getIsVisaView());
            data.put("receiveLinker", carManagerDriverPayReuest.getReceiveLinker());
            data.put("receiveMobilePhone", carManagerDriverPayReuest.getReceiveMobilePhone());
            data.put("receiveDistCode", carManagerDriverPayReuest.getReceiveDistCode());
            data.put("receiveAdrs", carManagerDriverPayReuest.getReceiveAdrs());
            // Fees are held as strings but sent as numbers, so "12.50" goes out as 12.5; a
            // non-numeric string throws NumberFormatException past the catch, and "NaN" parses but
            // is rejected by put with JSONException, leaving body null.
            data.put("postFee", Double.parseDouble(carManagerDriverPayReuest.getPostFee()));
            data.put("costFee", Double.parseDouble(carManagerDriverPayReuest.getCostFee()));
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
        // Still null here if any put threw, because body is only assigned after every field has
        // been added.
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.driver.licensefee.create";
    }

    @NonNull
    @Override
    public SubPayCreatModle parserResult(@NonNull Context context, String responseJson) {
        SubPayCreatModle dr = null;
        try {
            // Malformed JSON throws here and leaves dr null, as does a reply that isSuccess
            // rejects; Gson then maps the whole reply string, not a nested part of it.
            JSONObject response = new JSONObject(responseJson);
            if (isSuccess(response)) {
                Gson gson = new Gson();
                dr = gson.fromJson(responseJson, SubPayCreatModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after parsing, so rejected and malformed replies are logged as well.
        LogUtils.i("获取", responseJson);
        return dr;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, SubPayCreatModle subPayCreatModle) throws FileNotFoundException, OutOfMemoryError {
        // A null model means a failed or rejected reply, so nothing is posted and no upload
        // starts.
        if (subPayCreatModle == null) {
            return;
        }
        if (type == 1) {
            RxBus.get().post(BUS_KEY_SUBPAY_SUCC, subPayCreatModle);
        } else {
            RxBus.get().post(BUS_KEY_SUBPAY_SUCC_TWO, subPayCreatModle);
        }
        // The post has already happened, so if getResponse() or getData() returns null the uploads
        // fail after listeners were told of success; each of the four tasks is created and
        // executed separately.
        ImgFIleUploadNetTask imE = new ImgFIleUploadNetTask(getContext());
        imE.setBitmap(carManagerDriverPayReuest.getIdentityImgZheng());
        imE.setFileNo(subPayCreatModle.getResponse().getData().getIdCardBefore());
        imE.execute();
        ImgFIleUploadNetTask imF = new ImgFIleUploadNetTask(getContext());
        imF.setBitmap(carManagerDriverPayReuest.getIdentityImgFan());
        imF.setFileNo(subPayCreatModle.getResponse().getData().getIdCardBack());
        imF.execute();
        ImgFIleUploadNetTask net = new ImgFIleUploadNetTask(getContext());
        net.setBitmap(carManagerDriverPayReuest.getSignAgreementImg());
        net.setFileNo(subPayCreatModle.getResponse().getData().getClientSignature());
        net.execute();
        ImgFIleUploadNetTask imx = new ImgFIleUploadNetTask(getContext());
        imx.setBitmap(carManagerDriverPayReuest.getFaceImg());
        imx.setFileNo(subPayCreatModle.getResponse().getData().getFaceRecogn());
        imx.execute();

    }

    @NonNull
    @Override
    public void handlerErr(String errorCode, String errorMessage) {

    }
}
