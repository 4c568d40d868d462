/*
 * Shows one unpaid vehicle-administration order taken from the hosting activity's intent, and lets
 * the user pay for it or cancel it. init binds the views, renders whichever of two serialized
 * models was passed, and wires the pay and cancel buttons, both of which branch on the
 * orderTypeName extra. Paying either sums the fees held in model1 in payFee or, for the six-year
 * inspection type, starts a fee query whose result is paid in getPayFree when it arrives on an
 * RxBus tag. Cancelling starts a delete task for that order type, and every delete-success tag
 * leads to showDeleteDialog, which posts a list-refresh event and finishes the activity once the
 * dialog is dismissed. The fields orderNo, payType, isAllCome and data are filled in init or the
 * click handlers and read later by these asynchronous handlers.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.MyOrder_cancel;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.QueryMoneyModel;
import com.ems.teamsun.tc.model.SixYearSearchModel;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.CancellationDeleteNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseDeleteNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateDeleteNetTask;
import com.ems.teamsun.tc.net.DriverBodyDeleteNetTask;
import com.ems.teamsun.tc.net.DriverCheckDeleteNetTask;
import com.ems.teamsun.tc.net.DriverDamageDeleteNetTask;
import com.ems.teamsun.tc.net.DriverDelayDeleteNetTask;
import com.ems.teamsun.tc.net.DriverExpirationDeleteNetTask;
import com.ems.teamsun.tc.net.DriverInfoDeleteNetTask;
import com.ems.teamsun.tc.net.DriverLossDeleteNetTask;
import com.ems.teamsun.tc.net.DriverOverageDeleteNetTask;
import com.ems.teamsun.tc.net.DriverRollinDeleteNetTask;
import com.ems.teamsun.tc.net.DriverSafeDeleteNetTask;
import com.ems.teamsun.tc.net.OrderDeleteNetTask;
import com.ems.teamsun.tc.net.QueryMoneyNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseDeleteNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateDeleteNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkDeleteNetTask;
import com.ems.teamsun.tc.net.SubPayDeleteNetTask;
import com.ems.teamsun.tc.net.TempLicenseDeleteNetTask;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.math.BigDecimal;

/**
 * Screen for one order in the waiting-for-payment state; its state is spread over the fields
 * below, so the methods must run in the order described for each of them.
 */
public class OrderSearchWaitPayFragment extends BaseFragment {

    private TextView tv_time;
    private TextView search_orderno;
    private TextView search_state;
    private TextView search_cancel;
    private TextView search_pay;
    private TextView search_receiveLinker;
    private TextView search_receiveLinkMobile;
    private TextView search_receivetAddr;

    /**
     * Container for the sender name and phone; only initSixData makes it visible and fills it.
     */
    private LinearLayout ll_send;
    private TextView   search_sendLinker;
    private TextView   search_sendLinkerMobile;
    private OrderSearchModel model1;//其他业务
    private SixYearSearchModel model2;//六年免检
    /**
     * Read from the "orderNo" intent extra and never taken from either model; it is what the
     * screen displays, what the delete tasks and PayUtils receive, and the payload of the refresh
     * event.
     */
    private String orderNo;
    /**
     * The order type name chosen by the sender of the intent; both click handlers compare it
     * against fixed strings, and a name matching none of them makes the pay and cancel buttons do
     * nothing beyond a toast.
     */
    private String orderTypeName;
    /**
     * Written by the pay click handler just before payment starts: "sixYear" for the six-year
     * type, otherwise "1" to "18". getPayFree runs later and reads this field, so it must be
     * assigned before the fee query is executed.
     */
    private String payType;
    /**
     * Only its nullness matters: null means the screen was opened without the "all" extra, which
     * selects "pay" as the origin passed to PayUtils and the pay-list refresh tag; any value
     * selects "all" and the all-orders refresh tag.
     */
    private String isAllCome;
    /**
     * Assigned only in initData, so it stays null when the order arrived as a six-year model; the
     * cancel branches for the other types read the user name from it.
     */
    private OrderSearchModel.ResponseBean.DataBean data;

