/*
 * Fills TitleFragment's three hooks for the mortgage-release confirmation: the title and the
 * notice body as string resource ids, and the activity class of the screen that follows the
 * notice.
 */
package com.ems.teamsun.tc.fragment_cg;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.ReleasedDiyaInforActivity;

/**
 * 抵押人解除抵押确认须知：同意后选择待确认解除抵押的车辆（ReleasedDiyaInforActivity）。
 */
public class TitleOneFragment extends TitleFragment {

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_title_mortgage_confirm;
    }

    @Override
    protected int contentText() {
        return R.string.label_enterprise_title_mortgage_confirm_notice;
    }

    @Override
    protected Class<?> nextActivity() {
        return ReleasedDiyaInforActivity.class;
    }
}
