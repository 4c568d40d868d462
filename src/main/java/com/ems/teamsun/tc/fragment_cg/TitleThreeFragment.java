/*
 * Gives TitleFragment the pledge-release confirmation's title and notice body as string resource
 * ids, plus ReleasedInforActivity as the class of the screen that comes next.
 */
package com.ems.teamsun.tc.fragment_cg;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.ReleasedInforActivity;

/**
 * 质押人解除质押确认须知：同意后选择待确认解除质押的车辆（ReleasedInforActivity）。
 */
public class TitleThreeFragment extends TitleFragment {

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_title_pledge_confirm;
    }

    @Override
    protected int contentText() {
        return R.string.label_enterprise_title_pledge_confirm_notice;
    }

    @Override
    protected Class<?> nextActivity() {
        return ReleasedInforActivity.class;
    }
}
