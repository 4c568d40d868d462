/*
 * Asks the server for the body-detail record of a driver order, identified by order number and
 * user name, and turns a successful JSON reply into an OrderSearchModel with Gson. The model is
 * then posted on RxBus under one of seven keys, chosen by the type fixed in the constructor.
 * setBody reads the orderNo and userName fields, so both setters must be called before the body is
 * built. The model that parserResult returns is the one handlerResult receives and posts.
 * handlerErr is empty, so this class posts nothing when a request fails.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverBodySearchNetTask extends BaseNetTask<OrderSearchModel> {


  private String orderNo;
  private String userName;
  /**
   * Chooses the RxBus key in handlerResult: 1 to 7 map to ONE to SEVEN, and any other value means
   * the model is never posted.
   */
  private int       type;

  /**
   * The seven keys are distinct strings, so a subscriber on one key does not receive models posted
   * under another.
   */
  public static final String BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_ONE = "DriverBodySearchNetTask_SuccessOne";
  public static final String BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_TWO = "DriverBodySearchNetTask_SuccessTwo";
  public static final String BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_THREE = "DriverBodySearchNetTask_SuccessThree";
  public static final String BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_FOUR = "DriverBodySearchNetTask_SuccessFour";
  public static final String BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_FIVE = "DriverBodySearchNetTask_SuccessFive";
  public static final String BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_SIX = "DriverBodySearchNetTask_SuccessSix";
  public static final String BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_SEVEN = "DriverBodySearchNetTask_SuccessSeven";



  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public DriverBodySearchNetTask(Context context,int type) {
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
    // Stays null if a JSONException interrupts the build, so in that case null is returned after
    // the error is logged.
    String strJson = null;
    // 构建JSONObject对象，用于组装其它对象
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("orderNo", orderNo);
      jsonObject.put("userName", userName);
      strJson = jsonObject.toString();

    } catch (JSONException e) {
      Log.e(TAG, "setBody: " + e.toString());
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
    // Constant method name; unlike the body, it does not depend on any field.
    return "shgv.cgs.driver.delay.body.detail";
  }

  /**
   * 解析返回结果
   *
   * @param context 上下文
   */
  @NonNull
  @Override
  public OrderSearchModel parserResult(@NonNull Context context, String result) {
    LogUtils.i("qqq",result);

    // Stays null when the reply is not valid JSON or isSuccess rejects it; otherwise the whole
    // reply string, not a sub-object, is mapped onto OrderSearchModel.
    OrderSearchModel modle = null;
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(result);
      if (isSuccess(jsonObject)) {
        Gson gson = new Gson();

        modle = gson.fromJson(result, OrderSearchModel.class);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return modle;
  }

  /**
   * A null model posts nothing; for example, type 3 with a non-null model posts it under
   * SUCCESS_THREE, and type 8 posts nothing at all.
   */
  @NonNull
  @Override
  public void handlerResult(@NonNull Context context,OrderSearchModel model) {
    if(model != null){
      if(type == 1){
        RxBus.get().post(BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_ONE,model);
      }else if(type ==2 ){
        RxBus.get().post(BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_TWO,model);
      }else if(type == 3){
        RxBus.get().post(BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_THREE,model);
      }else if(type == 4){
        RxBus.get().post(BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_FOUR,model);
      }else if(type == 5){
        RxBus.get().post(BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_FIVE,model);
      }else if(type == 6){
        RxBus.get().post(BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_SIX,model);
      }else if(type == 7){
        RxBus.get().post(BUS_KEY_DRIVER_BODY_SEARCH_SUCCESS_SEVEN,model);
      }
    }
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
