/*
 * Lists the cars of the signed-in staff member's company that are in the confirmed state and
 * already paid, and lets the user pick one and apply to release it. init starts a
 * BusinessListNetTask, and its reply arrives on an RxBus tag. The subscriber hands that reply to
 * showCars, which fills the shared cars list and the grid in the same order. The submit click
 * reads the checked grid position as an index into cars, asks for confirmation and sends a
 * PledgeStaffRemoveNetTask; its success tag leads to showRemoved. companyNature and listType are
 * the hooks a subclass overrides to run the same flow for another company kind.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.BusinessAllModel;
import com.ems.teamsun.tc.model.PledgeStaffRemoveModle;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.BusinessListNetTask;
import com.ems.teamsun.tc.net.PledgeStaffRemoveNetTask;
import com.ems.teamsun.tc.view.MyGridView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

import dialog.DialogCommon;

/**
 * 抵押公司解除抵押申请：列出登录的工作人员所属公司抵押中（已生效）的车辆，选一辆提交解除申请
 * （shgv.cgs.pledge.staff.remove），之后由车主确认。RelieveZhiYaInforFragment 是质押的同一页面。
 */
public class RelieveInforFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Status of a car the owner confirmed; its mortgage/pledge is in force once the fee is paid.
     */
    private static final String STATUS_CONFIRMED = "2";

    private TextView hintTV;
    private MyGridView carsGV;
    /**
     * Row i of the grid is element i here, and onClick relies on that. The field is protected so a
     * subclass's own subscribers can fill it through showCars.
     */
    protected List<BusinessAllModel.ResponseBean.DataBean> cars = new ArrayList<>();

    @Override
    public int settingViewById() {
        return R.layout.fragment_relieve_car_list;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_relieve_mortgage_title;
    }

    /**
     * "1" 抵押, "2" 质押.
     */
    protected String companyNature() {
        return "1";
    }

    /**
     * The BusinessListNetTask type, which picks the tags of its reply.
     */
    protected int listType() {
        return 1;
    }

    @Override
    public void init() {
        hintTV = (TextView) getMainView().findViewById(R.id.tv_relieve_hint);
        carsGV = (MyGridView) getMainView().findViewById(R.id.gv_relieve_cars);
        // Single choice lets getCheckedItemPosition report the picked row in onClick.
        carsGV.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        Button submit = (Button) getMainView().findViewById(R.id.btn_relieve_submit);
        submit.setText(R.string.label_enterprise_relieve_submit);
        submit.setOnClickListener(this);
        // Stays until a list reply or an error replaces it.
        hintTV.setText(R.string.label_enterprise_list_loading);

        BusinessListNetTask task = new BusinessListNetTask(getBaseActivity(), listType());
        // Staff phone, company nature and STATUS_CONFIRMED are the filters sent with the list
        // request, so only confirmed cars of this company kind are asked for.
        task.setStaffPhone(User.getUser().getUserName());
        task.setCompanyNature(companyNature());
        task.setStatus(STATUS_CONFIRMED);
        task.execute();
    }

    @Override
    public void close() {

    }

    /**
     * One row of a car list: plate, car identification code, owner, company and state.
     */
    static String carText(BusinessAllModel.ResponseBean.DataBean car) {
        // Optional parts are dropped together with their labels. For a car with plate P, code C,
        // no owner, no company and a null status, the text is "P  车辆识别代号：C" followed by a line
        // break and nothing after it.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(car.getLicensePlateNo())) {
            sb.append(car.getLicensePlateNo()).append("  ");
        }
        sb.append("车辆识别代号：").append(car.getCar());
        if (!TextUtils.isEmpty(car.getOwnerName())) {
            sb.append("\n车主：").append(car.getOwnerName());
        }
        sb.append("\n").append(TextUtils.isEmpty(car.getCompanyName()) ? "" : car.getCompanyName() + "  ")
                .append(car.getStatusDes() == null ? "" : car.getStatusDes());
        return sb.toString();
    }

    protected void showCars(BusinessAllModel model, int emptyText) {
        // Cleared first so a second reply replaces the list instead of adding to it.
        cars.clear();
        if (model.getResponse().getData() != null) {
            for (BusinessAllModel.ResponseBean.DataBean car : model.getResponse().getData()) {
                // Only cars whose isPay is "1" are kept, so confirmed but unpaid cars never
                // appear. A null data list gives an empty grid and the empty text.
                if ("1".equals(car.getIsPay())) {
                    cars.add(car);
                }
            }
        }
        List<String> rows = new ArrayList<>();
        for (BusinessAllModel.ResponseBean.DataBean car : cars) {
            rows.add(carText(car));
        }
        carsGV.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, rows));
        // emptyText lets each subclass name its own kind of car in the empty message.
        hintTV.setText(cars.isEmpty() ? emptyText : R.string.label_enterprise_list_choose);
    }

    @Subscribe(tags = {@Tag(BusinessListNetTask.BUS_KEY_BUSINESS_ALL_SUCCESS_ONE)})
    public void getData(BusinessAllModel model) {
        // Answers the type-1 list task started in init.
        showCars(model, R.string.label_enterprise_relieve_none_mortgage);
    }

    @Subscribe(tags = {@Tag(BusinessListNetTask.BUS_KEY_BUSINESS_ALL_ERROR_ONE)})
    public void getDataError(String error) {
        // The error text itself is not shown; the hint switches to a generic error message.
        hintTV.setText(R.string.label_enterprise_list_error);
    }

    @Subscribe(tags = {@Tag(PledgeStaffRemoveNetTask.BUS_KEY_SUSESS)})
    public void removeSuccess(PledgeStaffRemoveModle model) {
        // Fires once the server accepts the removal application.
        showRemoved();
    }

    @Override
    public void onClick(View v) {
        // Nothing checked gives -1, so the user is asked to choose a car first.
        int position = carsGV.getCheckedItemPosition();
        if (position < 0 || position >= cars.size()) {
            Toast.makeText(getContext(), R.string.label_enterprise_list_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        // Final so the dialog's button sends the car that was picked at click time.
        final BusinessAllModel.ResponseBean.DataBean car = cars.get(position);
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.label_enterprise_relieve_ask, carText(car)))
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The staff phone, the car's identification code and the company nature
                        // are all that the removal request carries.
                        PledgeStaffRemoveNetTask task = new PledgeStaffRemoveNetTask(getBaseActivity());
                        task.setStaffPhone(User.getUser().getUserName());
                        task.setCar(car.getCar());
                        task.setCompanyNature(companyNature());
                        task.execute();
                    }
                }).show();
    }

    /**
     * The removal is applied for: the owner confirms it next.
     */
    protected void showRemoved() {
        DialogCommon.noticeShow(getBaseActivity(), getString(R.string.label_enterprise_relieve_done),
                getString(R.color.colorPrimary), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoActivity(CarManagerSelectActivity.class);
                        getBaseActivity().closeBusActivityStack();
                    }
                });
    }
}
