/*
 * Runs a face check with the Zhima certification API in three steps that share this singleton's
 * state. vetifyInitStart sends the user's name and ID number on a worker thread and keeps the
 * returned biz_no. vetifyCallStart turns that biz_no into a redirect URL and opens it in Alipay.
 * quertyVerify then asks for the result with the same biz_no. Init and query outcomes come back on
 * the UI thread and are posted on RxBus under the two BUS_TAG constants, or toasted when init
 * fails. Call getInstance before each flow, since it rebinds the activity and clears biz_no, the
 * last response and the message.
 */
package com.ems.teamsun.tc.alipay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.antgroup.zmxy.openplatform.api.ZhimaApiException;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationCertifyRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationInitializeRequest;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationQueryRequest;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.model.UserIdentity;
import com.ems.teamsun.tc.utils.DateUtils;
import com.hwangjr.rxbus.RxBus;

import dialog.LoadingDialogCommon;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 支付宝人脸识别（解除质押前的身份验证，TitleFourFragment）
 */
public class VetifyManager3 {
    private static final String TAG = VetifyManager3.class.getSimpleName();

    /**
     * The init tag carries the biz_no String and the query tag carries a HashMap copy of the raw
     * query map, so subscribers must use these exact strings and types.
     */
    public static final String BUS_TAG_VETIFY_INIT_SUCC = "ReleasedZhiYaFragment_vetifyInitSucc";
    public static final String BUS_TAG_VETIFY_QUERY_SUCC = "ReleasedZhiYaFragment_vetifyQuerySucc";

    /**
     * There is one shared instance, and its fields carry state from init to call to query, so only
     * one flow can be under way at a time.
     */
    private static VetifyManager3 instance;
    /**
     * This is the activity from the latest getInstance call, used for toasts, runOnUiThread and
     * starting Alipay. It is set to null when that activity is destroyed.
     */
    private BaseActivity baseActivity;

    private UserIdentity userIdentity;
    /**
     * This is the text of the init-failure toast. getInstance resets it to the default, and it is
     * replaced by the server's error_message when init answers success false.
     */
    private String message;
    /**
     * Holds the biz_no from a successful init, or null after getInstance. vetifyCallStart and
     * quertyVerify both read it.
     */
    private String bizNo;
    /**
     * Holds the raw result map of the last query, or null after getInstance or when the query
     * threw.
     */
    private Map<String, Object> response;

    private VetifyManager3() {

    }

