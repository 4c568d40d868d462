package logupload;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import garlara.http.Communication;

/**
 * Sends log texts to the server (method logupload.upload).
 */
public class Upload {

    public static final String METHOD = "logupload.upload";

    /**
     * Sends one error report in the background, for the user named.
     */
    public static void uploadMessage(final String userName, final String message) {
        final Context context = LogCommon.cnt;
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(context, utils.Const.appName, userName, message);
            }
        }).start();
    }

    /**
     * Blocking; true when the server took the text.
     */
    static boolean send(Context context, String appName, String userName, String content) {
        try {
            JSONObject head = new JSONObject().put("url", "").put("appName", appName).put("interfaceMethod", METHOD);
            JSONObject body = new JSONObject().put("userName", userName).put("content", content);
            String result = Communication.sendMessage(context, head.toString(), body.toString());
            return "1".equals(new JSONObject(result).optString("success"));
        } catch (JSONException e) {
            return false;
        }
    }
}
