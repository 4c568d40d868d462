/*
 * Builds the order-modify body from a single CarManagerInspectionRequest and sends it to the
 * replacequalifymark modify method. When a reply is accepted, it posts that reply on RxBus and
 * starts five image uploads for the same order number. The request object must be set before
 * setBody runs and must still be set when handlerResult runs, because both read it. A null request
 * makes setBody throw NullPointerException, which the JSONException catch does not handle. A
 * rejected or malformed reply yields null, so nothing is posted and no image is uploaded.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.OrderReceiveInspenction;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderReceiveInspenctionNeTask extends BaseNetTask<OrderReceiveInspenction> {


    /**
     * Holds both the text fields for the body and the bitmaps and file numbers for the uploads. It
     * is assigned only through setCarManagerSixYearRequest.
     */
    private CarManagerInspectionRequest mCarManagerInspectionRequest;
    public static final String BUS_KEY_QUERY_INSPENCTION_SUCSS = "ReorderinspUpData_success";

    public void setCarManagerSixYearRequest(CarManagerInspectionRequest carManagerSixYearRequest) {
        this.mCarManagerInspectionRequest = carManagerSixYearRequest;
    }

    public OrderReceiveInspenctionNeTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            String idCardSex = mCarManagerInspectionRequest.getIdCardSex();
            String sex = idCardSex;
            // Normalises sex to a code. 男 or 1 becomes "1", and 女 or 0 becomes "0". Any other
            // value, including null, is sent unchanged, because sex starts as the original
            // idCardSex.
            if("男".equals(idCardSex)|| "1".equals(idCardSex)){
                sex = "1";
            }else  if("女".equals(idCardSex)|| "0".equals(idCardSex)){
                sex = "0";
            }
            // Values come straight from the request getters. A getter that returns null drops its
            // key, because put with a null value removes it.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo",mCarManagerInspectionRequest.getOrderNo());
            jsonObject.put("userName",mCarManagerInspectionRequest.getUserName());
            jsonObject.put("idCardNo",mCarManagerInspectionRequest.getIdCardNo());
            jsonObject.put("idCardName",mCarManagerInspectionRequest.getIdCardName());
            jsonObject.put("idCardSex", sex);
            jsonObject.put("idCardBirthDate",mCarManagerInspectionRequest.getIdCardBirthDate());
            jsonObject.put("idCardRegisterAdrs",mCarManagerInspectionRequest.getIdCardRegisterAdrs());
            jsonObject.put("idCardExpiryStart",mCarManagerInspectionRequest.getIdCardExpiryStart());
            jsonObject.put("idCardExpiryEnd",mCarManagerInspectionRequest.getIdCardExpiryEnd());
            jsonObject.put("licensePlateType",mCarManagerInspectionRequest.getLicensePlateType());
            jsonObject.put("licensePlateNo",mCarManagerInspectionRequest.getLicensePlateNo());
            jsonObject.put("receiveLinker",mCarManagerInspectionRequest.getReceiveLinker());
            jsonObject.put("receiveMobilePhone",mCarManagerInspectionRequest.getReceiveMobilePhone());
            jsonObject.put("receiveDistCode",mCarManagerInspectionRequest.getReceiveDistCode());
            jsonObject.put("receiveAdrs",mCarManagerInspectionRequest.getReceiveAdrs());
            body = jsonObject.toString();
            // Logs the outgoing body only when every put succeeded, so a failed build leaves no
            // log here.
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+ e.toString() );
        }
        return body;
    }


    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.replacequalifymark.modify";

    }

    @NonNull
    @Override
    public OrderReceiveInspenction parserResult(@NonNull Context context, String result) {
        OrderReceiveInspenction orderReceiveInspenction = null;
        Log.e("msg", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only replies that isSuccess accepts are mapped by Gson. A failure returns null,
            // which stops handlerResult at its first check.
            if (isSuccess(jsonObject)){
                Gson gson = new Gson();
                orderReceiveInspenction = gson.fromJson(result,OrderReceiveInspenction.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderReceiveInspenction;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderReceiveInspenction result) {
        // Stops before posting or uploading, so images are sent only after the order data itself
        // was accepted.
        if (result == null) {
            return;
        }
        // Posted before any upload starts, so subscribers are told of success without waiting for
        // the images. The upload tasks are not checked here afterwards.
        RxBus.get().post(BUS_KEY_QUERY_INSPENCTION_SUCSS,result);
        // Read again from the request rather than from the reply. The uploads are therefore filed
        // under the order number that was sent.
        String orderNo = mCarManagerInspectionRequest.getOrderNo();
        //身份证正面
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        imgFIleUploadNetTask.setBitmap( mCarManagerInspectionRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo( mCarManagerInspectionRequest.getIdCardBefroe());
        imgFIleUploadNetTask.execute();
        //身份证反面
        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        imgFIleUploadNetTask1.setBitmap( mCarManagerInspectionRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo( mCarManagerInspectionRequest.getIdCardBack());
        imgFIleUploadNetTask1.execute();
        //行驶证
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        imgFIleUploadNetTask2.setBitmap( mCarManagerInspectionRequest.getDrivingLicenseImg());
        imgFIleUploadNetTask2.setFileNo( mCarManagerInspectionRequest.getDringImg());
        imgFIleUploadNetTask2.execute();
        //保险单
        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false);
        imgFIleUploadNetTask3.setBitmap( mCarManagerInspectionRequest.getInsuranceImg());
        imgFIleUploadNetTask3.setFileNo( mCarManagerInspectionRequest.getInsureImg());
        imgFIleUploadNetTask3.execute();
        //签名
        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(), orderNo,false, mCarManagerInspectionRequest.getSignImg());
        imgFIleUploadNetTask4.setBitmap( mCarManagerInspectionRequest.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo( mCarManagerInspectionRequest.getSignImg());
        imgFIleUploadNetTask4.execute();
    }

    /**
     * Errors are ignored: no bus event is posted and no image upload starts.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
