/*
 * Once a logged-in user is found, starts a union check and moves on when the reply arrives:
 * verifyType "1" opens LaborUnionActivity, and "0" opens ApplyOrderActivity flagged as a union
 * order. The request that is sent comes from MyEvents, which is registered in onActivityCreated,
 * removed in onDestroyView, and stores the last non-null request posted on
 * BUS_KEY_GET_LABOR_UNION. Without a user, it opens login and finishes its host.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.ApplyOrderActivity;
import com.ems.teamsun.tc.activity_tc.LaborUnionActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.LaborUnion;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.LaborUnionNetTask;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class LaborUnionapproveFragment  extends BaseFragment {
//填写查询条件
    private CarManagerSixYearRequest mCarManagerSixYearRequest;
    private User user;
    // A union check of this screen's own is awaiting its reply.
    private boolean checking;

    /**
     * Same string as HomeFragment's key, so a request posted on it reaches both screens when both
     * are registered.
     */
    public static final String BUS_KEY_GET_LABOR_UNION = "SignAgreementFragment_labor_un";

    public class MyEvents {

        @Subscribe(tags = {
                @Tag(BUS_KEY_GET_LABOR_UNION)
        })
        public void getModelUser(CarManagerSixYearRequest carManagerSixYearRequest) {
            //保存模板中的车辆信息
            if(carManagerSixYearRequest!=null){
                LaborUnionapproveFragment.this.mCarManagerSixYearRequest = carManagerSixYearRequest;
            }

        }


    }


    private void queryRequest() {
        // Marks the reply that follows as this screen's own; querySuccess checks and clears it.
        checking = true;
        final LaborUnionNetTask laborUnionNetTask = new LaborUnionNetTask(getContext());
        // Null if no request has been posted to MyEvents before init runs.
        laborUnionNetTask.setCarManagerSixYearRequest(mCarManagerSixYearRequest);
        laborUnionNetTask.execute();
    }

    MyEvents myEvents;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvents = new MyEvents();
        RxBus.get().register(myEvents);
        // Called after registering, so the listener is ready if the request is posted on the tag
        // passed here.
        MyApplication.getModel("KEY_SAVE_MODEL_SIXYEAR" ,BUS_KEY_GET_LABOR_UNION);
    }

    @Subscribe(tags = {
            @Tag("LaborUnionNetTask_QuerySuccess")
    })
    public void querySuccess(LaborUnion laborUnion) {
        // HomeFragment's check replies on the same tag: act on this screen's own only.
        if (!checking) {
            return;
        }
        // Cleared first so any further reply on the tag is ignored.
        checking = false;
        Log.e("====",laborUnion.getResponse().getVerifyType());
        // Values other than "1" and "0" leave the user here.
        if (laborUnion.getResponse().getVerifyType().equals("1")){
            Intent intent = new Intent(getActivity(), LaborUnionActivity.class);
            startActivity(intent);
        }else if (laborUnion.getResponse().getVerifyType().equals("0")){
            Intent intent = new Intent(getContext(), ApplyOrderActivity.class);
            intent.putExtra("BUNDLE_IS_GUILD", true);
            getContext().startActivity(intent);
        }
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_labor_unionapprove;
    }

    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        user = User.getUser();
        if(user==null){
            gotoActivity(UserLoginActivity.class);
            ToastUtils.showShort(getContext(), R.string.login_warning);
            // Finishing the host leaves the login screen in front.
            getBaseActivity().finish();
        }else{
            queryRequest();
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onActivityCreated.
        RxBus.get().unregister(myEvents);
    }
}
