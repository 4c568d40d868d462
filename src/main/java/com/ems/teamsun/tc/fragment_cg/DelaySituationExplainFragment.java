/*
 * Lets the user pick a future date and type a reason, then writes both into one of three request
 * models chosen by the "type" intent extra. onActivityCreated registers a bus subscriber for that
 * type and calls MyApplication.getModel with a save key and the bus tag the subscriber listens on.
 * The subscriber keeps the delivered model and, for the letter codes "l", "m" and "n", refills the
 * date and reason from it. onClick checks the input, and next() copies the fields into the kept
 * model, saves it under the same key and opens OrderResidenceActivity with the unchanged type.
 * next() relies on the subscriber having already stored a model for the current type.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.Calendar;

/**
 * 延期情况说明：选择日期并填写原因
 */
public class DelaySituationExplainFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_time;
    private EditText et_messsge;
    private String type;
    /**
     * currCalendar is taken when the picker opens and is both the picker's starting date and the
     * lower bound for a valid choice; choiseCalendar is nulled when the pick is rejected.
     */
    private Calendar choiseCalendar, currCalendar;
    /**
     * These three tags tie each getModel request in onActivityCreated to the subscriber class that
     * listens on the same tag.
     */
    public static final String BUS_KEY_POST_PONE_CHANGE = "BUS_KEY_POST_PONE_CHANGE";
    public static final String BUS_KEY_POST_PONE_EXAMIAN = "BUS_KEY_POST_PONE_EXAMIAN";
    public static final String BUS_KEY_POST_PONE_SUBMIT = "BUS_KEY_POST_PONE_SUBMIT";
    /**
     * The date parts are kept as strings because the request setters take them that way; they stay
     * null until a valid date is picked or restored, which onClick uses as its "no date yet" test.
     */
    private String infoYear, infoMonth, infoDay, infoRemark;
    private CarManagerPostPoneChangRequest mCarManagerPostPoneChangRequest;
    private CarManagerDriverCheckRequest mCarManagerDriverCheckRequest;
    private CarManagerDriverBodyRequest mCarManagerDriverBodyRequest;
    /**
     * Holds the single subscriber registered for the current type so onDestroyView can unregister
     * it; it stays null for a type code none of the branches match.
     */
    private Object busSubscriber;

    @Override
    public int settingViewById() {
        return R.layout.fragment_delay_explain;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.delay_explain;
    }

    @Override
    public void init() {
        // The type code picks the model, save key and bus tag throughout: "12"/"l" use the change
        // request, "13"/"m" the check request and "14"/"n" the body request.
        type = getBaseActivity().getIntent().getStringExtra("type");
        tv_time = (TextView) getMainView().findViewById(R.id.tv_time);
        et_messsge = (EditText) getMainView().findViewById(R.id.et_message);
        Button bt_sure = (Button) getMainView().findViewById(R.id.btn_sure);
        tv_time.setOnClickListener(this);
        bt_sure.setOnClickListener(this);

    }

    @Override
    public void close() {

    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops bus callbacks from writing to tv_time and et_messsge after the
        // views are gone; nulling the field keeps a second call from unregistering twice.
        if (busSubscriber != null) {
            RxBus.get().unregister(busSubscriber);
            busSubscriber = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Checking the date before the reason means a user missing both sees only the date
                // prompt.
                if (null == infoYear || null == infoMonth || null == infoDay) {
                    ToastUtils.showShort(getContext(), "请先选择时间");
                } else {
                    // The trimmed text is only used for the blank check; the stored remark keeps
                    // the user's original spacing.
                    if (TextUtils.isEmpty(et_messsge.getText().toString().trim())) {
                        ToastUtils.showShort(getContext(), "请先输入原因");
                    } else {
                        infoRemark = et_messsge.getText().toString();
                        next();
                    }

                }
                break;
            case R.id.tv_time:
                choiceTime();
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each digit code and its letter code share a model class, save key and bus tag; they
        // differ only in whether the subscriber refills the form.
        if (type.equals("12") || type.equals("l")) {
            MyEventPostPoneChange myEventPostPoneChange = new MyEventPostPoneChange();
            RxBus.get().register(myEventPostPoneChange);
            busSubscriber = myEventPostPoneChange;
            // The subscriber is registered before this call so it can receive the model sent on
            // the matching tag.
            MyApplication.getModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", BUS_KEY_POST_PONE_CHANGE);

        } else if (type.equals("13") || type.equals("m")) {
            MyEventPostPoneExamine myEventPostPoneExamine = new MyEventPostPoneExamine();
            RxBus.get().register(myEventPostPoneExamine);
            busSubscriber = myEventPostPoneExamine;
            MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", BUS_KEY_POST_PONE_EXAMIAN);

        } else if (type.equals("14") || type.equals("n")) {
            MyEventPostPoneSubmit myEventPostPoneSubmit = new MyEventPostPoneSubmit();
            RxBus.get().register(myEventPostPoneSubmit);
            busSubscriber = myEventPostPoneSubmit;
            MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", BUS_KEY_POST_PONE_SUBMIT);
        }
    }

    /**
     * Each branch fills the same four fields and forwards the same type it received, so the next
     * screen sees the same code; the save key must match the one used in onActivityCreated for the
     * type to read the stored model back later.
     */
    private void next() {
        if (type.equals("12")) {
            mCarManagerPostPoneChangRequest.setInfoYear(infoYear);
            mCarManagerPostPoneChangRequest.setInfoMonth(infoMonth);
            mCarManagerPostPoneChangRequest.setInfoDay(infoDay);
            mCarManagerPostPoneChangRequest.setInfoRemark(infoRemark);
            MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", mCarManagerPostPoneChangRequest, null);
            Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
            intent.putExtra("type", "12");
            startActivity(intent);
        } else if (type.equals("l")) {
            mCarManagerPostPoneChangRequest.setInfoYear(infoYear);
            mCarManagerPostPoneChangRequest.setInfoMonth(infoMonth);
            mCarManagerPostPoneChangRequest.setInfoDay(infoDay);
            mCarManagerPostPoneChangRequest.setInfoRemark(infoRemark);
            MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", mCarManagerPostPoneChangRequest, null);
            Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
            intent.putExtra("type", "l");
            startActivity(intent);
        } else if (type.equals("13")) {
            mCarManagerDriverCheckRequest.setInfoYear(infoYear);
            mCarManagerDriverCheckRequest.setInfoMonth(infoMonth);
            mCarManagerDriverCheckRequest.setInfoDay(infoDay);
            mCarManagerDriverCheckRequest.setInfoRemark(infoRemark);
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", mCarManagerDriverCheckRequest, null);
            Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
            intent.putExtra("type", "13");
            startActivity(intent);
        } else if (type.equals("m")) {
            mCarManagerDriverCheckRequest.setInfoYear(infoYear);
            mCarManagerDriverCheckRequest.setInfoMonth(infoMonth);
            mCarManagerDriverCheckRequest.setInfoDay(infoDay);
            mCarManagerDriverCheckRequest.setInfoRemark(infoRemark);
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", mCarManagerDriverCheckRequest, null);
            Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
            intent.putExtra("type", "m");
            startActivity(intent);
        } else if (type.equals("14")) {
            mCarManagerDriverBodyRequest.setInfoYear(infoYear);
            mCarManagerDriverBodyRequest.setInfoMonth(infoMonth);
            mCarManagerDriverBodyRequest.setInfoDay(infoDay);
            mCarManagerDriverBodyRequest.setInfoRemark(infoRemark);
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", mCarManagerDriverBodyRequest, null);
            Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
            intent.putExtra("type", "14");
            startActivity(intent);
        } else if (type.equals("n")) {
            mCarManagerDriverBodyRequest.setInfoYear(infoYear);
            mCarManagerDriverBodyRequest.setInfoMonth(infoMonth);
            mCarManagerDriverBodyRequest.setInfoDay(infoDay);
            mCarManagerDriverBodyRequest.setInfoRemark(infoRemark);
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", mCarManagerDriverBodyRequest, null);
            Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
            intent.putExtra("type", "n");
            startActivity(intent);
        }

    }

    private void choiceTime() {
        // A fresh time is taken on every open so the past-date check compares against the moment
        // the dialog appeared.
        currCalendar = Calendar.getInstance();
        currCalendar.setTimeInMillis(System.currentTimeMillis());
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new
                DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Only acts while the picker is on screen, so a date-set callback fired
                        // without a visible picker changes nothing.
                        if (view.isShown()) {
                            choiseCalendar = Calendar.getInstance();
                            // set(year, month, day) leaves the hour, minute and second from
                            // getInstance(), so picking today gives a time a little after
                            // currCalendar and passes the check below; any earlier day fails it.
                            choiseCalendar.set(year, month, day);

                            // On a rejected date the previous infoYear, infoMonth and infoDay, if
                            // any, are left as they were.
                            if (choiseCalendar.getTimeInMillis() < currCalendar.getTimeInMillis()) {
                                ToastUtils.showShort(getContext(), "请选择未来时间");
                                choiseCalendar = null;
                            }
                            if (choiseCalendar != null) {
                                // DatePicker months start at 0, so picking March delivers month 2
                                // and stores and shows "3".
                                int number = month + 1;
                                tv_time.setText(year + "年 " + number + "月 " + day + "日 ");
                                // Day and month are stored without zero padding, e.g. "3" and "7"
                                // rather than "03" and "07".
                                infoYear = year + "";
                                infoMonth = number + "";
                                infoDay = day + "";
                            }

                        }
                    }
                }, currCalendar.get(Calendar.YEAR), currCalendar.get(Calendar.MONTH),
                currCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Receives the change request on its tag and keeps it for next(); the form is refilled only
     * for type "l", while "12" starts with an empty date and reason.
     */
    public class MyEventPostPoneChange {
        @Subscribe(
                tags = {@Tag(BUS_KEY_POST_PONE_CHANGE)}
        )
        public void getModelUser(CarManagerPostPoneChangRequest carManagerPostPoneChangRequest) {
            if (carManagerPostPoneChangRequest != null) {
                mCarManagerPostPoneChangRequest = carManagerPostPoneChangRequest;
                // Restoring the date also sets infoYear, infoMonth and infoDay, so the user can
                // press the button without picking a date again.
                if (type.equals("l")) {
                    infoYear = carManagerPostPoneChangRequest.getInfoYear();
                    infoMonth = carManagerPostPoneChangRequest.getInfoMonth();
                    infoDay = carManagerPostPoneChangRequest.getInfoDay();
                    infoRemark = carManagerPostPoneChangRequest.getInfoRemark();
                    tv_time.setText(infoYear + "年 " + infoMonth + "月 " + infoDay + "日 ");
                    et_messsge.setText(infoRemark);
                }
            }
        }
    }

    /**
     * Receives the check request on its tag and keeps it for next(); only type "m" gets the saved
     * date and reason copied back into the form.
     */
    public class MyEventPostPoneExamine {
        @Subscribe(
                tags = {@Tag(BUS_KEY_POST_PONE_EXAMIAN)}
        )
        public void getModelUser(CarManagerDriverCheckRequest carManagerDriverCheckRequest) {
            if (carManagerDriverCheckRequest != null) {
                mCarManagerDriverCheckRequest = carManagerDriverCheckRequest;
                // If the stored model has no date, the date fields become null again and onClick
                // asks for a date before continuing.
                if (type.equals("m")) {
                    infoYear = carManagerDriverCheckRequest.getInfoYear();
                    infoMonth = carManagerDriverCheckRequest.getInfoMonth();
                    infoDay = carManagerDriverCheckRequest.getInfoDay();
                    infoRemark = carManagerDriverCheckRequest.getInfoRemark();
                    tv_time.setText(infoYear + "年 " + infoMonth + "月 " + infoDay + "日 ");
                    et_messsge.setText(infoRemark);
                }
            }
        }
    }

    /**
     * Receives the body request on its tag and keeps it for next(); only type "n" has its saved
     * date and reason shown again.
     */
    public class MyEventPostPoneSubmit {
        @Subscribe(
                tags = {@Tag(BUS_KEY_POST_PONE_SUBMIT)}
        )
        public void getModelUser(CarManagerDriverBodyRequest carManagerDriverBodyRequest) {
            if (carManagerDriverBodyRequest != null) {
                mCarManagerDriverBodyRequest = carManagerDriverBodyRequest;
                // The same fields are written in next() before saving, so these getters read back
                // what an earlier pass through this screen entered.
                if (type.equals("n")) {
                    infoYear = carManagerDriverBodyRequest.getInfoYear();
                    infoMonth = carManagerDriverBodyRequest.getInfoMonth();
                    infoDay = carManagerDriverBodyRequest.getInfoDay();
                    infoRemark = carManagerDriverBodyRequest.getInfoRemark();
                    tv_time.setText(infoYear + "年 " + infoMonth + "月 " + infoDay + "日 ");
                    et_messsge.setText(infoRemark);
                }
            }
        }
    }
}
