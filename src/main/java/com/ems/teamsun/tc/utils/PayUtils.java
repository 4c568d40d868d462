/*
 * Drives one order's payment through three asynchronous stages that share the fields set in the
 * constructor: doPay fetches the Alipay account data from the server, the success callback hands
 * it to PayCommon.alipay together with payHandler, and payHandler, running on the main thread,
 * reads the result map and either calls payOrder or shows the unpaid dialog. payOrder picks the
 * business-specific net task from type, and each task's overridden handlerResult calls paySuccess
 * after the task's own handling. Nothing in the instance is reset, so one PayUtils serves one
 * order and amount.
 */
package com.ems.teamsun.tc.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.ems.teamsun.tc.activity_cg.PayAttention;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.model.newbusinessModle.CancellationPayModle;
import com.ems.teamsun.tc.model.DriverDamagePay;
import com.ems.teamsun.tc.model.DriverExpirationPay;
import com.ems.teamsun.tc.model.DriverLossPay;
import com.ems.teamsun.tc.model.DriverOveragePay;
import com.ems.teamsun.tc.model.DriverRollinPayModle;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.OrderPay;
import com.ems.teamsun.tc.model.PayReplace;
import com.ems.teamsun.tc.model.PayReplaceChange;
import com.ems.teamsun.tc.model.PayReplaceLicense;
import com.ems.teamsun.tc.model.PledgeOwnerPayModle;
import com.ems.teamsun.tc.model.TemplicensePay;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.BaseNetTask;
import com.ems.teamsun.tc.net.CancellationPayNetTask;
import com.ems.teamsun.tc.net.DriverBodyPayNetTask;
import com.ems.teamsun.tc.net.DriverCheckPayNetTask;
import com.ems.teamsun.tc.net.DriverDamagePayNetTask;
import com.ems.teamsun.tc.net.DriverDelayPayNetTask;
import com.ems.teamsun.tc.net.DriverExpirationPayNetTask;
import com.ems.teamsun.tc.net.DriverInfoPayNetTask;
import com.ems.teamsun.tc.net.DriverLossPayNetTask;
import com.ems.teamsun.tc.net.DriverOveragePayNetTask;
import com.ems.teamsun.tc.net.DriverRollinPayNetTask;
import com.ems.teamsun.tc.net.DriverSafePayNetTask;
import com.ems.teamsun.tc.net.OrderPayTask;
import com.ems.teamsun.tc.net.PayInspenctionNeTask;
import com.ems.teamsun.tc.net.PayRenewalNeTask;
import com.ems.teamsun.tc.net.PayReplaceChangeNetTask;
import com.ems.teamsun.tc.net.PayReplaceLicenseNetTask;
import com.ems.teamsun.tc.net.PayReplaceNeTask;
import com.ems.teamsun.tc.net.PledgeOwnerPayNetTask;
import com.ems.teamsun.tc.net.SubPayNetTask;
import com.ems.teamsun.tc.net.TemplicensePayNetTask;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import dialog.LoadingDialogCommon;
import garlara.JSONHelper;
import garlara.http.Communication;
import garlara.http.ListenerHttpTask;
import garlara.model.HeadModel;
import pay.PayCommon;
import pay.alipay.apppay.PayResult;
import pay.cust.model.ReqPayInfo;
import pay.cust.model.ResPayInfo;
import utils.Const;

/**
 * 订单支付。doPay 先向服务器取支付宝账户，再经 PayCommon 调起支付宝；支付宝答复已支付（"9000"）后，
 * 按业务类型提交该业务的支付接口（"1".."18"、"sixYear" 六年免检、"01"/"03" 企业抵押/质押支付单），成功后刷新订单列表并打开
 * PayAttention，come 决定其返回到哪里（null：回到车管业务选择）。未支付时提示用户，订单仍为待付款。
 * 不认识的业务类型不调起支付，只提示用户。
 */
public class PayUtils {

    /**
     * Remote method named in the account request header; its reply is parsed into ResPayInfo,
     * whose Ali app id, key and callback URL go to PayCommon.alipay.
     */
    private static final String METHOD_PAY_ACCOUNT = "com.ems.pay.mobileplugin.ali.getAccount";
    /**
     * Pay type code placed in the ReqPayInfo that doPay builds; no other pay type is ever sent.
     */
    private static final String PAY_TYPE_ALIPAY = "201";
    /**
     * Subject passed to PayCommon.alipay for every business type, so the payment carries the same
     * title whatever type is.
     */
    private static final String SUBJECT = "车管业务缴费";
    /** The business types payOrder can report a payment for. */
    private static final List<String> PAY_TYPES = Arrays.asList("01", "03", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "sixYear");

