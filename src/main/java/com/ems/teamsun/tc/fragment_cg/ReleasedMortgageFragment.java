/*
 * Menu page with a notice and three buttons, each opening one activity through gotoActivity. init
 * sets the texts on the shared fragment_released_menu layout and registers this fragment as the
 * listener of all three buttons. onClick picks the activity from the id of the clicked view.
 * ReleasedZhiYaFragment uses the same layout and ids with other texts and targets, and its pay
 * button opens the same PayFromCompanyActivity.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.PayFromCompanyActivity;
import com.ems.teamsun.tc.activity_cg.TitleActivity;
import com.ems.teamsun.tc.activity_cg.TitleOneActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;

/**
 * 解除抵押：抵押公司解除抵押申请（TitleActivity），抵押人解除抵押确认（TitleOneActivity），
 * 抵押公司缴纳解除费用（PayFromCompanyActivity）。
 */
public class ReleasedMortgageFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int settingViewById() {
        return R.layout.fragment_released_menu;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_released_mortgage_title;
    }

    @Override
    public void init() {
        ((TextView) getMainView().findViewById(R.id.tv_released_notice)).setText(R.string.label_enterprise_released_mortgage_notice);
        Button apply = (Button) getMainView().findViewById(R.id.btn_released_apply);
        Button confirm = (Button) getMainView().findViewById(R.id.btn_released_confirm);
        Button pay = (Button) getMainView().findViewById(R.id.btn_released_pay);
        apply.setText(R.string.label_enterprise_released_mortgage_apply);
        confirm.setText(R.string.label_enterprise_released_mortgage_confirm);
        pay.setText(R.string.label_enterprise_released_pay);
        apply.setOnClickListener(this);
        confirm.setOnClickListener(this);
        pay.setOnClickListener(this);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View v) {
        // Only the three buttons are wired to this listener; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_released_apply:
                gotoActivity(TitleActivity.class);
                break;
            case R.id.btn_released_confirm:
                gotoActivity(TitleOneActivity.class);
                break;
            case R.id.btn_released_pay:
                gotoActivity(PayFromCompanyActivity.class);
                break;
        }
    }
}
