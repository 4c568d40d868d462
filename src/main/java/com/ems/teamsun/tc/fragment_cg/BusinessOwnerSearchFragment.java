/*
 * Shows the detail of one owner application from values placed in the hosting activity's intent.
 * Coded strings become Chinese labels, and date rows with an empty value are hidden. A "支付" button
 * appears only for unpaid records with status 2 or 4 that the company does not pay for. Clicking
 * it sends a PublicApplyPayNetTask for that single car. The bus handler at the end receives the
 * pay result, opens PayActivity with the pay number and fee, and finishes the current activity.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.PayActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.PublicApplyPayModle;
import com.ems.teamsun.tc.model.SaveMeseegeModle;
import com.ems.teamsun.tc.net.PublicApplyPayNetTask;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务申请查询\车主\详情
 */

public class BusinessOwnerSearchFragment extends BaseFragment {

    private TextView tv_pay;
    private TextView tv_pay_status;
    private TextView tv_mortgage_status;
    private TextView tv_result_status;
    private TextView tv_state;
    private TextView tv_companyNature;
    private TextView tv_LicenseNo;
    private TextView tv_car_type;
    private TextView tv_time;
    private TextView tv_sure;
    private LinearLayout ll_pay_state;
    private LinearLayout ll_sure;
    private LinearLayout ll_remove_apply;
    private LinearLayout ll_remove_sure;
    private TextView tv_removeApply;
    private TextView tv_removeSure;
    private TextView tv_company;
    private TextView tv_companyRecodeNo;
    /**
     * Dispatch label worked out from the "result" extra in init and then shown in
     * tv_result_status.
     */
    private String resultDes = null;


    @Override
    public int settingViewById() {
        return R.layout.fragment_business_all;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.search_all;
    }

