/*
 * Reads a send city and a receive city chosen in a two-level picker, a weight and a mail kind,
 * then asks PriceQueryNetTask for the postage. query() checks the inputs, hides any earlier result
 * and starts the request. The fee arrives later over RxBus in querySuccess, which alone shows the
 * result panel. AddressUtils supplies the picker's lists and must load before a city can be
 * picked.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.PriceQuery;
import com.ems.teamsun.tc.net.PriceQueryNetTask;
import com.ems.teamsun.tc.utils.AddressUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 资费查询: send and receive city (picked), weight and mail kind; shows the postage.
 */
public class PriceQueryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Its options1Items and options2Items feed the picker's first and second columns;
     * options2Items holds one city list per province.
     */
    private AddressUtils addressUtils;
    private TextView tvSendCity;
    private TextView tvRecvCity;
    private EditText etWeight;
    private RadioGroup rgQueryFlag;
    private LinearLayout llResult;
    private TextView tvRoute;
    private TextView tvFee;

    @Override
    public int settingViewById() {
        return R.layout.fragment_price_query;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_price_title;
    }

    @Override
    public void init() {
        addressUtils = AddressUtils.getInstance(getContext());
        tvSendCity = (TextView) getMainView().findViewById(R.id.tv_send_city);
        tvRecvCity = (TextView) getMainView().findViewById(R.id.tv_recv_city);
        etWeight = (EditText) getMainView().findViewById(R.id.et_weight);
        rgQueryFlag = (RadioGroup) getMainView().findViewById(R.id.rg_query_flag);
        llResult = (LinearLayout) getMainView().findViewById(R.id.ll_price_result);
        tvRoute = (TextView) getMainView().findViewById(R.id.tv_price_route);
        tvFee = (TextView) getMainView().findViewById(R.id.tv_price_fee);

        tvSendCity.setOnClickListener(this);
        tvRecvCity.setOnClickListener(this);
        getMainView().findViewById(R.id.bt_price_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_city:
            case R.id.tv_recv_city:
                showCityPicker((TextView) view);
                break;
            case R.id.bt_price_query:
                query();
                break;
        }
    }

    private void query() {
        String sendCity = tvSendCity.getText().toString();
        String recvCity = tvRecvCity.getText().toString();
        String weight = etWeight.getText().toString().trim();
        // The city texts stay empty until a city has been picked, so this catches a query made
        // before both picks.
        if (TextUtils.isEmpty(sendCity) || TextUtils.isEmpty(recvCity)) {
            ToastUtils.showShort(getContext(), "请选择寄件城市和收件城市");
            return;
        }
        double kg;
        // A weight that does not parse counts as 0, so "", "abc", "0" and "-2" all fail the single
        // check below.
        try {
            kg = Double.parseDouble(weight);
        } catch (NumberFormatException e) {
            kg = 0;
        }
        if (kg <= 0) {
            ToastUtils.showShort(getContext(), "请输入正确的重量");
            return;
        }
        // Hiding the old result stops a previous fee from showing next to the new route until the
        // reply arrives.
        llResult.setVisibility(View.GONE);
        // Set now rather than on reply, e.g. "A → B  2千克"; the weight appears as typed.
        tvRoute.setText(sendCity + " → " + recvCity + "  " + weight + "千克");
        PriceQueryNetTask task = new PriceQueryNetTask(getContext(), true);
        task.setSendCity(sendCity);
        task.setRecvCity(recvCity);
        // The weight goes out as the trimmed text, not the parsed number, so "1.50" is sent as
        // "1.50".
        task.setWeight(weight);
        // 1 标准快递, 2 经济快递
        task.setQueryFlag(rgQueryFlag.getCheckedRadioButtonId() == R.id.rb_flag_economy ? "2" : "1");
        task.execute();
    }

    @Subscribe(tags = {@Tag(PriceQueryNetTask.PRICE_QUERY_BACK_SUCCESS)})
    public void querySuccess(PriceQuery priceQuery) {
        // A reply without a response body leaves the result panel hidden.
        if (priceQuery.getResponse() == null) {
            return;
        }
        tvFee.setText(priceQuery.getResponse().getFee() + " 元");
        llResult.setVisibility(View.VISIBLE);
    }

    // 省、市两级选择，选中的城市写入 tvCity
    private void showCityPicker(final TextView tvCity) {
        KeyboardUtils.hideSoftInput(getActivity());
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes the province and options2 the city within it; only the
                        // city name is written.
                        tvCity.setText(addressUtils.options2Items.get(options1).get(options2));
                    }
                })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20)
                .build();
        // Passing null for the third level gives a picker with two columns.
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, null);
        pvOptions.show();
    }

    @Override
    public void close() {

    }
}
