/*
 * Runs one request on a background thread and hands the outcome to subclass hooks. onPreExecute
 * shows a loading dialog. doInBackground asks the subclass for the body and method name, wraps
 * them with a fixed header, sends both through Communication and parses the reply with
 * parserResult. onPostExecute hides the dialog, checks the reply's success flag, calls
 * handlerResult or handlerErr, and finally clears the stored context through close. Subclass
 * fields must therefore be set before execute, and each instance serves a single request.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.model.User;

import dialog.LoadingDialogCommon;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;

import logupload.LogCommon;
import logupload.Upload;

import org.json.JSONException;
import org.json.JSONObject;

import garlara.JSONHelper;
import garlara.http.Communication;
import garlara.model.HeadModel;
import utils.Const;

/**
 * 网络连接基础父类
 * <p>
 * 要求参数在封包前已完成设置 不在activity中执行耗时操作的decode操作(否则界面会阻塞) 将计算结果展现在activity上
 */
public abstract class BaseNetTask<T> extends AsyncTask<Void, Void, T> {

    public static final String TAG = BaseNetTask.class.getSimpleName();

    /**
     * Every request is sent to STATIC_URL, which doInBackground sets on the header.
     */
    public static final String STATIC_URL = "https://203.0.113.150/EMSMobileC-P/getcast";
    public static final String DEBUG_URL = "http://192.168.1.177:8080/EMSMobileP/getcast";

    /**
     * Subclasses prepend this to their method names, giving for example
     * shgv.cgs.pledge.staff.launch.
     */
    public final String method_prefix = "shgv.";
    private Context context;
    private BaseActivity baseActivity;
    /**
     * When false, no loading dialog is shown or cancelled.
     */
    private boolean isShowRefreshLayout = true;
    /**
     * When false, the reply's success flag is not checked and handlerResult is always called.
     */
    private boolean isHandlerErrResult = true;
    /**
     * Raw reply text, written in doInBackground and read again in onPostExecute by
     * handlerErrResult.
     */
    private String result;
    /**
     * Any non-null value suppresses the error toast; only null lets it show.
     */
    private String isShowErrMsg;
    /**
     * Filled from the reply when success is not "1" and then passed to handlerErr; otherwise they
     * remain empty strings.
     */
    private String errorCode = "";
    private String errorMsg = "";

    public BaseNetTask(Context context) {
        this.context = context;
        init();
    }

    public BaseNetTask(Context context, boolean isShowRefreshLayout) {
        this.context = context;
        this.isShowRefreshLayout = isShowRefreshLayout;
        init();
    }

    public BaseNetTask(Context context, boolean isShowRefreshLayout, boolean isHandlerErrResult) {
        this.context = context;
        this.isShowRefreshLayout = isShowRefreshLayout;
        this.isHandlerErrResult = isHandlerErrResult;
        init();
    }

    public BaseNetTask(Context context, boolean isShowRefreshLayout, boolean isHandlerErrResult, String isShowErrMsg) {
        this.context = context;
        this.isShowRefreshLayout = isShowRefreshLayout;
        this.isHandlerErrResult = isHandlerErrResult;
        this.isShowErrMsg = isShowErrMsg;
        init();
    }

