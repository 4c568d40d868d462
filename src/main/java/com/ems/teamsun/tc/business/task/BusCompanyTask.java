/*
 * The company page of the wizard. initTask asks PledgeStaffNetTask for the logged-in staff
 * member's companies. getData fills a RadioGroup with those matching the activity's companyNature
 * and re-checks the earlier choice. validate copies the chosen company's four fields into busData.
 * Each RadioButton's id is its position in companies plus one, which ties the checked id back to
 * the list.
 */
package com.ems.teamsun.tc.business.task;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.business.BusinessEasyActivity;
import com.ems.teamsun.tc.model.PledgeStaffModel;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.PledgeStaffNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择公司：列出登录的工作人员所属的公司（shgv.cgs.pledge.staff.search.com）中与本业务性质相同的，
 * 选中一家。
 */
public class BusCompanyTask extends BusTask {

    private TextView hintTV;
    private RadioGroup companyRG;
    /**
     * Parallel to the buttons: the button with id n stands for companies.get(n - 1).
     */
    private List<PledgeStaffModel.ResponseBean.DataBean> companies = new ArrayList<>();

    @Override
    public int settingViewById() {
        return R.layout.fragment_bus_company;
    }

    @Override
    public void initTask() {
        hintTV = (TextView) getMainView().findViewById(R.id.tv_bus_company_hint);
        companyRG = (RadioGroup) getMainView().findViewById(R.id.rg_bus_company);
        PledgeStaffNetTask task = new PledgeStaffNetTask(getBaseActivity());
        task.setStaffPhone(User.getUser().getUserName());
        task.execute();
    }

    @Subscribe(tags = {@Tag(PledgeStaffNetTask.BUS_KEY_PLEDGE_STAFF_SUECSS)})
    public void getData(PledgeStaffModel model) {
        // Clearing both the list and the buttons keeps ids and positions in step when results
        // arrive again.
        companies.clear();
        companyRG.removeAllViews();
        String nature = getBusActivity().getCompanyNature();
        String chosen = getBusActivity().getBusData().get(BusinessEasyActivity.KEY_COMPANY);
        List<PledgeStaffModel.ResponseBean.DataBean> data = model.getResponse().getData();
        if (data != null) {
            for (PledgeStaffModel.ResponseBean.DataBean bean : data) {
                // Rows with a null nature are kept. With nature "1", rows of nature "1" or null
                // stay and rows of "2" are skipped.
                if (bean.getCompanyNature() != null && !bean.getCompanyNature().equals(nature)) {
                    continue;
                }
                RadioButton rb = new RadioButton(getContext());
                // Ids start at 1, since -1 means nothing is checked. The first kept company gets
                // id 1 and the second gets 2.
                rb.setId(companies.size() + 1);
                rb.setText(bean.getCompanyName() + "(" + bean.getCompanyRecodeNo() + ")");
                companyRG.addView(rb);
                companies.add(bean);
                // Re-checks the company already in busData, for example when coming back to this
                // page.
                if (bean.getCompany() != null && bean.getCompany().equals(chosen)) {
                    rb.setChecked(true);
                }
            }
        }
        if (companies.isEmpty()) {
            hintTV.setText("1".equals(nature) ? R.string.label_enterprise_company_none_mortgage
                    : R.string.label_enterprise_company_none_pledge);
        } else {
            hintTV.setText(R.string.label_enterprise_company_choose);
        }
    }

    @Subscribe(tags = {@Tag(PledgeStaffNetTask.BUS_KEY_PLEDGE_STAFF_ERROR)})
    public void getDataError(String error) {
        // The earlier list and choice are left as they were; only the hint changes.
        hintTV.setText(R.string.label_enterprise_company_error);
    }

    @Override
    public boolean validate() {
        int id = companyRG.getCheckedRadioButtonId();
        // -1 means nothing is checked. Any id outside 1 to companies.size() is treated the same
        // way.
        if (id <= 0 || id > companies.size()) {
            Toast.makeText(getContext(), R.string.label_enterprise_company_choose, Toast.LENGTH_SHORT).show();
            return false;
        }
        PledgeStaffModel.ResponseBean.DataBean bean = companies.get(id - 1);
        HashMap<String, String> busData = getBusActivity().getBusData();
        busData.put(BusinessEasyActivity.KEY_COMPANY, bean.getCompany());
        busData.put(BusinessEasyActivity.KEY_COMPANY_NAME, bean.getCompanyName());
        busData.put(BusinessEasyActivity.KEY_COMPANY_RECODE_NO, bean.getCompanyRecodeNo());
        busData.put(BusinessEasyActivity.KEY_COMPANY_CODE, bean.getCompanyCode());
        return true;
    }
}
