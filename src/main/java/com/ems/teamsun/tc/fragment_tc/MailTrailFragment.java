/*
 * Shows the tracking history for one mail item. init reads "expressNo" from the host activity's
 * intent, displays it and starts PostroadallNetTask with it. The reply on the
 * PostroadallNetTask_Success tag then fills the list with the item's traces. Views are bound by
 * ButterKnife in init and released in onDestroyView.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.adapter.MailResultAdapter;
import com.ems.teamsun.tc.model.MailModel;
import com.ems.teamsun.tc.net.PostroadallNetTask;
import com.ems.teamsun.tc.utils.SizeUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

public class MailTrailFragment extends BaseFragment {

    @InjectView(R.id.tv_mail_num)
    TextView tvMailNum;
    @InjectView(R.id.rv_mail_result)
    RecyclerView rvMailResult;

    private String expressNo;
    private List<MailModel.ResponseBean.TracesBean> data;

    @Override
    public int settingViewById() {
        return R.layout.fragment_query_result;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.query_result;
    }

    @Override
    public void init() {
        // Must run before tvMailNum and rvMailResult are touched; they are null until then.
        ButterKnife.inject(this, getMainView());
        Intent intent = getActivity().getIntent();
        expressNo = intent.getStringExtra("expressNo");
        // With no "expressNo" extra the label reads "单号: null", since string concatenation prints
        // a null as "null".
        tvMailNum.setText("单号: " + expressNo);
        initData();
    }

    private void initData() {
        PostroadallNetTask postroadallNetTask = new PostroadallNetTask(getContext());
        postroadallNetTask.setExpressNo(expressNo);
        postroadallNetTask.execute();
    }

    @Subscribe(tags = {
            @Tag("PostroadallNetTask_Success")
    })
    public void getModelUser(MailModel mailModel) {
        // Replaces any earlier list; the recycler gets a new adapter each time a reply arrives.
        data = mailModel.getResponse().getTraces();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvMailResult.setLayoutManager(layoutManager);
        // Adds 20 dp of top padding, converted to pixels for the screen's density.
        rvMailResult.setPadding(0, SizeUtils.dp2px(20.0F, getContext()), 0, 0);
        rvMailResult.setAdapter(new MailResultAdapter(getContext(), data, false));
    }

    @Override
    public void close() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so they are not held after the view is gone.
        ButterKnife.reset(this);
    }
}
