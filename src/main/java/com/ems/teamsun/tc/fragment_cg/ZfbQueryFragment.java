/*
 * Gates entry to the car-manager selection screen on the user's stored identity record. On start
 * it looks up a UserIdentity for the current user and, if one is found, moves on at once;
 * otherwise it posts a bus request that starts a network fetch. Results come back through RxBus
 * subscriptions: success replaces the stored record and moves on, and failure may offer a retry
 * dialog. A boolean flag, raised before the request and lowered on success or on error code "1",
 * makes the agree button wait. A separate authorization path runs the Alipay flow and saves a
 * certified result before moving on.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.alipay.AuthManager;
import com.ems.teamsun.tc.alipay.IsAlipayInstall;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.UserIdentity;
import com.ems.teamsun.tc.net.UserIdentityGetNetTask;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ZfbQueryFragment extends BaseFragment{

    @Override
    public int settingViewById() {
        return R.layout.fragment_car_manager_know;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_manager_know_title;
    }


    private Button knowAgreeBut;
    private Button knowOpposeBut;
    private int type;

    @Override
    public void init() {
        user = User.getUser();
        // Takes only the first record matching the user name; null means nothing is stored locally
        // and leads to the fetch below.
        userIdentity = DataSupport.where("userName = ?",user.getUserName()).findFirst(UserIdentity.class);
        // -1 marks a missing "type" extra, which goNext then leaves out of the next intent.
        type = getActivity().getIntent().getIntExtra("type",-1);
        if(userIdentity == null){
            // The flag is set before posting so the agree button already sees a pending request;
            // requestUserIdentity receives this post and ignores its payload.
            isRequestUserIdentyty = true;
            RxBus.get().post(BUS_TAG_REQUEST_USERIDENTITY,"123");
        }else{
            // With a stored identity the fragment leaves this screen immediately.
            goNext();
        }
        ButOnClick butOnClick = new ButOnClick();
        knowAgreeBut = (Button) getMainView().findViewById(R.id.car_manager_know_agree);
        knowAgreeBut.setOnClickListener(butOnClick);
        knowOpposeBut = (Button) getMainView().findViewById(R.id.car_manager_know_oppose);
        knowOpposeBut.setOnClickListener(butOnClick);
    }

    @Override
    public void close() {

    }

    private User user;//用户
    private UserIdentity userIdentity;//用户身份信息
    private boolean isRequestUserIdentyty = false;

    @Subscribe(
            tags = {
                    @Tag("UserIdentityGetNetTask_getUserIdent")
            }
    )
    public void getUserIdentityRuccess(UserIdentity userIdentity) {
        //获取用户身份信息成功
        //删除本地用户信息
        List<UserIdentity> userIdentities = DataSupport.where("userName = ?",user.getUserName()).find(UserIdentity.class);
        // Every stored record for this user is deleted first, so only the newly received one
        // remains after the save.
        for(UserIdentity userIdentityDel:userIdentities){
            userIdentityDel.delete();
        }
        userIdentity.save();
        // Clearing the flag lets the agree button act again.
        isRequestUserIdentyty = false;
        Toast.makeText(getContext(),"已获取用户认证信息",Toast.LENGTH_SHORT).show();
        goNext();
    }

    private void goNext(){
        //跳转到下一页
        Intent intent = new Intent(getActivity(), CarManagerSelectActivity.class);
        // Only a real type from the launching intent is copied, so the next activity gets the
        // extra exactly when this one received it.
        if(type!=-1){
            intent.putExtra("type",type);
        }
        getActivity().startActivity(intent);
        // Finishing after starting the activity removes this screen from the back stack.
        getBaseActivity().finish();
    }

    @Subscribe(
            tags = {
                    @Tag("UserIdentityGetNetTask_getUserIdentErr")
            }
    )
    public void getUserIdentityErr(String err){
        //获取用户身份信息失败
        if("1".equals(err)){
            // Error code "1" only clears the pending flag and shows no dialog; any other value
            // keeps the flag set and offers a retry.
            isRequestUserIdentyty = false;
        }else{
            //提示重新获取
            ShowDialogUtils.showGetUserIdentityRepeat(getBaseActivity());
        }
    }

    @Subscribe(
            tags = {
                    @Tag(BUS_TAG_REQUEST_USERIDENTITY)
            }
    )
    public void requestUserIdentity(String msg){
        //发起获取用户实名信息
        UserIdentityGetNetTask userIdentityGetNetTask = new UserIdentityGetNetTask(getBaseActivity());
        // Uses the user loaded in init, so this handler depends on init having run first.
        userIdentityGetNetTask.setUsername(user.getUserName());
        userIdentityGetNetTask.execute();
    }

    public static final  String BUS_TAG_REQUEST_USERIDENTITY = "requestUserIdentity";

    class ButOnClick  implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.car_manager_know_agree://我知道了
                    //跳转到下一页
                    if(isRequestUserIdentyty){
                        // While a fetch is pending, the click only shows a wait message.
                        Toast.makeText(getContext(),"正在获取用户认证信息，请稍候...",Toast.LENGTH_SHORT).show();
                    }else{
                        // If no identity is held once the fetch is over, the authorization dialog
                        // is shown; otherwise the selection fragment replaces this one in place.
                        if(userIdentity == null){
                            ShowDialogUtils.showAnthDailog(getBaseActivity());
                        }else{
                            getBaseActivity().replaceFragment(new CarManagerSelectNewFragment());
                        }
                    }
                    break;
                case R.id.car_manager_know_oppose://取消
                    getBaseActivity().finish();
                    break;
            }
        }
    }

    public static final  String BUS_TAG_GET_AUTH = "CarManagerKnowFragment_GetAuth";

    @Subscribe(
            tags = {
                    @Tag(BUS_TAG_GET_AUTH)
            }
    )
    public void isAuth(Boolean isAuth){
            // The answer from the authorization prompt: true continues to Alipay, and false closes
            // the activity.
            if(isAuth){
                requestAlipay();
            }else{

                getBaseActivity().finish();
            }
    }

    private void requestAlipay(){
        // Alipay must be installed before its authorization is requested; otherwise a
        // not-installed dialog is shown.
        boolean isHas = IsAlipayInstall.hasApplication(getContext());
        if(isHas){
            //安装了
            AuthManager authManager = new AuthManager();
            authManager.requestAuthInfo(getBaseActivity());
        }else{
            ShowDialogUtils.showNotInstallAlipay(getBaseActivity());
        }
    }

    @Subscribe(
            tags = {
                    @Tag("UserIdentityUploadNetTask_userIdenUpload")
            }
    )
    public void authSucc(UserIdentity userIdentity){
        //验证成功后更新信息
        if("T".equals(userIdentity.getIsCertified())){
            // Only an identity whose certified value is exactly "T" is saved and leads on; any
            // other value, including null, shows the failure toast.
            userIdentity.save();
            //跳转下一页面
            goNext();
        }else{
            ToastUtils.showShort(getContext(),"网络异常或者认证失败，请保证网络畅通并且使用已实名认证的支付宝账号登陆支付宝");
        }
    }

}
