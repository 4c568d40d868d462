package com.ems.teamsun.tc.fragment_cg;

import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;

/**
 * 业务简介：签署协议页（SignShiftInChangeActivity）两条协议的内容。
 * Host intent extras: "type" (the business, "11" 转入换证), "tNo" ("1" the first agreement line,
 * "2" the second) and int "sendType" (1 when the licence is overdue, 0 when not).
 */
public class HintTitalFragment extends BaseFragment {

    @Override
    public int settingViewById() {
        return R.layout.fragment_hint;
    }

    /**
     * 0: the title is set in init from the agreement shown.
     */
    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        String type = getBaseActivity().getIntent().getStringExtra("type");
        String tNo = getBaseActivity().getIntent().getStringExtra("tNo");
        int sendType = getBaseActivity().getIntent().getIntExtra("sendType", 222);
        TextView hintTV = (TextView) getMainView().findViewById(R.id.tv_hint);
        if ("11".equals(type)) {
            if ("1".equals(tNo)) {
                // SignShiftInChangeFragment's first line: 申告的义务和内容.
                getBaseActivity().setTitleText("申告的义务和内容");
                hintTV.setText(R.string.agrement8);
            } else if ("2".equals(tNo)) {
                // The entrustment agreement; an overdue licence also hands in the medical form.
                getBaseActivity().setTitleText("委托协议");
                if (sendType == 0) {
                    hintTV.setText(R.string.car_tital_zhuanru_1);
                } else {
                    hintTV.setText(R.string.car_tital_zhuanru_2);
                }
            }
        }
    }

    @Override
    public void close() {

    }
}
