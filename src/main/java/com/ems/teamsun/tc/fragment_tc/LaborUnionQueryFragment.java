/*
 * Shows the logged-in user's union membership record. init starts LaborUnionQueryNetTask, and the
 * reply on the LaborUnionQueryNetTask_QuerySuccess tag fills six read-only text views with name,
 * member number, address, phone, union and job. Without a logged-in user, it sends the user to
 * login and closes its host instead.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.LaborUnionQuery;
import com.ems.teamsun.tc.net.LaborUnionQueryNetTask;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class LaborUnionQueryFragment extends BaseFragment {
    //  姓名，会员编号，联系地址，联系电话，单位工会，工作岗位
    private TextView tv_name;
    private TextView tv_No;
    private TextView tv_addres;
    private TextView tv_phone;
    private TextView tv_company;
    private TextView tv_job;


    /**
     * Last values received from the reply, kept alongside the views that display them.
     */
    private String name;
    private String number;
    private String addres;
    private String phone;
    private String company;
    private String job;
    private String SSSS;

    @Override
    public int settingViewById() {
        return R.layout.fragment_labor_union_query;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.labor_union_query;
    }

    private void queryRequest() {
        LaborUnionQueryNetTask laborUnionQueryNetTask = new LaborUnionQueryNetTask(getContext());
        laborUnionQueryNetTask.execute();
    }

    @Subscribe(tags = {
            @Tag("LaborUnionQueryNetTask_QuerySuccess")
    })
    public void querySuccess(LaborUnionQuery laborUnion) {
        name = laborUnion.getResponse().getName();
        number = laborUnion.getResponse().getVipNum();
        addres = laborUnion.getResponse().getAddress();
        phone = laborUnion.getResponse().getTelephone();
        company = laborUnion.getResponse().getGuild();
        job = laborUnion.getResponse().getJobs();
        tv_name.setText(name);
        tv_No.setText(number);
        tv_addres.setText(addres);
        tv_phone.setText(phone);
        tv_company.setText(company);
        tv_job.setText(job);
    }

    @Override
    public void init() {
        // The request's body names the logged-in user: without one, go to login as the other
        // union screens do.
        if (User.getUser() == null) {
            gotoActivity(UserLoginActivity.class);
            ToastUtils.showShort(getContext(), R.string.login_warning);
            // Closing the host leaves only the login screen; the return skips both the request and
            // the view binding.
            getBaseActivity().finish();
            return;
        }
        queryRequest();
        //关联控件
        tv_name = (TextView) getMainView().findViewById(R.id.labar_name2);
        tv_No = (TextView) getMainView().findViewById(R.id.labar_number2);
        tv_addres = (TextView) getMainView().findViewById(R.id.labar_addres2);
        tv_phone = (TextView) getMainView().findViewById(R.id.labar_phone2);
        tv_company = (TextView) getMainView().findViewById(R.id.labar_compey2);
        tv_job = (TextView) getMainView().findViewById(R.id.labar_job2);
    }

    @Override
    public void close() {

    }
}
