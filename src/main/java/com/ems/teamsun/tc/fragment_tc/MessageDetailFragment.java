/*
 * Shows the details of one message taken from the hosting MessageDetailActivity and reports that
 * message back to the server. onCreateView binds the annotated TextViews through ButterKnife. init
 * fills them from the activity's message, then starts a MsgBackNetTask carrying the message's sid
 * and unique id. onDestroyView unbinds the views. A handler is subscribed to the
 * MsgBackNetTask_MsgBackSuccess tag for the task's result.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.MessageDetailActivity;
import com.ems.teamsun.tc.net.MsgBackNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class MessageDetailFragment extends BaseFragment {

    private MessageDetailActivity detailActivity;

    @InjectView(R.id.orderNo)
    TextView orderNo;
    @InjectView(R.id.auditTime)
    TextView auditTime;
    @InjectView(R.id.uniqueId)
    TextView uniqueId;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.statusDes)
    TextView statusDes;
    @InjectView(R.id.pushDesc)
    TextView pushDesc;

    @Override
    public int settingViewById() {
        return R.layout.fragment_message_detail;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.details;
    }

    @Override
    public void init() {
        // The cast assumes the host is MessageDetailActivity with its message already set. Any
        // other host throws ClassCastException here, and a null message throws
        // NullPointerException on the next lines.
        detailActivity= (MessageDetailActivity)getActivity();
        orderNo.setText(detailActivity.message.getOrderNo());
        auditTime.setText(detailActivity.message.getAuditTime());
        uniqueId.setText(detailActivity.message.getUniqueId());
        status.setText(detailActivity.message.getStatus());
        statusDes.setText(detailActivity.message.getStatusDes());
        // The push description view is hidden whatever the message contains.
        pushDesc.setVisibility(View.GONE);
        // Must run after detailActivity is assigned above, because msgBack reads the sid and
        // unique id from it.
        msgBack();
    }

    private void msgBack(){
        MsgBackNetTask msgBackNetTask=new MsgBackNetTask(getContext());
        msgBackNetTask.setSid(detailActivity.message.getSid());
        msgBackNetTask.setUniquId(detailActivity.message.getUniqueId());
        msgBackNetTask.execute();
    }

    @Subscribe(tags = {@Tag("MsgBackNetTask_MsgBackSuccess")})
    public void msgBackSuccess(Boolean isSuccess){

    }

    @Override
    public void close() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, since the views are looked up inside the view
        // it returns.
        ButterKnife.inject(this,view);
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment keeps no stale views once its view is destroyed.
        ButterKnife.reset(this);
    }
}
