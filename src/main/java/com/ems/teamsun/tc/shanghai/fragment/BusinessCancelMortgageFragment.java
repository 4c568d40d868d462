/*
 * Lists the records awaiting confirmation of a mortgage or pledge release for the logged-in staff
 * user, optionally filtered to one company. The parent page calls setData and then initNetTask,
 * and the list task reports back through RxBus tags. The success tag replaces the adapter's rows
 * and the error tag empties them. KEY_BUSINESS_JC empties the list and requests it again with the
 * same filter.
 */
package com.ems.teamsun.tc.shanghai.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ems.teamsun.tc.shanghai.R;
import com.ems.teamsun.tc.shanghai.adapter.Business_MortgageCancelAdapter;
import com.ems.teamsun.tc.shanghai.model.BusinessAllModel;
import com.ems.teamsun.tc.shanghai.model.User;
import com.ems.teamsun.tc.shanghai.net.BusinessListNetTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

/**
 * \业务验证查询\管理员
 * \解除抵押/质押待确认
 *
 */

public class BusinessCancelMortgageFragment extends LazyFragment {

    private RecyclerView rv_cancel;
    private Business_MortgageCancelAdapter adapter;
    /**
     * Starts as null, so the adapter is created with no rows until the first response arrives.
     */
    private List<BusinessAllModel.ResponseBean.DataBean> data;
    private String companyRecodeNo; //公司码
    private String company;
    private String companyCode;

    /**
     * Must be called before initNetTask to take effect. Passing a null companyRecodeNo removes the
     * whole company filter from the next request.
     */
    public void setData(String companyRecodeNo,String company, String companyCode) {
        this.companyRecodeNo = companyRecodeNo;
        this.company=company;
        this.companyCode=companyCode;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_confim, container, false);

        rv_cancel = (RecyclerView) view.findViewById(R.id.rv_meterial_cancel);
        initRecyclerView();
        // The adapter, not this fragment, is registered on the bus, and onDestroyView unregisters
        // it. Each view creation therefore pairs with one unregister.
        RxBus.get().register(adapter);
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        rv_cancel.setLayoutManager(layout);
        adapter = new Business_MortgageCancelAdapter(getContext(), data);
        rv_cancel.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }


    public void initNetTask() {
        User user = User.getUser();
        String StaffPhone = user.getUserName();
        BusinessListNetTask businessListNetTask=new BusinessListNetTask(getContext(),3);
        businessListNetTask.setStaffPhone(StaffPhone);
        // company and companyCode are sent only together with companyRecodeNo, so a null code
        // drops all three fields from the request.
        if (companyRecodeNo!=null){
            businessListNetTask.setCompanyRecodeNo(companyRecodeNo);
            businessListNetTask.setCompany(company);
            businessListNetTask.setCompanyCode(companyCode);
        }
        // Every request from this fragment uses status "3".
        businessListNetTask.setStatus("3");
        businessListNetTask.execute();
    }

    @Subscribe(tags = {
            @Tag("BusinessAllNetTask_SuccessThree")})
    public void getData(BusinessAllModel businessAllModel) {
        // The field and the adapter now refer to the same list from the response.
        data = businessAllModel.getResponse().getData();
        adapter.setData(data);
        rv_cancel.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(tags = {
            @Tag("BusinessAllNetTask_ErrorThree")})
    public void getDataError(String str) {
        // An error wipes any rows shown earlier instead of keeping stale ones.
        data = null;
        adapter.setData(data);
        rv_cancel.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(tags = {
            @Tag("KEY_BUSINESS_JC")})
    public void RefurbishData(String str) {
        // The old rows are cleared first, so the list stays empty while the new request is
        // running.
        data = null;
        adapter.setData(data);
        rv_cancel.getAdapter().notifyDataSetChanged();
        initNetTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(adapter);
    }
}
