/*
 * Shows the detail of one order that is waiting for pickup, and lets the user confirm receipt or
 * cancel the order. init reads the order from the host activity's intent and fills the views from
 * either a general order model or a six-year model. It then starts a mail-tracking request.
 * Confirm and cancel pick a network task by matching the order type name against fixed strings.
 * Each task's success comes back as a tagged RxBus event, and the matching handler shows a toast,
 * posts a list-refresh event and finishes the activity.
 */
package com.ems.teamsun.tc.shanghai.fragment;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.shanghai.R;
import com.ems.teamsun.tc.shanghai.activity.Order_LookResultActivity;
import com.ems.teamsun.tc.shanghai.model.OnlySuccessModle;
import com.ems.teamsun.tc.shanghai.model.OrderAuditStateModel;
import com.ems.teamsun.tc.shanghai.model.OrderMailTrackModel;
import com.ems.teamsun.tc.shanghai.model.OrderSearchModel;
import com.ems.teamsun.tc.shanghai.model.SixYearSearchModel;
import com.ems.teamsun.tc.shanghai.model.User;
import com.ems.teamsun.tc.shanghai.net.ChangecarlicenseCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.ChangecarlicenseConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.ChangelicenseplateCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.ChangelicenseplateConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverBodyCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverBodyConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverCheckCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverCheckConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverDamageCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverDamageConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverDelayCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverDelayConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverExpirationCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverExpirationConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverInfoCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverInfoConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverLossCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverLossConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverOverageCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverOverageConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverRollinCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverRollinConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverSafeCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.DriverSafeConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.OrderAuditStateNetTask;
import com.ems.teamsun.tc.shanghai.net.OrderCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.OrderConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.OrderMailTrackNetTask;
import com.ems.teamsun.tc.shanghai.net.ReplacecarlicenseCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.ReplacecarlicenseConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.ReplacelicenseplateCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.ReplacelicenseplateConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.ReplacequalifymarkCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.ReplacequalifymarkConfirmNetTask;
import com.ems.teamsun.tc.shanghai.net.TempLicenseCancelNetTask;
import com.ems.teamsun.tc.shanghai.net.TempLicenseConfirmNetTask;
import com.ems.teamsun.tc.shanghai.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

/**
 * desc: 我的订单->待领件
 */
public class OrderSearchWaitGetFragment extends BaseFragment {
    /**
     * Holds the readable audit status label that initData or initSixData derives from the order's
     * auditStatus code.
     */
    private TextView search_status;
    private TextView search_receiveLinker;
    private TextView search_receiveLinkMobile;
    private TextView search_sendLinker;
    private TextView search_sendLinkerMobile;
    private TextView search_receivetAddr;
    /**
     * Shows the order number taken from the intent extra, not a number read from either model.
     */
    private TextView search_orderno;
    private TextView search_cancel;
    private TextView search_confim;
    /**
     * Tapping this text has the same effect as tapping search_iv: both open the result screen for
     * this order.
     */
    private TextView search_look;
    /**
     * Together with search_state_time, this forms the mail status row inside rl_mail_state. Both
     * getMailData handlers write these two views.
     */
    private TextView search_state;
    private ImageView search_iv;
    /**
     * Order number read from the intent. The confirm, cancel, mail-tracking and audit-state tasks
     * and the result screen all use it.
     */
    private String orderNo;
    /**
     * General order detail. Only initData assigns it. The non-six-year confirm and cancel branches
     * read the user name from it, so those branches need initData to have run first.
     */
    private OrderSearchModel.ResponseBean.DataBean data;
    /**
     * Order type name read from the intent. It is compared with exact string equality, so a name
     * that matches no branch makes confirm and cancel send nothing.
     */
    private String orderTypeName;
    /**
     * Non-null when the intent carried an "all" extra. The success handlers use it to choose which
     * refresh key to post.
     */
    private String all;
    private TextView tv_creat_time;
    private TextView tv_pay_time;
    private TextView tv_send_time;
    /**
     * Payload of the refresh events posted by the confirm handlers and by most cancel handlers.
     * The toasts use their own business-specific wording instead.
     */
    private String text = "确认签收成功";
    private TextView search_state_time;
    /**
     * Container of the mail status row. Only the two getMailData handlers make it visible, once a
     * tracking or audit-state result arrives.
     */
    private LinearLayout rl_mail_state;
    /**
     * Wraps the pickup time row. initSixData shows or hides it; the general-order path leaves it
     * as the layout defines it.
     */
    private LinearLayout ll_send;
    /**
     * Sender block. Only initSixData makes it visible, so general orders never show sender name or
     * phone.
     */
    private LinearLayout ll_sender;