    @Override
    public void init() {
        // Every value on this screen comes from the activity's intent, and an extra that was never
        // put comes back as null.
        Intent intent = getActivity().getIntent();
        // 用来判断是谁的支付
        String pay = intent.getStringExtra("pay");
        String pay_status = intent.getStringExtra("pay_status");
        String status = intent.getStringExtra("status");
        String statusDes = intent.getStringExtra("stateDes");
        //0:已派揽,其他:未派揽
        String result = intent.getStringExtra("result");
        //标示公司属性，1:抵押公司，2:质押银行
        String companyNature = intent.getStringExtra("companyNature");
        String licensePlateType = intent.getStringExtra("licensePlateType");
        String licensePlateNo = intent.getStringExtra("licensePlateNo");
        String time = intent.getStringExtra("time");
        String orderNo = intent.getStringExtra("orderNo");
        final String car = intent.getStringExtra("car");
        String authType = intent.getStringExtra("authType");
        final String company = intent.getStringExtra("company");
        String sureDate = intent.getStringExtra("sureDate");
        String removeApplyDate = intent.getStringExtra("removeApplyDate");
        String removeSureDate = intent.getStringExtra("removeSureDate");
        String companyName = intent.getStringExtra("companyName");
        String companyRecodeNo = intent.getStringExtra("companyRecodeNo");

        tv_pay = (TextView) getMainView().findViewById(R.id.tv_business_search_pay);
        tv_pay_status = (TextView) getMainView().findViewById(R.id.tv_business_search_pay_status);
        tv_mortgage_status = (TextView) getMainView().findViewById(R.id.tv_business_search_mortgage_status);
        tv_result_status = (TextView) getMainView().findViewById(R.id.tv_business_search_result_status);

        tv_state = (TextView) getMainView().findViewById(R.id.tv_business_result_state);

        tv_companyNature = (TextView) getMainView().findViewById(R.id.tv_business_search_status);
        tv_LicenseNo = (TextView) getMainView().findViewById(R.id.tv_business_search_licenseplateno);
        tv_car_type = (TextView) getMainView().findViewById(R.id.tv_business_search_car_type);
        tv_time = (TextView) getMainView().findViewById(R.id.tv_business_search_order_time);

        ll_pay_state = (LinearLayout) getMainView().findViewById(R.id.ll_pay_state);
        ll_sure = (LinearLayout) getMainView().findViewById(R.id.ll_sure);
        ll_remove_apply = (LinearLayout) getMainView().findViewById(R.id.ll_remove_apply);
        ll_remove_sure = (LinearLayout) getMainView().findViewById(R.id.ll_remove_sure);

        tv_sure = (TextView) getMainView().findViewById(R.id.tv_business_search_confim_time);
        tv_removeApply = (TextView) getMainView().findViewById(R.id.tv_business_search_apply_time);
        tv_removeSure = (TextView) getMainView().findViewById(R.id.tv_business_search_apply_confim);
        tv_company = (TextView) getMainView().findViewById(R.id.tv_business_search_company);
        tv_companyRecodeNo = (TextView) getMainView().findViewById(R.id.tv_business_search_companyRecodeNo);

        LinearLayout ll_result_state =(LinearLayout) getMainView().findViewById(R.id.ll_result_state);

        // The result-state row is hidden whatever the intent holds.
        ll_result_state.setVisibility(View.GONE);

        // Only an exact empty string hides the row. A missing extra is null, which fails this
        // check, so the row stays visible and setText receives null; the same holds for the two
        // removal dates below.
        if ("".equals(sureDate)) {
            ll_sure.setVisibility(View.GONE);
        } else {
            ll_sure.setVisibility(View.VISIBLE);
            tv_sure.setText(sureDate);
        }

        if ("".equals(removeApplyDate)) {
            ll_remove_apply.setVisibility(View.GONE);
        } else {
            ll_remove_apply.setVisibility(View.VISIBLE);
            tv_removeApply.setText(removeApplyDate);
        }

        if ("".equals(removeSureDate)) {
            ll_remove_sure.setVisibility(View.GONE);
        } else {
            ll_remove_sure.setVisibility(View.VISIBLE);
            tv_removeSure.setText(removeSureDate);
        }

        // Only "0" counts as dispatched, so any other code, including null, shows 未派揽.
        if ("0".equals(result)) {
            resultDes = "已派揽";
        } else {
            resultDes = "未派揽";
        }
        tv_company.setText(companyName);
        tv_companyRecodeNo.setText(companyRecodeNo);

        tv_time.setText(time);
        // pay "1" means the company pays and anything else means the owner pays, so a null pay
        // reads 车主付费. pay_status "0" is unpaid and every other value, null included, reads as
        // paid.
        tv_pay.setText("1".equals(pay)? "公司付费" : "车主付费");
        tv_pay_status.setText("0".equals(pay_status)? "未支付" : "已支付");
        tv_mortgage_status.setText(statusDes);
        tv_result_status.setText(resultDes);

        // Only "1" is labelled as a mortgage company, and any other value, including null, is
        // shown as a pledge bank.
        tv_companyNature.setText("1".equals(companyNature)? "抵押公司" : "质押银行");
        tv_LicenseNo.setText(licensePlateNo);
        tv_car_type.setText(licensePlateType);

        // tv_state is used as the pay button rather than as a status label.
        tv_state.setText("支付");


        // The button is visible only when all three tests pass. For example, status "4", pay "2"
        // and pay_status "0" show it. Status "2" with pay "1" hides it, because the company pays,
        // and status "3" hides it whatever the other values are.
        if ("2".equals(status) || "4".equals(status)) {
            if (!"1".equals(pay)) {
                if ("0".equals(pay_status)) {
                    tv_state.setVisibility(View.VISIBLE);
                } else {
                    tv_state.setVisibility(View.GONE);
                }
            } else {
                tv_state.setVisibility(View.GONE);
            }
        } else {
            tv_state.setVisibility(View.GONE);
        }


        // A GONE view takes no clicks, so in practice this runs only when status is "2" or "4".
        tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(getContext(), "支付");
                String AuthType=null;
                // The status maps to the request's auth type: "2" gives "1" and "4" gives "2". Any
                // other status leaves it null.
                if ("2".equals(status)){
                    AuthType="1";
                }else if ("4".equals(status)){
                    AuthType="2";
                }
                // The request carries a car list that always holds exactly this one car.
                List<SaveMeseegeModle.DataBean> LDataBean = new ArrayList<>();
                SaveMeseegeModle.DataBean dataBean = new SaveMeseegeModle.DataBean();
                SaveMeseegeModle Modle = new SaveMeseegeModle();
                dataBean.setCar(car);
                dataBean.setAuthType(AuthType);
                LDataBean.add(dataBean);
                Modle.setCars(LDataBean);
                // The task is built with argument 3, role type "2" and the company from the
                // intent, and these are set before execute.
                PublicApplyPayNetTask task = new PublicApplyPayNetTask(getContext(), 3);
                task.setModle(Modle);
                task.setRoleType("2");
                task.setCompany(company);
                task.execute();

            }
        });

    }

    /**
     * Despite its name, this handles the success tag. It reads the pay number and fee from the
     * response data and starts PayActivity with type "03" and origin "车主". It then finishes this
     * activity so that going back skips the detail screen.
     */
    @Subscribe(tags = {
            @Tag("PublicApplyPayNetTaskThree——sucuess")})
    public void getDataError(PublicApplyPayModle modle) {
        Intent intentPay = new Intent(getContext(), PayActivity.class);
        intentPay.putExtra("orderNo", modle.getResponse().getData().getPayNo());
        intentPay.putExtra("qian", modle.getResponse().getData().getPayFee());
        intentPay.putExtra("type", "03");
        intentPay.putExtra("come", "车主");
        getContext().startActivity(intentPay);
        getActivity().finish();
    }

    /**
     * Nothing is released on close.
     */
    @Override
    public void close() {

    }
}
