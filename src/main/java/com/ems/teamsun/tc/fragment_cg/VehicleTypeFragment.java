package com.ems.teamsun.tc.fragment_cg;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarSelectActivity;
import com.ems.teamsun.tc.activity_cg.MotoSelectActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.menu.GlobalInfo;

/**
 * 车辆类型选择: 汽车 opens CarSelectActivity, 摩托车 opens MotoSelectActivity, both with the same
 * "type". The six-year flow starts this screen without a type (DrivingFragment, type "1"); it goes on
 * to CarSelectActivity with "0", and motorcycles are not part of it. The choice is kept in
 * GlobalInfo.cartype, the car type the fee query (QueryMoneyNetTask) sends.
 */
public class VehicleTypeFragment extends BaseFragment implements View.OnClickListener {

    public static final String CAR_TYPE_CAR = "CAR";
    public static final String CAR_TYPE_MOTORBIKE = "MOTORBIKE";

    /**
     * "1" to "5" for the plate and licence businesses, null for the six-year flow.
     */
    private String type;

    @Override
    public int settingViewById() {
        return R.layout.fragment_vehicle_type;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        LinearLayout line_car = (LinearLayout) getMainView().findViewById(R.id.line_vehicle_car);
        LinearLayout line_moto = (LinearLayout) getMainView().findViewById(R.id.line_vehicle_moto);
        line_car.setOnClickListener(this);
        line_moto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_vehicle_car: {
                GlobalInfo.cartype = CAR_TYPE_CAR;
                Intent intent = new Intent(getActivity(), CarSelectActivity.class);
                intent.putExtra("type", type == null ? "0" : type);
                startActivity(intent);
                break;
            }
            case R.id.line_vehicle_moto: {
                if (type == null) {
                    // 六年免检只办理汽车
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setMessage("您拥有的机动车不属于6年免检范围，请至各检测站完成机动车安全技术检验")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    break;
                }
                GlobalInfo.cartype = CAR_TYPE_MOTORBIKE;
                Intent intent = new Intent(getActivity(), MotoSelectActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void close() {

    }
}
