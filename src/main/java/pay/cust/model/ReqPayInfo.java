/*
 * Collects the request fields through setters only; nothing here reads them back, so any field
 * that is never set stays null when the object is turned into JSON.
 */
package pay.cust.model;

/**
 * 取支付账户（com.ems.pay.mobileplugin.ali.getAccount）的请求体，按字段名转为 JSON。
 */
public class ReqPayInfo {

    /**
     * The code is kept as a string, for example "201", not as a number.
     */
    private String payType;// 201 支付宝
    private String customerId;
    private String appId;
    private String payOrderNo;
    private String bizOrderNo;
    private String payScene;
    private String id;

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    public void setId(String id) {
        this.id = id;
    }
}
