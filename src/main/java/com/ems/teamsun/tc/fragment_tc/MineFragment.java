/*
 * Shows the account page. The current User is bound into the data-binding layout, and five entries
 * lead to login or user info, the sender and receiver lists, orders and settings. The layout is
 * inflated through FragmentMineBinding and stored as the main view, so init can look up views in
 * it. The user field is shared by the click handler and the two bus handlers: posts on
 * BUS_TAG_ADD_USER set it, posts on BUS_TAG_DEL_USER clear it, and while it is null every entry
 * leads to the login screen.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.OrderTypeActivity;
import com.ems.teamsun.tc.activity_tc.ComPersonListActivity;
import com.ems.teamsun.tc.activity_tc.MineSettingActivity;
import com.ems.teamsun.tc.activity_tc.UserInfoActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.databinding.FragmentMineBinding;
import com.ems.teamsun.tc.model.User;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class MineFragment extends BaseFragment {

    private View butLogin;
    private View myOrder;//我的运单
    private View butAddPersonSend;
    private View butAddPersonReceive;//收件人和寄件人
    private View butUserInfo;
    private View butSetting;

    private ImageView ivUserImg;
    private TextView tvUserNameNot;

    private FragmentMineBinding fragmentMineBinding;

    /**
     * Bus tags that other screens post on to update this page. MineSettingFragment posts on
     * BUS_TAG_DEL_USER after logout.
     */
    public static final String BUS_TAG_ADD_USER = "MineFragment_AddUser";
    public static final String BUS_TAG_DEL_USER = "MineFragment_DelUser";

    /**
     * Null while no one is logged in. It is read by every click and is replaced only by init and
     * the two bus handlers.
     */
    private User user;

    @Override
    public int settingViewById() {
        return R.layout.fragment_mine;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the base inflation so the binding owns the root view. setMainView stores that
        // root so getMainView returns it in init.
        fragmentMineBinding = FragmentMineBinding.inflate(LayoutInflater.from(getContext()), container, false);
        setMainView(fragmentMineBinding.getRoot());
        return fragmentMineBinding.getRoot();
    }

    @Override
    public int settingTitleTextById() {
        return R.string.main_tab_name_info;
    }

    @Override
    public void init() {
        // Read once here. Later logins and logouts reach this page only through the bus handlers
        // below.
        user = User.getUser();
        fragmentMineBinding.setUser(user);
        ivUserImg = (ImageView) getMainView().findViewById(R.id.mine_user_img);
        tvUserNameNot = (TextView) getMainView().findViewById(R.id.mine_user_name_not);
        ButOnClick butOnClick = new ButOnClick();
        butLogin = getMainView().findViewById(R.id.mine_user_login);
        butLogin.setOnClickListener(butOnClick);

        butAddPersonSend = getMainView().findViewById(R.id.mine_user_person_send);
        butAddPersonSend.setOnClickListener(butOnClick);

        butAddPersonReceive = getMainView().findViewById(R.id.mine_user_person_receiver);
        butAddPersonReceive.setOnClickListener(butOnClick);

        myOrder = getMainView().findViewById(R.id.mine_user_order);
        myOrder.setOnClickListener(butOnClick);

        butSetting = getMainView().findViewById(R.id.mine_user_setting);
        butSetting.setOnClickListener(butOnClick);
    }



    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A logged-out user is sent to login from any entry, the header included.
            if(user == null){
                gotoActivity(UserLoginActivity.class);
            }else{
                switch (v.getId()) {
                    // With a user present, the login area opens the profile instead.
                    case R.id.mine_user_login:
                        gotoActivity(UserInfoActivity.class);
                        break;
                    case R.id.mine_user_person_send:
                        Intent intent = new Intent(getContext(), ComPersonListActivity.class);
                        // The BUNDLE_USER_TYPE extra separates the sender list ("1") from the
                        // receiver list ("2") below. SINGLE_TOP reuses the activity if it is
                        // already on top instead of stacking a copy.
                        intent.putExtra("BUNDLE_USER_TYPE", "1");
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getBaseActivity().startActivity(intent);
                        break;
                    case R.id.mine_user_person_receiver:
                        Intent intent2 = new Intent(getContext(), ComPersonListActivity.class);
                        intent2.putExtra("BUNDLE_USER_TYPE", "2");
                        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getBaseActivity().startActivity(intent2);
                        break;
                    case R.id.mine_user_order:
                        // Re-reads the stored user rather than trusting the field, and also
                        // requires a non-empty sid. Without one it warns, opens login and finishes
                        // the host activity.
                        User user = User.getUser();
                        if (user == null || TextUtils.isEmpty(user.getSid())) {
                            Toast.makeText(getContext(), R.string.login_warning, Toast.LENGTH_SHORT).show();
                            gotoActivity(UserLoginActivity.class);
                            getActivity().finish();
                        } else {
                            gotoActivity(OrderTypeActivity.class);
                        }
                        break;
                    case R.id.mine_user_setting:
                        gotoActivity(MineSettingActivity.class);
                        break;

                }
            }
        }
    }


    @Override
    public void close() {

    }

    /**
     * Updates the field and the binding together, so clicks and the displayed info agree.
     */
    @Subscribe(tags = @Tag(BUS_TAG_ADD_USER))
    public void addUser(User user) {
        this.user = user;
        fragmentMineBinding.setUser(user);
    }

    @Subscribe(tags = @Tag(BUS_TAG_DEL_USER))
    public void delUser(Integer id) {
        user = null;
        fragmentMineBinding.setUser(null);
    }
}
