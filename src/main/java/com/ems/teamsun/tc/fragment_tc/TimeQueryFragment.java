/*
 * Collects a send city, a receive city, a send date and a service kind, starts a time query task,
 * and shows the arrival date and days once the bus brings the reply. Both city fields open one
 * picker, which writes into whichever text view was tapped. Those texts are the only store of the
 * choice, and query() reads them back. The date text starts as today and is replaced from a date
 * dialog; it is sent in yyyy-MM-dd form as shown. The result block is hidden on each query and
 * shown only by querySuccess.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.TimeQuery;
import com.ems.teamsun.tc.net.TimeQueryNetTask;
import com.ems.teamsun.tc.utils.AddressUtils;
import com.ems.teamsun.tc.utils.DateUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.Calendar;

/**
 * 时限查询: send and receive city (picked), send date (today at first) and mail kind; shows the
 * expected arrival date and the days on the way.
 */
public class TimeQueryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared province and city lists used by the two-level picker.
     */
    private AddressUtils addressUtils;
    private TextView tvSendCity;
    private TextView tvRecvCity;
    private TextView tvSendDate;
    /**
     * Its checked button decides the service-kind flag sent with the query.
     */
    private RadioGroup rgQueryFlag;
    private LinearLayout llResult;
    private TextView tvArrive;
    private TextView tvDays;

    @Override
    public int settingViewById() {
        return R.layout.fragment_time_query;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_time_title;
    }

    @Override
    public void init() {
        addressUtils = AddressUtils.getInstance(getContext());
        tvSendCity = (TextView) getMainView().findViewById(R.id.tv_send_city);
        tvRecvCity = (TextView) getMainView().findViewById(R.id.tv_recv_city);
        tvSendDate = (TextView) getMainView().findViewById(R.id.tv_send_date);
        rgQueryFlag = (RadioGroup) getMainView().findViewById(R.id.rg_query_flag);
        llResult = (LinearLayout) getMainView().findViewById(R.id.ll_time_result);
        tvArrive = (TextView) getMainView().findViewById(R.id.tv_time_arrive);
        tvDays = (TextView) getMainView().findViewById(R.id.tv_time_days);

        // Preset to today so a query made without opening the date dialog still sends a date.
        tvSendDate.setText(DateUtils.formatDate("yyyy-MM-dd", Calendar.getInstance().getTime()));
        tvSendCity.setOnClickListener(this);
        tvRecvCity.setOnClickListener(this);
        tvSendDate.setOnClickListener(this);
        getMainView().findViewById(R.id.bt_time_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both city views fall through to one picker; the view passed in decides which text
            // receives the choice.
            case R.id.tv_send_city:
            case R.id.tv_recv_city:
                showCityPicker((TextView) view);
                break;
            case R.id.tv_send_date:
                pickDate();
                break;
            case R.id.bt_time_query:
                query();
                break;
        }
    }

    private void query() {
        String sendCity = tvSendCity.getText().toString();
        String recvCity = tvRecvCity.getText().toString();
        // An empty text means that side was never picked, since the picker is the only thing that
        // writes these views.
        if (TextUtils.isEmpty(sendCity) || TextUtils.isEmpty(recvCity)) {
            ToastUtils.showShort(getContext(), "请选择寄件城市和收件城市");
            return;
        }
        // Hides the previous answer while the new request runs.
        llResult.setVisibility(View.GONE);
        TimeQueryNetTask task = new TimeQueryNetTask(getContext(), true);
        task.setSendCity(sendCity);
        task.setRecvCity(recvCity);
        // 1 标准快递, 2 经济快递
        task.setQueryFlag(rgQueryFlag.getCheckedRadioButtonId() == R.id.rb_flag_economy ? "2" : "1");
        task.setSendDate(tvSendDate.getText().toString());
        task.execute();
    }

    /**
     * Runs when TimeQueryNetTask posts a TimeQuery under TIME_QUERY_BACK_SUCCESS; a null response
     * leaves the screen unchanged.
     */
    @Subscribe(tags = {@Tag(TimeQueryNetTask.TIME_QUERY_BACK_SUCCESS)})
    public void querySuccess(TimeQuery timeQuery) {
        if (timeQuery.getResponse() == null) {
            return;
        }
        tvArrive.setText(timeQuery.getResponse().getArriveDate());
        // The day count is shown followed by the day unit, e.g. 3 becomes "3天".
        tvDays.setText(timeQuery.getResponse().getDays() + "天");
        llResult.setVisibility(View.VISIBLE);
    }

    private void pickDate() {
        // The dialog always opens on today's date, not on the date already shown.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, as are Calendar's, so month passes straight
                // through (0 is January). The time of day from getInstance is dropped by the
                // date-only format.
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                tvSendDate.setText(DateUtils.formatDate("yyyy-MM-dd", picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // 省、市两级选择，选中的城市写入 tvCity
    private void showCityPicker(final TextView tvCity) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Only the city name is written; the province index only chooses which
                        // city list is used.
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
        // A null third list makes the picker two-level, so the options3 index in the callback is
        // not used.
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, null);
        pvOptions.show();
    }

    /**
     * Nothing to release.
     */
    @Override
    public void close() {

    }
}
