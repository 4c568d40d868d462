/*
 * Fetches the detail of one replace-car-license order by its order number and delivers the parsed
 * OrderSearchModel on the RxBus. Unlike the cancel, receipt and delete tasks beside it, the body
 * carries only the order number and no user name. parserResult turns an accepted reply into the
 * model. handlerResult then posts it under one of seven success tags, chosen by the type passed to
 * the constructor, so the result for each type value lands on its own tag.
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

public class ReplacecarlicenseSearchNetTask extends BaseNetTask<OrderSearchModel> {
    /**
     * Seven tags, one per type value 1 to 7, with the suffix word naming the number. Subscribers
     * must use these same strings.
     */
    public static final String BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_ONE = "ReplacecarlicenseSearchNetTask_SuccessOne";
    public static final String BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_TWO = "ReplacecarlicenseSearchNetTask_SuccessTwo";
    public static final String BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_THREE = "ReplacecarlicenseSearchNetTask_SuccessThree";
    public static final String BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_FOUR = "ReplacecarlicenseSearchNetTask_SuccessFour";
    public static final String BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_FIVE = "ReplacecarlicenseSearchNetTask_SuccessFive";
    public static final String BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_SIX = "ReplacecarlicenseSearchNetTask_SuccessSix";
    public static final String BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_SEVEN = "ReplacecarlicenseSearchNetTask_SuccessSeven";

    private String orderNo;
    /**
     * Set only in the constructor. It decides which success tag handlerResult uses, and values
     * outside 1 to 7 post nothing.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ReplacecarlicenseSearchNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Null is returned if building the JSON fails.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // If setOrderNo was never called, org.json omits the key because its value is null,
            // and the body is an empty object.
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
        return "shgv.cgs.replacecarlicense.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        OrderSearchModel modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The whole reply text is handed to Gson only when the inherited isSuccess check
            // passes. A failed check or malformed JSON returns null.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson fills OrderSearchModel by its default field-name mapping, so reply keys
                // must match that class's field names to be read.
                modle = gson.fromJson(result, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel model) {
        // Example: type 5 with a parsed model posts under SUCCESS_FIVE. Type 8, or a null model,
        // posts nothing.
        if(model!=null){
            if (type == 1) {
                RxBus.get().post(BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_ONE, model);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_TWO, model);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_THREE, model);
            } else if (type == 4) {
                RxBus.get().post(BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_FOUR, model);
            } else if (type == 5) {
                RxBus.get().post(BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_FIVE, model);
            }else if (type == 6) {
                RxBus.get().post(BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_SIX, model);
            }else if (type == 7) {
                RxBus.get().post(BUS_KEY_REPLACECAR_LICENSE_SEARCH_SUCCESS_SEVEN, model);
            }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
