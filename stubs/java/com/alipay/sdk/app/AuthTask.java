/*
 * Stand-in for the Alipay app SDK's com.alipay.sdk.app.AuthTask (the vendor SDK could not be had;
 * Alipay authorisation is a sign-in service and is not rebuilt). authV2 takes the authorisation
 * request as the real SDK does, but it reaches no Alipay service: it always refuses, answering
 * with resultStatus "4000" (authorisation failed), an explaining memo and an empty result.
 * It never answers "9000", so no caller is ever authorised through it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Runs the authorisation for the given request string (key=value pairs joined by "&amp;").
     * Returns the SDK's result map with the keys resultStatus, memo and result.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝授权服务不可用");
        result.put("result", "");
        return result;
    }
}
