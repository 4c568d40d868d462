package com.ems.teamsun.tc.business.task;

import android.view.View;
import android.widget.Button;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.business.BusinessEasyActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;

/**
 * One page of a BusinessEasyActivity business. Its layout has the button btn_bus_next: the page is
 * checked and stored (validate) and the business goes on.
 */
public abstract class BusTask extends BaseFragment {

    public BusinessEasyActivity getBusActivity() {
        return (BusinessEasyActivity) getActivity();
    }

    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        initTask();
        Button next = (Button) getMainView().findViewById(R.id.btn_bus_next);
        next.setText(getBusActivity().isLastStep() ? R.string.label_enterprise_submit : R.string.label_enterprise_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    getBusActivity().nextStep();
                }
            }
        });
    }

    @Override
    public void close() {
    }

    /**
     * Finds the views and shows what the business already holds for this page.
     */
    public abstract void initTask();

    /**
     * Checks the page (telling the user what is missing) and writes it into the business.
     */
    public abstract boolean validate();
}
