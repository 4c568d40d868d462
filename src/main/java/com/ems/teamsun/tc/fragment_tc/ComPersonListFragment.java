/*
 * Lists the contacts of one user type for the logged-in account and lets the user pick, edit or
 * add one. init sends a user who is not logged in to login and closes; otherwise it reads the user
 * type and pick flag, binds the adapter and starts a query, which pull-to-refresh repeats. Results
 * arrive through RxBus in comPersonQuerySuccess, which swaps the list and redraws it, and the edit
 * screen's change event triggers a fresh query. Tapping a row either returns that contact as the
 * activity result or opens the edit screen for it.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.ComPersonEditActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.model.ComPerson;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.ComPersonQueryNetTask;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;

/**
 * 内件联系人列表
 */
public class ComPersonListFragment extends BaseFragment {

    private User user;
    /**
     * Null until the first query result arrives. The adapter reports zero rows while it is null.
     */
    private ArrayList<ComPerson> comPersons;
    private MyAdapter myAdapter;
    private String userType;
    private boolean isChoise;   //点击是否是选择

    private RecyclerView recyclerView;

    @Override
    public int settingViewById() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.com_receive_person_title;
    }

    @Override
    public void init() {
        setHasOptionsMenu(true);
        user = User.getUser();
        // Without a user nothing in the else branch runs, so recyclerView and userType stay unset;
        // the fragment only redirects and finishes its activity.
        if (user == null) {
            gotoActivity(UserLoginActivity.class);
            ToastUtils.showShort(getContext(), R.string.login_warning);
            getBaseActivity().finish();
        } else {
            Bundle bundle = getArguments();
            // Defaults apply when a key is absent: user type "1" and edit mode rather than pick
            // mode.
            userType = bundle.getString("BUNDLE_USER_TYPE", "1");
            isChoise = bundle.getBoolean("BUNDLE_IS_CHOISE", false);

            recyclerView = (RecyclerView) getMainView().findViewById(R.id.recyclerview);
            initRecycleView();
            requestData();
            // Pull-to-refresh belongs to the host activity's layout and reruns the same query.
            getBaseActivity().getSrlDefaultRefresh().setEnabled(true);
            getBaseActivity().getSrlDefaultRefresh().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestData();
                }
            });
        }
    }

    private void initRecycleView() {
        myAdapter = new MyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myAdapter);
    }

    //查询所有联系人
    private void requestData() {
        ComPersonQueryNetTask comPersonQueryNetTask = new ComPersonQueryNetTask(getContext());
        comPersonQueryNetTask.setUserType(userType);
        // Queries by the account name, the same value the edit screen stores as a new contact's
        // mobile.
        comPersonQueryNetTask.setMobile(user.getUserName());
        comPersonQueryNetTask.execute();
    }

    @Override
    public void close() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_com_person, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.com_person_add:
                Intent intent = new Intent(getContext(), ComPersonEditActivity.class);
                intent.putExtra("BUNDLE_USER_TYPE", userType);
                intent.putExtra("BUNDLE_IS_EDIT", false);
                getBaseActivity().startActivity(intent);
                break;
        }

        return true;
    }

    @Subscribe(tags = {@Tag("ComPersonQueryNetTask_getSuccess")})
    public void comPersonQuerySuccess(ArrayList<ComPerson> comPersons) {
        // Replaces the whole list rather than merging, then redraws every row.
        this.comPersons = comPersons;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    //如果新建、修改或删除了联系人则刷新当前页面
    @Subscribe(tags = {@Tag(ComPersonEditFragment.BUS_TAG_COM_PERSON_CHANGER)})
    public void comPersonChanger(Boolean t) {
        requestData();
    }

    /**
     * Holds a row's three text fields and forwards clicks with the row position read from the item
     * view's tag, which onBindViewHolder sets.
     */
    class MyViewHold extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
        OnItemClickListense listense;
        View item;

        public MyViewHold(View itemView, OnItemClickListense listense) {
            super(itemView);
            this.listense = listense;
            item = itemView;
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            phoneTv = (TextView) itemView.findViewById(R.id.tv_phone);
            addressTv = (TextView) itemView.findViewById(R.id.tv_address);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyViewHold.this.listense != null) {
                        // The tag is the position from the last bind, boxed to an Integer by
                        // setTag.
                        MyViewHold.this.listense.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (MyViewHold.this.listense != null) {
                        MyViewHold.this.listense.onItemLongClick(v, (Integer) v.getTag());
                        // Consumes the long press whenever a listener is set, even though the
                        // adapter's handler does nothing.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Acts as both the adapter and the row click listener, so every holder calls back into it with
     * its position.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHold> implements OnItemClickListense {

        @Override
        public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_com_person, parent, false);
            MyViewHold myViewHold = new MyViewHold(item, this);
            return myViewHold;
        }

        @Override
        public void onBindViewHolder(MyViewHold holder, int position) {
            // The tag is refreshed on each bind because holders are recycled across positions.
            holder.item.setTag(position);
            ComPerson comPerson = comPersons.get(position);
            holder.nameTv.setText(comPerson.getUserName());
            holder.phoneTv.setText(comPerson.getUserTel());
            holder.addressTv.setText(comPerson.getAddress());
        }

        @Override
        public int getItemCount() {
            return comPersons == null ? 0 : comPersons.size();
        }

        @Override
        public void onItemClick(View v, int position) {
            ComPerson comPerson = comPersons.get(position);
            if (isChoise) {     //如果是选择即返回comPerson
                Intent intent = new Intent();
                intent.putExtra("BUNDLE_COM_PERSON", comPerson);
                // Pick mode ends here: the caller gets RESULT_OK with the contact under
                // BUNDLE_COM_PERSON, the same key the edit screen reads.
                getBaseActivity().setResult(Activity.RESULT_OK, intent);
                getBaseActivity().finish();
            } else {      //编辑联系人
                // Passes the contact, user type and edit flag under the same keys that
                // ComPersonEditFragment.init reads.
                Intent intent = new Intent(getContext(), ComPersonEditActivity.class);
                intent.putExtra("BUNDLE_USER_TYPE", userType);
                intent.putExtra("BUNDLE_IS_EDIT", true);
                intent.putExtra("BUNDLE_COM_PERSON", comPerson);
                getBaseActivity().startActivity(intent);
            }
        }

        @Override
        public void onItemLongClick(View v, int position) {
        }
    }

    /**
     * Row callbacks receive the adapter position stored on the item view.
     */
    interface OnItemClickListense {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
