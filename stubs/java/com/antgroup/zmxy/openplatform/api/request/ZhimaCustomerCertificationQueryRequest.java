/*
 * Stand-in for the Zhima (zmxy) open platform SDK's ZhimaCustomerCertificationQueryRequest (the vendor SDK could not be
 * had; the identity service is not rebuilt): a plain request bean holding what the app sets, read by
 * the Zhima client through ZhimaRequest.
 */
package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.ZhimaRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZhimaCustomerCertificationQueryRequest implements ZhimaRequest {

    private String platform;
    private String bizNo;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    @Override
    public String getApiMethodName() {
        return "zhima.customer.certification.query";
    }

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> params = new LinkedHashMap<>();
        put(params, "platform", platform);
        put(params, "biz_no", bizNo);
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
