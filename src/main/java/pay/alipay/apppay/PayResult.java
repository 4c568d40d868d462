/*
 * Copies the resultStatus and result entries out of the SDK's raw result map; a null map, or a map
 * without those keys, leaves the fields null.
 */
package pay.alipay.apppay;

import java.util.Map;

/**
 * 支付宝支付结果：SDK 返回的结果表中的 resultStatus（"9000" 为支付成功）和 result。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
