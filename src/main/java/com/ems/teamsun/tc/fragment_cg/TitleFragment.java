/*
 * Shows a notice with agree and disagree buttons. Agreeing opens the screen from nextActivity;
 * disagreeing returns to business selection, closes the bus activity stack and finishes the host
 * activity. contentText and nextActivity are protected hooks, so a subclass can show a different
 * notice and lead to a different screen while reusing the layout and buttons.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.activity_cg.RelieveInforActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;

/**
 * 抵押公司解除抵押申请须知：同意后选择要解除抵押的车辆（RelieveInforActivity），不同意回到业务选择。
 */
public class TitleFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int settingViewById() {
        return R.layout.fragment_title_four;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_title_mortgage_apply;
    }

    /**
     * The notice text.
     */
    protected int contentText() {
        return R.string.label_enterprise_title_mortgage_apply_notice;
    }

    /**
     * The screen opened on 同意.
     */
    protected Class<?> nextActivity() {
        return RelieveInforActivity.class;
    }

    @Override
    public void init() {
        ((TextView) getMainView().findViewById(R.id.car_manager_content)).setText(contentText());
        Button agree = (Button) getMainView().findViewById(R.id.car_manager_vetify_agree);
        Button oppose = (Button) getMainView().findViewById(R.id.car_manager_vetify_oppose);
        agree.setOnClickListener(this);
        oppose.setOnClickListener(this);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_manager_vetify_agree:
                // The host activity is not finished here, unlike on the disagree path.
                gotoActivity(nextActivity());
                break;
            case R.id.car_manager_vetify_oppose:
                gotoActivity(CarManagerSelectActivity.class);
                // The stack close and finish both run after gotoActivity, so the selection screen
                // is started before this flow is torn down.
                getBaseActivity().closeBusActivityStack();
                getActivity().finish();
                break;
        }
    }
}