    /**
     * activity hosts the loading dialog, toasts, the unpaid dialog and the PayAttention start, and
     * is the context of every net task.
     */
    private BaseActivity activity;
    /**
     * money is the amount string sent to Alipay and, for types other than "01" and "03", parsed
     * with Double.parseDouble in payOrder, e.g. "36.50" gives 36.5; text that is not a number
     * throws NumberFormatException there.
     */
    private String money;
    private String orderNo;
    /**
     * type decides both whether doPay proceeds, through PAY_TYPES, and which task payOrder runs.
     */
    private String type;
    /**
     * come goes unchanged into the PayAttention intent; the four-argument constructor leaves it
     * null.
     */
    private String come;

    /**
     * Bound to the main looper so handleMessage runs on the UI thread whatever thread PayCommon
     * posts from; messages with a what other than 1 are ignored.
     */
    private Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // msg.obj is cast unchecked to a string map, so a message with what 1 has to carry
                // that map for PayResult to read its status.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only status "9000" counts as paid; any other status, such as a cancelled or
                // failed payment, goes to showUnpaid and nothing is reported to the server.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    payOrder();
                } else {
                    showUnpaid();
                }
            }
        }
    };

    /**
     * Same as the five-argument form with come null.
     */
    public PayUtils(BaseActivity activity, String money, String orderNo, String type) {
        this(activity, money, orderNo, type, null);
    }

    public PayUtils(BaseActivity activity, String money, String orderNo, String type, String come) {
        this.activity = activity;
        this.money = money;
        this.orderNo = orderNo;
        this.type = type;
        this.come = come;
    }

    public void doPay() {
        // The type check comes before any dialog or request, so e.g. type "19" only gets the toast
        // and no server or Alipay call.
        if (!PAY_TYPES.contains(type)) {
            ToastUtils.showShort(activity, "该业务暂不支持在线支付");
            return;
        }
        ReqPayInfo reqPayInfo = new ReqPayInfo();
        reqPayInfo.setPayType(PAY_TYPE_ALIPAY);
        reqPayInfo.setCustomerId(User.getUser().getUserName());
        // payOrderNo and bizOrderNo both carry orderNo; the customer id is the logged-in user's
        // userName.
        reqPayInfo.setPayOrderNo(orderNo);
        reqPayInfo.setBizOrderNo(orderNo);
        reqPayInfo.setPayScene("1");

        HeadModel headModel = new HeadModel();
        // The header targets BaseNetTask.STATIC_URL with METHOD_PAY_ACCOUNT as its interface
        // method and this app's name.
        headModel.setUrl(BaseNetTask.STATIC_URL);
        headModel.setKey("123");
        headModel.setAppName(Const.appName);
        headModel.setInterfaceVersion("1.1");
        headModel.setVersion("");
        headModel.setInterfaceMethod(METHOD_PAY_ACCOUNT);

        // The dialog is shown before sending and both callbacks cancel it first, so it closes
        // whether the request succeeds or fails.
        LoadingDialogCommon.dialogShow(activity, "网络请求中...");
        Communication.sendMessage(activity, JSONHelper.toJSON(headModel), JSONHelper.toJSON(reqPayInfo), new ListenerHttpTask() {
            @Override
            public void success(String strResult) {
                LoadingDialogCommon.cancel();
                try {
                    ResPayInfo resPayInfo = JSONHelper.parseObject(strResult, ResPayInfo.class);
                    // payHandler is passed along so Alipay's result returns to this instance,
                    // which still holds money, orderNo and type for payOrder.
                    PayCommon.alipay(resPayInfo.getAliAppId(), resPayInfo.getAliKey(), resPayInfo.getRecallAsynUrl(),
                            SUBJECT, money, orderNo, activity, payHandler);
                } catch (JSONException e) {
                    // A reply that JSONHelper cannot parse stops here: Alipay is never opened and
                    // payHandler never receives a message.
                    ToastUtils.showShort(activity, "支付信息有误，请稍后重试");
                }
            }

            @Override
            public void fail(String strResult, String errorType) {
                LoadingDialogCommon.cancel();
                // The failure text is shown as is; errorType is not used.
                ToastUtils.showShort(activity, strResult);
            }
        });
    }

    /**
     * 支付宝已收款：把支付报给该业务的支付接口。
     */
    private void payOrder() {
        // Types "01" and "03" share the pledge task, which takes only the order number as payNo;
        // the early return skips the switch and the money parse, so money need not be numeric for
        // them.
        if ("01".equals(type) || "03".equals(type)) {
            // The pledge task is built with 1 as its second argument and is given no user name or
            // fee.
            PledgeOwnerPayNetTask task = new PledgeOwnerPayNetTask(activity, 1) {
                @Override
                public void handlerResult(@NonNull Context context, PledgeOwnerPayModle result) throws FileNotFoundException {
                    // Every override calls super.handlerResult first, so the task's own result
                    // handling finishes before paySuccess opens the next screen and posts the
                    // refresh events.
                    super.handlerResult(context, result);
                    paySuccess();
                }
            };
            task.setPayNo(orderNo);
            task.execute();
            return;
        }
        // userName and payFee are read once for all cases; each case sets the same three values,
        // orderNo, userName and payFee, on its task.
        String userName = User.getUser().getUserName();
        double payFee = Double.parseDouble(money);
        // The String switch compares with equals; the cases differ only in the task class and the
        // result model its handlerResult receives.
        switch (type) {
            case "1": {
                PayReplaceNeTask task = new PayReplaceNeTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, PayReplace result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "2": {
                PayRenewalNeTask task = new PayRenewalNeTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, PayReplace result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "3": {
                PayInspenctionNeTask task = new PayInspenctionNeTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, PayReplace result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "4": {
                PayReplaceLicenseNetTask task = new PayReplaceLicenseNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, PayReplaceLicense result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "5": {
                PayReplaceChangeNetTask task = new PayReplaceChangeNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, PayReplaceChange result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "6": {
                DriverLossPayNetTask task = new DriverLossPayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverLossPay result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "7": {
                DriverDamagePayNetTask task = new DriverDamagePayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverDamagePay result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "8": {
                DriverExpirationPayNetTask task = new DriverExpirationPayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverExpirationPay result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "9": {
                DriverOveragePayNetTask task = new DriverOveragePayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverOveragePay result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "10": {
                // The tasks for "10", "11", "12", "17" and "18" declare FileNotFoundException on
                // handlerResult in their superclasses, so these overrides may declare it too.
                TemplicensePayNetTask task = new TemplicensePayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, TemplicensePay result) throws FileNotFoundException {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "11": {
                DriverRollinPayNetTask task = new DriverRollinPayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverRollinPayModle result) throws FileNotFoundException {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "12": {
                DriverDelayPayNetTask task = new DriverDelayPayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, OnlySuccessModle result) throws FileNotFoundException {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "13": {
                // Types "9", "13" to "16" and "18" all receive a DriverOveragePay result, though
                // each runs its own task class.
                DriverCheckPayNetTask task = new DriverCheckPayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverOveragePay result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "14": {
                DriverBodyPayNetTask task = new DriverBodyPayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverOveragePay result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "15": {
                DriverInfoPayNetTask task = new DriverInfoPayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverOveragePay result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "16": {
                DriverSafePayNetTask task = new DriverSafePayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverOveragePay result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "17": {
                CancellationPayNetTask task = new CancellationPayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, CancellationPayModle result) throws FileNotFoundException {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            case "18": {
                SubPayNetTask task = new SubPayNetTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, DriverOveragePay result) throws FileNotFoundException {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            // sixYear is the only non-numeric type; it reports through OrderPayTask with the same
            // three values.
            case "sixYear": {
                OrderPayTask task = new OrderPayTask(activity) {
                    @Override
                    public void handlerResult(@NonNull Context context, OrderPay result) {
                        super.handlerResult(context, result);
                        paySuccess();
                    }
                };
                task.setOrderNo(orderNo);
                task.setUserName(userName);
                task.setPayFee(payFee);
                task.execute();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 支付已登记：订单离开待付款，各订单列表重新加载，待付款详情页关闭，然后打开交警关注页。
     */
    private void paySuccess() {
        // PayAttention is started before the events are posted; its extras go under the keys come,
        // orderNo and money.
        Intent intent = new Intent(activity, PayAttention.class);
        intent.putExtra("come", come);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("money", money);
        activity.startActivity(intent);
        // Each event carries orderNo as payload and reaches only subscribers registered with the
        // identical tag string, so these literals must match the subscribing code.
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH", orderNo);
        RxBus.get().post("KEY_PAY_REFURBISH", orderNo);
        RxBus.get().post("KEY_GET_REFURBISH", orderNo);
        RxBus.get().post("KEY_CANCEL_SEARCH_S", orderNo);
    }

    private void showUnpaid() {
        // A finishing activity is no longer a place to show a dialog, and showing one there may
        // throw a window token error, so the notice is dropped.
        if (activity.isFinishing()) {
            return;
        }
        // The button has no listener, so it only dismisses the dialog; paying again needs a new
        // doPay call, which fetches the account data afresh.
        new AlertDialog.Builder(activity)
                .setTitle("支付未完成")
                .setMessage("本次支付没有完成，订单仍为待付款状态，请稍后重新支付。")
                .setPositiveButton("确定", null)
                .show();
    }
}
