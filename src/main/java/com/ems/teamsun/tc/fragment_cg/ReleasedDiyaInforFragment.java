/*
 * Lists the cars that the list request returns for the logged-in owner's phone, status "3" and the
 * company nature from companyNature, and lets the user pick one. init sends the request. getData
 * and getDataError pass the answer to showCars or showError, which keep cars and the grid rows in
 * the same order. onClick copies the picked car's fields into a map and opens BusinessEasyActivity
 * with the business that releaseBusiness returns. Subclasses change the page by overriding
 * companyNature, releaseBusiness and the title.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.business.BusinessEasyActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.BusinessAllModel;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.BusinessCarListNetTask;
import com.ems.teamsun.tc.view.MyGridView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 抵押人解除抵押确认：列出登录车主名下、抵押公司已申请解除抵押的车辆（shgv.cgs.pledge.owner.search.car），
 * 选一辆后经 BusinessEasyActivity（enterprise_mortgage_release：身份证，签字）确认解除。
 * ReleasedInforFragment 是质押的同一页面。
 */
public class ReleasedDiyaInforFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Status of a car whose release the company applied for and the owner has to confirm.
     */
    private static final String STATUS_RELEASE_TO_CONFIRM = "3";

    private TextView hintTV;
    private MyGridView carsGV;
    /**
     * Same order as the grid rows, so a checked position indexes straight into it.
     */
    private List<BusinessAllModel.ResponseBean.DataBean> cars = new ArrayList<>();

    @Override
    public int settingViewById() {
        return R.layout.fragment_relieve_car_list;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_released_mortgage_info;
    }

    /**
     * Sent as the company nature filter of the list request; subclasses override it to list other
     * cars.
     */
    protected String companyNature() {
        return "1";
    }

    /**
     * The BusinessEasyActivity business that confirms the release.
     */
    protected int releaseBusiness() {
        return R.array.enterprise_mortgage_release;
    }

    @Override
    public void init() {
        hintTV = (TextView) getMainView().findViewById(R.id.tv_relieve_hint);
        carsGV = (MyGridView) getMainView().findViewById(R.id.gv_relieve_cars);
        // Single choice makes getCheckedItemPosition return the one picked row, or a negative
        // value when none is picked.
        carsGV.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        Button submit = (Button) getMainView().findViewById(R.id.btn_relieve_submit);
        submit.setText(R.string.label_enterprise_next);
        submit.setOnClickListener(this);
        hintTV.setText(R.string.label_enterprise_list_loading);

        BusinessCarListNetTask task = new BusinessCarListNetTask(getBaseActivity());
        task.setOwnerPhone(User.getUser().getUserName());
        task.setCompanyNature(companyNature());
        task.setStatus(STATUS_RELEASE_TO_CONFIRM);
        task.execute();
    }

    @Override
    public void close() {

    }

    protected void showCars(BusinessAllModel model) {
        // Every returned car is shown, without filtering; a null data list gives an empty list and
        // the none hint.
        cars.clear();
        if (model.getResponse().getData() != null) {
            cars.addAll(model.getResponse().getData());
        }
        List<String> rows = new ArrayList<>();
        for (BusinessAllModel.ResponseBean.DataBean car : cars) {
            rows.add(RelieveInforFragment.carText(car));
        }
        carsGV.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, rows));
        hintTV.setText(cars.isEmpty() ? R.string.label_enterprise_released_none : R.string.label_enterprise_list_choose);
    }

    protected void showError() {
        hintTV.setText(R.string.label_enterprise_list_error);
    }

    @Subscribe(tags = {@Tag(BusinessCarListNetTask.BUS_KEY_BUSINESS_CAR_LIST_SUCCESS)})
    public void getData(BusinessAllModel model) {
        showCars(model);
    }

    /**
     * The task posts its error text on the success tag.
     */
    @Subscribe(tags = {@Tag(BusinessCarListNetTask.BUS_KEY_BUSINESS_CAR_LIST_ERROR)})
    public void getDataError(String error) {
        showError();
    }

    @Override
    public void onClick(View v) {
        int position = carsGV.getCheckedItemPosition();
        // The upper bound refuses a checked position left over from a longer list. Example:
        // position 2 with only two cars is treated like no choice.
        if (position < 0 || position >= cars.size()) {
            Toast.makeText(getContext(), R.string.label_enterprise_list_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        BusinessAllModel.ResponseBean.DataBean car = cars.get(position);
        // The picked car's id, company, company name and plate type and number go to
        // BusinessEasyActivity under its own keys.
        HashMap<String, String> busData = new HashMap<>();
        busData.put(BusinessEasyActivity.KEY_CAR, car.getCar());
        busData.put(BusinessEasyActivity.KEY_COMPANY, car.getCompany());
        busData.put(BusinessEasyActivity.KEY_COMPANY_NAME, car.getCompanyName());
        busData.put(BusinessEasyActivity.KEY_LICENSE_PLATE_TYPE, car.getLicensePlateType());
        busData.put(BusinessEasyActivity.KEY_LICENSE_PLATE_NO, car.getLicensePlateNo());
        Intent intent = new Intent(getActivity(), BusinessEasyActivity.class);
        // releaseBusiness decides which release flow opens, so a subclass override changes it
        // without touching this method.
        intent.putExtra(BusinessEasyActivity.BUS_ID, releaseBusiness());
        intent.putExtra(BusinessEasyActivity.BUS_DATA, busData);
        startActivity(intent);
    }
}