    @Override
    public int settingViewById() {
        return R.layout.fragment_order_search_wait_pay;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.my_order_title;
    }

    @Override
    public void init() {

        search_state = (TextView) getMainView().findViewById(R.id.tv_pay_state);
        search_receiveLinker = (TextView) getMainView().findViewById(R.id.search_pay_receiveLinker);
        search_receiveLinkMobile = (TextView) getMainView().findViewById(R.id.search_pay_receiveLinkMobile);
        search_receivetAddr = (TextView) getMainView().findViewById(R.id.search_pay_receivetAddr);
        search_orderno = (TextView) getMainView().findViewById(R.id.search_pay_orderno);
        search_sendLinker = (TextView) getMainView().findViewById(R.id.search_pay_sendLinker);
        search_sendLinkerMobile = (TextView) getMainView().findViewById(R.id.search_pay_sendLinkMobile);

        tv_time = (TextView) getMainView().findViewById(R.id.search_pay_new_time);

        search_pay = (TextView) getMainView().findViewById(R.id.search_pay);
        search_cancel = (TextView) getMainView().findViewById(R.id.search_pay_cancel);
        ll_send = (LinearLayout) getMainView().findViewById(R.id.wait_pay_search_send);

        // The order comes from the hosting activity's intent rather than fragment arguments:
        // "other" holds an OrderSearchModel, "six" a SixYearSearchModel, and "all" is only tested
        // for null later.
        Intent intent = getActivity().getIntent();
        model1 = (OrderSearchModel) intent.getSerializableExtra("other");
        model2 = (SixYearSearchModel) intent.getSerializableExtra("six");
        orderNo = intent.getStringExtra("orderNo");
        orderTypeName = intent.getStringExtra("orderTypeName");
        isAllCome = intent.getStringExtra("all");

        // Exactly one model is expected. If both or neither extras are present, neither branch
        // runs, the views keep their layout text and data stays null.
        if (model2 == null && model1 != null) {
            initData(model1);
        } else if (model1 == null && model2 != null) {
            initSixData(model2);
        }

        // Every click first shows a generic toast; an orderTypeName matching none of the names
        // below stops there without starting any payment.
        search_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort(getContext(), "付款");
                // The six-year type has no fee in its model, so its price is asked of the server;
                // the payment itself happens in getPayFree when the query result is posted, not in
                // this handler.
                if ("6年免检业务".equals(orderTypeName)) {
                    payType = "sixYear";
                    if (model2 != null) {
                        // The plate type and receiving district code decide two of the three query
                        // parameters; a null model response or data here would throw before any
                        // query is made.
                        String  licensePlateType = model2.getResponse().getData().getLicensePlateType();
                        String  distCode  = model2.getResponse().getData().getReceiveDistCode();
                        // The first two characters of the district code pick the region flag: a
                        // code such as "310115" gives "31" and so isShanghai "1", while "320102"
                        // gives "0". A code shorter than two characters makes substring throw.
                        String  substring =  distCode.substring(0, 2);
                        String isShanghai = null;
                        if(substring.equals("31")){
                            isShanghai = "1";
                        }else {
                            isShanghai = "0";
                        }
                        // Fixed order type code sent with every six-year fee query.
                        String  orderTypeCode = "SHCGS-QM";
                        String  carType = null;
                        // 号牌类型归为汽车 CAR 或摩托车 MOTORBIKE
                        if ("CAR_BLUE".equals(licensePlateType) ||
                                "CAR_YELLOW".equals(licensePlateType)||
                                "CAR_GREEN".equals(licensePlateType) ||
                                "CAR_YELLOW_GREEN".equals(licensePlateType)) {
                            carType = "CAR";
                        }else {
                            // Any plate type outside the four car types, including null, is priced
                            // as a motorbike.
                            carType = "MOTORBIKE";
                        }
                        // Only the three setters below shape the request; the amount comes back
                        // through the QueryMoneyNetTask success tag handled by getPayFree.
                        QueryMoneyNetTask queryMoneyNetTask = new QueryMoneyNetTask(getContext(),4);
                        queryMoneyNetTask.setOrderTypeCode(orderTypeCode);
                        queryMoneyNetTask.setCarType(carType);
                        queryMoneyNetTask.setIsShanghai(isShanghai);
                        queryMoneyNetTask.execute();
                    }
                    // Shown whenever the type matches, even when model2 is null and no query was
                    // started.
                    ToastUtils.showShort(getContext(), "6年免检业务付款");
                }else if ("补领机动车号牌业务".equals(orderTypeName)) {
                    // Assigned before payFee because PayUtils is built from this field, not from
                    // the number passed in.
                    payType = "1";
                    payFee(1);
                    ToastUtils.showShort(getContext(), "补领机动车号牌业务付款");
                }else if ("换领机动车号牌业务".equals(orderTypeName)) {
                    payType = "2";
                    payFee(2);
                    ToastUtils.showShort(getContext(), "换领机动车号牌业务付款");
                }else if ("补领检验合格标志业务".equals(orderTypeName)) {
                    payType = "3";
                    payFee(3);
                    ToastUtils.showShort(getContext(), "补领检验合格标志业务付款");
                }else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                    payType = "4";
                    payFee(4);
                    ToastUtils.showShort(getContext(), "补领机动车行驶证业务付款");
                }else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                    payType = "5";
                    payFee(5);
                    ToastUtils.showShort(getContext(), "换领机动车行驶证业务付款");
                }else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                    payType = "6";
                    payFee(6);
                    ToastUtils.showShort(getContext(), "驾驶证业务-遗失补证付款");
                } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                    payType = "7";
                    payFee(7);
                    ToastUtils.showShort(getContext(), "驾驶证业务-损毁换证付款");
                } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                    payType = "8";
                    payFee(8);
                    ToastUtils.showShort(getContext(), "驾驶证业务-期满换证付款");
                } else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                    payType = "9";
                    payFee(9);
                    ToastUtils.showShort(getContext(), "驾驶证业务-超龄换证付款");
                } else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                    payType = "10";
                    payFee(10);
                    ToastUtils.showShort(getContext(), "车管所业务-核发新车临时牌照付款");
                } else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                    payType = "11";
                    payFee(11);
                    ToastUtils.showShort(getContext(), "驾驶证业务-转入换证付款");
                } else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                    payType = "12";
                    payFee(12);
                    ToastUtils.showShort(getContext(), "车驾驶证业务-延期换证付款");
                } else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                    payType = "13";
                    payFee(13);
                    ToastUtils.showShort(getContext(), "驾驶证业务-延期审验付款");
                } else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                    payType = "14";
                    payFee(14);
                    ToastUtils.showShort(getContext(), "驾驶证业务-延期提交身体条件付款");
                } else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                    payType = "15";
                    payFee(15);
                    ToastUtils.showShort(getContext(), "驾驶证业务-开具驾驶人个人信息付款");
                } else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                    payType = "16";
                    payFee(16);
                    ToastUtils.showShort(getContext(), "驾驶证业务-开具驾驶人安全信用付款");
                } else if ("驾驶证业务-注销".equals(orderTypeName)) {
                    payType = "17";
                    payFee(17);
                    ToastUtils.showShort(getContext(), "驾驶证业务-注销付款");
                } else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
                    payType = "18";
                    payFee(18);
                    ToastUtils.showShort(getContext(), "驾驶人缴纳考试补考费各科目费用付款");
                }
            }
        });

        // Each order type has its own delete task class, all built with the same context and int
        // and given the order number and user name; their success tags are handled by the
        // subscribers further down, which all end in showDeleteDialog.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The six-year branch shows no toast of its own; feedback arrives only through the
                // success dialog.
                if ("6年免检业务".equals(orderTypeName)) {
                    OrderDeleteNetTask orderDeleteNetTask = new OrderDeleteNetTask(getContext(),3);
                    // This branch takes the user name from the logged-in User because data is null
                    // on the six-year path, where initData never runs.
                    User user = User.getUser();
                    orderDeleteNetTask.setOrderNo(orderNo);
                    orderDeleteNetTask.setUserName(user.getUserName());
                    orderDeleteNetTask.execute();
                }else if ("补领机动车号牌业务".equals(orderTypeName)) {
                    ReplacelicenseplateDeleteNetTask replacelicenseplateDeleteNetTask = new ReplacelicenseplateDeleteNetTask(getContext(),3);
                    replacelicenseplateDeleteNetTask.setOrderNo(orderNo);
                    // The remaining branches take the user name from data, so they depend on the
                    // order having arrived as an OrderSearchModel; a null data here throws before
                    // the task runs.
                    replacelicenseplateDeleteNetTask.setUserName(data.getUserName());
                    replacelicenseplateDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "补领机动车号牌业务取消");
                }else if ("换领机动车号牌业务".equals(orderTypeName)) {
                    ChangelicenseplateDeleteNetTask changelicenseplateDeleteNetTask = new ChangelicenseplateDeleteNetTask(getContext(),3);
                    changelicenseplateDeleteNetTask.setOrderNo(orderNo);
                    changelicenseplateDeleteNetTask.setUserName(data.getUserName());
                    changelicenseplateDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "换领机动车号牌业务取消");
                }else if ("补领检验合格标志业务".equals(orderTypeName)) {
                    ReplacequalifymarkDeleteNetTask replacequalifymarkDeleteNetTask = new ReplacequalifymarkDeleteNetTask(getContext(),3);
                    replacequalifymarkDeleteNetTask.setOrderNo(orderNo);
                    replacequalifymarkDeleteNetTask.setUserName(data.getUserName());
                    replacequalifymarkDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "补领检验合格标志业务取消");
                }else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                    ReplacecarlicenseDeleteNetTask replacecarlicenseDeleteNetTask = new ReplacecarlicenseDeleteNetTask(getContext(),3);
                    replacecarlicenseDeleteNetTask.setOrderNo(orderNo);
                    replacecarlicenseDeleteNetTask.setUserName(data.getUserName());
                    replacecarlicenseDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "补领机动车行驶证业务取消");
                }else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                    ChangecarlicenseDeleteNetTask changecarlicenseDeleteNetTask = new ChangecarlicenseDeleteNetTask(getContext(),3);
                    changecarlicenseDeleteNetTask.setOrderNo(orderNo);
                    changecarlicenseDeleteNetTask.setUserName(data.getUserName());
                    changecarlicenseDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "换领机动车行驶证业务取消");
                }else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                    DriverLossDeleteNetTask driverLossDeleteNetTask = new DriverLossDeleteNetTask(getContext(),3);
                    driverLossDeleteNetTask.setOrderNo(orderNo);
                    driverLossDeleteNetTask.setUserName(data.getUserName());
                    driverLossDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-遗失补证取消");
                } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                    DriverDamageDeleteNetTask damageDeleteNetTask = new DriverDamageDeleteNetTask(getContext(),3);
                    damageDeleteNetTask.setOrderNo(orderNo);
                    damageDeleteNetTask.setUserName(data.getUserName());
                    damageDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-损毁换证取消");
                } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                    DriverExpirationDeleteNetTask driverExpirationDeleteNetTask = new DriverExpirationDeleteNetTask(getContext(),3);
                    driverExpirationDeleteNetTask.setOrderNo(orderNo);
                    driverExpirationDeleteNetTask.setUserName(data.getUserName());
                    driverExpirationDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-期满换证取消");
                } else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                    DriverOverageDeleteNetTask driverOverageDeleteNetTask = new DriverOverageDeleteNetTask(getContext(),3);
                    driverOverageDeleteNetTask.setOrderNo(orderNo);
                    driverOverageDeleteNetTask.setUserName(data.getUserName());
                    driverOverageDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-超龄换证取消");
                } else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                    TempLicenseDeleteNetTask tempLicenseDeleteNetTask = new TempLicenseDeleteNetTask(getContext(),3);
                    tempLicenseDeleteNetTask.setOrderNo(orderNo);
                    tempLicenseDeleteNetTask.setUserName(data.getUserName());
                    tempLicenseDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "车管所业务-核发新车临时牌照取消");
                } else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                    DriverRollinDeleteNetTask driverRollinDeleteNetTask = new DriverRollinDeleteNetTask(getContext(),3);
                    driverRollinDeleteNetTask.setOrderNo(orderNo);
                    driverRollinDeleteNetTask.setUserName(data.getUserName());
                    driverRollinDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-转入换证取消");
                } else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                    DriverDelayDeleteNetTask driverDelayDeleteNetTask = new DriverDelayDeleteNetTask(getContext(),3);
                    driverDelayDeleteNetTask.setOrderNo(orderNo);
                    driverDelayDeleteNetTask.setUserName(data.getUserName());
                    driverDelayDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-延期换证取消");
                } else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                    DriverCheckDeleteNetTask driverCheckDeleteNetTask = new DriverCheckDeleteNetTask(getContext(),3);
                    driverCheckDeleteNetTask.setOrderNo(orderNo);
                    driverCheckDeleteNetTask.setUserName(data.getUserName());
                    driverCheckDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-延期审验取消");
                } else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                    DriverBodyDeleteNetTask driverBodyDeleteNetTask = new DriverBodyDeleteNetTask(getContext(),3);
                    driverBodyDeleteNetTask.setOrderNo(orderNo);
                    driverBodyDeleteNetTask.setUserName(data.getUserName());
                    driverBodyDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驾驶证业务-延期提交身体条件取消");
                } else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                    DriverInfoDeleteNetTask driverInfoDeleteNetTask = new DriverInfoDeleteNetTask(getContext(),3);
                    driverInfoDeleteNetTask.setOrderNo(orderNo);
                    driverInfoDeleteNetTask.setUserName(data.getUserName());
                    driverInfoDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-开具驾驶人个人信息取消");
                } else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                    DriverSafeDeleteNetTask driverSafeDeleteNetTask = new DriverSafeDeleteNetTask(getContext(),3);
                    driverSafeDeleteNetTask.setOrderNo(orderNo);
                    driverSafeDeleteNetTask.setUserName(data.getUserName());
                    driverSafeDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-开具驾驶人安全信用取消");
                } else if ("驾驶证业务-注销".equals(orderTypeName)) {
                    CancellationDeleteNetTask cancellationDeleteNetTask = new CancellationDeleteNetTask(getContext(),3);
                    cancellationDeleteNetTask.setOrderNo(orderNo);
                    cancellationDeleteNetTask.setUserName(data.getUserName());
                    cancellationDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶证业务-注销取消");
                } else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
                    SubPayDeleteNetTask subPayDeleteNetTask = new SubPayDeleteNetTask(getContext(),3);
                    subPayDeleteNetTask.setOrderNo(orderNo);
                    subPayDeleteNetTask.setUserName(data.getUserName());
                    subPayDeleteNetTask.execute();
                    ToastUtils.showShort(getContext(), "驾驶人缴纳考试补考费各科目费用取消");
                }
            }
        });
    }

    /**
     * Renders a six-year order: maps the audit status to a label and fills the receiver, sender,
     * number and creation-time views. It does not store the model's data, so the cancel handler
     * cannot read a user name from it.
     */
    private void initSixData(SixYearSearchModel model) {
        // Only this path shows the sender section, since only the six-year data carries sender
        // fields.
        ll_send.setVisibility(View.VISIBLE);
        SixYearSearchModel.ResponseBean.DataBean data = model.getResponse().getData();
        String auditStatus = data.getAuditStatus();
        String state = null;
        // The chain covers nine statuses, two more than initData (the APP_REPLENISH and
        // CONFIRM_REPLENISH cases); any other value, null included, falls through to the paid
        // label in the else branch.
        if ("APP_CREATE".equals(auditStatus)) {
            state = "订单创建";
        } else if ("AUDIT_SUCCESS".equals(auditStatus)) {
            state = "初审通过";
        } else if ("AUDIT_RETREAT".equals(auditStatus)) {
            state = "初审打回修改";
        } else if ("CONFIRM_SUCCESS".equals(auditStatus)) {
            state = "客服通过";
        } else if ("CONFIRM_FAIL".equals(auditStatus)) {
            state = "客服不通过";
        } else if ("CONFIRM_RETREAT".equals(auditStatus)) {
            state = "客服打回修改";
        } else if ("APP_UPDATE".equals(auditStatus)) {
            state = "APP提交修改";
        } else if ("APP_REPLENISH".equals(auditStatus)) {
            state = "APP提交补录";
        } else if ("CONFIRM_REPLENISH".equals(auditStatus)) {
            state = "客服要求补录";
        } else {
            state = "用户已付款";
        }
        search_state.setText(state);
        search_receiveLinker.setText(data.getReceiveLinker());
        search_receiveLinkMobile.setText(data.getReceiveLinkMobile());
        // The number comes from the intent extra, not from the model, so the two always agree with
        // what the delete and payment calls send.
        search_orderno.setText(orderNo);
        search_receivetAddr.setText(data.getReceiveAddr());
        tv_time.setText(data.getCreateDate());
        search_sendLinker.setText(data.getSendLinker());
        search_sendLinkerMobile.setText(data.getSendLinkMobile());
    }

    /**
     * Renders an order of any other type and keeps its data in the field for the cancel handler.
     * The sender views are left as they are, and the receiver phone and address come from getters
     * named differently from the six-year model's.
     */
    private void initData(OrderSearchModel model) {
        data = model.getResponse().getData();
        String auditStatus = data.getAuditStatus();
        String state = null;
        // Seven statuses are mapped here; the two replenish statuses that initSixData knows fall
        // through to the paid label in this chain, as does null.
        if ("APP_CREATE".equals(auditStatus)) {
            state = "订单创建";
        } else if ("AUDIT_SUCCESS".equals(auditStatus)) {
            state = "初审通过";
        } else if ("AUDIT_RETREAT".equals(auditStatus)) {
            state = "初审打回修改";
        } else if ("CONFIRM_SUCCESS".equals(auditStatus)) {
            state = "客服通过";
        } else if ("CONFIRM_FAIL".equals(auditStatus)) {
            state = "客服不通过";
        } else if ("CONFIRM_RETREAT".equals(auditStatus)) {
            state = "客服打回修改";
        } else if ("APP_UPDATE".equals(auditStatus)) {
            state = "APP提交修改";
        } else {
            state = "用户已付款";
        }
        search_state.setText(state);
        search_receiveLinker.setText(data.getReceiveLinker());
        search_receiveLinkMobile.setText(data.getReceiveMobilePhone());
        search_orderno.setText(orderNo);
        search_receivetAddr.setText(data.getReceiveAdrs());
        tv_time.setText(data.getCreateDate());
    }

    @Override
    public void close() {

    }

    /**
     * 费用查询结果，发起支付
     */
    @Subscribe(tags = @Tag("QueryMoneyNetTask_QuerySuccessFour"))
    public void  getPayFree(QueryMoneyModel modle){
        // Each fee string is parsed and the two are summed as BigDecimal; BigDecimal.valueOf goes
        // through Double.toString, so a post fee of "0.1" and cost fee of "0.2" give exactly 0.3
        // instead of the 0.30000000000000004 of plain double addition. A null or non-numeric fee
        // string makes parseDouble throw, as there is no null check on this path.
        double money = BigDecimal.valueOf(Double.parseDouble(modle.getResponse().
                getPostFee())).add(BigDecimal.valueOf(Double.parseDouble(modle.getResponse().getCostFee()))).doubleValue();
        String come;
        // Same origin choice as in payFee, so a payment started from either path reports the same
        // origin.
        if (isAllCome == null) {
            come = "pay";
        } else {
            come = "all";
        }
        // The amount goes out as text through money+"", so a total of 30 becomes "30.0"; payType
        // is the "sixYear" value set by the click handler before the query was executed.
        PayUtils payUtils = new PayUtils(getBaseActivity(), money+"", orderNo, payType,come);
        payUtils.doPay();
    }

    private void payFee(int no) {
        double costFee;
        // A missing fee counts as zero rather than failing, so a cost fee of "25" with a null post
        // fee pays "25.0"; a non-numeric string still makes parseDouble throw. model1 is read
        // directly, so this path relies on the order having arrived under the "other" extra.
        if (model1.getResponse().getData().getCostFee() == null) {
            costFee = 0.0;
        } else {
            costFee = Double.parseDouble(model1.getResponse().getData().getCostFee());
        }
        double postFee;
        if (model1.getResponse().getData().getPostFee() == null) {
            postFee = 0.0;
        } else {
            postFee = Double.parseDouble(model1.getResponse().getData().getPostFee());
        }
        // Summed through BigDecimal for the same reason as in getPayFree, so decimal fees such as
        // 0.1 and 0.2 add to exactly 0.3.
        double money = BigDecimal.valueOf(costFee).add(BigDecimal.valueOf(postFee)).doubleValue();
        String come;
        if (isAllCome == null) {
            come = "pay";
        } else {
            come = "all";
        }
        PayUtils payUtils = new PayUtils(getBaseActivity(), money+"", orderNo, payType,come);
        payUtils.doPay();
    }

    @Subscribe(tags = @Tag("KEY_CANCEL_SEARCH_S") )
    public void daFinsh(String text) {
        getActivity().finish();
    }

    @Subscribe(tags = @Tag("OrderDeleteNetTask_DeleteSuccessThree"))
    public void getData(MyOrder_cancel modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("ReplacelicenseplateDelete_SuccessThree"))
    public void  deleteSuccess2(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("ChangelicenseplateDelete_SuccessThree"))
    public void  deleteSuccess3(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("ReplacequalifymarkDelete_SuccessThree"))
    public void  deleteSuccess4(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("ReplacecarlicenseDeleteNetTask_SuccessThree"))
    public void  deleteSuccess5(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("ChangecarlicenseDeleteNetTask_SuccessThree"))
    public void  deleteSuccess6(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverLossDeleteNetTask_SuccessThree"))
    public void  deleteSuccess7(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverDamageDeleteNetTask_SuccessThree"))
    public void  deleteSuccess8(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverExpirationDeleteNetTask_SuccessThree"))
    public void  deleteSuccess9(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverOverageDeleteNetTask_SuccessThree"))
    public void  deleteSuccess10(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("TempLicenseDelete_SuccessThree"))
    public void  deleteSuccess11(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverRollinDeleteNetTask_SuccessThree"))
    public void  deleteSuccess12(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverDelayDeleteNetTask_SuccessThree"))
    public void  deleteSuccess13(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverCheckDeleteNetTask_SuccessThree"))
    public void  deleteSuccess14(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverBodyDeleteNetTask_SuccessThree"))
    public void  deleteSuccess15(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverInfoDeleteNetTask_SuccessThree"))
    public void  deleteSuccess16(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("DriverSafeDeleteNetTask_SuccessThree"))
    public void  deleteSuccess17(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("CancellationDeleteNetTask_SuccessThree"))
    public void  deleteSuccess18(OnlySuccessModle modle){
        showDeleteDialog();
    }

    @Subscribe(tags = @Tag("SubPayDeleteNetTask_SuccessThree"))
    public void  deleteSuccess19(OnlySuccessModle modle){
        showDeleteDialog();
    }

    private void showDeleteDialog(){
        // Built with create() rather than the builder's own layout so the custom cancel layout can
        // be installed directly.
        AlertDialog buider = new AlertDialog.Builder(getContext()).create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown, which would replace a layout set earlier; the window also exists only
        // once the dialog is created.
        buider.show();
        Window dialogWindow= buider.getWindow();
        // Centres the dialog over the screen instead of relying on the default window placement.
        dialogWindow.setGravity(Gravity.CENTER);
        buider.setContentView(R.layout.dialog_cancel);
        // Dismissal is the only way this screen closes after a successful cancel, so a back press
        // or touch that dismisses the dialog also ends the activity.
        buider.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        // The refresh event and its tag follow the same "all" extra that chooses come in the
        // payment calls. With no "all" extra, the pay-list tag gets the order number; otherwise
        // the all-orders tag does. finish() then closes this screen once the dialog is
        // dismissed.
        if (isAllCome == null) {
            RxBus.get().post("KEY_PAY_REFURBISH", orderNo);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", orderNo);
        }
    }
}
