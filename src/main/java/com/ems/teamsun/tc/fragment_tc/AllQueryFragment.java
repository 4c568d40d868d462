/*
 * Looks up the tracking history for a mail number that is typed in or read by the device scanner,
 * and lists it newest first. A scan result reaches the Handler, which fills the input and starts
 * the same network query as the query button. The reply arrives over RxBus and rebuilds the list.
 * The scanner receiver is registered in onResume and unregistered in onPause, and the view fields
 * are bound in init and cleared in onDestroyView.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.adapter.MailResultAdapter;
import com.ems.teamsun.tc.model.MailModel;
import com.ems.teamsun.tc.net.PostroadallNetTask;
import com.ems.teamsun.tc.utils.SizeUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import device.DeviceCommon;

import java.util.ArrayList;
import java.util.List;

public class AllQueryFragment extends BaseFragment {

    //扫码结果处理
    private Handler handlerBarCode = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 carries the scanned code as a String in obj; other message codes are
                // ignored.
                case 1://扫描广播通知
                    String barCode = (String)msg.obj;//拿到传递过来的字符串(barCode)
                    etAll.setText(barCode);
                    // Moves the cursor to the end of the scanned text, then queries it right away.
                    etAll.setSelection(barCode.length());
                    initData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int settingViewById() {
        return R.layout.fragment_all_query;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.query;
    }

    @InjectView(R.id.iv_all)
    ImageView ivAll;
    @InjectView(R.id.et_all)
    EditText etAll;
    @InjectView(R.id.bt_all_query)
    Button btAllQuery;
    @InjectView(R.id.all_query_rv)
    RecyclerView allQueryRv;

    /**
     * The backing list handed to the adapter; it is cleared and refilled on each result.
     */
    private List<MailModel.ResponseBean.TracesBean> data = new ArrayList<>();

    @Override
    public void init() {
        ButterKnife.inject(this, getMainView());
    }

    private void initData(){
        // Sends the current input text as the express number; the reply comes back through
        // getModelUser.
        PostroadallNetTask postroadallNetTask = new PostroadallNetTask(getContext());
        postroadallNetTask.setExpressNo(etAll.getText().toString());
        postroadallNetTask.execute();
    }

    @Subscribe(
            tags = {
                    @Tag("PostroadallNetTask_Success")
            }
    )
    public void getModelUser(MailModel mailModel) {
        List<MailModel.ResponseBean.TracesBean> traces = mailModel.getResponse().getTraces();
        data.clear();
        // Traces are copied in reverse order, so with traces [A, B, C] the list shows C, B, A.
        for (int i = traces.size() - 1; i >= 0; i--) {
            data.add(traces.get(i));
        }
        initRecyclerView();
    }

    /**
     * A new layout manager and adapter are set on every result instead of updating an existing
     * adapter; the 20 dp top padding is converted to pixels for the screen density.
     */
    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        allQueryRv.setLayoutManager(layoutManager);
        allQueryRv.setAdapter(new MailResultAdapter(getContext(), data, true));
        allQueryRv.setPadding(0, SizeUtils.dp2px(20, getContext()), 0, 0);
    }

    @Override
    public void close() {
    }

    /**
     * 需要定义广播的接收处理
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means scan broadcasts reach the handler
        // only while the fragment is in the foreground.
        DeviceCommon.scanner(getActivity(), "register",handlerBarCode);
    }

    /**
     * 注销广播
     */
    @Override
    public void onPause() {
        super.onPause();
        DeviceCommon.scanner(getActivity(), "unRegister",handlerBarCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.iv_all, R.id.bt_all_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_all:
                // Starts a laser scan with no handler; the scanned code arrives through the
                // handler registered in onResume.
                DeviceCommon.scanner(getActivity(),"laserScaning",null);
                break;
            case R.id.bt_all_query:
                // Empty input stops with a prompt before any request is sent.
                if (TextUtils.isEmpty(etAll.getText().toString())) {
                    ToastUtils.showShort(getContext(), "请输入要查询的邮件号");
                    return;
                }
                initData();
                break;
        }
    }
}
