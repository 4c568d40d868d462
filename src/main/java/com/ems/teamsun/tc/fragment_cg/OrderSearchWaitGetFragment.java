/*
 * Shows one order that is waiting to be received, lets the user confirm receipt or cancel it, and
 * closes the screen once the server accepts either action. init() reads the order number, order
 * type name, an optional list flag and one of two order models from the host activity's intent,
 * fills the views, and starts a mail-tracking request. The two getMailData subscribers fill the
 * mail-status row; if the tracking reply is empty, the first one chains an audit-state request.
 * The confirm button and the cancel dialog each pick a network task by comparing orderTypeName
 * with fixed type strings. Every success subscriber shows a toast and then calls postRefurbish(),
 * which posts a refresh event and finishes the activity.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.Order_LookResultActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.OrderAuditStateModel;
import com.ems.teamsun.tc.model.OrderMailTrackModel;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.SixYearSearchModel;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.CancellationCancelNetTask;
import com.ems.teamsun.tc.net.CancellationConfirmNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseCancelNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseConfirmNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateCancelNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateConfirmNetTask;
import com.ems.teamsun.tc.net.DriverBodyCancelNetTask;
import com.ems.teamsun.tc.net.DriverBodyConfirmNetTask;
import com.ems.teamsun.tc.net.DriverCheckCancelNetTask;
import com.ems.teamsun.tc.net.DriverCheckConfirmNetTask;
import com.ems.teamsun.tc.net.DriverDamageCancelNetTask;
import com.ems.teamsun.tc.net.DriverDamageConfirmNetTask;
import com.ems.teamsun.tc.net.DriverDelayCancelNetTask;
import com.ems.teamsun.tc.net.DriverDelayConfirmNetTask;
import com.ems.teamsun.tc.net.DriverExpirationCancelNetTask;
import com.ems.teamsun.tc.net.DriverExpirationConfirmNetTask;
import com.ems.teamsun.tc.net.DriverInfoCancelNetTask;
import com.ems.teamsun.tc.net.DriverInfoConfirmNetTask;
import com.ems.teamsun.tc.net.DriverLossCancelNetTask;
import com.ems.teamsun.tc.net.DriverLossConfirmNetTask;
import com.ems.teamsun.tc.net.DriverOverageCancelNetTask;
import com.ems.teamsun.tc.net.DriverOverageConfirmNetTask;
import com.ems.teamsun.tc.net.DriverRollinCancelNetTask;
import com.ems.teamsun.tc.net.DriverRollinConfirmNetTask;
import com.ems.teamsun.tc.net.DriverSafeCancelNetTask;
import com.ems.teamsun.tc.net.DriverSafeConfirmNetTask;
import com.ems.teamsun.tc.net.OrderAuditStateNetTask;
import com.ems.teamsun.tc.net.OrderCancelNetTask;
import com.ems.teamsun.tc.net.OrderConfirmNetTask;
import com.ems.teamsun.tc.net.OrderMailTrackNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseCancelNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseConfirmNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateCancelNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateConfirmNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkCancelNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkConfirmNetTask;
import com.ems.teamsun.tc.net.SubPayCancelNetTask;
import com.ems.teamsun.tc.net.SubPayConfirmNetTask;
import com.ems.teamsun.tc.net.TempLicenseCancelNetTask;
import com.ems.teamsun.tc.net.TempLicenseConfirmNetTask;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

/**
 * Shared state: orderNo and orderTypeName come from the intent and are used by every request. data
 * is set only by initData(), and all decides which refresh key postRefurbish() posts.
 */
