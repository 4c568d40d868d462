/*
 * Stand-in for the Zhima (zmxy) open platform SDK's ZhimaCustomerCertificationInitializeRequest (the vendor SDK could not be
 * had; the identity service is not rebuilt): a plain request bean holding what the app sets, read by
 * the Zhima client through ZhimaRequest.
 */
package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.ZhimaRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZhimaCustomerCertificationInitializeRequest implements ZhimaRequest {

    private String platform;
    private String transactionId;
    private String productCode;
    private String bizCode;
    private String merchantConfig;
    private String identityParam;
    private String extBizParam;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setMerchantConfig(String merchantConfig) {
        this.merchantConfig = merchantConfig;
    }

    public void setIdentityParam(String identityParam) {
        this.identityParam = identityParam;
    }

    public void setExtBizParam(String extBizParam) {
        this.extBizParam = extBizParam;
    }

    @Override
    public String getApiMethodName() {
        return "zhima.customer.certification.initialize";
    }

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> params = new LinkedHashMap<>();
        put(params, "platform", platform);
        put(params, "transaction_id", transactionId);
        put(params, "product_code", productCode);
        put(params, "biz_code", bizCode);
        put(params, "merchant_config", merchantConfig);
        put(params, "identity_param", identityParam);
        put(params, "ext_biz_param", extBizParam);
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
