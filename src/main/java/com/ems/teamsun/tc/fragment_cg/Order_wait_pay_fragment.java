/*
 * Lists the user's unpaid orders and filters them by text on the device. init builds the list
 * around an empty adapter, registers that adapter on RxBus and requests status "1". getOrders
 * keeps the whole answer, and showOrders builds the visible rows from it and searchText. A pay,
 * cancel or any other refresh tag requests the list again, while KEY_PAY_SEARCH only filters the
 * kept list again. close unregisters the adapter.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.adapter.Wait_payAdapter;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.AllOrderListModel;
import com.ems.teamsun.tc.model.MyOrder;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.OrderWaitPayNetTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 待付款: the user's unpaid orders, with pay and cancel.
 * The adapter runs the row actions and hears their results on the bus, so it is registered while
 * the list is shown. Any order change (pay, cancel, confirm, withdraw, revise) reloads the list.
 */
public class Order_wait_pay_fragment extends BaseFragment {

    private RecyclerView rv_order;
    private TextView tv_empty;
    private Wait_payAdapter adapter;
    /**
     * The full last answer; filtering reads it but never changes it, so clearing the search
     * restores all rows.
     */
    private List<AllOrderListModel.ResponseBean.DataBean> orders = new ArrayList<>();
    /**
     * Empty means no filter, so showOrders lists every kept order.
     */
    private String searchText = "";

    @Override
    public int settingViewById() {
        return R.layout.fragment_order_list;
    }

    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        rv_order = (RecyclerView) getMainView().findViewById(R.id.rv_order);
        tv_empty = (TextView) getMainView().findViewById(R.id.tv_order_empty);
        rv_order.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows; they fill in once getOrders handles the answer.
        adapter = new Wait_payAdapter(getBaseActivity(), new ArrayList<AllOrderListModel.ResponseBean.DataBean>());
        // Registered here and unregistered in close, so the adapter hears bus events only while
        // this list is shown.
        RxBus.get().register(adapter);
        rv_order.setAdapter(adapter);
        loadOrders();
    }

    private void loadOrders() {
        OrderWaitPayNetTask task = new OrderWaitPayNetTask(getContext());
        // User.getUser() is used without a check, so this list needs a logged-in user.
        task.setUserName(User.getUser().getUserName());
        task.setStatus("1");//待付款
        task.execute();
    }

    @Subscribe(tags = {@Tag(OrderWaitPayNetTask.BUS_KEY_WAIT_PAY_SUCCESS)})
    public void getOrders(MyOrder myOrder) {
        // A null response or null data is treated as no orders, so the loop still runs and the
        // empty hint shows.
        orders = myOrder.getResponse() == null || myOrder.getResponse().getData() == null
                ? new ArrayList<AllOrderListModel.ResponseBean.DataBean>() : myOrder.getResponse().getData();
        showOrders();
    }

    @Subscribe(tags = {@Tag("KEY_ALL_ORDER_REFURBISH"), @Tag("KEY_PAY_REFURBISH"),
            @Tag("KEY_GET_REFURBISH"), @Tag("KEY_CANCEL_REFURBISH")})
    public void refurbish(String text) {
        loadOrders();
    }

    @Subscribe(tags = {@Tag("KEY_PAY_SEARCH")})
    public void search(String text) {
        // Replaces the previous search and filters the kept list without a reload.
        searchText = text;
        showOrders();
    }

    /**
     * Shows the rows whose order number or business name holds the search text.
     */
    private void showOrders() {
        List<AllOrderListModel.ResponseBean.DataBean> shown = new ArrayList<>();
        for (AllOrderListModel.ResponseBean.DataBean order : orders) {
            // The match is a case-sensitive substring on number or name. For example, "12" keeps
            // "A1203". A null field matches only an empty search.
            if (searchText.isEmpty()
                    || (order.getOrderNo() != null && order.getOrderNo().contains(searchText))
                    || (order.getOrderTypeName() != null && order.getOrderTypeName().contains(searchText))) {
                shown.add(order);
            }
        }
        // Handed a new list each time, so filtering never changes the kept orders.
        adapter.setData(shown);
        adapter.notifyDataSetChanged();
        // The empty hint covers both cases: no unpaid orders, and no order matching the search.
        tv_empty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        RxBus.get().unregister(adapter);
    }
}
