/*
 * Sends a pledge payment request named shgv.cgs.pledge.public.pay whose body carries only the
 * order number set with setPayNo. The type given to the constructor picks one of two pairs of bus
 * keys. Success posts the parsed PledgeOwnerPayModle and error posts the server's message, so
 * listeners on the ONE keys and on the TWO keys get separate events. A reply that fails to parse
 * or fails isSuccess ends as null and posts nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.PledgeOwnerPayModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class PledgeOwnerPayNetTask extends BaseNetTask<PledgeOwnerPayModle> {
    /**
     * Two success keys and two error keys; the type field fixes which pair a task uses, and it
     * cannot change after construction because no setter exists.
     */
    public static final String BUS_KEY_QIYE_PAY_SUCSESS_ONE = "BUS_KEY_QIYE_PAY_SUCSESS_ONE";
    public static final String BUS_KEY_QIYE_PAY_SUCSESS_TWO = "BUS_KEY_QIYE_PAY_SUCSESS_TWO";
    public static final String BUS_KEY_QIYE_PAY_ERROR_ONE = "BUS_KEY_QIYE_PAY_ERROR_ONE";
    public static final String BUS_KEY_QIYE_PAY_ERROR_TWO = "BUS_KEY_QIYE_PAY_ERROR_TWO";
    // 1 posts on the "ONE" bus keys, anything else on the "TWO" keys
    private int type;

    private String payNo;//订单编号
    private String car;//车辆识别代号
    private String authType;//授权类型

    public PledgeOwnerPayNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Stays null only if put throws; the body is also logged under the 录入 tag before it is
        // returned.
        String body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // payNo is the only field sent; if it is unset, the body is {} because put with a null
            // value removes the key.
            jsonObject.put("payNo", payNo);
            body = jsonObject.toString();
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.pledge.public.pay";
    }

    @NonNull
    @Override
    public PledgeOwnerPayModle parserResult(@NonNull Context context, String result) {
        PledgeOwnerPayModle pledgeOwnerPayModle = null;
        try {
            // Bad JSON throws JSONException here, is caught below and gives a null model; only
            // JSONException is caught, so an exception from Gson is not.
            JSONObject jsonObject = new JSONObject(result);
            //判断请求结果
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                pledgeOwnerPayModle = gson.fromJson(result, PledgeOwnerPayModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pledgeOwnerPayModle;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PledgeOwnerPayModle pledgeOwnerPayModle) throws FileNotFoundException, OutOfMemoryError {
        // Null comes from parserResult when parsing fails or isSuccess is false; no event is
        // posted on either success key then.
        if (pledgeOwnerPayModle == null) {
            return;
        }
        if (type == 1) {
            RxBus.get().post(BUS_KEY_QIYE_PAY_SUCSESS_ONE, pledgeOwnerPayModle);
        } else {
            RxBus.get().post(BUS_KEY_QIYE_PAY_SUCSESS_TWO, pledgeOwnerPayModle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // Only errMsg is forwarded and errCode is dropped, so listeners cannot tell errors apart
        // by code.
        if (type == 1) {
            RxBus.get().post(BUS_KEY_QIYE_PAY_ERROR_ONE, errMsg);
        } else {
            RxBus.get().post(BUS_KEY_QIYE_PAY_ERROR_TWO, errMsg);
        }
    }
}
