/*
 * Shows the result of a visa-interview (面签) order search and lets the user revise or withdraw the
 * order. init reads the search model and the mode flags from the hosting activity's intent.
 * initData then turns the order's audit status, or the cancellation status in cancel mode, into a
 * display label and fills the detail fields. The status it sets also decides whether revise is
 * allowed in onViewClicked. A withdrawal sends a VisaviewCancel request, and on success getData
 * tells other screens to refresh and closes the activity.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.VisaviewSearchModle;
import com.ems.teamsun.tc.net.VisaviewCancel;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 面签查询结果界面
 */

public class VisaViewSearchFragment extends BaseFragment {

    @InjectView(R.id.visaview_search_state)
    TextView visaviewSearchState;
    @InjectView(R.id.visaview_search_orderno)
    TextView visaviewSearchOrderno;
    @InjectView(R.id.visaview_search_idno)
    TextView visaviewSearchIdno;
    @InjectView(R.id.visaview_search_phoneno)
    TextView visaviewSearchPhoneno;
    @InjectView(R.id.visaview_search_name)
    TextView visaviewSearchName;
    @InjectView(R.id.visaview_search_receive_adrs)
    TextView visaviewSearchReceiveAdrs;
    @InjectView(R.id.visaview_search_revise)
    TextView visaviewSearchRevise;
    @InjectView(R.id.visaview_search_cancel)
    TextView visaviewSearchCancel;

    /**
     * Kept from initData so that onViewClicked can copy the order's data when revising or read its
     * order number when withdrawing.
     */
    private VisaviewSearchModle mModle;

    private String cancel;//判断是否是撤销界面带过来的

    private String status;//状态：CONFIRM_SUCCESS:"客服通过";AUDIT_RETREAT:"初审打回修改";AUDIT_SUCCESS:"初审通过";
                          // APP_CREATE="订单创建";CONFIRM_RETREAT="客服打回修改";CONFIRM_FAIL="客服不通过";APP_UPDATE="APP提交修改";
                          // CANCEL_APPLY:"撤销申请";CANCEL_FAIL:"客服不通过";CANCEL_SUCCESS:"客服通过"
    private String cancelStatus;

    /**
     * True when the activity was started for a cancellation; status is then replaced by
     * cancelStatus and labelled with the CANCEL_* texts.
     */
    private boolean isCancel;

    @Override
    public int settingViewById() {
        return R.layout.fragment_visaview_search;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.visaview_search;
    }

    @Override
    public void init() {
        // Injection must come first, because initData writes to the bound TextViews straight
        // afterwards.
        ButterKnife.inject(this,getMainView());
        Intent intent = getActivity().getIntent();
        VisaviewSearchModle modle = (VisaviewSearchModle) intent.getSerializableExtra("search");
        // A missing isCancel extra means normal audit mode.
        isCancel = intent.getBooleanExtra("isCancel",false);
        cancelStatus = intent.getStringExtra("cancelStatus");
        cancel = intent.getStringExtra("cancel");
        initData(modle);
    }

