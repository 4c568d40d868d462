/*
 * Shows the payment-success page for a traffic-police attention order, filling the order number
 * and the amount, followed by the unit 元, into two text views.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;

/**
 * 交警关注：支付成功后的提示页，显示宿主 PayAttention 传来的订单号（orderNo）和金额（money）。
 */
public class AttentionFragment extends BaseFragment {

    @Override
    public int settingViewById() {
        return R.layout.fragment_attention;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_attention_title;
    }

    @Override
    public void init() {
        // The values come from the extras of the hosting activity's intent, not from fragment
        // arguments. A missing order number leaves its text empty.
        Intent intent = getActivity().getIntent();
        ((TextView) getMainView().findViewById(R.id.tv_attention_order_no)).setText(intent.getStringExtra("orderNo"));
        ((TextView) getMainView().findViewById(R.id.tv_attention_money)).setText(intent.getStringExtra("money") + "元");
    }

    @Override
    public void close() {

    }
}
