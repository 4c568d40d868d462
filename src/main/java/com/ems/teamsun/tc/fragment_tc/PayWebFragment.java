/*
 * Reads the host intent's extras "type", "orderNo", "qian" and "car" once in init() and shows the
 * amount, order number and vehicle. The pay button passes the amount, order number and type to a
 * new PayUtils and calls doPay(), so what happens after the tap depends on PayUtils. "car" is only
 * displayed and never sent.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.utils.PayUtils;

/**
 * 支付宝支付：显示宿主 PayActivity 传来的金额（qian）、支付单号（orderNo）和车辆识别代号（car），
 * 点击支付后按业务类型（type）经 PayUtils 支付。
 */
public class PayWebFragment extends BaseFragment {

    private String type;
    private String orderNo;
    private String qian;

    @Override
    public int settingViewById() {
        return R.layout.fragment_pay_web;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_pay_title;
    }

    @Override
    public void init() {
        Intent intent = getActivity().getIntent();
        type = intent.getStringExtra("type");
        orderNo = intent.getStringExtra("orderNo");
        // Kept as the string from the intent; it is shown with 元 appended and handed to PayUtils
        // unchanged.
        qian = intent.getStringExtra("qian");

        ((TextView) getMainView().findViewById(R.id.tv_pay_money)).setText(qian + "元");
        ((TextView) getMainView().findViewById(R.id.tv_pay_order_no)).setText(orderNo);
        ((TextView) getMainView().findViewById(R.id.tv_pay_car)).setText(intent.getStringExtra("car"));
        Button btnPay = (Button) getMainView().findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh PayUtils from the values read in init(), so tapping
                // twice starts two payments.
                new PayUtils(getBaseActivity(), qian, orderNo, type).doPay();
            }
        });
    }

    @Override
    public void close() {

    }
}
