/*
 * Collects pickup and delivery contacts and addresses for a vehicle order, shows the fee and due
 * date, then saves the details and opens the agreement screen. onActivityCreated registers a
 * MyEvent subscriber and asks MyApplication to post the saved request under this fragment's bus
 * tag; in edit mode MyEvent fills the form from it. init binds the views and starts the fee query,
 * whose "QueryMoneyNetTask_QuerySuccessFIVE" result querySuccess turns into money, the fee fields
 * and the due date. The address picker sets the district codes, and onClick checks all of this
 * before writing it back into the request and moving on.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ems.teamsun.tc.BuildConfig;
import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.SignAgreementActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.menu.GlobalInfo;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.QueryMoneyModel;
import com.ems.teamsun.tc.net.QueryMoneyNetTask;
import com.ems.teamsun.tc.utils.AddressSHUtils;
import com.ems.teamsun.tc.utils.DateUtil;
import com.ems.teamsun.tc.utils.DistCodeUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.math.BigDecimal;

/**
 * One screen of the order flow. The shared state is type, the two district codes, money and
 * mCarManagerSixYearRequest, which the bus callbacks, the picker and the click handler all read or
 * write.
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_address, tv_td_adderss, tv_date;
    private String ProvinceID, CityID, DistrictID;
    private AddressSHUtils addressUtils;
    private Button btn_next_step;
    private EditText et_name, et_phone, et_detail_address, et_td_name, et_td_phone, et_td_etail_address, et_money,
            et_money2, et_postcode, et_postcode2;
    private String type;
    /**
     * Number of days taken from the fee response and used to compute the date shown in tv_date.
     */
    private int time;//时效，以天为单位
    /**
     * District codes for the pickup (send) and delivery (receive) addresses. The picker sets them,
     * or the saved request does in edit mode, and onClick rejects empty values.
     */
    private String sendDistCode, receiveDistCode;
    /**
     * Tag under which MyApplication.getModel posts the saved request back to MyEvent.getModelUser.
     */
    public static final String BUS_KEY_GET_SIX_YEAR_ORDERFRAGMENT = "OrderFragment_getSixYear";
    /**
     * Stays null until the bus delivers a non-null saved request. While it is null, onClick skips
     * saving but still opens the next screen.
     */
    private CarManagerSixYearRequest mCarManagerSixYearRequest;
    /**
     * Total fee. It is null until querySuccess runs, and onClick refuses to continue while it is
     * null.
     */
    private Double money;
    private MyEvent myEvent;
    private boolean isLoaded = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_SIXYEAR", BUS_KEY_GET_SIX_YEAR_ORDERFRAGMENT);
    }

    @Override
    public int settingViewById() {

        return R.layout.fragment_order;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.order;
    }

    //查询时效成功的回调
    @Subscribe(tags = {@Tag("QueryMoneyNetTask_QuerySuccessFIVE")})
    public void querySuccess(QueryMoneyModel queryMoneyModel) {
        money = BigDecimal.valueOf(Double.parseDouble(queryMoneyModel.getResponse().getPostFee())).add(BigDecimal.valueOf(Double.parseDouble(queryMoneyModel.getResponse().getCostFee()))).doubleValue();
        et_money2.setText(queryMoneyModel.getResponse().getCostFee());
        et_money.setText(queryMoneyModel.getResponse().getPostFee());
        // Both fee fields are locked after they are filled, so the amounts shown match the server
        // response.
        et_money.setEnabled(false);
        et_money2.setEnabled(false);
        time = queryMoneyModel.getResponse().getLimitDay();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date days = new Date();
        Calendar cl = Calendar.getInstance();
        DateUtil.getAfterDay(cl, time);
        // The due date is formatted as yyyy-MM-dd, for example 2 limit days counted from the
        // current calendar.
        String dateStr = sdf.format(DateUtil.getAfterDay(cl, time).getTime());
        tv_date.setText(dateStr);
    }

    /**
     * Builds the fee query. The order type code depends on type: edit mode uses
     * GlobalInfo.tariffpara_updata, and any other value gets "SHCGS-" prefixed to
     * GlobalInfo.tariffpara.
     */
    private void queryRequest() {
        QueryMoneyNetTask queryMoneyNetTask = new QueryMoneyNetTask(getContext(), 5);
        // Needs type to be non-null, so this may only run after init has read the intent extra.
        if (type.equals("六年免检修改")) {
            queryMoneyNetTask.setOrderTypeCode(GlobalInfo.tariffpara_updata);
        } else {
            queryMoneyNetTask.setOrderTypeCode("SHCGS-" + GlobalInfo.tariffpara);
        }
        queryMoneyNetTask.setCarType("CAR");
        queryMoneyNetTask.setIsShanghai("1");
        queryMoneyNetTask.execute();
    }

    @Override
    public void init() {
        // Mode taken from the launching intent. It is compared with "六年免检修改" here and in MyEvent,
        // and with "0" in onClick.
        type = getBaseActivity().getIntent().getStringExtra("type");
        addressUtils = AddressSHUtils.getInstance(getBaseActivity());
        tv_address = (TextView) getMainView().findViewById(R.id.tv_address);
        tv_td_adderss = (TextView) getMainView().findViewById(R.id.tv_td_address);
        tv_date = (TextView) getMainView().findViewById(R.id.tv_td_time);
        et_name = (EditText) getMainView().findViewById(R.id.et_name);
        et_phone = (EditText) getMainView().findViewById(R.id.et_phone);
        et_detail_address = (EditText) getMainView().findViewById(R.id.et_receive_address);
        et_td_name = (EditText) getMainView().findViewById(R.id.et_td_name);
        et_td_phone = (EditText) getMainView().findViewById(R.id.et_td_phone);
        et_td_etail_address = (EditText) getMainView().findViewById(R.id.et_td_address);
        et_money = (EditText) getMainView().findViewById(R.id.et_money);
        et_money2 = (EditText) getMainView().findViewById(R.id.et_money2);
        tv_address.setOnClickListener(this);
        tv_td_adderss.setOnClickListener(this);
        btn_next_step = (Button) getMainView().findViewById(R.id.btn_nextStep);
        btn_next_step.setOnClickListener(this);
        // The query starts as soon as the views are bound, so the fee can arrive before the user
        // taps next.
        queryRequest();
        // Limits both phone fields to 11 characters. setFilters replaces any filters the layout
        // set.
        et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        et_td_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // When the build flag is off, the tdInfo section is hidden. The same flag decides in
        // onClick whether the pickup fields are validated.
        if (!BuildConfig.JDType_6) {
            LinearLayout dl_td = (LinearLayout) getMainView().findViewById(R.id.tdInfo);
            dl_td.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {

    }

    /**
     * Opens a three-level province/city/district picker. Passing 0 writes the result to the pickup
     * address; any other value writes it to the delivery address.
     */
    private void ShowPickerView(final int type) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                final String tx = addressUtils.options1Items.get(options1).getPickerViewText()
                        + addressUtils.options2Items.get(options1).get(options2)
                        + addressUtils.options3Items.get(options1).get(options2).get(options3);
                // The province ID is looked up by the selected province's display name.
                ProvinceID = addressUtils.mProvinceAllMap.get(addressUtils.options1Items.get(options1).getPickerViewText());
                HashMap<String, String> cityMap = addressUtils.mCitysAllMap.get(addressUtils.options1Items.get(options1).getPickerViewText());
                CityID = cityMap.get(addressUtils.options2Items.get(options1).get(options2));
                // The district map is keyed by city name alone, and the selected district name is
                // then looked up in it.
                HashMap<String, String> districtMap = addressUtils.mDistrictAllMap.get(addressUtils.options2Items.get(options1).get(options2));
                DistrictID = districtMap.get(addressUtils.options3Items.get(options1).get(options2).get(options3));
                // The chosen district code goes to sendDistCode for pickup or to receiveDistCode
                // for delivery. It is the same value as DistrictID.
                if (type == 0)
                    sendDistCode = districtMap.get(addressUtils.options3Items.get(options1).get(options2).get(options3));
                else
                    receiveDistCode = districtMap.get(addressUtils.options3Items.get(options1).get(options2).get(options3));
                // The label update is posted to the UI thread so the TextView is changed only
                // there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 0)
                            tv_address.setText(tx);
                        else
                            tv_td_adderss.setText(tx);
                    }
                });


            }
        }).
                setTitleText("城市选择").
                setDividerColor(Color.BLACK).
                setTextColorCenter(Color.BLACK).
                setSubmitColor(getResources().getColor(R.color.colorPrimary)).
                setCancelColor(getResources().getColor(R.color.colorPrimary)).
                setContentTextSize(20).
                build();
        // The three lists are nested: level two is indexed by the level-one position, and level
        // three by both positions.
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, addressUtils.options3Items);//三级选择器
        pvOptions.show();
        KeyboardUtils.hideSoftInput(getActivity());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard before opening the picker. ShowPickerView hides it
                // again after showing.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                ShowPickerView(0);
                break;
            case R.id.tv_td_address:
                InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                ShowPickerView(1);
                break;
            case R.id.btn_nextStep:
                // Pickup contact and address are required only when the build flag is on. The
                // delivery checks below always run.
                if (BuildConfig.JDType_6) {
                    if (TextUtils.isEmpty(et_name.getText().toString())) {
                        Toast.makeText(getActivity(), "请填写上门揽件联系人姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(et_phone.getText().toString())) {
                        Toast.makeText(getActivity(), "请填写上门揽件联系人电话", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(sendDistCode)) {
                        Toast.makeText(getActivity(), "取件地址不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(et_detail_address.getText().toString())) {
                        Toast.makeText(getActivity(), "取件详细地址不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (TextUtils.isEmpty(et_td_name.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写上门投递联系人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_td_phone.getText().toString())) {
                    Toast.makeText(getActivity(), "请填写上门投递联系人电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(receiveDistCode)) {
                    Toast.makeText(getActivity(), "收件地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_td_etail_address.getText().toString())) {
                    Toast.makeText(getActivity(), "收件详细地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the fee has not arrived yet, the query is sent again and the user has to tap
                // again. Otherwise money would be null for setPayFee and the "qian" extra.
                if (money == null) {
                    Toast.makeText(getActivity(), "费用查询中，请稍后再试", Toast.LENGTH_SHORT).show();
                    queryRequest();
                    return;
                }
                // The form values are written back into the loaded request and saved under the
                // same key that onActivityCreated reads, so a later getModel returns these edits.
                if (mCarManagerSixYearRequest != null) {
                    mCarManagerSixYearRequest.setSendDistCode(sendDistCode);
                    mCarManagerSixYearRequest.setSendLinker(et_name.getText().toString());
                    mCarManagerSixYearRequest.setSendLinkMobile(et_phone.getText().toString());
                    mCarManagerSixYearRequest.setSendtAddr(et_detail_address.getText().toString());
                    mCarManagerSixYearRequest.setReceiveDistCode(receiveDistCode);
                    mCarManagerSixYearRequest.setReceiveLinker(et_td_name.getText().toString());
                    mCarManagerSixYearRequest.setReceiveLinkMobile(et_td_phone.getText().toString());
                    mCarManagerSixYearRequest.setReceivetAddr(et_td_etail_address.getText().toString());
                    // The fee is stored as the Double's string, for example "0.3".
                    mCarManagerSixYearRequest.setPayFee(money.toString());
                    MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR", mCarManagerSixYearRequest, null);
                }
                // Only type "0" is passed on as "0". Every other type, edit mode included, is
                // passed as "六年免检修改", with the total fee as the "qian" extra.
                if (type.equals("0")) {
                    Intent intent = new Intent(getActivity(), SignAgreementActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("qian", "" + money);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SignAgreementActivity.class);
                    intent.putExtra("type", "六年免检修改");
                    intent.putExtra("qian", "" + money);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated, so a destroyed view gets no more bus
        // callbacks.
        RxBus.get().unregister(myEvent);
    }

    /**
     * Separate bus subscriber for the saved request. This object is what gets registered and
     * unregistered.
     */
    public class MyEvent {

        @Subscribe(tags = {
                @Tag(BUS_KEY_GET_SIX_YEAR_ORDERFRAGMENT)
        })
        public void getModelUser(CarManagerSixYearRequest carManagerSixYearRequest) {
            // A null model is ignored, so the form and mCarManagerSixYearRequest keep their
            // current values.
            if (carManagerSixYearRequest != null) {
                mCarManagerSixYearRequest = carManagerSixYearRequest;
                // Only edit mode prefills the form; other modes just keep the request to fill in
                // later. The district codes are restored as well, so that validation passes
                // without the picker being reopened.
                if (type.equals("六年免检修改")) {
                    et_name.setText(mCarManagerSixYearRequest.getSendLinker());
                    et_phone.setText(mCarManagerSixYearRequest.getSendLinkMobile());
                    receiveDistCode = mCarManagerSixYearRequest.getReceiveDistCode();
                    sendDistCode = mCarManagerSixYearRequest.getSendDistCode();
                    // The pickup label is built from its district code, and the delivery label
                    // comes from the stored receive district name.
                    tv_address.setText(DistCodeUtils.returnReceive(sendDistCode));
                    tv_td_adderss.setText(mCarManagerSixYearRequest.getReceiveDistName());
                    et_detail_address.setText(mCarManagerSixYearRequest.getSendtAddr());
                    et_td_name.setText(mCarManagerSixYearRequest.getReceiveLinker());
                    et_td_phone.setText(mCarManagerSixYearRequest.getReceiveLinkMobile());
                    et_td_etail_address.setText(mCarManagerSixYearRequest.getReceivetAddr());
                }
            }
        }
    }
}
