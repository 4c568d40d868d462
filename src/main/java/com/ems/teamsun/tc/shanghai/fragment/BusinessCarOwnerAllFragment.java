/*
 * Shows every business record for the logged-in car owner in a single list. The request goes out
 * from initData, using the user name as the owner phone. Its result comes back on RxBus tags:
 * success fills the adapter and error empties it. The KEY_CAR_OWNER_ALL tag clears the list and
 * fetches it again.
 */
package com.ems.teamsun.tc.shanghai.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ems.teamsun.tc.shanghai.R;
import com.ems.teamsun.tc.shanghai.adapter.Business_CarOwnerAdapter;
import com.ems.teamsun.tc.shanghai.model.BusinessAllModel;
import com.ems.teamsun.tc.shanghai.model.User;
import com.ems.teamsun.tc.shanghai.net.BusinessCarListNetTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

/**
 * 业务验证查询\车主
 * \全部
 */

public class BusinessCarOwnerAllFragment extends LazyFragment {

    private RecyclerView rv_all;
    private Business_CarOwnerAdapter adapter;
    /**
     * Null until the first success, so the adapter starts with no rows.
     */
    private List<BusinessAllModel.ResponseBean.DataBean> data;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_car_owner_all, container, false);

        rv_all = (RecyclerView) view.findViewById(R.id.rv_business_car_all);
        initRecyclerView();
        // The adapter is registered on the bus here and unregistered in onDestroyView.
        RxBus.get().register(adapter);
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        rv_all.setLayoutManager(layout);
        adapter = new Business_CarOwnerAdapter(getContext(), data);
        rv_all.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initNetTask();
    }

    public void initNetTask() {
        User user = User.getUser();
        // The stored user name is sent as the owner's phone number.
        String ownerPhone = user.getUserName();
        BusinessCarListNetTask businessCarListNetTask=new BusinessCarListNetTask(getContext());
        businessCarListNetTask.setOwnerPhone(ownerPhone);
        businessCarListNetTask.execute();
    }

    @Subscribe(tags = {
            @Tag("BusinessCarListNetTask_Success")})
    public void getData(BusinessAllModel businessAllModel) {
        // The adapter receives the response's list directly.
        data = businessAllModel.getResponse().getData();
        adapter.setData(data);
        rv_all.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(tags = {
            @Tag("BusinessAllNetTask_ErrorOne")})
    public void getDataError(String str) {
        // An error clears the rows already shown.
        data = null;
        adapter.setData(data);
        rv_all.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(tags = {
            @Tag("KEY_CAR_OWNER_ALL")})
    public void RefurbishData(String str) {
        // The rows are emptied before the new request, so nothing stale is shown while it runs.
        data = null;
        adapter.setData(data);
        rv_all.getAdapter().notifyDataSetChanged();
        initNetTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(adapter);
    }
}
