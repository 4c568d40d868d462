package com.ems.teamsun.tc.alipay;

import android.content.Intent;
import android.net.Uri;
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

import org.json.JSONException;
import org.json.JSONObject;

//支付宝人脸识别
public class VetifyManager2 {
    private static final String TAG = VetifyManager2.class.getSimpleName();

    //状态：准备人脸识别初始化获取bizno
    public static final int STATUS_CREATE = 17;
    //状态：人脸识别初始化完成，准备调用人脸识别
    public static final int STATUS_INIT = 18;
    //状态：已跳转到支付宝人脸识别
    public static final int STATUS_VERITY = 19;
    //状态：查询人脸识别结果完成
    public static final int STATUS_QUERY = 20;
    //当前状态
    private int status = STATUS_CREATE;

    /**
     * Created lazily by getInstance and then shared by every caller; nothing in this class sets it
     * back to null.
     */
    private static VetifyManager2 instance;
    /**
     * Replaced on every getInstance call. It is used for toasts, runOnUiThread and startActivity,
     * so it should be the activity currently on screen.
     */
    private BaseActivity baseActivity;

    //VetifyManager生命周期内保存的几个字段
    private UserIdentity userIdentity;
    /**
     * Toast text shown when initialization yields no biz_no. It is reset to the default text by
     * getInstance and overwritten by the server's error_message when the response reports failure.
     */
    private String message;
    private String bizNo;
    /**
     * Result map of the last query, posted to subscribers. It stays null until quertyVerify runs.
     */
    private Map<String, Object> response;

    private VetifyManager2(){

    }

    public String getBizNo() {
        return bizNo;
    }

    /**
     * Resets bizNo, response and message but not status or userIdentity, so getStatus still
     * reports the stage reached by the previous flow until a later step changes it.
     */
    public static VetifyManager2 getInstance(BaseActivity baseActivity) {
        if (instance == null) {
            instance = new VetifyManager2();
        }
        instance.baseActivity = baseActivity;

        //每次获取实例都重置几个变量
        instance.bizNo = null;
        instance.response = null;
        instance.message = "人脸识别初始化失败，请稍候再试";

        return instance;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lets a caller supply a biz_no directly; vetifyCallStart and quertyVerify then use it without
     * a new initialize call.
     */
    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    /**
     * 人脸识别初始化开始：根据芝麻信用的返回结果，判断获取bizno
     *
     * @param userIdentity
     */
    public void vetifyInitStart(UserIdentity userIdentity) {
        // Stored on the instance because getIdentityParam reads it later on the worker thread.
        this.userIdentity = userIdentity;

        //子线程中执行耗时任务
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZhimaCustomerCertificationInitializeRequest request = new ZhimaCustomerCertificationInitializeRequest();
                request.setPlatform("zmop");
                // A fresh id is generated for each initialize call; see getTransactionId for its
                // shape.
                request.setTransactionId(getTransactionId());
                request.setProductCode("w1010100000000002978");
                request.setBizCode("CERT_PHOTO_FACE");
                request.setMerchantConfig("{\"need_user_authorization\":\"true\"}");
                request.setIdentityParam(getIdentityParam());
                request.setExtBizParam("{}");

                //网关地址　appID　商户私钥　芝麻公钥
                DefaultZhimaClient client = new DefaultZhimaClient("https://zmopenapi.zmxy.com.cn/openapi.do",
                        "YOUR_APP_ID",
                        "YOUR_MERCHANT_PRIVATE_KEY",
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi4Rhg5w0/YyJKg/reWZ6dcYyxt0XCObMq0Zbt8TzQNZs4yTbv7FAHuOqhTq7t7CL0RvKOn+18hwPn2pkWm/ESVd09KqCm3TcI4tFvWfSOyFJy/cffFzEY/I7DoY6UlCKdHrmIw/K0ghx6af2RgdMw6ubApgF9Zx6mZJdYoRGGA1Yh+/6xqo4iA6FHr0H6b10ciuPiQdTFADxwF+LyhUtr+FWdtMCKVWzKzSivKxphpFZsMxhsPGxVd+wbXCOMLahFRiHkbF36TWJuiPfh4mhGqzshHZpsLct2iy0r8V1lHDzt5AuSjzSrxiSE8pCfw46Y5fMuGPcLhf3VjU4NNMOcQIDAQAB");

                try {
                    // The returned map's "rsp" entry holds the response as a JSON string, which is
                    // parsed below.
                    Map<String, Object> map = client.executeResultMap(request);
                    if (map != null) {
                        // Any exception from the call or the parsing is only logged. In that case
                        // bizNo stays null and the failure branch below shows the current message.
                        JSONObject jsonObject = new JSONObject((String) map.get("rsp"));
                        //芝麻信用人脸识别检验,是否成功
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            bizNo = jsonObject.optString("biz_no");
                        } else {
                            // getString throws if error_message is absent; the catch then keeps
                            // the default message.
                            message = jsonObject.getString("error_message");
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "run: " + e.toString());
                }

                // isEmpty covers both a null biz_no (call failed or threw) and an empty one from a
                // response without biz_no.
                if (TextUtils.isEmpty(bizNo)) {
                    baseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //关闭可能启动的对话框
                            try {
                                // The loading dialog may never have been shown, so any exception
                                // from cancelling it is ignored.
                                LoadingDialogCommon.cancel();
                            } catch (Exception e) {
                            }
                            Toast.makeText(baseActivity, message, Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    // Status is advanced before the event is posted, so subscribers reading
                    // getStatus see STATUS_INIT.
                    status = STATUS_INIT;

                    baseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(baseActivity, "正在调用支付宝人脸识别", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // Posted directly from the worker thread, not the UI thread, carrying the
                    // biz_no as the event payload.
                    RxBus.get().post("ReleasedMortgageFragment_vetifyInitSucc", bizNo);
                }
            }
        }).start();
    }

    /**
     * Builds the identity JSON from userIdentity's name and number, which must already be set. It
     * returns null if a put throws JSONException.
     */
    private String getIdentityParam() {
        //得到identity_param
        String identityParam = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identity_type", "CERT_INFO");
            jsonObject.put("cert_type", "IDENTITY_CARD");
            jsonObject.put("cert_name", userIdentity.getCertName());
            jsonObject.put("cert_no", userIdentity.getCertNo());
            identityParam = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "getIdentityParam: " + e.toString());
        }

