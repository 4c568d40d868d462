/*
 * Shows the signed-in user's real-name verification details in one block of the layout, or a hint
 * text in place of it. init first requires a user with a non-empty sid; it then shows the locally
 * saved UserIdentity for that user name, or starts UserIdentityGetNetTask. The success handler
 * replaces the stored rows with the answer and shows it, and the error handler shows a fixed
 * message.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.UserIdentity;
import com.ems.teamsun.tc.net.UserIdentityGetNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 实名认证信息：显示本地保存的实名信息；本地没有时向服务器查询并保存
 */
public class IdentityFragment extends BaseFragment {

    private LinearLayout identityLayout;
    private TextView nameTV;
    private TextView certNoTV;
    private TextView areaTV;
    private TextView certifiedTV;
    private TextView hintTV;
    /**
     * Kept in a field because the success handler needs the user name to find that user's old
     * rows.
     */
    private User user;

    @Override
    public int settingViewById() {
        return R.layout.fragment_identity;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_identity_title;
    }

    @Override
    public void init() {
        identityLayout = (LinearLayout) getMainView().findViewById(R.id.ll_identity_info);
        nameTV = (TextView) getMainView().findViewById(R.id.tv_identity_name);
        certNoTV = (TextView) getMainView().findViewById(R.id.tv_identity_cert_no);
        areaTV = (TextView) getMainView().findViewById(R.id.tv_identity_area);
        certifiedTV = (TextView) getMainView().findViewById(R.id.tv_identity_certified);
        hintTV = (TextView) getMainView().findViewById(R.id.tv_identity_hint);

        user = User.getUser();
        // Without a session id no lookup is made, locally or remote, and only the login warning is
        // shown.
        if (user == null || TextUtils.isEmpty(user.getSid())) {
            showHint(getString(R.string.login_warning));
            return;
        }
        // Only the first local row for this user name is used. The success handler keeps at most
        // one such row.
        UserIdentity userIdentity = DataSupport.where("userName = ?", user.getUserName())
                .findFirst(UserIdentity.class);
        if (userIdentity != null) {
            showIdentity(userIdentity);
        } else {
            showHint("正在获取实名认证信息，请稍候...");
            // The answer arrives at getUserIdentitySuccess or getUserIdentityErr below, which
            // replace the waiting hint.
            UserIdentityGetNetTask userIdentityGetNetTask = new UserIdentityGetNetTask(getBaseActivity());
            userIdentityGetNetTask.setUsername(user.getUserName());
            userIdentityGetNetTask.execute();
        }
    }

    @Override
    public void close() {

    }

    @Subscribe(tags = {@Tag(UserIdentityGetNetTask.BUS_TAG_GET_USERIDENT)})
    public void getUserIdentitySuccess(UserIdentity userIdentity) {
        //只保留最新的实名信息
        List<UserIdentity> userIdentities = DataSupport.where("userName = ?", user.getUserName())
                .find(UserIdentity.class);
        // Removes every earlier row for this user name before saving the new one, so a later init
        // finds only the latest details.
        for (UserIdentity userIdentityDel : userIdentities) {
            userIdentityDel.delete();
        }
        userIdentity.save();
        showIdentity(userIdentity);
    }

    @Subscribe(tags = {@Tag(UserIdentityGetNetTask.BUS_TAG_GET_USERIDENT_ERR)})
    public void getUserIdentityErr(String err) {
        // The error text itself is not shown; any failure is treated as "not yet verified".
        showHint("您还没有实名认证。办理车管业务时，可通过支付宝授权完成实名认证。");
    }

    private void showIdentity(UserIdentity userIdentity) {
        identityLayout.setVisibility(View.VISIBLE);
        hintTV.setVisibility(View.GONE);
        nameTV.setText(userIdentity.getCertName());
        certNoTV.setText(userIdentity.getCertNo());
        // Null parts become empty strings, so a province with no city shows the province alone
        // rather than the text "null".
        areaTV.setText(notNull(userIdentity.getProvince()) + notNull(userIdentity.getCity()));
        // Only the exact value "T" counts as verified; null or any other value shows 未认证.
        certifiedTV.setText("T".equals(userIdentity.getIsCertified()) ? "已认证" : "未认证");
    }

    private void showHint(String hint) {
        identityLayout.setVisibility(View.GONE);
        hintTV.setVisibility(View.VISIBLE);
        hintTV.setText(hint);
    }

    private static String notNull(String s) {
        return s == null ? "" : s;
    }
}
