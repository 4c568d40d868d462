/*
 * Builds a pickup order from four inputs: the sender and receiver picked from the contact list, a
 * pickup date and time, and a weight. The two contact pickers run as separate
 * startActivityForResult calls, and onActivityResult routes each reply to its slot by request
 * code. The time comes from a date dialog chained to a time dialog. apply() checks the inputs and
 * hands them to ApplyOrderNetTask, whose reply comes back over RxBus to applySucc rather than as a
 * return value. init() needs a logged-in User and closes the screen without one.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.ApplyOrderActivity;
import com.ems.teamsun.tc.activity_tc.ApplyOrderListActivity;
import com.ems.teamsun.tc.activity_tc.ComPersonListActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.model.ComPerson;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.ApplyOrderNetTask;
import com.ems.teamsun.tc.utils.DateUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.Calendar;

/**
 * 寄件单：选择寄件人、收件人（常用联系人），预约揽收时间和重量后提交
 */
public class ApplyOrderFragment extends BaseFragment {

    /**
     * The request codes must differ, because onActivityResult only has the code to tell which of
     * the two contacts came back.
     */
    private static final int REQUEST_SEND_PERSON = 1;
    private static final int REQUEST_RECEIVE_PERSON = 2;

    /**
     * busType, sent as the order's remark: a labour-union member's order or an ordinary one.
     */
    private static final String BUS_TYPE_GUILD = "1";
    private static final String BUS_TYPE_NORMAL = "0";

    /**
     * Set once in init; apply() sends its user name as the account that places the order.
     */
    private User user;
    /**
     * False unless the host passed BUNDLE_IS_GUILD as true; it picks the busType and whether the
     * guild label is shown.
     */
    private boolean isGuild;

    private ComPerson sendComPerson;
    private ComPerson receiveComPerson;
    /**
     * Stays null until both the date and the time have been chosen, and apply() refuses to send
     * without it.
     */
    private Calendar choiseCalendar;

    private TextView sendPersonTv;
    private TextView receivePersonTv;
    private TextView sendTimeTv;
    private EditText weightEt;

    @Override
    public int settingViewById() {
        return R.layout.fragment_apply_order;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_apply_order_title;
    }

    @Override
    public void init() {
        user = User.getUser();
        if (user == null) {
            gotoActivity(UserLoginActivity.class);
            ToastUtils.showShort(getContext(), R.string.login_warning);
            getBaseActivity().finish();
            // Returning here leaves every view field null and attaches no listeners, so nothing
            // else on this screen can run before it closes.
            return;
        }
        // Started without extras (e.g. from a menu entry) the arguments are null: an ordinary order.
        Bundle bundle = getArguments();
        isGuild = bundle != null && bundle.getBoolean(ApplyOrderActivity.BUNDLE_IS_GUILD, false);

        sendPersonTv = (TextView) getMainView().findViewById(R.id.tv_send_person);
        receivePersonTv = (TextView) getMainView().findViewById(R.id.tv_receive_person);
        sendTimeTv = (TextView) getMainView().findViewById(R.id.tv_send_time);
        weightEt = (EditText) getMainView().findViewById(R.id.et_weight);
        // The guild label is shown only for a labour-union order.
        getMainView().findViewById(R.id.tv_guild).setVisibility(isGuild ? View.VISIBLE : View.GONE);

        ButOnClick butOnClick = new ButOnClick();
        getMainView().findViewById(R.id.ll_send_person).setOnClickListener(butOnClick);
        getMainView().findViewById(R.id.ll_receive_person).setOnClickListener(butOnClick);
        sendTimeTv.setOnClickListener(butOnClick);
        Button applyBut = (Button) getMainView().findViewById(R.id.but_apply);
        applyBut.setOnClickListener(butOnClick);
    }

    @Override
    public void close() {

    }

    /**
     * Opens the contact list in choice mode; the chosen contact comes back in onActivityResult.
     */
    private void choisePerson(String userType, int requestCode) {
        Intent intent = new Intent(getContext(), ComPersonListActivity.class);
        intent.putExtra(ComPersonListActivity.BUNDLE_IS_CHOISE, true);
        intent.putExtra(ComPersonListActivity.BUNDLE_USER_TYPE, userType);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back without RESULT_OK (or without data), so the earlier choice
        // for that slot is kept.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ComPerson comPerson = data.getParcelableExtra(ComPersonListActivity.BUNDLE_COM_PERSON);
        if (comPerson == null) {
            return;
        }
        // A result for any other request code is ignored.
        if (requestCode == REQUEST_SEND_PERSON) {
            sendComPerson = comPerson;
            sendPersonTv.setText(personText(comPerson));
        } else if (requestCode == REQUEST_RECEIVE_PERSON) {
            receiveComPerson = comPerson;
            receivePersonTv.setText(personText(comPerson));
        }
    }

