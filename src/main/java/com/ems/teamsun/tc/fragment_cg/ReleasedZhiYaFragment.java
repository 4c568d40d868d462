/*
 * Menu page built on the same layout and ids as the mortgage menu, with a notice and three buttons
 * that each open one activity through gotoActivity. init sets the pledge texts and makes this
 * fragment the listener of all three buttons. onClick maps apply to TitleFourActivity, confirm to
 * TitleThreeActivity and pay to PayFromCompanyActivity, the same payment page the mortgage menu
 * opens.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.PayFromCompanyActivity;
import com.ems.teamsun.tc.activity_cg.TitleFourActivity;
import com.ems.teamsun.tc.activity_cg.TitleThreeActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;

/**
 * 解除质押：质押银行解除质押申请（TitleFourActivity，须人脸识别），质押人解除质押确认
 * （TitleThreeActivity），质押银行缴纳解除费用（PayFromCompanyActivity）。
 */
public class ReleasedZhiYaFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int settingViewById() {
        return R.layout.fragment_released_menu;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_released_pledge_title;
    }

    @Override
    public void init() {
        ((TextView) getMainView().findViewById(R.id.tv_released_notice)).setText(R.string.label_enterprise_released_pledge_notice);
        Button apply = (Button) getMainView().findViewById(R.id.btn_released_apply);
        Button confirm = (Button) getMainView().findViewById(R.id.btn_released_confirm);
        Button pay = (Button) getMainView().findViewById(R.id.btn_released_pay);
        apply.setText(R.string.label_enterprise_released_pledge_apply);
        confirm.setText(R.string.label_enterprise_released_pledge_confirm);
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
        // The button ids are shared with the mortgage menu, so changing them in the layout affects
        // both pages.
        switch (v.getId()) {
            case R.id.btn_released_apply:
                gotoActivity(TitleFourActivity.class);
                break;
            case R.id.btn_released_confirm:
                gotoActivity(TitleThreeActivity.class);
                break;
            case R.id.btn_released_pay:
                gotoActivity(PayFromCompanyActivity.class);
                break;
        }
    }
}
