/*
 * Fills a read-only order detail screen from the intent that opened it. init binds every view and
 * sets the order number and business name from plain string extras. It then picks one filler: the
 * six-year model if present, else the general model. If both are missing, only those two lines are
 * shown. Both fillers turn the audit status into words through stateText and copy the dates and
 * receiver fields. Only the six-year filler shows the sender block and replaces the business name
 * with a fixed label.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.SixYearSearchModel;

/**
 * Detail of one withdrawn or refunded order, read only. Six-year inspection orders arrive as
 * SixYearSearchModel under "six" (they also carry a pickup contact), every other business as
 * OrderSearchModel under "other"; "orderNo" names the order, "orderTypeName" the business when the
 * all-orders list opened the screen.
 */
public class OrderSearchCancelFragment extends BaseFragment {

    private TextView tv_state;
    private TextView tv_type;
    private TextView tv_orderno;
    private TextView tv_create_time;
    private TextView tv_pay_time;
    private TextView tv_receiveLinker;
    private TextView tv_receiveMobile;
    private TextView tv_receiveAdrs;
    /**
     * Holds the three sender views; hidden for general orders and shown for six-year ones.
     */
    private LinearLayout ll_send;
    private TextView tv_sendLinker;
    private TextView tv_sendMobile;
    private TextView tv_sendAddr;

    @Override
    public int settingViewById() {
        return R.layout.fragment_order_search_cancel;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.my_order_title;
    }

    @Override
    public void init() {
        tv_state = (TextView) getMainView().findViewById(R.id.cancel_search_state);
        tv_type = (TextView) getMainView().findViewById(R.id.cancel_search_type);
        tv_orderno = (TextView) getMainView().findViewById(R.id.cancel_search_orderno);
        tv_create_time = (TextView) getMainView().findViewById(R.id.cancel_search_create_time);
        tv_pay_time = (TextView) getMainView().findViewById(R.id.cancel_search_pay_time);
        tv_receiveLinker = (TextView) getMainView().findViewById(R.id.cancel_search_receiveLinker);
        tv_receiveMobile = (TextView) getMainView().findViewById(R.id.cancel_search_receiveMobile);
        tv_receiveAdrs = (TextView) getMainView().findViewById(R.id.cancel_search_receiveAdrs);
        ll_send = (LinearLayout) getMainView().findViewById(R.id.cancel_search_ll_send);
        tv_sendLinker = (TextView) getMainView().findViewById(R.id.cancel_search_sendLinker);
        tv_sendMobile = (TextView) getMainView().findViewById(R.id.cancel_search_sendMobile);
        tv_sendAddr = (TextView) getMainView().findViewById(R.id.cancel_search_sendAddr);

        Intent intent = getActivity().getIntent();
        // Both extras are read every time; a missing one comes back null, and the branch below
        // relies on that.
        OrderSearchModel model = (OrderSearchModel) intent.getSerializableExtra("other");
        SixYearSearchModel sixModel = (SixYearSearchModel) intent.getSerializableExtra("six");
        // Set before either filler runs, so initSixData can still overwrite the business name.
        tv_orderno.setText(intent.getStringExtra("orderNo"));
        tv_type.setText(intent.getStringExtra("orderTypeName"));
        // If both models are present, the six-year one is used.
        if (sixModel != null) {
            initSixData(sixModel);
        } else if (model != null) {
            initData(model);
        }
    }

    private void initData(OrderSearchModel model) {
        // getResponse() and getData() are called without null checks, so the model must carry a
        // response with data.
        OrderSearchModel.ResponseBean.DataBean data = model.getResponse().getData();
        // The sender block is hidden because this model's data supplies no sender fields here.
        ll_send.setVisibility(View.GONE);
        tv_state.setText(stateText(data.getAuditStatus()));
        tv_create_time.setText(data.getCreateDate());
        tv_pay_time.setText(data.getPayTime());
        tv_receiveLinker.setText(data.getReceiveLinker());
        // The general model names these getReceiveMobilePhone and getReceiveAdrs, while the
        // six-year model uses getReceiveLinkMobile and getReceiveAddr.
        tv_receiveMobile.setText(data.getReceiveMobilePhone());
        tv_receiveAdrs.setText(data.getReceiveAdrs());
    }

    private void initSixData(SixYearSearchModel model) {
        SixYearSearchModel.ResponseBean.DataBean data = model.getResponse().getData();
        // Replaces whatever orderTypeName init set from the intent.
        tv_type.setText("6年免检业务");
        ll_send.setVisibility(View.VISIBLE);
        tv_state.setText(stateText(data.getAuditStatus()));
        tv_create_time.setText(data.getCreateDate());
        tv_pay_time.setText(data.getPayTime());
        tv_receiveLinker.setText(data.getReceiveLinker());
        tv_receiveMobile.setText(data.getReceiveLinkMobile());
        tv_receiveAdrs.setText(data.getReceiveAddr());
        tv_sendLinker.setText(data.getSendLinker());
        tv_sendMobile.setText(data.getSendLinkMobile());
        tv_sendAddr.setText(data.getSendAddr());
    }

    /**
     * The audit state in words, as on the other order details; an order with no audit step left
     * reads as withdrawn.
     */
    private String stateText(String status) {
        // Calling equals on the constant lets a null status fall through to the last branch
        // instead of throwing.
        if ("APP_CREATE".equals(status)) {
            return "订单创建";
        } else if ("AUDIT_SUCCESS".equals(status)) {
            return "初审通过";
        } else if ("AUDIT_RETREAT".equals(status)) {
            return "初审打回修改";
        } else if ("CONFIRM_SUCCESS".equals(status)) {
            return "客服通过";
        } else if ("CONFIRM_FAIL".equals(status)) {
            return "客服不通过";
        } else if ("CONFIRM_RETREAT".equals(status)) {
            return "客服打回修改";
        } else if ("APP_UPDATE".equals(status)) {
            return "APP提交修改";
        } else {
            // Reached by null and by any code not listed above; for example, a refund state that
            // is not one of the seven reads as withdrawn.
            return "订单已撤销";
        }
    }

    @Override
    public void close() {

    }
}
