/*
 * Tool tab screen with four rows that each open another screen through one shared click listener.
 * ButterKnife binds the rows in onCreateView, init attaches the listener, and onDestroyView
 * unbinds them. Three rows open their activity directly. The order row first checks for a stored
 * user with a session id and otherwise sends the user to login.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.OrderTypeActivity;
import com.ems.teamsun.tc.activity_tc.PriceQueryActivity;
import com.ems.teamsun.tc.activity_tc.SendReceiveRangeActivity;
import com.ems.teamsun.tc.activity_tc.TimeQueryActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.databinding.FragmentMineBinding;
import com.ems.teamsun.tc.model.User;

public class ToolFragment extends BaseFragment {

    public ToolFragment() {
        // Required empty public constructor
    }

    private FragmentMineBinding fragmentMineBinding;
    private User user;

    @Override
    public int settingViewById() {
        return R.layout.fragment_tool;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.tool;
    }

    @Override
    public void init() {
        //设置四个操作的监听
        pricequeryLl.setOnClickListener(ocl);
        rangequeryLl.setOnClickListener(ocl);
        timequeryLl.setOnClickListener(ocl);
        OrderLl.setOnClickListener(ocl);
    }

    @Override
    public void close() {

    }

    @InjectView(R.id.pricequery_ll)
    LinearLayout pricequeryLl;
    @InjectView(R.id.rangequery_ll)
    LinearLayout rangequeryLl;
    @InjectView(R.id.timequery_ll)
    LinearLayout timequeryLl;

    @InjectView(R.id.Order_ll)
    LinearLayout OrderLl;

    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id, so one listener serves all four rows; any other
            // id falls to default and does nothing.
            switch (v.getId()) {
                case R.id.pricequery_ll:

                    startActivity(new Intent(getActivity(), PriceQueryActivity.class));
                    break;
                case R.id.rangequery_ll:
                    startActivity(new Intent(getActivity(), SendReceiveRangeActivity.class));


                    break;
                case R.id.timequery_ll:

                    startActivity(new Intent(getActivity(), TimeQueryActivity.class));
                    break;

                case R.id.Order_ll:
                    User user = User.getUser();
                    // A stored user with a null or empty sid counts as logged out, the same as no
                    // user at all. The host activity is finished after login is launched, and the
                    // return skips the order screen.
                    if (user == null || TextUtils.isEmpty(user.getSid())) {
                        Toast.makeText(getContext(), R.string.login_warning, Toast.LENGTH_SHORT).show();
                        gotoActivity(UserLoginActivity.class);
                        getActivity().finish();
                        return;
                    }
                    gotoActivity(OrderTypeActivity.class);
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class; this must happen
        // before the fields are used.
        ButterKnife.inject(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound fields so the fragment keeps no references to a destroyed view
        // hierarchy.
        ButterKnife.reset(this);
    }
}
