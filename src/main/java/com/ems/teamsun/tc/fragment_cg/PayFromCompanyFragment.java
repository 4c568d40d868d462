/*
 * Lists the cars returned for the logged-in user's phone with status "4", keeps only those whose
 * isRemovePay is "0", and lets the user tick several of them. init sends the list request.
 * getData, subscribed to the tag for task code 3, fills cars and the grid in the same order, so a
 * grid position is also an index into cars. onClick builds the payment request from the ticked
 * rows, which must all share one company, and saves the first car in firstCar. applyPaySuccess, on
 * the tag for task code 4, reads that field when it opens PayActivity, so onClick must have run
 * first.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.PayActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.BusinessAllModel;
import com.ems.teamsun.tc.model.PublicApplyPayModle;
import com.ems.teamsun.tc.model.SaveMeseegeModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.BusinessListNetTask;
import com.ems.teamsun.tc.net.PublicApplyPayNetTask;
import com.ems.teamsun.tc.view.MyGridView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司缴纳解除费用：列出登录的工作人员所属公司中车主已确认解除、待支付的车辆，选中同一公司的若干辆，
 * 申请支付单（shgv.cgs.pledge.public.apply.pay，roleType "1" 公司）后到支付页（PayActivity，type "01"）。
 */
public class PayFromCompanyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Status of a car whose release the owner confirmed; it waits for its fee until isRemovePay is "1".
     */
    private static final String STATUS_RELEASE_CONFIRMED = "4";

    private TextView hintTV;
    private MyGridView carsGV;
    /**
     * Filtered cars in the same order as the grid rows; grid position i is cars.get(i), which
     * onClick relies on.
     */
    private List<BusinessAllModel.ResponseBean.DataBean> cars = new ArrayList<>();
    /**
     * Car number of the first ticked car of the latest payment request; onClick sets it before
     * sending, and applyPaySuccess reads it when the answer arrives.
     */
    private String firstCar;

    @Override
    public int settingViewById() {
        return R.layout.fragment_relieve_car_list;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_pay_title;
    }

    @Override
    public void init() {
        hintTV = (TextView) getMainView().findViewById(R.id.tv_relieve_hint);
        carsGV = (MyGridView) getMainView().findViewById(R.id.gv_relieve_cars);
        // Multiple choice so that getCheckedItemPositions in onClick reports every ticked row.
        carsGV.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        Button submit = (Button) getMainView().findViewById(R.id.btn_relieve_submit);
        submit.setText(R.string.label_enterprise_pay_submit);
        submit.setOnClickListener(this);
        hintTV.setText(R.string.label_enterprise_list_loading);

        // The code 3 matches the _THREE tags that getData and getDataError subscribe to.
        BusinessListNetTask task = new BusinessListNetTask(getBaseActivity(), 3);
        task.setStaffPhone(User.getUser().getUserName());
        task.setStatus(STATUS_RELEASE_CONFIRMED);
        task.execute();
    }

    @Override
    public void close() {

    }

    @Subscribe(tags = {@Tag(BusinessListNetTask.BUS_KEY_BUSINESS_ALL_SUCCESS_THREE)})
    public void getData(BusinessAllModel model) {
        // Clearing first makes a repeated answer replace the list rather than append to it; a null
        // data list leaves it empty and shows the none hint.
        cars.clear();
        if (model.getResponse().getData() != null) {
            for (BusinessAllModel.ResponseBean.DataBean car : model.getResponse().getData()) {
                // Only an isRemovePay of exactly "0" is offered; "1", null or any other value is
                // dropped. Example: three cars with "0", "1", "0" give two rows, and grid
                // positions 0 and 1 map to the first and third car.
                if ("0".equals(car.getIsRemovePay())) {
                    cars.add(car);
                }
            }
        }
        List<String> rows = new ArrayList<>();
        for (BusinessAllModel.ResponseBean.DataBean car : cars) {
            rows.add(RelieveInforFragment.carText(car));
        }
        carsGV.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, rows));
        hintTV.setText(cars.isEmpty() ? R.string.label_enterprise_pay_none : R.string.label_enterprise_pay_choose);
    }

    @Subscribe(tags = {@Tag(BusinessListNetTask.BUS_KEY_BUSINESS_ALL_ERROR_THREE)})
    public void getDataError(String error) {
        hintTV.setText(R.string.label_enterprise_list_error);
    }

    @Override
    public void onClick(View v) {
        // A null result is treated the same as nothing ticked.
        SparseBooleanArray checked = carsGV.getCheckedItemPositions();
        List<SaveMeseegeModle.DataBean> payCars = new ArrayList<>();
        String company = null;
        // Walks the indices of cars rather than the sparse array, so only positions in the current
        // list count.
        for (int i = 0; i < cars.size(); i++) {
            if (checked == null || !checked.get(i)) {
                continue;
            }
            BusinessAllModel.ResponseBean.DataBean car = cars.get(i);
            // The first ticked car fixes the company, and a later ticked car of another company
            // aborts with a toast and sends nothing. Example: ticking cars of companies A, A, B
            // stops at the third car, and no request is made.
            if (company == null) {
                company = car.getCompany();
            } else if (!company.equals(car.getCompany())) {
                Toast.makeText(getContext(), R.string.label_enterprise_pay_one_company, Toast.LENGTH_SHORT).show();
                return;
            }
            SaveMeseegeModle.DataBean dataBean = new SaveMeseegeModle.DataBean();
            dataBean.setCar(car.getCar());
            dataBean.setAuthType("2");
            payCars.add(dataBean);
        }
        // Nothing ticked, or an empty list, ends here with the choose hint shown as a toast.
        if (payCars.isEmpty()) {
            Toast.makeText(getContext(), R.string.label_enterprise_pay_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the request because the answer arrives later on the bus; PayActivity gets
        // only this one car even when several are paid.
        firstCar = payCars.get(0).getCar();
        SaveMeseegeModle modle = new SaveMeseegeModle();
        modle.setCars(payCars);
        // The code 4 matches the _FOUR tag of applyPaySuccess; roleType "1" and the shared company
        // are sent with the car list.
        PublicApplyPayNetTask task = new PublicApplyPayNetTask(getBaseActivity(), 4);
        task.setModle(modle);
        task.setRoleType("1");
        task.setCompany(company);
        task.execute();
    }

    /**
     * The payment order for the chosen cars: pay it on the payment page.
     */
    @Subscribe(tags = {@Tag(PublicApplyPayNetTask.BUS_KEY_GET_MONEY_SUCUESS_FOUR)})
    public void applyPaySuccess(PublicApplyPayModle modle) {
        Intent intent = new Intent(getActivity(), PayActivity.class);
        intent.putExtra("type", "01");
        intent.putExtra("car", firstCar);
        // payNo is passed on as orderNo and payFee as qian.
        intent.putExtra("orderNo", modle.getResponse().getData().getPayNo());
        intent.putExtra("qian", modle.getResponse().getData().getPayFee());
        startActivity(intent);
    }
}