    /**
     * Keeps a typed reference only when the context is a BaseActivity; the dialog, toast and
     * refresh handling all depend on it and are skipped otherwise.
     */
    private void init() {
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    public Context getContext() {
        return context;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * 显示默认下拉刷新格: shown when the task is executed, so the modal dialog already covers the
     * screen before a second tap can start another request.
     */
    @Override
    protected void onPreExecute() {
        showRefreshLayout();
    }

    @Override
    protected T doInBackground(Void... params) {
        // Runs on the background thread, so the fields a subclass reads in setBody must already be
        // set.
        String body = setBody(context);

        HeadModel headModel = new HeadModel();
        headModel.setUrl(STATIC_URL);

        // Apart from the URL and the method, the header values are the same fixed values for every
        // request.
        headModel.setKey("123");
        headModel.setAppName(Const.appName);
        headModel.setInterfaceVersion("1.1");
        headModel.setVersion("");
        headModel.setInterfaceMethod(setMethod(getContext()));
        String head = JSONHelper.toJSON(headModel);

        // The reply is also kept in a field because onPostExecute checks its success flag
        // separately from the subclass parser.
        result = Communication.sendMessage(getContext(), head, body);

        return parserResult(getContext(), result);
    }

    private void showRefreshLayout() {
        if (isShowRefreshLayout) {
            if (context instanceof BaseActivity) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogCommon.dialogShow(context, "网络请求中...");

                        // If the activity's pull-to-refresh indicator is spinning, it is stopped,
                        // leaving the dialog as the only progress sign.
                        if (getBaseActivity().getSrlDefaultRefresh().isRefreshing()) {
                            getBaseActivity().getSrlDefaultRefresh().setRefreshing(false);
                        }
                    }
                });
            }
        }
    }


    /**
     * 隐藏默认刷新样式
     */
    private void hiddenRefreshLayout() {
        if (isShowRefreshLayout) {
            if (context instanceof BaseActivity) {
                // The dialog is not cancelled once the activity is finishing.
                if (!baseActivity.isFinishing()) {
                    LoadingDialogCommon.cancel();
                }
            }
        }
    }

    /**
     * T result 方便针对不同结果 处理界面
     */
    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);

        hiddenRefreshLayout();

        // Calls handlerResult when the reply passes the success check; otherwise calls handlerErr
        // with the stored code and message.
        if (handlerErrResult()) {
            try {
                handlerResult(getContext(), result);
            } catch (FileNotFoundException | OutOfMemoryError e) {
                StringWriter errors = new StringWriter();

                PrintWriter pw = new PrintWriter(errors);
                e.printStackTrace(pw);
                Throwable cause = e.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                pw.close();
                // LogCommon.cnt is set to this task's context before the upload call.
                LogCommon.cnt = getContext();
                User user = User.getUser();
                Upload.uploadMessage(user.getUserName() , errors.toString());

            }
        } else {
            handlerErr(errorCode, errorMsg);
        }
        // close runs last because both handlers and the upload read the context.
        close();
    }

    private boolean handlerErrResult() {
        if (isHandlerErrResult) {
            try {
                // Parses the stored reply again. A reply that is not valid JSON falls into the
                // empty catch and counts as passing, so the subclass's parsed result decides what
                // happens.
                JSONObject resultJsonObj = new JSONObject(result);

                // A missing success field reads as "0", and errorCode and errorMsg then fall back
                // to "-1"; for example, a reply of {} goes to handlerErr with -1 and -1.
                String success = resultJsonObj.optString("success", "0");
                if (!"1".equals(success)) {
                    errorCode = resultJsonObj.optString("errorCode", "-1");
                    errorMsg = resultJsonObj.optString("errorMsg", "-1");

                    // The toast appears only when there is a live activity and isShowErrMsg is
                    // null.
                    if (baseActivity != null && !baseActivity.isFinishing()) {
                        if (isShowErrMsg == null) {

                            Toast.makeText(baseActivity, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return false;
                }
            } catch (JSONException e) {

            }
        }
        return true;
    }

    /**
     * Only the exact string "1" counts as success; a missing field defaults to "0".
     */
    public boolean isSuccess(JSONObject resultJsonObj) {
        boolean success = false;
        String successStr = resultJsonObj.optString("success", "0");

        if ("1".equals(successStr)) {
            success = true;
        }
        return success;
    }

    /**
     * Throws JSONException when the reply has no response object.
     */
    public JSONObject getResponseJsonObj(JSONObject resultJsonObj) throws JSONException {
        return resultJsonObj.getJSONObject("response");
    }

    /**
     * Drops both references so a finished task no longer holds the activity; getContext and
     * getBaseActivity return null afterwards.
     */
    public void close() {
        context = null;
        baseActivity = null;
    }

    @NonNull
    public abstract String setBody(@NonNull Context context);

    @NonNull
    public abstract String setMethod(@NonNull Context context);

    /**
     * String result 解析结果将T result转为对象 方便下一步处理
     */
    @NonNull
    public abstract T parserResult(@NonNull Context context, String result);

    @NonNull
    public abstract void handlerResult(@NonNull Context context, T result) throws FileNotFoundException, OutOfMemoryError;

    @NonNull
    public abstract void handlerErr(String errCode, String errMsg);

}
