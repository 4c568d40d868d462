/*
 * Builds an Alipay app-pay order string from fixed and caller-given parameters, optionally signs
 * it with RSA2, and hands it to the Alipay SDK on a new thread. alipay writes two strings from the
 * same sorted pairs: raw values for signing and URL-encoded values for the SDK. bizContent, sign
 * and encode are helpers used only by alipay. The SDK's result map, or a built failure map,
 * reaches the caller's handler as a message with what=1.
 */
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付宝 App 支付：生成订单串（有私钥时以 RSA2 签名），在子线程中调起支付宝，
 * 结果以 Message（what=1，obj=Map&lt;String,String&gt; 原始结果）发给 handler。
 */
public class PayCommon {

    public static void alipay(String appId, final String rsa2PrivateKey, String notifyUrl, String subject,
                              String totalAmount, String outTradeNo, final Activity activity, final Handler handler) {
        // TreeMap iterates keys in ascending order, so both strings list the pairs sorted by key,
        // and the signed text matches the sent text pair for pair.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", appId);
        params.put("biz_content", bizContent(subject, totalAmount, outTradeNo));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", notifyUrl);
        params.put("sign_type", "RSA2");
        // Formatted in the device's default time zone; Locale.CHINA only fixes the digits and
        // separators.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");

        final StringBuilder content = new StringBuilder();
        final StringBuilder orderInfo = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // TextUtils.isEmpty treats null as empty, so a null or empty notifyUrl drops the
            // notify_url pair from both strings.
            if (TextUtils.isEmpty(param.getValue())) {
                continue;
            }
            // The separator goes before every pair after the first one written, so skipped pairs
            // never leave a leading '&' or an '&&'.
            if (content.length() > 0) {
                content.append('&');
                orderInfo.append('&');
            }
            content.append(param.getKey()).append('=').append(param.getValue());
            // For a subject "a b", content gets "subject=a b" while orderInfo gets "subject=a+b",
            // because URLEncoder encodes a space as '+'.
            orderInfo.append(param.getKey()).append('=').append(encode(param.getValue()));
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result;
                try {
                    // Without a key the order is sent unsigned. The sign pair goes last, after the
                    // sorted pairs, and its Base64 value is URL-encoded because it can contain
                    // '+', '/' and '='.
                    if (!TextUtils.isEmpty(rsa2PrivateKey)) {
                        orderInfo.append("&sign=").append(encode(sign(content.toString(), rsa2PrivateKey)));
                    }
                    // payV2 blocks until the payment ends, which is why all of this runs on the
                    // new thread rather than the caller's.
                    result = new PayTask(activity).payV2(orderInfo.toString(), true);
                } catch (GeneralSecurityException | IllegalArgumentException e) {
                    // 私钥无效，订单无法签名：按支付失败返回
                    result = new HashMap<>();
                    // The map uses the same keys the SDK returns, so the handler reads a signing
                    // failure exactly like an unpaid result.
                    result.put("resultStatus", "4000");
                    result.put("result", "");
                    result.put("memo", "订单签名失败");
                }
                // sendMessage queues the result on the handler's looper, so the caller handles it
                // on that thread, not on this worker.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Builds the biz_content JSON. total_amount stays the caller's string, such as "0.01", not a
     * number. A null argument makes org.json put remove that key, so it is absent.
     */
    private static String bizContent(String subject, String totalAmount, String outTradeNo) {
        JSONObject biz = new JSONObject();
        try {
            biz.put("timeout_express", "30m");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            biz.put("total_amount", totalAmount);
            biz.put("subject", subject);
            biz.put("out_trade_no", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return biz.toString();
    }

    /**
     * Decodes the Base64 PKCS#8 key, signs the UTF-8 bytes of content with SHA256withRSA, and
     * returns Base64 without line breaks so the signature stays on one line of the order string.
     */
    private static String sign(String content, String rsa2PrivateKey) throws GeneralSecurityException {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsa2PrivateKey, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA256WithRSA");
        signature.initSign(key);
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /**
     * UTF-8 is always supported, so the checked exception is turned into an unchecked one rather
     * than declared.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
