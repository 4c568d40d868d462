/*
 * Queries the audit state of one order through shgv.cgs.material.audit. The caller sets orderNo,
 * and setBody sends it as the only field. parserResult maps an accepted reply into
 * OrderAuditStateModel. handlerResult posts the model on one of three tags, chosen by the type
 * given to the constructor; errors post nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OrderAuditStateModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单审核状态查询
 */

public class OrderAuditStateNetTask extends BaseNetTask<OrderAuditStateModel> {

    public static final String BUS_KEY_AUDIT_STATE_SUCCESS_ONE = "OrderAuditStateNetTask_SuccessOne";
    public static final String BUS_KEY_AUDIT_STATE_SUCCESS_TWO = "OrderAuditStateNetTask_SuccessTwo";
    public static final String BUS_KEY_AUDIT_STATE_SUCCESS_THREE = "OrderAuditStateNetTask_SuccessThree";

    private String orderNo;
    /**
     * Selects the success tag: 1 and 2 each have their own tag, and every other value shares the
     * third.
     */
    private int type;
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public OrderAuditStateNetTask(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // If setOrderNo was never called, put with a null value leaves the key out and the
            // body is {}.
            jsonObject.put("orderNo", orderNo);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.material.audit";
    }

    @Override
    @NonNull
    public OrderAuditStateModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("zz",result);
        OrderAuditStateModel model = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A rejected or malformed reply yields null, and handlerResult then posts nothing.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                model = gson.fromJson(result, OrderAuditStateModel.class);
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return model;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, OrderAuditStateModel model) {
        if (model != null) {
            if (type == 1) {
                RxBus.get().post(BUS_KEY_AUDIT_STATE_SUCCESS_ONE, model);
            } else if (type == 2) {
                RxBus.get().post(BUS_KEY_AUDIT_STATE_SUCCESS_TWO, model);
            } else {
                RxBus.get().post(BUS_KEY_AUDIT_STATE_SUCCESS_THREE, model);
            }

        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
