/*
 * Submits a change-of-license application and then uploads the photos that go with it. setBody
 * builds one JSON object from the signed-in user's name and the fields of the request given
 * through the setter. setMethod names the server call, and parserResult turns a successful JSON
 * reply into a ChangeCarlicesel through Gson. handlerResult posts that model on the bus and then
 * starts eight image uploads, keyed by the order number and the per-image file numbers in the
 * reply. The request object is shared state: it must be set before the body is built, and
 * handlerResult reads its bitmaps again afterwards.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.ChangeCarlicesel;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCarliceselNetTask extends BaseNetTask<ChangeCarlicesel> {

    public static final String BUS_KEY_REN_LICE_SUCSESS = "BUS_KEY_REnPLACE_lice_SUCSESS" ;
    public static final String BUS_KEY_REN_LICE_SUCSESS_2 = "BUS_KEY_REnPLACE_lice_SUCSESS_2" ;

    /**
     * Holds both the applicant data and the eight bitmaps. setBody and handlerResult read it
     * without a null check, so it has to be set before the task runs.
     */
    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest ;
    private int type;

    //type==1 发布 BUS_KEY_REN_LICE_SUCSESS，其他发布 BUS_KEY_REN_LICE_SUCSESS_2
    public ChangeCarliceselNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }


    /**
     * The same object is kept after the body is built, so changing its images before handlerResult
     * runs changes what gets uploaded.
     */
    public void setmCarManagerChangeCarliceselRequest(CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest) {
        this.mCarManagerChangeCarliceselRequest = mCarManagerChangeCarliceselRequest;
    }

    /**
     * Every key is put with the request's getter value as it is. org.json's put removes the key
     * when the value is null, so a null field is left out of the body rather than sent as null.
     */
    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        // The applicant name comes from the User singleton when the body is built, not from the
        // request object. Whoever is signed in at that moment is sent as userName.
        String userName = User.getUser().getUserName();Log.e("userName",userName);
        try {
            JSONObject jsonObject = new JSONObject() ;
            jsonObject.put("userName",userName) ;//申请人
            jsonObject.put("idCardNo",mCarManagerChangeCarliceselRequest.getIdCardNo()) ;//身份证号
            jsonObject.put("idCardName",mCarManagerChangeCarliceselRequest.getIdCardName()) ;//姓名
            // Sex is sent as a code: exactly "男" becomes "1", and any other value, for example
            // "女", becomes "0".
            jsonObject.put("idCardSex",mCarManagerChangeCarliceselRequest.getIdCardSex().equals("男") ? "1":"0") ;//性别
            jsonObject.put("idCardBirthDate",mCarManagerChangeCarliceselRequest.getIdCardBirthDate()) ;//出生日期
            jsonObject.put("idCardRegisterAdrs",mCarManagerChangeCarliceselRequest.getIdCardRegisterAdrs()) ;//注册地址
            jsonObject.put("idCardExpiryStart",mCarManagerChangeCarliceselRequest.getIdCardExpiryStart()) ;//有效期开始时间
            jsonObject.put("idCardExpiryEnd",mCarManagerChangeCarliceselRequest.getIdCardExpiryEnd()) ;//有效期截止时间
            jsonObject.put("licensePlateType",mCarManagerChangeCarliceselRequest.getLicensePlateType()) ;//号牌类型
            jsonObject.put("licensePlateNo",mCarManagerChangeCarliceselRequest.getLicensePlateNo()) ;//号牌号码
            jsonObject.put("isVisaView",mCarManagerChangeCarliceselRequest.getIsVisaView()) ;//是否告知签证
            jsonObject.put("receiveLinker",mCarManagerChangeCarliceselRequest.getReceiveLinker()) ;//收件人
            jsonObject.put("receiveMobilePhone",mCarManagerChangeCarliceselRequest.getReceiveMobilePhone()) ;//收件人电话
            jsonObject.put("receiveDistCode",mCarManagerChangeCarliceselRequest.getReceiveDistCode()) ;//投递区域编号
            jsonObject.put("receiveAdrs",mCarManagerChangeCarliceselRequest.getReceiveAdrs()) ;//收件人地址
            // Both fees are copied from the request unchanged; nothing here adds postFee into
            // costFee.
            jsonObject.put("postFee",mCarManagerChangeCarliceselRequest.getPostFee()) ;//邮寄资费
            jsonObject.put("costFee",mCarManagerChangeCarliceselRequest.getCostFee()) ;//总费用
            // If any put throws JSONException, the exception is only printed and body stays null,
            // which is then returned.
            body = jsonObject.toString() ;
            LogUtils.i("录入",body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body ;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.changecarlicense.create";
    }

    @Override
    @NonNull
    public ChangeCarlicesel parserResult(@NonNull Context context, String result) {
        ChangeCarlicesel changeCarlicesel = null;
        try {
            // The reply is parsed twice: first as a JSONObject so isSuccess can inspect it, then
            // the same string is passed through Gson into the model. A reply that fails isSuccess,
            // or that isn't valid JSON, yields null.
            JSONObject jsonObject = new JSONObject(result) ;
            if (isSuccess(jsonObject)){
                Gson gson = new Gson();
                changeCarlicesel = gson.fromJson(result,ChangeCarlicesel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return changeCarlicesel;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, ChangeCarlicesel changeCarlicesel) {

        // Subscribers are told of success before any image upload starts. A null changeCarlicesel
        // posts nothing and uploads nothing, since its response data is read below.
        if (changeCarlicesel == null) {
            return;
        }
        if (type == 1){
            RxBus.get().post(BUS_KEY_REN_LICE_SUCSESS, changeCarlicesel);
        }else {
            RxBus.get().post(BUS_KEY_REN_LICE_SUCSESS_2, changeCarlicesel);
        }
        /**
         * 按返回的文件编号上传订单的8个图片
         */
        final String orderNo = changeCarlicesel.getResponse().getData().getOrderNo() ;
        //IdCardNo 1
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask.setBitmap(mCarManagerChangeCarliceselRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(changeCarlicesel.getResponse().getData().getIdCardBefore());
        imgFIleUploadNetTask.execute();
        //IdCardNo 2
        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask1.setBitmap(mCarManagerChangeCarliceselRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(changeCarlicesel.getResponse().getData().getIdCardBack());
        imgFIleUploadNetTask1.execute();
        //ResidentNo 1
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask2.setBitmap(mCarManagerChangeCarliceselRequest.getResidencePermitImg());
        imgFIleUploadNetTask2.setFileNo(changeCarlicesel.getResponse().getData().getResidentBefore());
        imgFIleUploadNetTask2.execute();
        //ResidentNo 2
        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask3.setBitmap(mCarManagerChangeCarliceselRequest.getResidencePermitImgFan());
        imgFIleUploadNetTask3.setFileNo(changeCarlicesel.getResponse().getData().getResidentBack());
        imgFIleUploadNetTask3.execute();
        //SignAgreement
        ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false,changeCarlicesel.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.setBitmap(mCarManagerChangeCarliceselRequest.getSignAgreementImg());
        imgFIleUploadNetTask4.setFileNo(changeCarlicesel.getResponse().getData().getClientSignature());
        imgFIleUploadNetTask4.execute();
        //DrivingLicense
        ImgFIleUploadNetTask imgFIleUploadNetTask5 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask5.setBitmap(mCarManagerChangeCarliceselRequest.getDrivingLicenseImg());
        imgFIleUploadNetTask5.setFileNo(changeCarlicesel.getResponse().getData().getDrivingLicense());
        imgFIleUploadNetTask5.execute();
        //OldDrivingLicense
        ImgFIleUploadNetTask imgFIleUploadNetTask6 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask6.setBitmap(mCarManagerChangeCarliceselRequest.getOldDrivingLicense());
        imgFIleUploadNetTask6.setFileNo(changeCarlicesel.getResponse().getData().getOldDrivingLicense());
        imgFIleUploadNetTask6.execute();
        //FaceRecogn
        ImgFIleUploadNetTask imgFIleUploadNetTask7 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo, false);
        imgFIleUploadNetTask7.setBitmap(mCarManagerChangeCarliceselRequest.getFaceRecognImg());
        imgFIleUploadNetTask7.setFileNo(changeCarlicesel.getResponse().getData().getFaceRecogn());
        imgFIleUploadNetTask7.execute();
    }

    /**
     * Errors post nothing on the bus, so subscribers waiting on either success key get no failure
     * event from this task.
     */
    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