public class OrderSearchWaitGetFragment extends BaseFragment {
    private TextView   search_status;
    private TextView   search_state;
    private TextView   search_state_time;
    private TextView   search_receiveLinker;
    private TextView   search_receiveLinkMobile;
    private TextView   search_receivetAddr;
    private TextView   tv_creat_time;
    private TextView   tv_pay_time;
    private ImageView search_iv;
    private TextView   search_orderno;
    private TextView   search_cancel;
    private TextView   search_look;
    private TextView   search_confim;
    /**
     * Order number from the "orderNo" intent extra. It is passed to the tracking and audit-state
     * requests, to every confirm and cancel task and to the result screen, and it is also shown in
     * search_orderno.
     */
    private String     orderNo;
    private TextView   search_sendLinker;
    private TextView   search_sendLinkerMobile;
    /**
     * Audit-state trace list kept from the latest OrderAuditStateModel reply. Only its first
     * element is displayed.
     */
    private List<OrderAuditStateModel.ResponseBean.TracesBean> traces;
    private String address;
    private String acceptTime;
    private String remark;
    /**
     * Set only by initData(), so it stays null when the screen was opened with the "six" model.
     * For that reason only the six-year branches of confirm and cancel avoid reading it.
     */
    private OrderSearchModel.ResponseBean.DataBean data;
    /**
     * Selects the confirm and cancel task. It must equal one of the type strings tested in the
     * click handlers exactly; any other value makes both buttons do nothing.
     */
    private String orderTypeName;
    private TextView tv_send_time;
    private LinearLayout ll_send;
    private LinearLayout rl_mail_state;
    private LinearLayout ll_sender;
    /**
     * Raw "all" extra. Only whether it is null matters, and that picks the refresh key in
     * postRefurbish().
     */
    private String all;
    /**
     * Payload sent with either refresh event. Subscribers receive this string, not an order
     * object.
     */
    private String text = "成功";
    @Override
    public int settingViewById() {
        return R.layout.fragment_order_search_wait_get;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.my_order_title;
    }