    /**
     * Creates the instance and registers the lifecycle callbacks only on the first call. Every
     * call rebinds the activity and resets the per-flow fields.
     */
    public static VetifyManager3 getInstance(BaseActivity baseActivity) {
        if (instance == null) {
            instance = new VetifyManager3();
            // The callbacks are registered once, on the application, so that whichever activity
            // holds the instance is released when it is destroyed. Only onActivityDestroyed does
            // anything.
            baseActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // The check compares by identity, so a destroyed older activity does not clear
                    // a newer one that has since called getInstance.
                    if (instance != null && instance.baseActivity == activity) {
                        instance.baseActivity = null;
                    }
                }
            });
        }
        instance.baseActivity = baseActivity;

        //每次获取实例都重置几个变量
        instance.bizNo = null;
        instance.response = null;
        // This default is what gets toasted when init ends without a biz_no and the server gave no
        // error_message.
        instance.message = "人脸识别初始化失败，请稍候再试";

        return instance;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    /**
     * 人脸识别初始化开始：根据芝麻信用的返回结果，判断获取bizno
     */
    public void vetifyInitStart(UserIdentity userIdentity) {
        // Kept in a field because getIdentityParam reads it on the worker thread.
        this.userIdentity = userIdentity;
        // The activity is captured now, so the result goes to the activity bound at call time even
        // if getInstance is later called for another one.
        final BaseActivity activity = baseActivity;

        // The request goes over the network, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZhimaCustomerCertificationInitializeRequest request = new ZhimaCustomerCertificationInitializeRequest();
                    request.setPlatform("zmop");
                    request.setTransactionId(getTransactionId());
                    request.setProductCode("w1010100000000002978");
                    request.setBizCode("CERT_PHOTO_FACE");
                    request.setMerchantConfig("{\"need_user_authorization\":\"true\"}");
                    request.setIdentityParam(getIdentityParam());
                    request.setExtBizParam("{}");

                    // The reply's JSON body is the String under "rsp". Any failure in building,
                    // sending or parsing lands in the catch and leaves bizNo as it was.
                    Map<String, Object> map = newClient().executeResultMap(request);
                    if (map != null) {
                        JSONObject jsonObject = new JSONObject((String) map.get("rsp"));
                        //芝麻信用人脸识别检验,是否成功
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            bizNo = jsonObject.optString("biz_no");
                        } else {
                            // optString falls back to the current message, so the default text
                            // stays when error_message is absent.
                            message = jsonObject.optString("error_message", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "run: " + e.toString());
                }

                // A null or empty bizNo counts as failure: the loading dialog is closed and the
                // message toasted. Otherwise the biz_no is posted under BUS_TAG_VETIFY_INIT_SUCC.
                if (TextUtils.isEmpty(bizNo)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception from closing the dialog is swallowed, so the toast
                            // still shows.
                            try {
                                LoadingDialogCommon.cancel();
                            } catch (Exception e) {
                            }
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "正在调用支付宝人脸识别", Toast.LENGTH_SHORT).show();
                            RxBus.get().post(BUS_TAG_VETIFY_INIT_SUCC, bizNo);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 人脸识别调用开始
     */
    public void vetifyCallStart() {
        // Without a biz_no from init there is nothing to certify, so only a log line is written.
        if (!TextUtils.isEmpty(bizNo)) {
            ZhimaCustomerCertificationCertifyRequest request = new ZhimaCustomerCertificationCertifyRequest();
            request.setPlatform("zmop");
            request.setBizNo(bizNo);
            //支付宝认证后返回的url地址(跳回页面)
            request.setReturnUrl("sdems://sh/company");
            try {
                // The client builds the redirect URL from the biz_no and the return URL. A
                // ZhimaApiException is only logged, and nothing is opened.
                String url = newClient().generatePageRedirectInvokeUrl(request);
                doVerify(url);
            } catch (ZhimaApiException e) {
                Log.e(TAG, "vetifyCallStart: " + e.toString());
            }
        } else {
            Log.e(TAG, "vetifyCallStart: 人脸识别没有初始化");
        }
    }

    /**
     * 查询人脸识别结果（子线程中进行），结果为空 HashMap 时表示查询失败
     */
    public void quertyVerify() {
        // Captures the activity the same way vetifyInitStart does, so the result is posted through
        // the activity bound at call time.
        final BaseActivity activity = baseActivity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZhimaCustomerCertificationQueryRequest request = new ZhimaCustomerCertificationQueryRequest();
                request.setPlatform("zmop");
                request.setBizNo(bizNo);
                try {
                    // On an exception, response keeps its previous value, which is null after
                    // getInstance.
                    response = newClient().executeResultMap(request);
                } catch (Exception e) {
                    Log.e(TAG, "quertyVerify: " + e.toString());
                }
                // The posted map is a new HashMap: empty when there was no response, otherwise a
                // copy separate from the response field.
                final HashMap<String, Object> result = response == null
                        ? new HashMap<String, Object>() : new HashMap<>(response);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.get().post(BUS_TAG_VETIFY_QUERY_SUCC, result);
                    }
                });
            }
        }).start();
    }

    /**
     * 跳转到支付宝人脸识别
     */
    private void doVerify(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
        baseActivity.startActivity(intent);
    }

    /**
     * Builds the identity_param JSON from the name and number of the userIdentity set in
     * vetifyInitStart. The identity and certificate types are fixed strings.
     */
    private String getIdentityParam() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("identity_type", "CERT_INFO");
        jsonObject.put("cert_type", "IDENTITY_CARD");
        jsonObject.put("cert_name", userIdentity.getCertName());
        jsonObject.put("cert_no", userIdentity.getCertNo());
        return jsonObject.toString();
    }

    /**
     * Returns "teamsun", a 14-digit yyyyMMddHHmmss timestamp and a random 0–9999 padded to four
     * digits (7 becomes "0007"), 25 characters in all.
     */
    private String getTransactionId() {
        Date now = new Date(System.currentTimeMillis());
        String date = DateUtils.formatDate("yyyyMMddHHmmss", now);
        int ranInt = new Random().nextInt(10000);
        String randomStr = new DecimalFormat("0000").format(ranInt);
        return "teamsun" + date + randomStr;
    }

    /**
     * A new client is built for every request, and all three requests use the same gateway and
     * keys.
     */
    private static DefaultZhimaClient newClient() {
        //网关地址　appID　商户私钥　芝麻公钥
        return new DefaultZhimaClient("https://zmopenapi.zmxy.com.cn/openapi.do",
                "YOUR_APP_ID",
                "YOUR_MERCHANT_PRIVATE_KEY",
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi4Rhg5w0/YyJKg/reWZ6dcYyxt0XCObMq0Zbt8TzQNZs4yTbv7FAHuOqhTq7t7CL0RvKOn+18hwPn2pkWm/ESVd09KqCm3TcI4tFvWfSOyFJy/cffFzEY/I7DoY6UlCKdHrmIw/K0ghx6af2RgdMw6ubApgF9Zx6mZJdYoRGGA1Yh+/6xqo4iA6FHr0H6b10ciuPiQdTFADxwF+LyhUtr+FWdtMCKVWzKzSivKxphpFZsMxhsPGxVd+wbXCOMLahFRiHkbF36TWJuiPfh4mhGqzshHZpsLct2iy0r8V1lHDzt5AuSjzSrxiSE8pCfw46Y5fMuGPcLhf3VjU4NNMOcQIDAQAB");
    }
}
