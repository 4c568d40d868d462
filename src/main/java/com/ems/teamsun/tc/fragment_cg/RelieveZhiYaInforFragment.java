/*
 * Runs the release flow of RelieveInforFragment for pledges. companyNature "2" and listType 2 send
 * the list and removal tasks for the other company kind, and the subscribers below take the type-2
 * list tags and route them into the inherited showCars, the error hint and showRemoved.
 */
package com.ems.teamsun.tc.fragment_cg;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.BusinessAllModel;
import com.ems.teamsun.tc.model.PledgeStaffRemoveModle;
import com.ems.teamsun.tc.net.BusinessListNetTask;
import com.ems.teamsun.tc.net.PledgeStaffRemoveNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 质押银行解除质押申请（人脸识别通过后）：列出质押中的车辆，选一辆提交解除申请。
 * RxBus only finds the subscribers a class declares itself, so this page declares its own.
 */
public class RelieveZhiYaInforFragment extends RelieveInforFragment {

    @Override
    public int settingTitleTextById() {
        return R.string.label_enterprise_relieve_pledge_title;
    }

    @Override
    protected String companyNature() {
        return "2";
    }

    @Override
    protected int listType() {
        return 2;
    }

    @Subscribe(tags = {@Tag(BusinessListNetTask.BUS_KEY_BUSINESS_ALL_SUCCESS_TWO)})
    public void getDataPledge(BusinessAllModel model) {
        // Same list logic, with the pledge wording when no car is left.
        showCars(model, R.string.label_enterprise_relieve_none_pledge);
    }

    @Subscribe(tags = {@Tag(BusinessListNetTask.BUS_KEY_BUSINESS_ALL_ERROR_TWO)})
    public void getDataPledgeError(String error) {
        // Reuses the parent's generic error hint.
        getDataError(error);
    }

    @Subscribe(tags = {@Tag(PledgeStaffRemoveNetTask.BUS_KEY_SUSESS)})
    public void removePledgeSuccess(PledgeStaffRemoveModle model) {
        showRemoved();
    }
}
