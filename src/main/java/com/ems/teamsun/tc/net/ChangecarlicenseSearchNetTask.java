/*
 * Fetches the detail of a licence-plate change order by its order number. It broadcasts the result
 * on one of seven RxBus keys, chosen by the type given at construction. setBody sends only the
 * order number, and parserResult keeps the Gson-parsed OrderSearchModel when isSuccess passes.
 * handlerResult then posts it, so callers that pass different types listen on different keys.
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

/**
 * Description 变更车牌详情查询接口类
 */
public class ChangecarlicenseSearchNetTask extends BaseNetTask<OrderSearchModel> {

    /**
     * One key per type from 1 to 7, and the suffix word matches the number; for example, type 3
     * posts on the SuccessThree key.
     */
    public static final String BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_ONE = "ChangecarlicenseSearchNetTask_SuccessOne";
    public static final String BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_TWO = "ChangecarlicenseSearchNetTask_SuccessTwo";
    public static final String BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_THREE = "ChangecarlicenseSearchNetTask_SuccessThree";
    public static final String BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_FOUR = "ChangecarlicenseSearchNetTask_SuccessFour";
    public static final String BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_FIVE = "ChangecarlicenseSearchNetTask_SuccessFive";
    public static final String BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_SIX = "ChangecarlicenseSearchNetTask_SuccessSix";
    public static final String BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_SEVEN = "ChangecarlicenseSearchNetTask_SuccessSeven";

    /**
     * Must be set before the body is built; if it is left null, JSONObject.put drops the key and
     * the body is just "{}".
     */
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Picks the RxBus key in handlerResult; only values 1 through 7 lead to a post.
     */
    private int type;

    public ChangecarlicenseSearchNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String paramInfo = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderNo", orderNo);
            paramInfo = obj.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return paramInfo;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.changecarlicense.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        // Null for malformed JSON or a failed isSuccess check, in which case handlerResult posts
        // nothing.
        OrderSearchModel down = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                down = gson.fromJson(result, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return down;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel orderSearchModel) {
        // Example: type 5 with a parsed model posts on BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_FIVE,
        // while type 0 or 8 matches no branch and the result is dropped.
        if (null != orderSearchModel) {
            if (type == 1){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_ONE,orderSearchModel);
            }else if (type == 2){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_TWO,orderSearchModel);
            }else if (type == 3){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_THREE,orderSearchModel);
            }else if (type == 4){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_FOUR,orderSearchModel);
            }else if (type == 5){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_FIVE,orderSearchModel);
            }else if (type == 6){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_SIX,orderSearchModel);
            }else if (type == 7){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSE_SEARCH_SUCCESS_SEVEN,orderSearchModel);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