    @Override
    public int settingViewById() {
        // Layout resource for this screen. init looks up every view it uses through getMainView().
        return R.layout.fragment_order_search_wait_get;
    }

    @Override
    public int settingTitleTextById() {
        // Title string resource for this screen.
        return R.string.my_order_title;
    }

    /**
     * 执行初始化代码
     */
    @Override
    public void init() {
        // The views are looked up before the intent is read, because initData and initSixData
        // write into them straight away.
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
        // All order input comes from the host activity's intent. A missing extra leaves the
        // matching field or model null.
        Intent intent = getActivity().getIntent();
        // The general model arrives under "other" and the six-year model under "six". Either may
        // be absent.
        OrderSearchModel orderModel = (OrderSearchModel) intent.getSerializableExtra("other");
        SixYearSearchModel sixModel = (SixYearSearchModel) intent.getSerializableExtra("six");
        orderNo = intent.getStringExtra("orderNo");
        orderTypeName = intent.getStringExtra("orderTypeName");
        all = intent.getStringExtra("all");
        // A model is rendered only when exactly one of the two is present. With both or neither,
        // the detail views keep their layout values and data stays null.
        if (sixModel == null && orderModel != null) {
            initData(orderModel);
        } else if (orderModel == null && sixModel != null) {
            initSixData(sixModel);
        }
        // The mail-tracking request runs on every init, whichever model was given. Its result is
        // handled by getMailData(OrderMailTrackModel), which listens on the
        // OrderMailTrackNetTask_SuccessTwo tag.
        OrderMailTrackNetTask orderMailTrackNetTask = new OrderMailTrackNetTask(getContext(), 2);
        orderMailTrackNetTask.setOrderNo(orderNo);
        orderMailTrackNetTask.execute();
        // Cancel does not run directly. It opens a confirmation dialog, and only that dialog's
        // button sends the cancel task.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog();
            }
        });

        search_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLookResult();
            }
        });

        // The image and the look text share goToLookResult, so both open the same result screen.
        search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLookResult();
            }
        });

        // Each branch builds the confirm task for one business type, sets the order number and a
        // user name, and executes it. A confirm handler below reacts to the task's success tag.
        search_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The six-year branch takes the user name from User.getUser(), so it does not
                // depend on data. It builds its task with 1, and its handler listens on a tag
                // ending in One. The other branches build with 3, and their handlers listen on
                // tags ending in Three.
                if ("6年免检业务".equals(orderTypeName)) {
                    OrderConfirmNetTask task_1 = new OrderConfirmNetTask(getContext(), 1);
                    User user = User.getUser();
                    task_1.setOrderNo(orderNo);
                    task_1.setUserName(user.getUserName());
                    task_1.execute();
                } else if ("补领机动车号牌业务".equals(orderTypeName)) {
                    ReplacelicenseplateConfirmNetTask task_3 = new ReplacelicenseplateConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("换领机动车号牌业务".equals(orderTypeName)) {
                    ChangelicenseplateConfirmNetTask task_3 = new ChangelicenseplateConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("补领检验合格标志业务".equals(orderTypeName)) {
                    ReplacequalifymarkConfirmNetTask task_3 = new ReplacequalifymarkConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                    ReplacecarlicenseConfirmNetTask task_3 = new ReplacecarlicenseConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                    ChangecarlicenseConfirmNetTask task_3 = new ChangecarlicenseConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                    DriverLossConfirmNetTask task_3 = new DriverLossConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                    DriverDamageConfirmNetTask task_3 = new DriverDamageConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                    DriverExpirationConfirmNetTask task_3 = new DriverExpirationConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                    DriverOverageConfirmNetTask task_3 = new DriverOverageConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                    TempLicenseConfirmNetTask task_3 = new TempLicenseConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                    DriverRollinConfirmNetTask task_3 = new DriverRollinConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                    DriverDelayConfirmNetTask task_3 = new DriverDelayConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                    DriverCheckConfirmNetTask task_3 = new DriverCheckConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                    DriverBodyConfirmNetTask task_3 = new DriverBodyConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                    DriverInfoConfirmNetTask task_3 = new DriverInfoConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                } else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                    DriverSafeConfirmNetTask task_3 = new DriverSafeConfirmNetTask(getContext(), 3);
                    task_3.setOrderNo(orderNo);
                    task_3.setUserName(data.getUserName());
                    task_3.execute();
                }
            }
        });
    }

    /**
     * 确认收货成功，将监听到消息，刷新页面
     * 待领件
     */
    //6年免检业务
    @Subscribe(tags = {@Tag("OrderConfirmNetTask_ConfirmSuccessOne")})
    public void confirmGet(OnlySuccessModle modle) {
        // Shows the shared success text, posts one refresh event and then finishes the activity.
        // The refresh is always sent before the screen closes.
        ToastUtils.showShort(getContext(), text);
        // When the "all" extra is absent, the event goes under KEY_GET_REFURBISH; otherwise it
        // goes under KEY_ALL_ORDER_REFURBISH. The payload is the text field in both cases.
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        // Closes the host activity, which also ends this fragment and its pending dialog state.
        getActivity().finish();
    }

    //补领机动车号牌业务
    @Subscribe(tags = {@Tag("ReplacelicenseplateConfirm_SuccessThree")})
    public void confirmSuccess2(OnlySuccessModle modle) {
        // The toast uses the business-specific text_t. Listeners of the refresh key still receive
        // the shared text field as payload.
        String text_t = "补领机动车号牌业务取确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //换领机动车号牌业务
    @Subscribe(tags = {@Tag("ChangelicenseplateConfirm_SuccessThree")})
    public void confirmSuccess3(OnlySuccessModle modle) {
        // Same toast, refresh-key choice and finish as the plate-replacement handler, keyed on the
        // plate-exchange confirm tag.
        String text_t = "换领机动车号牌业务确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //补领检验合格标志业务
    @Subscribe(tags = {@Tag("ReplacequalifymarkConfirm_SuccessThree")})
    public void confirmSuccess4(OnlySuccessModle modle) {
        // The toast wording names the inspection-mark business. Posting and finishing match the
        // other confirm handlers.
        String text_t = "补领检验合格标志业务确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //补领机动车行驶证业务
    @Subscribe(tags = {@Tag("ReplacecarlicenseConfirmNetTask_SuccessThree")})
    public void confirmSuccess5(OnlySuccessModle modle) {
        // Reacts to the vehicle-license replacement confirm tag. The refresh payload is the shared
        // text.
        String text_t = "补领机动车行驶证业务确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //换领机动车行驶证业务
    @Subscribe(tags = {@Tag("ChangecarlicenseConfirmNetTask_SuccessThree")})
    public void confirmSuccess6(OnlySuccessModle modle) {
        // Handles the vehicle-license exchange confirm tag. Which key is posted depends only on
        // whether "all" was present.
        String text_t = "换领机动车行驶证业务确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-遗失补证
    @Subscribe(tags = {@Tag("DriverLossConfirmNetTask_SuccessThree")})
    public void confirmSuccess7(OnlySuccessModle modle) {
        // From here through confirmSuccess17, the handlers cover the driver-license businesses.
        // Each toasts its own wording, posts one refresh key with the shared text, and finishes.
        String text_t = "驾驶证业务-遗失补证确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-损毁换证
    @Subscribe(tags = {@Tag("DriverDamageConfirmNetTask_SuccessThree")})
    public void confirmSuccess8(OnlySuccessModle modle) {
        // Handles the damaged-license confirm. The screen closes right after the refresh post.
        String text_t = "驾驶证业务-损毁换证确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-期满换证
    @Subscribe(tags = {@Tag("DriverExpirationConfirmNetTask_SuccessThree")})
    public void confirmSuccess9(OnlySuccessModle modle) {
        // Handles the expired-license confirm event.
        String text_t = "驾驶证业务-期满换证确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-超龄换证
    @Subscribe(tags = {@Tag("DriverOverageConfirmNetTask_SuccessThree")})
    public void confirmSuccess10(OnlySuccessModle modle) {
        // Handles the over-age exchange confirm event.
        String text_t = "驾驶证业务-超龄换证确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //车管所业务-核发新车临时牌照
    @Subscribe(tags = {@Tag("TempLicenseConfirm_SuccessThree")})
    public void confirmSuccess11(OnlySuccessModle modle) {
        // Handles the temporary-plate confirm event. The same two refresh keys are used as for the
        // driver-license handlers.
        String text_t = "车管所业务-核发新车临时牌照确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-转入换证
    @Subscribe(tags = {@Tag("DriverRollinConfirmNetTask_SuccessThree")})
    public void confirmSuccess12(OnlySuccessModle modle) {
        // Handles the transfer-in exchange confirm event.
        String text_t = "驾驶证业务-转入换证确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-延期换证
    @Subscribe(tags = {@Tag("DriverdelayConfirmNetTask_SuccessThree")})
    public void confirmSuccess13(OnlySuccessModle modle) {
        // Handles the delayed-exchange confirm event. It listens on the tag exactly as written in
        // the annotation above.
        String text_t = "驾驶证业务-延期换证确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-延期审验
    @Subscribe(tags = {@Tag("DriverCheckConfirmNetTask_SuccessThree")})
    public void confirmSuccess14(OnlySuccessModle modle) {
        // Handles the delayed-inspection confirm event. The toast text is shown as written.
        String text_t = "驾驶证业务--延期审验确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-延期提交身体条件
    @Subscribe(tags = {@Tag("DriverBodyConfirmNetTask_SuccessThree")})
    public void confirmSuccess15(OnlySuccessModle modle) {
        // Handles the delayed physical-condition confirm event.
        String text_t = "驾驶证业务-延期提交身体条件确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-开具驾驶人个人信息
    @Subscribe(tags = {@Tag("DriverInfoConfirmNetTask_SuccessThree")})
    public void confirmSuccess16(OnlySuccessModle modle) {
        // Handles the personal-information confirm event.
        String text_t = "驾驶证业务-开具驾驶人个人信息确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-开具驾驶人安全信用
    @Subscribe(tags = {@Tag("DriverSafeConfirmNetTask_SuccessThree")})
    public void confirmSuccess17(OnlySuccessModle modle) {
        // Handles the safety-credit confirm event. This is the last of the confirm handlers.
        String text_t = "驾驶证业务-开具驾驶人安全信用确认签收成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    private void goToLookResult() {
        // Passes only the order number to Order_LookResultActivity. No model object is forwarded.
        Intent intent = new Intent(getContext(), Order_LookResultActivity.class);
        intent.putExtra("orderNo", orderNo);
        // The activity is started from the fragment's context, so it opens on top of the current
        // host activity.
        getContext().startActivity(intent);
    }

    private void ShowDialog() {
        // Builds the dialog with no title, message or buttons, because its whole body comes from
        // R.layout.dialog.
        AlertDialog buider = new AlertDialog.Builder(getContext()).create();
        buider.show();
        // The window gravity and content view are set after show(). AlertDialog installs its own
        // content when it is first shown and would replace a view set earlier.
        buider.getWindow().setGravity(Gravity.CENTER);
        buider.setContentView(R.layout.dialog);
        // Outside touches do not close the dialog. Back can still cancel it, since setCancelable
        // is left at its default.
        buider.setCanceledOnTouchOutside(false);
        // These views are found after setContentView, so they come from R.layout.dialog. An id
        // missing from that layout would leave iv or bt null.
        ImageView iv = (ImageView) buider.findViewById(R.id.dialog_iv);
        Button bt = (Button) buider.findViewById(R.id.dialog_bt);
        // The image only closes the dialog, and no request is sent.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buider.dismiss();
            }
        });
        // The button closes the dialog first and then sends the cancel task for the current order
        // type. A successful cancel reaches one of the cancelSuccess handlers.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buider.dismiss();
                // The six-year cancel sends only the order number, with no user name, so it works
                // without data.
                if ("6年免检业务".equals(orderTypeName)) {
                    OrderCancelNetTask orderCancelNetTask = new OrderCancelNetTask(getContext());
                    orderCancelNetTask.setOrderNo(orderNo);
                    orderCancelNetTask.execute();
                } else if ("补领机动车号牌业务".equals(orderTypeName)) {
                    ReplacelicenseplateCancelNetTask task1 = new ReplacelicenseplateCancelNetTask(getContext());
                    task1.setOrderNo(orderNo);
                    task1.setUserName(data.getUserName());
                    task1.execute();
                } else if ("换领机动车号牌业务".equals(orderTypeName)) {
                    ChangelicenseplateCancelNetTask task2 = new ChangelicenseplateCancelNetTask(getContext());
                    task2.setOrderNo(orderNo);
                    task2.setUserName(data.getUserName());
                    task2.execute();
                } else if ("补领检验合格标志业务".equals(orderTypeName)) {
                    ReplacequalifymarkCancelNetTask task3 = new ReplacequalifymarkCancelNetTask(getContext());
                    task3.setOrderNo(orderNo);
                    task3.setUserName(data.getUserName());
                    task3.execute();
                } else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                    ReplacecarlicenseCancelNetTask task4 = new ReplacecarlicenseCancelNetTask(getContext());
                    task4.setOrderNo(orderNo);
                    task4.setUserName(data.getUserName());
                    task4.execute();
                } else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                    ChangecarlicenseCancelNetTask task4 = new ChangecarlicenseCancelNetTask(getContext());
                    task4.setOrderNo(orderNo);
                    task4.setUserName(data.getUserName());
                    task4.execute();
                } else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                    DriverLossCancelNetTask task5 = new DriverLossCancelNetTask(getContext());
                    task5.setOrderNo(orderNo);
                    task5.setUserName(data.getUserName());
                    task5.setAuditRmks("用户申请撤销");
                    task5.execute();
                } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                    DriverDamageCancelNetTask task5 = new DriverDamageCancelNetTask(getContext());
                    task5.setOrderNo(orderNo);
                    task5.setUserName(data.getUserName());
                    task5.setAuditRmks("用户申请撤销");
                    task5.execute();
                } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                    DriverExpirationCancelNetTask task6 = new DriverExpirationCancelNetTask(getContext());
                    task6.setOrderNo(orderNo);
                    task6.setUserName(data.getUserName());
                    task6.setAuditRmks("用户申请撤销");
                    task6.execute();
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
                }
            }
        });
    }

    /**
     * Fallback path. It is reached after the tracking result held no traces and
     * getMailData(OrderMailTrackModel) started the audit-state request. It expects at least one
     * trace, since get(0) is read directly.
     */
    @Subscribe(tags = {@Tag("OrderAuditStateNetTask_SuccessTwo")})
    public void getMailData(OrderAuditStateModel modle) {
        // The two getMailData overloads are told apart by their RxBus tag and parameter type. This
        // one keeps the received traces in the traces field.
        traces = modle.getResponse().getTraces();
        rl_mail_state.setVisibility(View.VISIBLE);
        // Shows the first trace, whereas the tracking handler shows the last entry of its list.
        search_state.setText(traces.get(0).getStatusDes());
        search_state_time.setText(traces.get(0).getCreateTime());
    }

    /**
     * Audit-state traces most recently received by the handler above.
     */
    private List<OrderAuditStateModel.ResponseBean.TracesBean> traces;

    /**
     * Result of the mail-tracking request that init starts.
     */
    @Subscribe(tags = {@Tag("OrderMailTrackNetTask_SuccessTwo")})
    public void getMailData(OrderMailTrackModel model) {
        // When the collection, return and send lists are all empty, no mail status is shown yet,
        // and the audit-state request is started instead.
        if (model.getClctTs().size() == 0 && model.getReturnTs().size() == 0 && model.getSendTs().size() == 0) {
            // Built with 2 like the tracking task. Its result goes to the getMailData overload
            // tagged OrderAuditStateNetTask_SuccessTwo.
            OrderAuditStateNetTask orderAuditStateNetTask = new OrderAuditStateNetTask(getContext(), 2);
            orderAuditStateNetTask.setOrderNo(orderNo);
            orderAuditStateNetTask.execute();
        } else if (model.getReturnTs().size() != 0) {
            rl_mail_state.setVisibility(View.VISIBLE);
            //取最后一条数据
            search_state.setText(model.getReturnTs().get(model.getReturnTs().size() - 1).getRemark());
            search_state_time.setText(model.getReturnTs().get(model.getReturnTs().size() - 1).getAcceptTime());
        } else if (model.getSendTs().size() != 0) {
            rl_mail_state.setVisibility(View.VISIBLE);
            //取最后一条数据
            search_state.setText(model.getSendTs().get(model.getSendTs().size() - 1).getRemark());
            search_state_time.setText(model.getSendTs().get(model.getSendTs().size() - 1).getAcceptTime());
        } else {
            rl_mail_state.setVisibility(View.VISIBLE);
            //取最后一条数据
            search_state.setText(model.getClctTs().get(model.getClctTs().size() - 1).getRemark());
            search_state_time.setText(model.getClctTs().get(model.getClctTs().size() - 1).getAcceptTime());
        }
    }

    //6年免检业务
    @Subscribe(tags = {@Tag("OrderCancelNetTask_CancelSuccess")})
    public void cancelSuccess1(OnlySuccessModle modle) {
        // The six-year cancel posts text_t as its payload. Without the "all" extra, it posts under
        // both KEY_GET_REFURBISH and KEY_CANCEL_REFURBISH so that two lists refresh.
        String text_t = "撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text_t);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text_t);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text_t);
        }
        // The activity closes only after the refresh events are posted.
        getActivity().finish();
    }

    //补领机动车号牌业务
    @Subscribe(tags = {@Tag("ReplacelicenseplateCancel_Success")})
    public void cancelSuccess2(OnlySuccessModle modle) {
        // Differs from the six-year handler only in its toast text and in posting the shared text
        // field as payload. It uses the same two-key rule.
        String text_t = "补领机动车号牌业务撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //换领机动车号牌业务
    @Subscribe(tags = {@Tag("ChangeicenseplateCancel_Success")})
    public void cancelSuccess3(OnlySuccessModle modle) {
        // Handles the plate-exchange cancel. It listens on the tag exactly as spelled in the
        // annotation.
        String text_t = "换领机动车号牌业务撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //补领检验合格标志业务
    @Subscribe(tags = {@Tag("ReplacequalifymarkCancel_Success")})
    public void cancelSuccess4(OnlySuccessModle modle) {
        // Handles the inspection-mark cancel with the same two-key refresh.
        String text_t = "补领检验合格标志业务撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //补领机动车行驶证业务
    @Subscribe(tags = {@Tag("ReplacecarlicenseCancelNetTask")})
    public void cancelSuccess5(OnlySuccessModle modle) {
        // Handles the vehicle-license replacement cancel. Its tag carries no _Success suffix, and
        // the handler listens on it as written.
        String text_t = "补领机动车行驶证业务撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //换领机动车行驶证业务
    @Subscribe(tags = {@Tag("ChangecarlicenseCancelNetTask_Success")})
    public void cancelSuccess6(OnlySuccessModle modle) {
        // Handles the vehicle-license exchange cancel.
        String text_t = "换领机动车行驶证业务撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-遗失补证
    @Subscribe(tags = {@Tag("DriverLossCancelNetTask_Success")})
    public void cancelSuccess7(OnlySuccessModle modle) {
        // The driver-license cancel handlers start here. Each one toasts its own text, posts one
        // or two refresh keys, then finishes.
        String text_t = "驾驶证业务-遗失补证撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-损毁换证
    @Subscribe(tags = {@Tag("DriverDamageCancelNetTask_Success")})
    public void cancelSuccess8(OnlySuccessModle modle) {
        // Handles the damaged-license cancel event.
        String text_t = "驾驶证业务-损毁换证撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-期满换证
    @Subscribe(tags = {@Tag("DriverExpirationCancelNetTask_Success")})
    public void cancelSuccess9(OnlySuccessModle modle) {
        // Handles the expired-license cancel event.
        String text_t = "驾驶证业务-期满换证撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-超龄换证
    @Subscribe(tags = {@Tag("DriverOverageCancelNetTask_Success")})
    public void cancelSuccess10(OnlySuccessModle modle) {
        // Handles the over-age exchange cancel event.
        String text_t = "驾驶证业务-超龄换证撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //车管所业务-核发新车临时牌照
    @Subscribe(tags = {@Tag("TempLicenseCancel_Success")})
    public void cancelSuccess11(OnlySuccessModle modle) {
        // Handles the temporary-plate cancel event.
        String text_t = "车管所业务-核发新车临时牌照撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-转入换证
    @Subscribe(tags = {@Tag("DriverRollinCancelNetTask_Success")})
    public void cancelSuccess12(OnlySuccessModle modle) {
        // Handles the transfer-in exchange cancel event.
        String text_t = "驾驶证业务-转入换证撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-延期换证
    @Subscribe(tags = {@Tag("DriverDelayCancelNetTask_Success")})
    public void cancelSuccess13(OnlySuccessModle modle) {
        // Handles the delayed-exchange cancel event.
        String text_t = "驾驶证业务-延期换证撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-延期审验
    @Subscribe(tags = {@Tag("DriverCheckCancelNetTask_Success")})
    public void cancelSuccess14(OnlySuccessModle modle) {
        // Handles the delayed-inspection cancel event.
        String text_t = "驾驶证业务-延期审验撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-延期提交身体条件
    @Subscribe(tags = {@Tag("DriverBodyCancelNetTask_Success")})
    public void cancelSuccess15(OnlySuccessModle modle) {
        // Handles the delayed physical-condition cancel event.
        String text_t = "驾驶证业务-延期提交身体条件撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-开具驾驶人个人信息
    @Subscribe(tags = {@Tag("DriverInfoCancelNetTask_Success")})
    public void cancelSuccess16(OnlySuccessModle modle) {
        // Handles the personal-information cancel event.
        String text_t = "驾驶证业务-开具驾驶人个人信息撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    //驾驶证业务-开具驾驶人安全信用
    @Subscribe(tags = {@Tag("DriverSafeCancelNetTask_Success")})
    public void cancelSuccess17(OnlySuccessModle modle) {
        // Handles the safety-credit cancel event. This is the last cancel handler, with the same
        // refresh and finish sequence.
        String text_t = "驾驶证业务-开具驾驶人安全信用撤销成功";
        ToastUtils.showShort(getContext(), text_t);
        if (all == null) {
            RxBus.get().post("KEY_GET_REFURBISH", text);
            RxBus.get().post("KEY_CANCEL_REFURBISH", text);
        } else {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", text);
        }
        getActivity().finish();
    }

    /**
     * 显示订单详情数据
     */
    private void initData(OrderSearchModel model) {
        // Stores the detail in the data field, which the non-six-year confirm and cancel branches
        // later read the user name from.
        data = model.getResponse().getData();
        String status = data.getAuditStatus();
        String state = null;
        // Maps the audit code to a label by exact match. Example: "CONFIRM_FAIL" gives the
        // customer-service-rejected label.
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
        // The receiver fields use getReceiveMobilePhone and getReceiveAdrs from the general model.
        // Sender views are not filled on this path.
        search_receiveLinker.setText(data.getReceiveLinker());
        search_receiveLinkMobile.setText(data.getReceiveMobilePhone());
        search_receivetAddr.setText(data.getReceiveAdrs());
        tv_creat_time.setText(data.getCreateDate());
        tv_pay_time.setText(data.getPayTime());
        // The order number shown comes from the intent, not from data.
        search_orderno.setText(orderNo);
    }

    /**
     * 6年免检业务订单数据
     */
    private void initSixData(SixYearSearchModel sixModel) {
        // Only six-year orders show the sender block.
        ll_sender.setVisibility(View.VISIBLE);
        // This local data shadows the field, so the data field stays as it was. Confirm and cancel
        // for non-six-year types still rely on initData.
        SixYearSearchModel.ResponseBean.DataBean data = sixModel.getResponse().getData();
        String status = data.getAuditStatus();
        String state = null;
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
        } else if ("CONFIRM_REPLENISH".equals(status)) {
            state = "客服要求补录";
        } else {
            state = "用户已付款";
        }
        search_status.setText(state);

        // An empty pickup time hides the pickup row. Any other value, null included, shows the row
        // and writes the value into it.
        if ("".equals(data.getPickupTime())) {
            ll_send.setVisibility(View.GONE);
        } else {
            ll_send.setVisibility(View.VISIBLE);
            tv_send_time.setText(data.getPickupTime());
        }

        // The six-year model uses different getters for the same fields: getReceiveLinkMobile and
        // getReceiveAddr.
        search_receiveLinker.setText(data.getReceiveLinker());
        search_receiveLinkMobile.setText(data.getReceiveLinkMobile());
        search_receivetAddr.setText(data.getReceiveAddr());
        tv_creat_time.setText(data.getCreateDate());
        tv_pay_time.setText(data.getPayTime());
        search_orderno.setText(orderNo);
        // Sender name and phone are filled only here, matching the sender block shown above.
        search_sendLinker.setText(data.getSendLinker());
        search_sendLinkerMobile.setText(data.getSendLinkMobile());
    }

    /**
     * Does nothing. This screen ends through finish() in the success handlers instead.
     */
    @Override
    public void close() {

    }
}
