/*
 * Deletes a driver check order identified by order number and user name and parses a successful
 * reply into OnlySuccessModle. The model is posted on RxBus under one of three keys selected by
 * the constructor's type. Both setters must be called before setBody reads the fields. handlerErr
 * is empty, so this class posts nothing on error.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverCheckDeleteNetTask extends BaseNetTask<OnlySuccessModle> {

  private String orderNo;
  private String userName;
  /**
   * 1, 2 and 3 map to the ONE, TWO and THREE keys; any other value means handlerResult posts
   * nothing.
   */
  private int       type;

  public static final String BUS_KEY_DRIVER_CHECK_DELETE_SUCCESS_ONE = "DriverCheckDeleteNetTask_SuccessOne";
  public static final String BUS_KEY_DRIVER_CHECK_DELETE_SUCCESS_TWO = "DriverCheckDeleteNetTask_SuccessTwo";
  public static final String BUS_KEY_DRIVER_CHECK_DELETE_SUCCESS_THREE = "DriverCheckDeleteNetTask_SuccessThree";



  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public DriverCheckDeleteNetTask(Context context,int type) {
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
    // Null is returned if a JSONException interrupts building the body.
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
    // Constant method name; it does not depend on the fields or on type.
    return "shgv.cgs.driver.delay.check.delete";
  }

  /**
   * 解析返回结果
   *
   * @param context 上下文
   */
  @NonNull
  @Override
  public OnlySuccessModle parserResult(@NonNull Context context, String result) {
    LogUtils.i("qqq",result);

    // Null unless the reply is valid JSON and isSuccess accepts it; Gson then maps the full reply
    // text.
    OnlySuccessModle modle = null;
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(result);
      if (isSuccess(jsonObject)) {
        Gson gson = new Gson();

        modle = gson.fromJson(result, OnlySuccessModle.class);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return modle;
  }

  /**
   * A null model posts nothing; for example, type 2 with a non-null model posts it under
   * SUCCESS_TWO.
   */
  @NonNull
  @Override
  public void handlerResult(@NonNull Context context,OnlySuccessModle modle) {
    if(modle != null){
      if(type == 1){
        RxBus.get().post(BUS_KEY_DRIVER_CHECK_DELETE_SUCCESS_ONE,modle);

      }else if(type ==2 ){
        RxBus.get().post(BUS_KEY_DRIVER_CHECK_DELETE_SUCCESS_TWO,modle);

      }else if(type == 3){
        RxBus.get().post(BUS_KEY_DRIVER_CHECK_DELETE_SUCCESS_THREE,modle);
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