    @Override
    public void init() {
        search_status = (TextView) getMainView().findViewById(R.id.search_status);
        search_state = (TextView) getMainView().findViewById(R.id.search_state);
        search_state_time = (TextView) getMainView().findViewById(R.id.search_state_time);
        search_receiveLinker = (TextView) getMainView().findViewById(R.id.search_wait_get_receiveLinker);
        search_receiveLinkMobile = (TextView) getMainView().findViewById(R.id.search_wait_get_receiveLinkMobile);
        search_sendLinker = (TextView) getMainView().findViewById(R.id.search_wait_get_sendLinker);
        search_sendLinkerMobile = (TextView) getMainView().findViewById(R.id.search_wait_get_sendLinkMobile);
        search_receivetAddr = (TextView) getMainView().findViewById(R.id.search_receivetAddr);
        search_orderno = (TextView) getMainView().findViewById(R.id.search_orderno);
        tv_creat_time = (TextView) getMainView().findViewById(R.id.search_new_time);
        tv_pay_time = (TextView) getMainView().findViewById(R.id.search_pay_time);
        tv_send_time = (TextView) getMainView().findViewById(R.id.search_send);
        search_iv = (ImageView) getMainView().findViewById(R.id.search_get_iv);
        search_cancel = (TextView) getMainView().findViewById(R.id.search_cancel);
        search_look = (TextView) getMainView().findViewById(R.id.search_look);
        search_confim = (TextView) getMainView().findViewById(R.id.search_confim);
        ll_send = (LinearLayout) getMainView().findViewById(R.id.ll_search_send);
        rl_mail_state = (LinearLayout) getMainView().findViewById(R.id.rl_mail_state);
        ll_sender = (LinearLayout) getMainView().findViewById(R.id.wait_get_ll_send);
        // The order arrives as one of two serialized models. "other" holds an OrderSearchModel and
        // "six" holds a SixYearSearchModel, so the caller decides which fill method runs.
        Intent intent = getActivity().getIntent();
        OrderSearchModel model = (OrderSearchModel) intent.getSerializableExtra("other");
        SixYearSearchModel six_model = (SixYearSearchModel) intent.getSerializableExtra("six");
        orderNo = intent.getStringExtra("orderNo");
        orderTypeName = intent.getStringExtra("orderTypeName");
        all = intent.getStringExtra("all");
        // Exactly one model must be present. If both or neither are present, no fill method runs,
        // the status and address views keep their layout defaults, and data stays null.
        if (six_model == null && model != null) {
            initData(model);
        } else if (model == null && six_model != null) {
            initSixData(six_model);
        }
        // Starts the mail-tracking lookup for orderNo. Its result is handled by
        // getMailData(OrderMailTrackModel) further down, and nothing here reads a return value
        // from execute().
        OrderMailTrackNetTask task = new OrderMailTrackNetTask(getContext(), 2);
        task.setOrderNo(orderNo);
        task.execute();
        // Cancelling asks for confirmation first. The cancel request is sent only from the
        // dialog's button in ShowDialog().
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog();
            }
        });
        // The text link and the image both open the same result screen.
        search_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            goToLookResult();
            }
        });
        search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLookResult();
            }
        });
        search_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms receipt with the task that matches the order type. Only the first
                // branch reads the user name from User.getUser(); every other branch reads
                // data.getUserName(), so those branches need the "other" model to have been loaded
                // by initData().
                if ("6年免检业务".equals(orderTypeName)) {
                    // The six-year path has no data object, which is why it takes the name from
                    // the stored User instead.
                    OrderConfirmNetTask netTask = new OrderConfirmNetTask(getContext(), 1);
                    User user = User.getUser();
                    netTask.setOrderNo(orderNo);
                    netTask. setUserName(user. getUserName());
                    netTask.execute();
                } else if ("补领机动车号牌业务".equals(orderTypeName)) {
                    // Each of the remaining branches sets the same two values, orderNo and the
                    // order's own user name, and differs only in the task class.
                    ReplacelicenseplateConfirmNetTask task = new ReplacelicenseplateConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("换领机动车号牌业务".equals(orderTypeName)) {
                    ChangelicenseplateConfirmNetTask task = new ChangelicenseplateConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("补领检验合格标志业务".equals(orderTypeName)) {
                    ReplacequalifymarkConfirmNetTask task = new ReplacequalifymarkConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                    ReplacecarlicenseConfirmNetTask task = new ReplacecarlicenseConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                    ChangecarlicenseConfirmNetTask task = new ChangecarlicenseConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                    DriverLossConfirmNetTask task = new DriverLossConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                    DriverDamageConfirmNetTask task = new DriverDamageConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                    DriverExpirationConfirmNetTask task = new DriverExpirationConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                    DriverOverageConfirmNetTask task = new DriverOverageConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                    TempLicenseConfirmNetTask task = new TempLicenseConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                    DriverRollinConfirmNetTask task = new DriverRollinConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                    DriverDelayConfirmNetTask task = new DriverDelayConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                    DriverCheckConfirmNetTask task = new DriverCheckConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                    DriverBodyConfirmNetTask task = new DriverBodyConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                    DriverInfoConfirmNetTask task = new DriverInfoConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                    DriverSafeConfirmNetTask task = new DriverSafeConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-注销".equals(orderTypeName)) {
                    CancellationConfirmNetTask task = new CancellationConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
                    SubPayConfirmNetTask task = new SubPayConfirmNetTask(getContext(), 3);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                }
            }
        });
    }

    /**
     * Runs when the six-year confirm succeeds. Like every success handler below, it shows a
     * type-specific toast and then leaves the screen through postRefurbish().
     */
    @Subscribe(tags = {@Tag("OrderConfirmNetTask_ConfirmSuccessOne")})
    public void confirmGet(OnlySuccessModle successModle){
        ToastUtils.showShort(getContext(),"6年免检业务签收成功");
        postRefurbish();
    }

    /**
     * Each RxBus tag string is matched exactly, including case and suffix. Renaming it here or in
     * the posting task stops this handler from firing without any error.
     */
    @Subscribe(tags = {@Tag("ReplacelicenseplateConfirm_SuccessThree")})
    public void confirmSuccess2(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"补领机动车号牌业务取确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("ChangelicenseplateConfirm_SuccessThree")})
    public void confirmSuccess3(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"换领机动车号牌业务确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("ReplacequalifymarkConfirm_SuccessThree")})
    public void confirmSuccess4(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"补领检验合格标志业务确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("ReplacecarlicenseConfirmNetTask_SuccessThree")})
    public void confirmSuccess5(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"补领机动车行驶证业务确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("ChangecarlicenseConfirmNetTask_SuccessThree")})
    public void confirmSuccess6(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"换领机动车行驶证业务确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverLossConfirmNetTask_SuccessThree")})
    public void confirmSuccess7(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-遗失补证确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverDamageConfirmNetTask_SuccessThree")})
    public void confirmSuccess8(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-损毁换证确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverExpirationConfirmNetTask_SuccessThree")})
    public void confirmSuccess9(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-期满换证确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverOverageConfirmNetTask_SuccessThree")})
    public void confirmSuccess10(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-超龄换证确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("TempLicenseConfirm_SuccessThree")})
    public void confirmSuccess11(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"车管所业务-核发新车临时牌照确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverRollinConfirmNetTask_SuccessThree")})
    public void confirmSuccess12(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-转入换证确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverdelayConfirmNetTask_SuccessThree")})
    public void confirmSuccess13(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-延期换证确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverCheckConfirmNetTask_SuccessThree")})
    public void confirmSuccess14(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务--延期审验确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverBodyConfirmNetTask_SuccessThree")})
    public void confirmSuccess15(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-延期提交身体条件确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverInfoConfirmNetTask_SuccessThree")})
    public void confirmSuccess16(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-开具驾驶人个人信息确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverSafeConfirmNetTask_SuccessThree")})
    public void confirmSuccess17(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-开具驾驶人安全信用确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("CancellationConfirmNetTask_SuccessThree")})
    public void confirmSuccess18(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-注销确认签收成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("SubPayConfirmNetTask_SuccessThree")})
    public void confirmSuccess19(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶人缴纳考试补考费各科目费用确认签收成功");
        postRefurbish();
    }



    /**
     * Opens Order_LookResultActivity and passes only the order number, so that screen has to look
     * up everything else itself.
     */
    private void goToLookResult() {
        Intent intent = new Intent(getContext(), Order_LookResultActivity.class);
        intent.putExtra("orderNo", orderNo);
        getContext().startActivity(intent);
    }

    private void ShowDialog() {
        // The dialog is shown before its content is replaced. An AlertDialog installs its own
        // default layout when it is first shown, which would overwrite a custom layout set
        // earlier, and findViewById only finds dialog_iv and dialog_bt after setContentView.
        final AlertDialog buider = new AlertDialog.Builder(getContext()).create();
        buider.show();
        buider.getWindow().setGravity(Gravity.CENTER);

        buider.setContentView(R.layout.dialog);
        // Touches outside the dialog do not close it. The dialog_iv image closes it without
        // sending anything, and dialog_bt closes it and sends the cancel request.
        buider.setCanceledOnTouchOutside(false);
        ImageView iv = (ImageView) buider.findViewById(R.id.dialog_iv);
        Button bt = (Button) buider.findViewById(R.id.dialog_bt);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buider.dismiss();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so it stays closed whether or
                // not the request succeeds. On success, the matching cancelSuccess handler closes
                // the screen.
                buider.dismiss();
                // Chooses the cancel task from the same order-type strings as the confirm button.
                // An unmatched type only closes the dialog.
                if ("6年免检业务".equals(orderTypeName)) {
                    // The six-year cancel sends only the order number, with no user name, so it
                    // also works when data is null.
                    OrderCancelNetTask task = new OrderCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.execute();
                } else if ("补领机动车号牌业务".equals(orderTypeName)) {
                    ReplacelicenseplateCancelNetTask task = new ReplacelicenseplateCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("换领机动车号牌业务".equals(orderTypeName)) {
                    ChangelicenseplateCancelNetTask task = new ChangelicenseplateCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("补领检验合格标志业务".equals(orderTypeName)) {
                    ReplacequalifymarkCancelNetTask task = new ReplacequalifymarkCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                    ReplacecarlicenseCancelNetTask task = new ReplacecarlicenseCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                    ChangecarlicenseCancelNetTask task = new ChangecarlicenseCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.execute();
                } else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                    // From this branch onward, each cancel also sends the fixed audit remark. The
                    // five vehicle-document branches above do not set one.
                    DriverLossCancelNetTask task = new DriverLossCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                    DriverDamageCancelNetTask task = new DriverDamageCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                    DriverExpirationCancelNetTask task = new DriverExpirationCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                    DriverOverageCancelNetTask task = new DriverOverageCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                    TempLicenseCancelNetTask task = new TempLicenseCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                    DriverRollinCancelNetTask task = new DriverRollinCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                    DriverDelayCancelNetTask task = new DriverDelayCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                    DriverCheckCancelNetTask task = new DriverCheckCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                    DriverBodyCancelNetTask task = new DriverBodyCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                    DriverInfoCancelNetTask task = new DriverInfoCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                    DriverSafeCancelNetTask task = new DriverSafeCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶证业务-注销".equals(orderTypeName)) {
                    CancellationCancelNetTask task = new CancellationCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                } else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
                    SubPayCancelNetTask task = new SubPayCancelNetTask(getContext());
                    task.setOrderNo(orderNo);
                    task.setUserName(data.getUserName());
                    task.setAuditRmks("用户申请撤销");
                    task.execute();
                }

            }
        });
    }

    @Subscribe(tags = {@Tag("OrderAuditStateNetTask_SuccessTwo")})
    public void getMailData(OrderAuditStateModel modle) {
        traces = modle.getResponse().getTraces();
        // The mail-status row is made visible only when there is a status to put in it.
        rl_mail_state.setVisibility(View.VISIBLE);
        search_state.setText(traces.get(0).getStatusDes());
        search_state_time.setText(traces.get(0).getCreateTime());
    }

    @Subscribe(tags = {@Tag("OrderMailTrackNetTask_SuccessTwo")})
    public void getMailData(OrderMailTrackModel model) {
        // If all three lists are empty, it asks for the audit state instead. The overload above
        // then handles that reply, so the status row is filled at most once for each path.
        if (model.getClctTs().size() == 0 && model.getReturnTs().size() == 0 && model.getSendTs().size() == 0) {
            OrderAuditStateNetTask task = new OrderAuditStateNetTask(getContext(),2);
            task.setOrderNo(orderNo);
            task.execute();
        } else {
            // The return list wins even when the other lists also have entries. For example, with
            // returnTs holding 3 entries and sendTs holding 5, the row shows returnTs.get(2).
            if (model.getReturnTs().size() != 0) {
                rl_mail_state.setVisibility(View.VISIBLE);
                // The last element, at index size() - 1, is taken as the latest entry. This
                // assumes the server orders each list from oldest to newest.
                search_state.setText(model.getReturnTs().get(model.getReturnTs().size() - 1).getRemark());
                search_state_time.setText(model.getReturnTs().get(model.getReturnTs().size() - 1).getAcceptTime());
            } else if (model.getSendTs().size() != 0) {
                rl_mail_state.setVisibility(View.VISIBLE);
                search_state.setText(model.getSendTs().get(model.getSendTs().size() - 1).getRemark());
                search_state_time.setText(model.getSendTs().get(model.getSendTs().size() - 1).getAcceptTime());
            } else if (model.getClctTs().size() != 0) {
                rl_mail_state.setVisibility(View.VISIBLE);
                search_state.setText(model.getClctTs().get(model.getClctTs().size() - 1).getRemark());
                search_state_time.setText(model.getClctTs().get(model.getClctTs().size() - 1).getAcceptTime());
            }

        }
    }

    /**
     * Runs when the six-year cancel succeeds. It shows the toast, posts the refresh event and
     * finishes the activity.
     */
    @Subscribe(tags = {@Tag("OrderCancelNetTask_CancelSuccess")})
    public void cancelSuccess1(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"6年免检业务撤销成功");
        postRefurbish();
    }

    @Subscribe(tags = {@Tag("ReplacelicenseplateCancel_Success")})
    public void cancelSuccess2(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"补领机动车号牌业务撤销成功");
        postRefurbish();
    }
    /**
     * Same exact-match rule as the confirm tags. This string must equal, character for character,
     * the tag the change-plate cancel task posts.
     */
    @Subscribe(tags = {@Tag("ChangeicenseplateCancel_Success")})
    public void cancelSuccess3(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"换领机动车号牌业务撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("ReplacequalifymarkCancel_Success")})
    public void cancelSuccess4(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"补领检验合格标志业务撤销成功");
        postRefurbish();
    }
    /**
     * This tag has no _Success suffix. It must still match exactly what the
     * replace-vehicle-licence cancel task posts.
     */
    @Subscribe(tags = {@Tag("ReplacecarlicenseCancelNetTask")})
    public void cancelSuccess5(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"补领机动车行驶证业务撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("ChangecarlicenseCancelNetTask_Success")})
    public void cancelSuccess6(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"换领机动车行驶证业务撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverLossCancelNetTask_Success")})
    public void cancelSuccess7(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-遗失补证撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverDamageCancelNetTask_Success")})
    public void cancelSuccess8(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-损毁换证撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverExpirationCancelNetTask_Success")})
    public void cancelSuccess9(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-期满换证撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverOverageCancelNetTask_Success")})
    public void cancelSuccess10(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-超龄换证撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("TempLicenseCancel_Success")})
    public void cancelSuccess11(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"车管所业务-核发新车临时牌照撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverRollinCancelNetTask_Success")})
    public void cancelSuccess12(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-转入换证撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverDelayCancelNetTask_Success")})
    public void cancelSuccess13(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-延期换证撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverCheckCancelNetTask_Success")})
    public void cancelSuccess14(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-延期审验撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverBodyCancelNetTask_Success")})
    public void cancelSuccess15(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-延期提交身体条件撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverInfoCancelNetTask_Success")})
    public void cancelSuccess16(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-开具驾驶人个人信息撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("DriverSafeCancelNetTask_Success")})
    public void cancelSuccess17(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-开具驾驶人安全信用撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("CancellationCancelNetTask_Success")})
    public void cancelSuccess18(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),"驾驶证业务-注销撤销成功");
        postRefurbish();
    }
    @Subscribe(tags = {@Tag("SubPayCancelNetTask_Success")})
    public void cancelSuccess19(OnlySuccessModle modle){
        ToastUtils.showShort(getContext(),
                "驾驶人缴纳考试补考费各科目费用撤销成功");
        postRefurbish();
    }




    /**
     * Fills the common order views from an OrderSearchModel and keeps its DataBean in data for the
     * confirm and cancel branches. It does not touch the sender or pickup-time blocks.
     */
    private void initData(OrderSearchModel model) {
        data = model.getResponse().getData();
        String status = data.getAuditStatus();
        String state;
        // Maps the server's audit status code to a display label. Codes are compared
        // case-sensitively.
        if ("APP_CREATE".equals(status)) {
            state = "订单创建";
        } else if ("AUDIT_SUCCESS".equals(status)) {
            state = "初审通过";
        } else if ("AUDIT_RETREAT".equals(status)) {
            state = "初审打回修改";
        } else if ("CONFIRM_SUCCESS".equals(status)) {
            state = "客服通过";
        } else if ("CONFIRM_FAIL".equals(status)) {
            state = "客服不通过";
        } else if ("CONFIRM_RETREAT".equals(status)) {
            state = "客服打回修改";
        } else if ("APP_UPDATE".equals(status)) {
            state = "APP提交修改";
        } else {
            state = "用户已付款";
        }
        search_status.setText(state);
        search_receiveLinker.setText(data.getReceiveLinker());
        search_receiveLinkMobile.setText(data.getReceiveMobilePhone());
        search_receivetAddr.setText(data.getReceiveAdrs());
        tv_creat_time.setText(data.getCreateDate());
        tv_pay_time.setText(data.getPayTime());
        search_orderno.setText(orderNo);
    }

    private void initSixData(SixYearSearchModel model) {
        // Unlike initData(), this shows the sender block and fills its name and phone. It does not
        // store the model in data.
        ll_sender.setVisibility(View.VISIBLE);
        SixYearSearchModel.ResponseBean.DataBean six = model.getResponse().getData();
        String status = six.getAuditStatus();
        String state;
        if ("APP_CREATE".equals(status)) {
            state = "订单创建";
        } else if ("AUDIT_SUCCESS".equals(status)) {
            state = "初审通过";
        } else if ("AUDIT_RETREAT".equals(status)) {
            state = "初审打回修改";
        } else if ("CONFIRM_SUCCESS".equals(status)) {
            state = "客服通过";
        } else if ("CONFIRM_FAIL".equals(status)) {
            state = "客服不通过";
        } else if ("CONFIRM_RETREAT".equals(status)) {
            state = "客服打回修改";
        } else if ("APP_UPDATE".equals(status)) {
            state = "APP提交修改";
        } else if ("APP_REPLENISH".equals(status)) {
            state = "APP提交补录";
        }else if ("CONFIRM_REPLENISH".equals(status)){
            state = "客服要求补录";
        } else {
            state = "用户已付款";
        }
        search_status.setText(state);
        // Only an exact empty string hides the pickup-time row. A null pickup time fails this test
        // and takes the visible branch, so the row is shown with null passed to setText.
        if ("".equals(six.getPickupTime())) {
            ll_send.setVisibility(View.GONE);
        } else {
            ll_send.setVisibility(View.VISIBLE);
            tv_send_time.setText(six.getPickupTime());
        }
        // The six-year model uses different getter names for the same fields, such as
        // getReceiveLinkMobile and getReceiveAddr, so the two fill methods cannot share code as
        // written.
        search_receiveLinker.setText(six.getReceiveLinker());
        search_receiveLinkMobile.setText(six.getReceiveLinkMobile());
        search_receivetAddr.setText(six.getReceiveAddr());
        tv_creat_time.setText(six.getCreateDate());
        tv_pay_time.setText(six.getPayTime());
        search_orderno.setText(orderNo);
        search_sendLinker.setText(six.getSendLinker());
        search_sendLinkerMobile.setText(six.getSendLinkMobile());
    }

    @Override
    public void close() {

    }
    /**
     * Shared exit path for every confirm and cancel success. It tells the list screen to reload
     * and then closes this screen.
     */
    private void postRefurbish() {
        // When there is no "all" extra, the pending-receipt list's key is posted; otherwise, the
        // all-orders key is posted. For example, an intent with "all" set to any string, even an
        // empty one, posts KEY_ALL_ORDER_REFURBISH.
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        // The activity is finished after the event is posted, so the list refreshes while this
        // screen closes. This needs getActivity() to still be attached when the success event
        // arrives.
        getActivity().finish();
    }

}
