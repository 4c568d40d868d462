/*
 * Fetches the details of one replacement application by its order number and delivers the parsed
 * OrderSearchModel over RxBus. The type given to the constructor is fixed for the task's life and
 * picks which of seven bus keys carries the result. This lets several screens each query and
 * receive only their own reply. setOrderNo must be called before setBody reads the field.
 * parserResult keeps a reply only when isSuccess accepts it, handlerResult posts a non-null model,
 * and errors post nothing.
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
 * 换证功能：查询
 *
 */
public class ReplacequalifymarkSearchNetTask extends BaseNetTask<OrderSearchModel> {

    private String orderNo;
    /**
     * There is one key per caller type, 1 through 7; a subscriber listens on the key that matches
     * the type it passed when constructing the task.
     */
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_ONE = "ReplacequalifymarkSearch_SuccessOne";
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_TWO = "ReplacequalifymarkSearch_SuccessTwo";
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_THREE = "ReplacequalifymarkSearch_SuccessThree";
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_FOUR = "ReplacequalifymarkSearch_SuccessFour";
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_FIVE = "ReplacequalifymarkSearch_SuccessFive";
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_SIX = "ReplacequalifymarkSearch_SuccessSix";
    public static final String BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_SEVEN = "ReplacequalifymarkSearch_SuccessSeven";
    /**
     * Set once by the constructor and read only by handlerResult; only the values 1 to 7 lead to a
     * post.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ReplacequalifymarkSearchNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null orderNo makes put drop the key, so the body becomes {}.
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
        return "shgv.cgs.replacequalifymark.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq", result);
        OrderSearchModel modle = null;
        try {
            // Text that is not valid JSON throws here, is caught and printed, and leaves modle
            // null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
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

        if (model != null) {
            // type picks the key, so type 3 posts on ReplacequalifymarkSearch_SuccessThree; a type
            // outside 1 to 7 matches no branch and the model is dropped without a post.
            if (type == 1) {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_ONE, model);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_TWO, model);
            } else if (type == 3) {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_THREE, model);
            } else if (type == 4) {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_FOUR, model);
            } else if (type == 5) {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_FIVE, model);
            } else if (type == 6) {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_SIX, model);
            } else if (type == 7) {
                RxBus.get().post(BUS_KEY_REPLACE_QUALIFYMARK_SEARCH_SUCCESS_SEVEN, model);
            }
        }


    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