        return identityParam;
    }

    /**
     * Concatenates "teamsun", a 14-digit yyyyMMddHHmmss timestamp and a four-digit random suffix.
     * For example, a random value of 42 becomes "0042", giving a 25-character id. Two calls within
     * the same second collide only if they draw the same random value.
     */
    private String getTransactionId() {
        //生成transaction_id
        Date now = new Date(System.currentTimeMillis());
        String date = DateUtils.formatDate("yyyyMMddHHmmss", now);
        Random random = new Random();
        int ranInt = random.nextInt(10000);
        // The pattern zero-pads values from 0 to 9999 to exactly four digits.
        DecimalFormat decimalFormat = new DecimalFormat("0000");
        String randomStr = decimalFormat.format(ranInt);
        String transactionId = "teamsun" + date + randomStr;
        return transactionId;
    }

    /**
     * 人脸识别调用开始
     */
    public void vetifyCallStart() {
        // Runs on the caller's thread, unlike the other two steps. Without a biz_no it only logs,
        // showing no toast and leaving status unchanged.
        if (!TextUtils.isEmpty(bizNo)) {
            ZhimaCustomerCertificationCertifyRequest request = new ZhimaCustomerCertificationCertifyRequest();
            request.setPlatform("zmop");
            // The biz_no from initialization links this certify page to the earlier request.
            request.setBizNo(bizNo);
            //支付宝认证后返回的url地址(跳回页面)
            request.setReturnUrl("sdems://sh/company");

            //网关地址　appID　商户私钥　芝麻公钥
            DefaultZhimaClient client = new DefaultZhimaClient("https://zmopenapi.zmxy.com.cn/openapi.do",
                    "YOUR_APP_ID",
                    "YOUR_MERCHANT_PRIVATE_KEY",
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi4Rhg5w0/YyJKg/reWZ6dcYyxt0XCObMq0Zbt8TzQNZs4yTbv7FAHuOqhTq7t7CL0RvKOn+18hwPn2pkWm/ESVd09KqCm3TcI4tFvWfSOyFJy/cffFzEY/I7DoY6UlCKdHrmIw/K0ghx6af2RgdMw6ubApgF9Zx6mZJdYoRGGA1Yh+/6xqo4iA6FHr0H6b10ciuPiQdTFADxwF+LyhUtr+FWdtMCKVWzKzSivKxphpFZsMxhsPGxVd+wbXCOMLahFRiHkbF36TWJuiPfh4mhGqzshHZpsLct2iy0r8V1lHDzt5AuSjzSrxiSE8pCfw46Y5fMuGPcLhf3VjU4NNMOcQIDAQAB");

            try {
                // On ZhimaApiException the dialog is closed and a toast shown, and status stays
                // STATUS_INIT.
                String url = client.generatePageRedirectInvokeUrl(request);
                //跳转到支付宝人脸识别
                doVerify(url);
            } catch (ZhimaApiException e) {
                e.printStackTrace();
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //关闭可能启动的对话框
                        try {
                            LoadingDialogCommon.cancel();
                        } catch (Exception ex) {
                        }
                        Toast.makeText(baseActivity, "人脸识别调用失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } else {
            Log.e(TAG, "vetifyCallStart: 人脸识别没有初始化");
        }
    }

    /**
     * 跳转到支付宝人脸识别
     *
     * @param url 人脸认证的url
     */
    private void doVerify(String url) {
        //跳转到支付宝人脸识别
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
        baseActivity.startActivity(intent);

        // Set only after startActivity returns; if startActivity throws, status remains
        // STATUS_INIT.
        status = STATUS_VERITY;
    }

    /**
     * 查询人脸识别结果:http请求，需要在子线程中进行
     */
    public void quertyVerify() {
        // Sends whatever bizNo currently holds, so it depends on an earlier successful
        // initialization or setBizNo.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZhimaCustomerCertificationQueryRequest request = new ZhimaCustomerCertificationQueryRequest();
                request.setPlatform("zmop");
                request.setBizNo(bizNo);

                //网关地址　appID　商户私钥　芝麻公钥
                DefaultZhimaClient client = new DefaultZhimaClient("https://zmopenapi.zmxy.com.cn/openapi.do",
                        "YOUR_APP_ID",
                        "YOUR_MERCHANT_PRIVATE_KEY",
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi4Rhg5w0/YyJKg/reWZ6dcYyxt0XCObMq0Zbt8TzQNZs4yTbv7FAHuOqhTq7t7CL0RvKOn+18hwPn2pkWm/ESVd09KqCm3TcI4tFvWfSOyFJy/cffFzEY/I7DoY6UlCKdHrmIw/K0ghx6af2RgdMw6ubApgF9Zx6mZJdYoRGGA1Yh+/6xqo4iA6FHr0H6b10ciuPiQdTFADxwF+LyhUtr+FWdtMCKVWzKzSivKxphpFZsMxhsPGxVd+wbXCOMLahFRiHkbF36TWJuiPfh4mhGqzshHZpsLct2iy0r8V1lHDzt5AuSjzSrxiSE8pCfw46Y5fMuGPcLhf3VjU4NNMOcQIDAQAB");

                try {
                    // Status becomes STATUS_QUERY only when the call returns without throwing; how
                    // the result is judged is left to the subscriber.
                    response = client.executeResultMap(request);
                    status = STATUS_QUERY;
                } catch (Exception e) {
                    Log.e(TAG, "quertyVerify: " + e.toString());
                }

                // A null response is replaced with an empty map so subscribers always receive a
                // non-null map; an empty map means the query produced nothing.
                if (response == null) {
                    response = new HashMap<>();
                }

                // Unlike the initialize event, this event is posted on the UI thread, so its
                // subscribers can touch views directly.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.get().post("ReleasedMortgageFragment_vetifyQuerySucc", response);
                        Log.e("支付宝测试", "返回步骤执行");
                    }
                });
            }
        }).start();
    }


}
