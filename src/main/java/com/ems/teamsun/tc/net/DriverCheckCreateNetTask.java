/*
 * Creates a driver check order from a CarManagerDriverCheckRequest and then uploads the request's
 * images against the new order. setBody flattens the request into a JSON body, and parserResult
 * maps a successful reply onto DriverAllModel. handlerResult posts that model on RxBus and starts
 * one ImgFIleUploadNetTask per image. Each upload is tagged with the order number and a file
 * number taken from the reply. The request must be set through setCarManagerOverageRequest before
 * the body is built, and must still be held when handlerResult runs, because both methods read it.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.DriverAllModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverCheckCreateNetTask extends BaseNetTask<DriverAllModel> {


  /**
   * Read twice: setBody uses its text fields for the body, and handlerResult uses its bitmaps for
   * the uploads.
   */
  private CarManagerDriverCheckRequest carManagerDriverCheckRequest;
  /**
   * 1 selects the SUSESS key; every other value, including 0, selects SUSESS_2, so a non-null
   * model is always posted exactly once.
   */
  private int type;
  public static final String BUS_KEY_DRIVER_CHECK_CREATE_SUSESS = "DriverCheckCreateNetTask_Success";
  public static final String BUS_KEY_DRIVER_CHECK_CREATE_SUSESS_2 = "DriverCheckCreateNetTask_Success_2";

  public void setCarManagerOverageRequest(
      CarManagerDriverCheckRequest carManagerDriverCheckRequest) {
    this.carManagerDriverCheckRequest = carManagerDriverCheckRequest;
  }

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public DriverCheckCreateNetTask(Context context,int type) {
    super(context);
    this.type = type;
  }

  /**
   * 设置接口参数
   *
   * @param context 上下文
   * @return String
   */
  @NonNull
  @Override
  public String setBody(@NonNull Context context) {
    // Stays null if a JSONException is caught below, so the caller then gets null.
    String strJson = null;
    // 构建JSONObject对象，用于组装其它对象
    try {
      JSONObject jsonObject = new JSONObject();
      // Most fields are copied one-to-one from the request getters under the same names; only
      // idCardSex and delayType are computed here.
      jsonObject.put("userName", carManagerDriverCheckRequest.getUserName());
      jsonObject.put("idCardNo", carManagerDriverCheckRequest.getIdCardNo());
      jsonObject.put("idCardName", carManagerDriverCheckRequest.getIdCardName());
      // The sex text becomes a code: exactly "男" gives "1", and any other value gives "0".
      // getIdCardSex must not return null, because equals is called on its result.
      jsonObject.put("idCardSex", carManagerDriverCheckRequest.getIdCardSex().equals("男") ?"1" : "0");
      jsonObject.put("idCardBirthDate", carManagerDriverCheckRequest.getIdCardBirthDate());
      jsonObject.put("idCardRegisterAdrs", carManagerDriverCheckRequest.getIdCardRegisterAdrs());
      jsonObject.put("idCardExpiryStart", carManagerDriverCheckRequest.getIdCardExpiryStart());
      jsonObject.put("idCardExpiryEnd", carManagerDriverCheckRequest.getIdCardExpiryEnd());
      jsonObject.put("isVisaView", carManagerDriverCheckRequest.getIsVisaView());
      jsonObject.put("nationality", carManagerDriverCheckRequest.getNationality());
      // delayType is always sent as "1", whatever the request holds.
      jsonObject.put("delayType", "1");
      jsonObject.put("receiveLinker", carManagerDriverCheckRequest.getReceiveLinker());
      jsonObject.put("receiveMobilePhone", carManagerDriverCheckRequest.getReceiveMobilePhone());
      jsonObject.put("receiveDistCode", carManagerDriverCheckRequest.getReceiveDistCode());
      jsonObject.put("receiveAdrs", carManagerDriverCheckRequest.getReceiveAdrs());
      jsonObject.put("postFee", carManagerDriverCheckRequest.getPostFee());
      jsonObject.put("costFee", carManagerDriverCheckRequest.getCostFee());
      jsonObject.put("infoYear", carManagerDriverCheckRequest.getInfoYear());
      jsonObject.put("infoMonth", carManagerDriverCheckRequest.getInfoMonth());
      jsonObject.put("infoDay", carManagerDriverCheckRequest.getInfoDay());
      jsonObject.put("infoRemark", carManagerDriverCheckRequest.getInfoRemark());


      strJson = jsonObject.toString();
      LogUtils.i("录入",strJson);

    } catch (JSONException e) {
      e.printStackTrace();
    }

    return strJson;
  }

  /**
   * 设置接口方法
   *
   * @param context 上下文
   * @return String
   */
  @NonNull
  @Override
  public String setMethod(@NonNull Context context) {
    return "shgv.cgs.driver.delay.check.create";
  }

  /**
   * 解析返回结果
   *
   * @param context 上下文
   */
  @NonNull
  @Override
  public DriverAllModel parserResult(@NonNull Context context, String result) {
    // Null unless the reply parses as JSON and isSuccess accepts it; the whole reply is then
    // mapped onto DriverAllModel.
    DriverAllModel model = null;
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(result);
      if (isSuccess(jsonObject)) {

        Gson gson = new Gson();
        model = gson.fromJson(result, DriverAllModel.class);

      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return model;
  }

  @NonNull
  @Override
  public void handlerResult(@NonNull Context context,DriverAllModel model) {
    // A null model is not posted, and nothing below runs, since the lookups dereference
    // it.
    if (model == null) {
      return;
    }
    // The event is posted before any upload task is created, so subscribers receive the model even
    // if building an upload below fails.
    if(type == 1){
      RxBus.get().post(BUS_KEY_DRIVER_CHECK_CREATE_SUSESS,model);
    }else {
      RxBus.get().post(BUS_KEY_DRIVER_CHECK_CREATE_SUSESS_2,model);
    }
    // Every upload below uses this single order number. getResponse() and getData() must be
    // non-null for a non-null model, or this line throws before any upload is created.
    String orderNo = model.getResponse().getData().getOrderNo();

    //身份证正面
        ImgFIleUploadNetTask imgFIleUploadNetTask = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        // Each upload pairs one bitmap from the request with the file number the reply returned
        // for that slot; for example, the front ID image goes with getIdCardBefore(). Mixing up a
        // setBitmap and setFileNo pair would file an image under the wrong slot.
        imgFIleUploadNetTask.setBitmap(carManagerDriverCheckRequest.getIdentityImgZheng());
        imgFIleUploadNetTask.setFileNo(model.getResponse().getData().getIdCardBefore());
        imgFIleUploadNetTask.execute();

        //身份证反面
        ImgFIleUploadNetTask imgFIleUploadNetTask1 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask1.setBitmap(carManagerDriverCheckRequest.getIdentityImgFan());
        imgFIleUploadNetTask1.setFileNo(model.getResponse().getData().getIdCardBack());
        imgFIleUploadNetTask1.execute();

        //签字协议
    ImgFIleUploadNetTask imgFIleUploadNetTask4 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false,model.getResponse().getData().getClientSignature());
    imgFIleUploadNetTask4.setBitmap(carManagerDriverCheckRequest.getSignAgreementImg());
    imgFIleUploadNetTask4.setFileNo(model.getResponse().getData().getClientSignature());
    imgFIleUploadNetTask4.execute();

        //手持身份证
    ImgFIleUploadNetTask imgFIleUploadNetTask8 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
    imgFIleUploadNetTask8.setBitmap(carManagerDriverCheckRequest.getIdentityImgBan());
    // The handheld ID image is filed under the number the reply returns as faceRecogn.
    imgFIleUploadNetTask8.setFileNo(model.getResponse().getData().getFaceRecogn());
    imgFIleUploadNetTask8.execute();

        //驾驶证
        ImgFIleUploadNetTask imgFIleUploadNetTask2 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask2.setBitmap(carManagerDriverCheckRequest.getDrivingLicense());
        imgFIleUploadNetTask2.setFileNo(model.getResponse().getData().getDrivingLicense());
        imgFIleUploadNetTask2.execute();

        //护照照片
        ImgFIleUploadNetTask imgFIleUploadNetTask3 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask3.setBitmap(carManagerDriverCheckRequest.getPassportInfoPhoto());
        imgFIleUploadNetTask3.setFileNo(model.getResponse().getData().getPassportInfoPhoto());
        imgFIleUploadNetTask3.execute();

        //护照签证页
        ImgFIleUploadNetTask imgFIleUploadNetTask9 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
        imgFIleUploadNetTask9.setBitmap(carManagerDriverCheckRequest.getPassportSignPhoto());
        imgFIleUploadNetTask9.setFileNo(model.getResponse().getData().getPassportSignPhoto());
        imgFIleUploadNetTask9.execute();

        //人员入职照片
    ImgFIleUploadNetTask imgFIleUploadNetTask10 = new ImgFIleUploadNetTask(getBaseActivity(),orderNo,false);
    imgFIleUploadNetTask10.setBitmap(carManagerDriverCheckRequest.getEnlistProof());
    imgFIleUploadNetTask10.setFileNo(model.getResponse().getData().getEnlistProof());
    // Last of eight uploads; this method keeps no reference to any of the tasks and reads none of
    // their results.
    imgFIleUploadNetTask10.execute();
  }

  /**
   * 处理错误返回结果
   *
   * @param errCode
   * @param errMsg
   */
  @NonNull
  @Override
  public void handlerErr(String errCode, String errMsg) {

  }


}
