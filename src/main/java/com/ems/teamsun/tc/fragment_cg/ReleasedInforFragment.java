/*
 * Shows the parent's car list with company nature "2" and confirms the release through the
 * enterprise_pledge_release business, under its own title. The list and click handling come
 * unchanged from the parent; the subscribers below only pass the bus answers to the parent's
 * showCars and showError.
 */
package com.ems.teamsun.tc.fragment_cg;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.BusinessAllModel;
import com.ems.teamsun.tc.net.BusinessCarListNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 质押人解除质押确认：列出待确认解除质押的车辆，选一辆后确认解除（enterprise_pledge_release）。
 * RxBus only finds the subscribers a class declares itself, so this page declares its own.
 */
public class ReleasedInforFragment extends ReleasedDiyaInforFragment {

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_released_pledge_info;
    }

    @Override
    protected String companyNature() {
        // "2" replaces the parent's "1" in the list request filter.
        return "2";
    }

    @Override
    protected int releaseBusiness() {
        return R.array.enterprise_pledge_release;
    }

    @Subscribe(tags = {@Tag(BusinessCarListNetTask.BUS_KEY_BUSINESS_CAR_LIST_SUCCESS)})
    public void getPledgeData(BusinessAllModel model) {
        showCars(model);
    }

    @Subscribe(tags = {@Tag(BusinessCarListNetTask.BUS_KEY_BUSINESS_CAR_LIST_ERROR)})
    public void getPledgeDataError(String error) {
        showError();
    }
}