    private String personText(ComPerson comPerson) {
        // Two lines, e.g. a contact with name A, phone 138…, area X and address Y shows as "A
        // 138…" above "X Y".
        return comPerson.getUserName() + "  " + comPerson.getUserTel() + "\n"
                + comPerson.getRanger() + " " + comPerson.getAddress();
    }

    /**
     * Date first, then the time of day; the pick becomes choiseCalendar.
     */
    private void showTimePicker() {
        KeyboardUtils.hideSoftInput(getActivity());
        // The dialogs edit a copy, so cancelling the time dialog after picking a date leaves
        // choiseCalendar as it was. The first pick starts from the current moment.
        final Calendar calendar = choiseCalendar == null ? Calendar.getInstance() : (Calendar) choiseCalendar.clone();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the day changes here; the hour and minute stay at the copy's old values
                // until the time dialog sets them.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds are zeroed so the stored time is exactly the
                        // minute shown, e.g. 14:30:00.000.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        choiseCalendar = calendar;
                        sendTimeTv.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm", choiseCalendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only earlier days are blocked; a time earlier today can still be picked, and apply()
        // rejects that case.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Checks sender, receiver, time and weight in that order and reports only the first problem.
     * The outcome arrives on ApplyOrderNetTask's bus tag.
     */
    private void apply() {
        // Trimmed, so a weight typed with spaces, e.g. " 2.5 ", is checked and sent as "2.5".
        String weight = weightEt.getText().toString().trim();
        if (sendComPerson == null) {
            ToastUtils.showShort(getContext(), "请选择寄件人");
        } else if (receiveComPerson == null) {
            ToastUtils.showShort(getContext(), "请选择收件人");
        } else if (choiseCalendar == null) {
            ToastUtils.showShort(getContext(), "请选择预约揽收时间");
        } else if (choiseCalendar.getTimeInMillis() < System.currentTimeMillis()) {
            ToastUtils.showShort(getContext(), "预约揽收时间不能早于当前时间");
        } else if (!isWeight(weight)) {
            ToastUtils.showShort(getContext(), "请输入正确的重量");
        } else {
            ApplyOrderNetTask applyOrderNetTask = new ApplyOrderNetTask(getContext());
            applyOrderNetTask.setUserName(user.getUserName());
            applyOrderNetTask.setSendComPerson(sendComPerson);
            applyOrderNetTask.setReceiveComPerson(receiveComPerson);
            applyOrderNetTask.setChoiseCalendar(choiseCalendar);
            applyOrderNetTask.setWeight(weight);
            // Sent as the order's remark: "1" for a guild order, "0" otherwise.
            applyOrderNetTask.setBusType(isGuild ? BUS_TYPE_GUILD : BUS_TYPE_NORMAL);
            // Runs in the background; nothing returns here, and the outcome arrives at applySucc.
            applyOrderNetTask.execute();
        }
    }

    /**
     * Accepts any string that parses as a number above zero: "1.5" passes, while "", "0", "-2" and
     * "abc" all fail.
     */
    private boolean isWeight(String weight) {
        if (TextUtils.isEmpty(weight)) {
            return false;
        }
        try {
            return Double.parseDouble(weight) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * On success the order list is opened and this screen closes.
     */
    @Subscribe(tags = {@Tag(ApplyOrderNetTask.BUS_TAG_APPLY_SUCC)})
    public void applySucc(Boolean succ) {
        if (succ) {
            ToastUtils.showShort(getContext(), "寄件单提交成功");
            // The screen is finished after opening the list, so Back does not return to the form
            // that was already submitted.
            gotoActivity(ApplyOrderListActivity.class);
            getBaseActivity().finish();
        } else {
            ToastUtils.showShort(getContext(), "寄件单提交失败，请稍后重试");
        }
    }

    /**
     * One listener serves all four clickable views and dispatches by view id; a click on any other
     * id does nothing.
     */
    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_send_person:
                    choisePerson(ComPersonListActivity.USER_TYPE_SEND, REQUEST_SEND_PERSON);
                    break;
                case R.id.ll_receive_person:
                    choisePerson(ComPersonListActivity.USER_TYPE_RECEIVE, REQUEST_RECEIVE_PERSON);
                    break;
                case R.id.tv_send_time:
                    showTimePicker();
                    break;
                case R.id.but_apply:
                    apply();
                    break;
            }
        }
    }
}
