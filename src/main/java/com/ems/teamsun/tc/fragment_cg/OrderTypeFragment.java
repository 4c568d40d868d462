package com.ems.teamsun.tc.fragment_cg;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.MyOrderActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.User;

/**
 * Menu of order categories. Every entry needs a logged-in user before it opens its screen.
 * The interview and the two contact-change categories have no list screen of their own; their
 * orders are rows of the all-orders list, so those entries open it too.
 */
public class OrderTypeFragment extends BaseFragment {

    @InjectView(R.id.ll_mianqian)
    LinearLayout llMianqian;
    @InjectView(R.id.ll_jdc)
    LinearLayout llJdc;
    @InjectView(R.id.ll_xsz)
    LinearLayout llXsz;
    @InjectView(R.id.ll_my_order)
    LinearLayout llMyOrder;

    @Override
    public int settingViewById() {
        return R.layout.fragment_my_order_all;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.my_order_title;
    }

    @Override
    public void init() {
        // Binds the four layouts and routes their clicks to onViewClicked. It needs getMainView()
        // to be inflated already.
        ButterKnife.inject(this, getMainView());
    }

    @Override
    public void close() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment keeps no views from a destroyed hierarchy.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.ll_mianqian, R.id.ll_jdc, R.id.ll_xsz, R.id.ll_my_order})
    public void onViewClicked(View view) {
        User user = User.getUser();
        // Same login rule as the settings screen: a null user or an empty sid. The login screen is
        // opened before the current activity finishes.
        if(user == null || TextUtils.isEmpty(user.getSid())){
            Toast.makeText(getContext(), "您还没有登陆，请先登陆后再试", Toast.LENGTH_SHORT).show();
            gotoActivity(UserLoginActivity.class);
            getActivity().finish();
        } else {
            switch (view.getId()) {
                case R.id.ll_mianqian://面签订单
                case R.id.ll_jdc://机动车订单
                case R.id.ll_xsz:
                case R.id.ll_my_order:
                    gotoActivity(MyOrderActivity.class);
                    break;
            }
        }
    }
}
