/*
 * Runs the vehicle page: a 17-character identification number and, when the argument allows it, a
 * plate whose kind is picked with radio buttons. Each kind has its own ViewConfig built over the
 * same page view. showKind shows that kind's section and points viewConfig at it, so validation
 * and the restore of an earlier plate act only on the selected kind. The identification number,
 * plate type and plate number go into the business map only after every check passes, and close
 * releases the configs' views.
 */
package com.ems.teamsun.tc.business.task.basic;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.business.BusinessEasyActivity;
import com.ems.teamsun.tc.business.task.BusTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 车辆信息：号牌（汽车、摩托车或挂车，各由一个 ViewConfig 管理其号牌种类和号码）和 17 位车辆识别代号。
 * 参数 ARG_PLATE 为 false 时只填车辆识别代号。
 */
public class BusCarSelectTask extends BusTask {

    /**
     * Bundle key written by newInstance and read back in initTask.
     */
    private static final String ARG_PLATE = "plate";
    private static final int VIN_LENGTH = 17;

    /**
     * The plate of one kind of vehicle: its type code and number, shown in its part of the page.
     */
    public interface ViewConfig {
        void destroy();

        String getCarLicType();

        String getCarLicNo();

        void setCarLicType(String carLicType);

        void setCarLicNo(String carLicNo);

        /**
         * Shows the type and number set before.
         */
        void initData();

        /**
         * Checks the number typed and builds the plate number; false after telling the user.
         */
        boolean validate();
    }

    private boolean plate;
    private EditText vinET;
    private RadioGroup kindRG;
    private View carLL;
    private View motoLL;
    private View trailerLL;
    private ViewConfig carConfig;
    private ViewConfig motoConfig;
    private ViewConfig trailerConfig;
    /**
     * The config of the kind now checked. It is set only through showKind, so it stays null while
     * plate is false.
     */
    private ViewConfig viewConfig;

    /**
     * Use this rather than the constructor, because initTask reads ARG_PLATE from the arguments.
     */
    public static BusCarSelectTask newInstance(boolean plate) {
        BusCarSelectTask task = new BusCarSelectTask();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PLATE, plate);
        task.setArguments(args);
        return task;
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_bus_car_select;
    }

    /**
     * The plate may be chosen and typed on this page.
     */
    public boolean isEdit() {
        return true;
    }

    @Override
    public void initTask() {
        plate = getArguments().getBoolean(ARG_PLATE);
        HashMap<String, String> busData = getBusActivity().getBusData();
        vinET = (EditText) getMainView().findViewById(R.id.et_bus_car_vin);
        // Letters are upper-cased as they are typed and input stops at 17 characters, so validate
        // only has to refuse shorter values.
        vinET.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(VIN_LENGTH)});
        vinET.setText(busData.get(BusinessEasyActivity.KEY_CAR));
        View plateLL = getMainView().findViewById(R.id.ll_bus_car_plate);
        // Without a plate, the kind views, configs and listener are never set up; validate and
        // close test plate before touching them.
        if (!plate) {
            plateLL.setVisibility(View.GONE);
            return;
        }
        kindRG = (RadioGroup) getMainView().findViewById(R.id.rg_bus_car_kind);
        carLL = getMainView().findViewById(R.id.ll_bus_car_car);
        motoLL = getMainView().findViewById(R.id.ll_bus_car_moto);
        trailerLL = getMainView().findViewById(R.id.ll_bus_car_trailer);
        // The configs hold the task only weakly and call back isEdit and getActivity on it.
        WeakReference<BusCarSelectTask> self = new WeakReference<>(this);
        carConfig = new BusCarSelectTaskCarConfig(self, getMainView());
        motoConfig = new BusCarSelectTaskMotoConfig(self, getMainView());
        trailerConfig = new BusCarSelectTaskTrailerConfig(self, getMainView());
        // The listener is set before the check(kind) below, so that the first check runs showKind
        // and sets viewConfig.
        kindRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showKind(checkedId);
            }
        });

        // An earlier plate (going back to this page, or the application being changed).
        String type = busData.get(BusinessEasyActivity.KEY_LICENSE_PLATE_TYPE);
        String no = busData.get(BusinessEasyActivity.KEY_LICENSE_PLATE_NO);
        int kind = R.id.rb_bus_car_car;
        // The stored type picks the kind. Either motorcycle type selects moto, the trailer type
        // selects trailer, and anything else, null included, falls back to car.
        if (BusCarSelectTaskMotoConfig.COMMON_MOTO.equals(type) || BusCarSelectTaskMotoConfig.LIGHT_MOTO.equals(type)) {
            kind = R.id.rb_bus_car_moto;
        } else if (BusCarSelectTaskTrailerConfig.COMMON_TRAILER.equals(type)) {
            kind = R.id.rb_bus_car_trailer;
        }
        kindRG.check(kind);
        // A stored number of one character or less is not restored, because the stored plate
        // begins with the province character that the config adds.
        if (type != null && no != null && no.length() > 1) {
            viewConfig.setCarLicType(type);
            viewConfig.setCarLicNo(no);
            viewConfig.initData();
        }
    }

    /**
     * Shows one section and hides the other two. An id matching none of the three hides all
     * sections but still selects the car config.
     */
    private void showKind(int checkedId) {
        carLL.setVisibility(checkedId == R.id.rb_bus_car_car ? View.VISIBLE : View.GONE);
        motoLL.setVisibility(checkedId == R.id.rb_bus_car_moto ? View.VISIBLE : View.GONE);
        trailerLL.setVisibility(checkedId == R.id.rb_bus_car_trailer ? View.VISIBLE : View.GONE);
        if (checkedId == R.id.rb_bus_car_moto) {
            viewConfig = motoConfig;
        } else if (checkedId == R.id.rb_bus_car_trailer) {
            viewConfig = trailerConfig;
        } else {
            viewConfig = carConfig;
        }
    }

    @Override
    public boolean validate() {
        HashMap<String, String> busData = getBusActivity().getBusData();
        if (plate) {
            // A null type means no type was picked in the selected section.
            if (viewConfig.getCarLicType() == null) {
                Toast.makeText(getContext(), R.string.label_enterprise_car_type_hint, Toast.LENGTH_SHORT).show();
                return false;
            }
            // The config shows its own message when it refuses.
            if (!viewConfig.validate()) {
                return false;
            }
        }
        String vin = vinET.getText().toString().trim();
        if (vin.length() != VIN_LENGTH) {
            Toast.makeText(getContext(), R.string.label_enterprise_car_vin_err, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Writes happen only after every check, so a refusal leaves the map unchanged.
        busData.put(BusinessEasyActivity.KEY_CAR, vin);
        if (plate) {
            busData.put(BusinessEasyActivity.KEY_LICENSE_PLATE_TYPE, viewConfig.getCarLicType());
            busData.put(BusinessEasyActivity.KEY_LICENSE_PLATE_NO, viewConfig.getCarLicNo());
        }
        return true;
    }

    @Override
    public void close() {
        // The configs exist only when plate is true; destroy drops their view references.
        if (plate) {
            carConfig.destroy();
            motoConfig.destroy();
            trailerConfig.destroy();
        }
    }
}
