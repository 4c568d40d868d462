/*
 * Builds one form-encoded query from the app id, method name, charset, version and the request's
 * text parameters. executeResultMap POSTs that query to the gateway, and
 * generatePageRedirectInvokeUrl appends it to the gateway URL for a page redirect. Both paths
 * share getQuery, so a parameter added there reaches both. executeResultMap hands back only the
 * raw JSON text, leaving parsing to the caller.
 */
package com.ems.teamsun.tc.alipay;

import com.antgroup.zmxy.openplatform.api.ZhimaApiException;
import com.antgroup.zmxy.openplatform.api.ZhimaRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 芝麻信用开放平台网关客户端：把请求的方法名和参数以表单方式 POST 到网关，返回网关的应答。
 * 参数以明文发送，不签名也不加密（密钥参数未使用），要求签名的网关会以错误应答。
 * 网关不可达、应答不是 HTTP 200 或不是 JSON 时抛出异常，不会给出任何结果。
 * 系统属性 zhima.gateway.url 设置时，用它代替给定的网关地址。
 */
public class DefaultZhimaClient {

    private static final String CHARSET = "UTF-8";
    private static final String VERSION = "1.0";
    /**
     * In milliseconds, used for both connect and read, so a stalled request can take about 30 s in
     * total before it fails.
     */
    private static final int TIMEOUT = 15000;
    public static final String GATEWAY_URL_PROPERTY = "zhima.gateway.url";

    private final String gatewayUrl;
    private final String appId;

    /**
     * @param gatewayUrl         网关地址
     * @param appId              appID
     * @param merchantPrivateKey 商户私钥（未使用）
     * @param zhimaPublicKey     芝麻公钥（未使用）
     */
    public DefaultZhimaClient(String gatewayUrl, String appId, String merchantPrivateKey, String zhimaPublicKey) {
        // System.getProperty returns its second argument when the property is unset, so the URL
        // passed in is the default.
        this.gatewayUrl = System.getProperty(GATEWAY_URL_PROPERTY, gatewayUrl);
        this.appId = appId;
    }

    /**
     * 发送请求（需在子线程中调用）
     *
     * @return "rsp" 为网关应答的 JSON 文本
     */
    public Map<String, Object> executeResultMap(ZhimaRequest request) throws Exception {
        // The body is encoded before the connection is opened, so an encoding failure throws
        // before any network use.
        byte[] body = getQuery(request).getBytes(CHARSET);
        HttpURLConnection connection = (HttpURLConnection) new URL(gatewayUrl).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + CHARSET);
            // Writing and closing the body sends the request; getResponseCode below waits for the
            // reply.
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            int code = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, is treated as failure.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ZhimaApiException("芝麻信用网关应答 HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            // Reads in 4 KB chunks until end of stream, holding the whole reply in memory.
            while ((len = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, len);
            }
            in.close();
            // Decodes the reply as UTF-8. The next statement parses it only so that a non-JSON
            // reply throws JSONException; the parsed object itself is discarded.
            String rsp = buffer.toString(CHARSET);
            //应答必须是 JSON
            new JSONObject(rsp);

            HashMap<String, Object> map = new HashMap<>();
            map.put("rsp", rsp);
            return map;
        } finally {
            // Runs after success and after every exception, so the connection is always released.
            connection.disconnect();
        }
    }

    /**
     * 生成跳转到芝麻信用页面的地址（不发送请求）
     */
    public String generatePageRedirectInvokeUrl(ZhimaRequest request) throws ZhimaApiException {
        try {
            // Makes no network call. The URL is the gateway address, a '?', and the same encoded
            // query that executeResultMap would POST.
            return gatewayUrl + "?" + getQuery(request);
        } catch (UnsupportedEncodingException e) {
            throw new ZhimaApiException("请求参数编码失败", e);
        }
    }

    private String getQuery(ZhimaRequest request) throws UnsupportedEncodingException {
        // LinkedHashMap keeps insertion order, so the four common keys come first. A request
        // parameter with the same key replaces that value but keeps the earlier position.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", appId);
        params.put("method", request.getApiMethodName());
        params.put("charset", CHARSET);
        params.put("version", VERSION);
        params.putAll(request.getTextParams());
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value drops the whole pair rather than sending it empty. For example,
            // {app_id=a, method=m, x=null} yields only app_id=a&method=m plus the remaining keys.
            if (entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            // Keys and values are URL-encoded as UTF-8, so a space becomes '+' and '&' becomes
            // %26.
            query.append(URLEncoder.encode(entry.getKey(), CHARSET))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), CHARSET));
        }
        return query.toString();
    }
}
