/*
 * Main query menu, where each of seven tiles opens one query or order screen. A single onClick
 * handles every tile and reads the current user on each click. The sent, received and my-order
 * entries need a user with a non-empty sid. Otherwise they show a login prompt, open the login
 * screen and finish the host activity. The other four open without a login check.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.OrderTypeActivity;
import com.ems.teamsun.tc.activity_tc.AllQueryActivity;
import com.ems.teamsun.tc.activity_tc.PriceQueryActivity;
import com.ems.teamsun.tc.activity_tc.QueryReceiveActivity;
import com.ems.teamsun.tc.activity_tc.QuerySendActivity;
import com.ems.teamsun.tc.activity_tc.SendReceiveRangeActivity;
import com.ems.teamsun.tc.activity_tc.TimeQueryActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.model.User;

/**
 * Description: 快递查询功能主页面
 */
public class ExpressFragment extends BaseFragment implements View.OnClickListener {


    @Override
    public int settingViewById() {
        return R.layout.fragment_express;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.query;
    }

    @Override
    public void init() {
        // Each tile uses this fragment as its click listener, so onClick tells the seven apart by
        // view id.
        LinearLayout ll_send = (LinearLayout) getMainView().findViewById(R.id.ll_send_query);
        LinearLayout ll_receive = (LinearLayout) getMainView().findViewById(R.id.ll_receive_query);
        LinearLayout ll_all = (LinearLayout) getMainView().findViewById(R.id.ll_all_query);
        LinearLayout ll_fee = (LinearLayout) getMainView().findViewById(R.id.ll_fee_query);
        LinearLayout ll_time = (LinearLayout) getMainView().findViewById(R.id.ll_time_query);
        LinearLayout ll_sousong = (LinearLayout) getMainView().findViewById(R.id.ll_shousong_query);
        LinearLayout ll_order = (LinearLayout) getMainView().findViewById(R.id.ll_myorder);

        ll_send.setOnClickListener(this);
        ll_receive.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        ll_fee.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_sousong.setOnClickListener(this);
        ll_order.setOnClickListener(this);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View view) {
        // Read on each click rather than kept from init, so a login done after the menu opened is
        // seen.
        User user = User.getUser();
        switch (view.getId()) {
            case R.id.ll_send_query:
                // A user with an empty sid counts as logged out, the same as no user.
                if (user == null || TextUtils.isEmpty(user.getSid())) {
                    Toast.makeText(getContext(), R.string.login_warning, Toast.LENGTH_SHORT).show();
                    gotoActivity(UserLoginActivity.class);
                    getActivity().finish();
                } else {
                    gotoActivity(QuerySendActivity.class);
                }
                break;
            case R.id.ll_receive_query:
                if (user == null || TextUtils.isEmpty(user.getSid())) {
                    Toast.makeText(getContext(), R.string.login_warning, Toast.LENGTH_SHORT).show();
                    gotoActivity(UserLoginActivity.class);
                    getActivity().finish();
                } else {
                    gotoActivity(QueryReceiveActivity.class);
                }
                break;
            // These four entries need no login.
            case R.id.ll_all_query:
                gotoActivity(AllQueryActivity.class);
                break;
            case R.id.ll_fee_query:
                gotoActivity(PriceQueryActivity.class);
                break;
            case R.id.ll_time_query:
                gotoActivity(TimeQueryActivity.class);
                break;
            case R.id.ll_shousong_query:
                gotoActivity(SendReceiveRangeActivity.class);
                break;
            case R.id.ll_myorder:
                if (user == null || TextUtils.isEmpty(user.getSid())) {
                    // This branch shows a literal message, while the other two checks use the
                    // login_warning resource.
                    Toast.makeText(getContext(), "您还没有登陆，请先登陆后再试", Toast.LENGTH_SHORT).show();
                    gotoActivity(UserLoginActivity.class);
                    getActivity().finish();
                } else {
                    gotoActivity(OrderTypeActivity.class);
                }

                break;
        }
    }

}
