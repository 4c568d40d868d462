package garlara.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a request to the server: the head and body JSON texts are posted as the form fields
 * "head" and "body" to the head's url, and the reply body is the JSON answer. The system property
 * ems.server.url, when set, is used in place of the head's url.
 */
public class Communication {

    public static final String SERVER_URL_PROPERTY = "ems.server.url";

    /**
     * Blocking; never returns null: a transport failure comes back as an error reply.
     */
    public static String sendMessage(Context context, String head, String body) {
        HttpURLConnection connection = null;
        try {
            String url = System.getProperty(SERVER_URL_PROPERTY, new JSONObject(head).optString("url"));
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String form = "head=" + URLEncoder.encode(head, "UTF-8")
                    + (body == null ? "" : "&body=" + URLEncoder.encode(body, "UTF-8"));
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            return errorReply(String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Asynchronous; success gets the reply's response object as JSON text, fail the error
     * message and code. Both run on the main thread.
     */
    public static void sendMessage(final Context context, final String head, final String body, final ListenerHttpTask listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = sendMessage(context, head, body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject reply = new JSONObject(result);
                            if ("1".equals(reply.optString("success"))) {
                                listener.success(reply.optString("response"));
                            } else {
                                listener.fail(reply.optString("errorMsg"), reply.optString("errorCode"));
                            }
                        } catch (JSONException e) {
                            listener.fail(result, "-1");
                        }
                    }
                });
            }
        }).start();
    }

    private static String errorReply(String reason) {
        try {
            return new JSONObject().put("success", "0").put("errorCode", "-1").put("errorMsg", reason).toString();
        } catch (JSONException e) {
            return "{\"success\":\"0\",\"errorCode\":\"-1\"}";
        }
    }
}
