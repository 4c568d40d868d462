/*
 * Collects a union member's details in six fields, checks them top to bottom, saves them in the
 * "user" SharedPreferences file and then starts LaborUnionApproveNetTask. A reply on the
 * LaborUnionApproveNetTask_QuerySuccess tag opens ApplyOrderActivity flagged as a union order.
 * Input limits are split over two callbacks: the phone field gets 11 characters in init, and the
 * member number gets 10 in onActivityCreated.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.ApplyOrderActivity;
import com.ems.teamsun.tc.model.LaborUnionApprove;
import com.ems.teamsun.tc.net.LaborUnionApproveNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class LaborUnionFragment  extends BaseFragment {

    /**
     * 申请成为工会会员
     */
    private Button button_sure;
    //    联系人
    private EditText editText_name;
    //    会员编号
    private EditText editText_No;
    //    联系人地址
    private EditText editText_address;
    //    联系人电话
    private EditText editText_phone;
    //    单位工会
    private EditText editText_company;
    //    工作岗位
    private EditText editText_job;

    /**
     * Copies of the field text, taken in show() just before they are written to preferences.
     */
    private String laborname;
    private String laborID;
    private String laboraddress;
    private String laborphone;
    private String laborcomany;
    private String laborjob;
    /**
     * Handle on the "user" preferences file, set in show().
     */
    private SharedPreferences preferences;

    @Override
    public int settingViewById() {
        return R.layout.fragment_labor_union;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.labor_union_mesg_approve;
    }



    /**
     * Started only after every field has passed the checks in init's click handler and show() has
     * saved them.
     */
    private void queryRequest() {
        final LaborUnionApproveNetTask laborUnionApproveNetTask = new LaborUnionApproveNetTask(getContext());
        laborUnionApproveNetTask.execute();
    }

    @Subscribe(tags = {
            @Tag("LaborUnionApproveNetTask_QuerySuccess")
    })
    public void querySuccess(LaborUnionApprove laborUnion) {
        Intent intent = new Intent(getContext(), ApplyOrderActivity.class);
        intent.putExtra("BUNDLE_IS_GUILD", true);
        getContext().startActivity(intent);
    }

    @Override
    public void init() {

        //实例化控件
        editText_name = (EditText) getMainView().findViewById(R.id.labar_name);
        editText_No = (EditText) getMainView().findViewById(R.id.labar_number);
        editText_address = (EditText) getMainView().findViewById(R.id.labar_addres);
        editText_phone = (EditText) getMainView().findViewById(R.id.labar_phone);
        editText_company = (EditText) getMainView().findViewById(R.id.labar_compey);
        editText_job = (EditText) getMainView().findViewById(R.id.labar_job);
        button_sure = (Button) getMainView().findViewById(R.id.labar_sure);

        //设置输入框总长度
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        editText_phone.setFilters(filters);
        button_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With the 10-character cap from onActivityCreated, only exactly 10 characters
                // pass; for example, a 9-character number such as "123456789" stops here with a
                // toast.
                if (editText_No.length() < 10) {
                    Toast.makeText(getActivity(), "请输入完整10位会员编号", Toast.LENGTH_SHORT).show();
                }  else if (TextUtils.isEmpty(editText_name.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入会员姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(editText_address.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入联系地址", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(editText_company.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入单位工会名称", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(editText_job.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入工作岗位", Toast.LENGTH_SHORT).show();
                } else {
                    show();
                    queryRequest();
                }
            }
        });
    }

    /**
     * 保存数据
     */
    public void show() {
        // Private mode keeps the file readable only by this app; the six keys below are
        // overwritten on each submit.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        laborname = editText_name.getText().toString();
        laborID = editText_No.getText().toString();
        laboraddress = editText_address.getText().toString();
        laborphone = editText_phone.getText().toString();
        laborcomany = editText_company.getText().toString();
        laborjob = editText_job.getText().toString();
        editor.putString("laborname", laborname);
        editor.putString("laborID", laborID);
        editor.putString("laboraddress", laboraddress);
        editor.putString("laborphone", laborphone);
        editor.putString("laborcomany", laborcomany);
        editor.putString("laborjob", laborjob);

        // commit writes synchronously, so the values are stored before queryRequest starts the
        // request.
        editor.commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Relies on init having already bound editText_No.
        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
        editText_No.setFilters(filters);

    }

    @Override
    public void close() {

    }
}
