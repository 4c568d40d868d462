/*
 * Shows one driving-licence contact-change order from the model in the host activity's intent, and
 * lets the user revise or cancel it. init binds the views, reads the extras and only then calls
 * initData. initData needs isCancel, cancelStatus and cancel already set, because they decide
 * button visibility and the state label. initData also leaves status as the value onClick tests,
 * so revise opens the edit screen only for the two 打回修改 statuses. Cancel runs DriveLinkerCancel,
 * and cancelSuccess, subscribed to the DriveLinkerCancel_CancelSuccess tag, shows a toast, posts
 * the order-refresh key and finishes the activity.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.DriveLinkerSearchModel;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.net.DriveLinkerCancel;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 变更驾驶证联系方式 订单详情. Extras: "search" (DriveLinkerSearchModel, required), "isCancel",
 * "cancelStatus", and "cancel" (set when opened from the cancelled list: no revise/cancel buttons).
 */
public class DrivingChangeSearchFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvState, tvOrderNo, tvName, tvIdNo, tvPhone, tvMailBox, tvReceiveAdrs;
    private TextView tvRevise, tvCancel;

    /**
     * The model from the intent, kept so onClick can read the order data again.
     */
    private DriveLinkerSearchModel mModle;
    /**
     * Only its presence matters: any value of the "cancel" extra, even an empty one, hides both
     * actions.
     */
    private String cancel;
    /** The audit status, or the cancel status when isCancel is set (as in VisaViewSearchFragment). */
    private String status;
    /**
     * Read only by initData; with isCancel true it overwrites status, so a missing cancelStatus
     * leaves status and the label null.
     */
    private String cancelStatus;
    private boolean isCancel;

    @Override
    public int settingViewById() {
        return R.layout.fragment_driving_change_search;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_changes_drivingchange_search;
    }

    @Override
    public void init() {
        tvState = (TextView) getMainView().findViewById(R.id.drivingchange_search_state);
        tvOrderNo = (TextView) getMainView().findViewById(R.id.drivingchange_search_orderno);
        tvName = (TextView) getMainView().findViewById(R.id.drivingchange_search_name);
        tvIdNo = (TextView) getMainView().findViewById(R.id.drivingchange_search_idno);
        tvPhone = (TextView) getMainView().findViewById(R.id.drivingchange_search_phoneno);
        tvMailBox = (TextView) getMainView().findViewById(R.id.drivingchange_search_mailbox);
        tvReceiveAdrs = (TextView) getMainView().findViewById(R.id.drivingchange_search_receive_adrs);
        tvRevise = (TextView) getMainView().findViewById(R.id.drivingchange_search_revise);
        tvCancel = (TextView) getMainView().findViewById(R.id.drivingchange_search_cancel);
        // Listeners are attached before initData and remain attached even when initData hides the
        // buttons.
        tvRevise.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The extras are read from the host activity's intent rather than from fragment arguments.
        Intent intent = getActivity().getIntent();
        isCancel = intent.getBooleanExtra("isCancel", false);
        cancelStatus = intent.getStringExtra("cancelStatus");
        cancel = intent.getStringExtra("cancel");
        // Must follow the three extra reads above; the cast needs "search" to hold a
        // DriveLinkerSearchModel.
        initData((DriveLinkerSearchModel) intent.getSerializableExtra("search"));
    }

    private void initData(DriveLinkerSearchModel modle) {
        this.mModle = modle;
        // No null check, so the model must carry its data.
        DriveLinkerSearchModel.DataBean data = modle.getData();
        status = data.getAuditStatus();

        if (cancel != null) {
            tvRevise.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
        //如果状态为初审驳回或客服驳回，修改按钮反色
        if ("AUDIT_RETREAT".equals(status) || "CONFIRM_RETREAT".equals(status)) {
            // Only the look changes; onClick checks the status again on its own.
            tvRevise.setBackgroundResource(R.drawable.shape_btn_normal);
        }

        // Left null for any status not listed, which shows an empty state text.
        String state = null;
        if (isCancel) {
            // status now holds the cancel status, which onClick compares: CANCEL_FAIL, for
            // instance, matches neither retreat value, so revise only shows the toast.
            status = cancelStatus;
            if ("CANCEL_SUCCESS".equals(status)) {
                state = "客服通过";
            } else if ("CANCEL_APPLY".equals(status)) {
                state = "撤销申请";
            } else if ("CANCEL_FAIL".equals(status)) {
                state = "客服不通过";
            }
        } else {
            if ("CONFIRM_SUCCESS".equals(status)) {
                state = "客服通过";
            } else if ("AUDIT_RETREAT".equals(status)) {
                state = "初审打回修改";
            } else if ("AUDIT_SUCCESS".equals(status)) {
                state = "初审通过";
            } else if ("APP_CREATE".equals(status)) {
                state = "订单创建";
            } else if ("CONFIRM_RETREAT".equals(status)) {
                state = "客服打回修改";
            } else if ("CONFIRM_FAIL".equals(status)) {
                state = "客服不通过";
            } else if ("APP_UPDATE".equals(status)) {
                state = "APP提交修改";
            }
        }

        tvState.setText(state);//状态
        tvOrderNo.setText(data.getOrderNo());//订单号
        tvName.setText(data.getIdCardName());//姓名
        tvIdNo.setText(data.getIdCardNo());//身份证号
        tvPhone.setText(data.getMobilePhone());//手机号
        tvMailBox.setText(data.getMailBox());//邮编
        // District and address are joined by one space: "A区" and "B路1号" give "A区 B路1号", a null
        // district leaves just the address, and both null give "".
        String distName = data.getReceiveDistName() == null ? "" : data.getReceiveDistName() + " ";
        tvReceiveAdrs.setText(distName + (data.getReceiveAdrs() == null ? "" : data.getReceiveAdrs()));//邮寄地址
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.drivingchange_search_revise://修改订单
                //唯有状态为初审打回修改或客服打回修改可修改
                if ("AUDIT_RETREAT".equals(status) || "CONFIRM_RETREAT".equals(status)) {
                    // The same request the order list builds for 变更驾驶证修改.
                    DriveLinkerSearchModel.DataBean data = mModle.getData();
                    // Fills a fresh request from the stored order fields, including the id card
                    // image and signature references, for the edit flow.
                    CarManagerChangeCarRequest model = new CarManagerChangeCarRequest();
                    model.setIdCardBefore(data.getIdCardBefore());
                    model.setIdCardBack(data.getIdCardBack());
                    model.setClientSignature(data.getClientSignature());
                    model.setOrderNo(data.getOrderNo());
                    model.setIdCardNo(data.getIdCardNo());
                    model.setIdCardName(data.getIdCardName());
                    model.setIdCardSex(data.getIdCardSex());
                    model.setMailBox(data.getMailBox());
                    model.setIdCardBirthDate(data.getIdCardBirthDate());
                    model.setIdCardRegisterAdrs(data.getIdCardRegisterAdrs());
                    model.setIdCardExpiryStart(data.getIdCardExpiryStart());
                    model.setIdCardExpiryEnd(data.getIdCardExpiryEnd());
                    model.setMobilePhone(data.getMobilePhone());
                    model.setFixPhone(data.getFixPhone());
                    model.setReceiveDistCode(data.getReceiveDistCode());
                    model.setReceiveAdrs(data.getReceiveAdrs());
                    // The licence field here is the driving licence, and no all-come value is set,
                    // unlike the vehicle order's request.
                    model.setDriveLicense(data.getDriveLicense());
                    model.setReceiveDistName(data.getReceiveDistName());

                    // Saved under the same key the vehicle detail screen uses, before the edit
                    // activity is started.
                    MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", model, null);
                    //进入修改界面
                    Intent intent = new Intent(getActivity(), ReceiveResidenceActivity.class);
                    intent.putExtra("type", "变更驾驶证修改");
                    // startActivity, not startActivityForResult, so nothing comes back to this
                    // fragment.
                    getContext().startActivity(intent);
                } else {
                    ToastUtils.showShort(getContext(), "该订单不需要修改");
                }
                break;
            case R.id.drivingchange_search_cancel://撤销订单
                // Sent at once on each click with the fixed remark 撤销申请; there is no confirmation
                // step.
                DriveLinkerCancel task = new DriveLinkerCancel(getContext());
                task.setOrderNo(mModle.getData().getOrderNo());
                task.setAuditRmks("撤销申请");
                task.execute();
                break;
        }
    }

    @Subscribe(tags = {@Tag("DriveLinkerCancel_CancelSuccess")})
    public void cancelSuccess(OnlySuccessModle modle) {
        String content = "驾驶证业务撤销申请成功";
        ToastUtils.showShort(getContext(), content);
        // The toast text doubles as the refresh payload, and finish then closes this detail
        // screen.
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH", content);
        getActivity().finish();
    }

    @Override
    public void close() {

    }
}
