/*
 * Has getters and no setters or constructor arguments, so the four values come only from filling
 * the fields by name, and any value missing from the reply stays null.
 */
package pay.cust.model;

/**
 * 支付账户应答：支付宝 appId、RSA2 私钥、异步通知地址和同步返回地址，由 JSON 按字段名填入。
 */
public class ResPayInfo {

    private String aliAppId;
    private String aliKey;
    private String recallAsynUrl;
    private String recallSynUrl;

    public String getAliAppId() {
        return aliAppId;
    }

    public String getAliKey() {
        return aliKey;
    }

    public String getRecallAsynUrl() {
        return recallAsynUrl;
    }

    public String getRecallSynUrl() {
        return recallSynUrl;
    }
}
