/*
 * Queries one order by its number and posts the parsed reply on RxBus under one of eight keys,
 * chosen by the type given to the constructor. Call setOrderNo before setBody runs, because the
 * body is built from the field at that moment. If orderNo was never set, the body is {}, since
 * org.json drops null values. parserResult returns a SixYearSearchModel only when isSuccess
 * accepts the reply, and null otherwise. handlerResult posts only a non-null model, so the type
 * value is the only thing that sends the same result to different subscribers.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.SixYearSearchModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSearchNetTask extends BaseNetTask<SixYearSearchModel> {
    private String orderNo;

    public static final String BUS_KEY_ALL_DATA_SUCCESS = "OrderNumberNetTask_allDataSuccess";
    public static final String BUS_KEY_ALL_DATA_SUCCESS_SENVEN = "OrderNumberNetTask_allDataSuccess_senven";
    public static final String BUS_KEY_ALL_DATA_SUCCESS_ONE = "OrderNumberNetTask_allDataSuccess_one";
    public static final String BUS_KEY_All_SUCCESS = "OrderNumberNetTask_allSuccess";
    public static final String BUS_KEY_PAY_SUCCESS = "OrderNumberNetTask_paySuccess";
    public static final String BUS_KEY_GET_SUCCESS = "OrderNumberNetTask_GetSuccess";
    public static final String BUS_KEY_CANCEL_SUCCESS = "OrderNumberNetTask_cancelSuccess";
    public static final String BUS_KEY_MODIFY_SUCCESS = "OrderNumberNetTask_modifySuccess";
    private int type;// selects the bus key the result is posted under (1..8)
    /**
     * type is stored once and has no setter, and handlerResult is the only place that reads it.
     */
    public OrderSearchNetTask(Context context, int type) {
        super(context);
        this.type=type;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // For orderNo "A1" the body is {"orderNo":"A1"}; a null orderNo is left out of the
            // object rather than sent as null.
            jsonObject.put("orderNo", orderNo);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.qualifymark.order.search";
    }

    @NonNull
    @Override
    public SixYearSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("haha",result);
        SixYearSearchModel myOrder = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson reads the JSONObject written back to text, which holds the same fields as
                // result.
                myOrder = gson.fromJson(jsonObject.toString(), SixYearSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myOrder;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, SixYearSearchModel myOrder) {
        // For example, type 4 posts under BUS_KEY_CANCEL_SUCCESS, while a type outside 1 to 8,
        // such as 0 or 9, matches no branch and posts nothing.
        if (myOrder != null) {
            if(type==1){
                RxBus.get().post(BUS_KEY_All_SUCCESS,myOrder);
            }else if(type==2){
                RxBus.get().post(BUS_KEY_PAY_SUCCESS,myOrder);
            }else if(type==3){
                RxBus.get().post(BUS_KEY_GET_SUCCESS,myOrder);
            }else if(type==4){
                RxBus.get().post(BUS_KEY_CANCEL_SUCCESS,myOrder);
            }else if(type==5){
                RxBus.get().post(BUS_KEY_MODIFY_SUCCESS,myOrder);
            }else if(type==6){
                RxBus.get().post(BUS_KEY_ALL_DATA_SUCCESS,myOrder);
            }else if(type==7){
                RxBus.get().post(BUS_KEY_ALL_DATA_SUCCESS_SENVEN,myOrder);
            }else if(type==8){
                RxBus.get().post(BUS_KEY_ALL_DATA_SUCCESS_ONE,myOrder);
            }
        }
    }

    /**
     * Server errors are ignored, so subscribers on any of the eight keys get no event when the
     * request fails.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
