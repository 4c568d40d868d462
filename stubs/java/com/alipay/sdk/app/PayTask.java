// Stand-in for the Alipay app payment SDK (a billing service that cannot be had here). It always
// answers unpaid: every payV2 call returns a non-"9000" resultStatus. Nothing in the app changes
// that; only a test may switch it to paid by setting the package-private field resultStatus (for
// example by reflection) to "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** What every payment answers; "4000" is the SDK's "order payment failed". */
    static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order string (key=value pairs joined by '&', values URL-encoded). Returns the
     * result map with the keys resultStatus, result and memo. Blocking; call it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        String status = resultStatus;
        answer.put("resultStatus", status);
        if ("9000".equals(status)) {
            answer.put("memo", "");
            answer.put("result", paidResult(orderInfo));
        } else {
            answer.put("memo", "支付未完成");
            answer.put("result", "");
        }
        return answer;
    }

    /** The payment response for the order's trade number and amount. */
    private static String paidResult(String orderInfo) {
        try {
            JSONObject biz = new JSONObject();
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("biz_content=")) {
                    biz = new JSONObject(URLDecoder.decode(pair.substring("biz_content=".length()), "UTF-8"));
                }
            }
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("out_trade_no", biz.optString("out_trade_no"));
            response.put("total_amount", biz.optString("total_amount"));
            return new JSONObject().put("alipay_trade_app_pay_response", response).toString();
        } catch (JSONException | UnsupportedEncodingException e) {
            return "";
        }
    }
}
