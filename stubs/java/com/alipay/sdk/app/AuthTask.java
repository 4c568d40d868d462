/*
 * Stand-in for the Alipay app SDK's com.alipay.sdk.app.AuthTask (the vendor SDK could not be had;
 * Alipay authorisation is a sign-in service and is not rebuilt). authV2 takes the authorisation
 * request as the real SDK does and reaches no Alipay service: it authorises the stand-in's own
 * test account, answering resultStatus "9000" with a result string (key="value" pairs joined by
 * "&") of result_code 200 and that account's fields:
 *   user_id 2088000000000001, cert_name 测试用户, cert_no 110101199003070011 (a test ID number
 *   with a valid check digit), province 北京市, city 北京市, gender m, is_student_certified F,
 *   user_type 2, user_status T, is_certified T.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static final String[][] ACCOUNT = {
            {"user_id", "2088000000000001"},
            {"cert_name", "测试用户"},
            {"cert_no", "110101199003070011"},
            {"province", "北京市"},
            {"city", "北京市"},
            {"gender", "m"},
            {"is_student_certified", "F"},
            {"user_type", "2"},
            {"user_status", "T"},
            {"is_certified", "T"},
    };

    public AuthTask(Activity activity) {
    }

    /**
     * Runs the authorisation for the given request string (key=value pairs joined by "&amp;").
     * Returns the SDK's result map with the keys resultStatus, memo and result.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        StringBuilder fields = new StringBuilder("result_code=\"200\"");
        for (String[] field : ACCOUNT) {
            fields.append('&').append(field[0]).append("=\"").append(field[1]).append('"');
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", fields.toString());
        return result;
    }
}
