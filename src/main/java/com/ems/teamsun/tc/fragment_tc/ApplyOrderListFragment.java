/*
 * Shows the logged-in user's pickup orders in a RecyclerView and opens a detail screen for a
 * tapped row. requestData() starts ApplyOrderListNetTask with the user's name, and the list
 * arrives later through RxBus in getSuccess, which swaps in the new list and refreshes the
 * adapter. The same request runs on first display and on each pull-to-refresh of the host's
 * SwipeRefreshLayout. The adapter and the row click handler both read the shared orders field, so
 * a row's position is only meaningful against the latest reply.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.ApplyOrderDetailActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.model.ApplyOrderManager;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.ApplyOrderListNetTask;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;

/**
 * 寄件单列表
 */
public class ApplyOrderListFragment extends BaseFragment {

    private User user;
    /**
     * Null until the first reply arrives; each reply replaces the whole list rather than adding to
     * it.
     */
    private ArrayList<ApplyOrderManager> orders;

    private RecyclerView recyclerView;
    private TextView emptyTv;

    @Override
    public int settingViewById() {
        return R.layout.fragment_apply_order_list;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_apply_order_list_title;
    }

    @Override
    public void init() {
        user = User.getUser();
        // Without a logged-in user, this opens login and closes the screen.
        if (user == null) {
            gotoActivity(UserLoginActivity.class);
            ToastUtils.showShort(getContext(), R.string.login_warning);
            getBaseActivity().finish();
        } else {
            recyclerView = (RecyclerView) getMainView().findViewById(R.id.rv_apply_order);
            emptyTv = (TextView) getMainView().findViewById(R.id.tv_apply_order_empty);
            // The adapter is attached before the first request, so it exists when getSuccess calls
            // notifyDataSetChanged.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new MyAdapter());
            requestData();
            // Pull-to-refresh is switched on in the host activity, and every pull sends the same
            // query again.
            getBaseActivity().getSrlDefaultRefresh().setEnabled(true);
            getBaseActivity().getSrlDefaultRefresh().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestData();
                }
            });
        }
    }

    //查询寄件单
    private void requestData() {
        ApplyOrderListNetTask applyOrderListNetTask = new ApplyOrderListNetTask(getContext());
        // The user name is sent as the mobile number the orders are looked up by.
        applyOrderListNetTask.setMobile(user.getUserName());
        applyOrderListNetTask.execute();
    }

    @Override
    public void close() {

    }

    @Subscribe(tags = {@Tag(ApplyOrderListNetTask.BUS_TAG_GET_SUCCESS)})
    public void getSuccess(ArrayList<ApplyOrderManager> orders) {
        this.orders = orders;
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyTv.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Row views are looked up once when the holder is created and reused for whichever order it is
     * bound to later.
     */
    class MyViewHold extends RecyclerView.ViewHolder {
        TextView orderNoTv;
        TextView sendNameTv;
        TextView receiveNameTv;
        TextView statusTv;

        public MyViewHold(View itemView) {
            super(itemView);
            orderNoTv = (TextView) itemView.findViewById(R.id.tv_order_no);
            sendNameTv = (TextView) itemView.findViewById(R.id.tv_send_name);
            receiveNameTv = (TextView) itemView.findViewById(R.id.tv_receive_name);
            statusTv = (TextView) itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time; NO_POSITION means the row is no longer
                    // in the adapter, and such a click is dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        Intent intent = new Intent(getContext(), ApplyOrderDetailActivity.class);
                        // The tapped order goes to the detail screen as an intent extra, so
                        // ApplyOrderManager must be Parcelable or Serializable for this to
                        // compile.
                        intent.putExtra(ApplyOrderDetailActivity.BUNDLE_APPLY_ORDER_MANAGER, orders.get(position));
                        getBaseActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHold> {

        @Override
        public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_apply_order, parent, false);
            return new MyViewHold(item);
        }

        @Override
        public void onBindViewHolder(MyViewHold holder, int position) {
            ApplyOrderManager order = orders.get(position);
            // Each field shows as a label resource followed by the value, e.g. the order-number
            // label followed by the logistics id.
            holder.orderNoTv.setText(getString(R.string.order_detial_order_no) + order.getTxLogisticID());
            holder.sendNameTv.setText(getString(R.string.order_detial_order_send_name) + order.getSenderName());
            holder.receiveNameTv.setText(getString(R.string.order_detial_order_receive_name) + order.getReceiverName());
            holder.statusTv.setText(getString(R.string.order_detial_order_status) + order.getCollectResult());
        }

        @Override
        public int getItemCount() {
            // Zero rows while no reply has arrived, so the empty adapter can be attached before
            // the data exists.
            return orders == null ? 0 : orders.size();
        }
    }
}