    private void initData(VisaviewSearchModle modle) {
        this.mModle = modle;

        status = modle.getResponse().getData().getAuditStatus();

        // Any cancel extra, whatever its value, hides both action buttons, which leaves the screen
        // read-only.
        if (cancel != null){
            visaviewSearchRevise.setVisibility(View.GONE);
            visaviewSearchCancel.setVisibility(View.GONE);
        }

        //如果状态为初审驳回或客服驳回，修改按钮反色
        if ("AUDIT_RETREAT".equals(status) || "CONFIRM_RETREAT".equals(status)){
            // This is checked against the audit status before the cancel-mode override below, so
            // the highlight follows the audit result even in cancel mode.
            visaviewSearchRevise.setBackgroundResource(R.drawable.shape_btn_normal);
        }

        // Stays null for any status not listed, which leaves the state view blank.
        String state = null;

        if (isCancel){
            // From here on, status holds a CANCEL_* value, so a later tap on revise falls through
            // to the not-needed toast. For example, cancelStatus CANCEL_FAIL shows 客服不通过 (rejected
            // by customer service).
            status = cancelStatus;
            if ("CANCEL_SUCCESS".equals(status)){
                state = "客服通过";
            }else if ("CANCEL_APPLY".equals(status)){
                state = "撤销申请";
            }else if ("CANCEL_FAIL".equals(status)){
                state = "客服不通过";
            }
        }else {
            if ("CONFIRM_SUCCESS".equals(status)){
                state = "客服通过";
            }else if ("AUDIT_RETREAT".equals(status)){
                state = "初审打回修改";
            }else if ("AUDIT_SUCCESS".equals(status)){
                state = "初审通过";
            }else if ("APP_CREATE".equals(status)){
                state = "订单创建";
            }else if ("CONFIRM_RETREAT".equals(status)){
                state = "客服打回修改";
            }else if ("CONFIRM_FAIL".equals(status)){
                state = "客服不通过";
            }else if ("APP_UPDATE".equals(status)){
                state = "APP提交修改";
            }
        }

        visaviewSearchState.setText(state);//状态
        visaviewSearchOrderno.setText(modle.getResponse().getData().getOrderNo());//订单号
        visaviewSearchIdno.setText(modle.getResponse().getData().getIdCardNo());//身份证号
        visaviewSearchPhoneno.setText(modle.getResponse().getData().getMobilePhone());//手机号
        visaviewSearchName.setText(modle.getResponse().getData().getIdCardName());
        visaviewSearchReceiveAdrs.setText(modle.getResponse().getData().getReceiveAdrs());//领取地址
    }


    @Override
    public void close() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the injector's reset, so the fragment keeps no views
        // after they are destroyed.
        ButterKnife.reset(this);
    }



    @OnClick({R.id.visaview_search_revise, R.id.visaview_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.visaview_search_revise://修改订单
                //唯有状态为初审打回修改或客服打回修改可修改
                 if ("AUDIT_RETREAT".equals(status) || "CONFIRM_RETREAT".equals(status)){

                     //面签修改业务-重新开始获取地址信息
                     CarManagerFaceRequest model = new CarManagerFaceRequest();
                     // Copies the stored order into a fresh CarManagerFaceRequest and saves it
                     // under KEY_SAVE_MODEL_FACE before ReceiveResidenceActivity starts, so the
                     // revise flow has the existing ID card, contact and pickup data.
                     VisaviewSearchModle.ResponseBean.DataBean data = mModle.getResponse().getData();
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
                     model.setReceiveDistName(data.getReceiveDistName());

                     MyApplication.saveModel("KEY_SAVE_MODEL_FACE",model,null);
                     //进入修改界面
                     Intent intentz = new Intent(getActivity(), ReceiveResidenceActivity.class);
                     // This type extra marks the launch as a revision of an interview order.
                     intentz.putExtra("type","面签修改");
                     getContext().startActivity(intentz);
                 }  else {
                     ToastUtils.showShort(getContext(),"该订单不需要修改");
                }
                break;
            case R.id.visaview_search_cancel://撤销订单
                // No status check is made here, so the request is sent for any status; success is
                // handled by getData, which subscribes to the VisaviewCancel_CancelSuccess tag.
                VisaviewCancel visaviewCancel = new VisaviewCancel(getContext());
                visaviewCancel.setOrderNo(mModle.getResponse().getData().getOrderNo());
                visaviewCancel.execute();
                break;
        }
    }

    /**
     * Runs when the withdrawal succeeds. It posts KEY_VISA_REFURBISH before finishing, so the
     * order list can refresh while this activity closes.
     */
    @Subscribe(tags = {@Tag("VisaviewCancel_CancelSuccess")})
    public void getData(OnlySuccessModle modle){
        String content = "面签业务撤销申请成功";
        ToastUtils.showShort(getContext(),content);
        //订单撤销成功后先通知面签订单刷新
        RxBus.get().post("KEY_VISA_REFURBISH",content);
        getActivity().finish();

    }
}
