/*
 * Runs the car plate section: four clickable type options, the province character shown before the
 * input, and a text field for the rest of the number. Selecting a type highlights its option,
 * colours the plate area and resizes the field to 6 characters, or 7 for the two new-energy types.
 * validate builds the full plate as the province character plus the typed text and checks its
 * length. setCarLicType and setCarLicNo followed by initData restore a stored plate. destroy nulls
 * every view reference, so the config must not be used afterwards.
 */
package com.ems.teamsun.tc.business.task.basic;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;

import java.lang.ref.WeakReference;

/**
 * 汽车号牌：小型汽车（蓝牌）、大型汽车（黄牌）、小型新能源汽车（绿牌）、大型新能源汽车（黄绿牌）。
 */
public class BusCarSelectTaskCarConfig implements BusCarSelectTask.ViewConfig {

    /**
     * Type codes that the task stores in the business map under KEY_LICENSE_PLATE_TYPE.
     */
    public static final String CAR_BLUE = "CAR_BLUE";// 小型汽车
    public static final String CAR_YELLOW = "CAR_YELLOW";// 大型汽车
    public static final String CAR_GREEN = "CAR_GREEN";// 小型新能源汽车
    public static final String CAR_YELLOW_GREEN = "CAR_YELLOW_GREEN";// 大型新能源汽车

    /**
     * Null until a type is selected or restored; the task refuses the page while it is null.
     */
    private String cartype;
    /**
     * The full plate, including the leading province character. validate sets it on every call,
     * even a refused one.
     */
    private String plateNumbers = null;
    /**
     * Held weakly so the config does not keep the fragment alive by itself; every use calls get()
     * and relies on the task still being there.
     */
    private WeakReference<BusCarSelectTask> busCarSelectTaskWR;

    private LinearLayout linearLayout_blue;
    private LinearLayout linearLayout_yellow;
    private LinearLayout linearLayout_green;
    private LinearLayout linearLayout_yellow_green;
    private LinearLayout linearLayout_type;// 选中的号牌种类
    private TextView textView_type;
    private LinearLayout linearLayout_plate;// 号牌号码
    private TextView tv_platTitle;
    private EditText editText;

    public BusCarSelectTaskCarConfig(WeakReference<BusCarSelectTask> busCarSelectTaskWR, View view) {
        this.busCarSelectTaskWR = busCarSelectTaskWR;
        init(view);
    }

    private void init(View view) {
        linearLayout_blue = (LinearLayout) view.findViewById(R.id.bus_car_line_blue);
        linearLayout_yellow = (LinearLayout) view.findViewById(R.id.bus_car_line_yellow);
        linearLayout_green = (LinearLayout) view.findViewById(R.id.bus_car_line_green);
        linearLayout_yellow_green = (LinearLayout) view.findViewById(R.id.bus_car_line_yellow_green);
        linearLayout_type = (LinearLayout) view.findViewById(R.id.bus_car_line_type);
        textView_type = (TextView) view.findViewById(R.id.bus_car_tv_type);
        linearLayout_plate = (LinearLayout) view.findViewById(R.id.bus_car_line_plate);
        tv_platTitle = (TextView) view.findViewById(R.id.bus_car_plate_title);
        editText = (EditText) view.findViewById(R.id.bus_car_edit);
        // 车牌省份前缀
        String provinceName = "沪A";
        // Only the first character is shown, and validate prepends the same character, so the two
        // literals must stay equal if the prefix changes.
        tv_platTitle.setText(provinceName.substring(0, 1));
        // Six characters until a type is chosen; select then replaces this filter using
        // plateLength.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(6)});
        ButOnClick butOnClick = new ButOnClick();
        linearLayout_blue.setOnClickListener(butOnClick);
        linearLayout_yellow.setOnClickListener(butOnClick);
        linearLayout_green.setOnClickListener(butOnClick);
        linearLayout_yellow_green.setOnClickListener(butOnClick);
        // With a task that is not editable, the number can't be typed, and ButOnClick also ignores
        // type clicks.
        if (!busCarSelectTaskWR.get().isEdit()) {
            editText.setEnabled(false);
        }
    }

    @Override
    public void destroy() {
        linearLayout_blue = null;
        linearLayout_yellow = null;
        linearLayout_green = null;
        linearLayout_yellow_green = null;
        linearLayout_type = null;
        textView_type = null;
        linearLayout_plate = null;
        tv_platTitle = null;
        editText = null;
    }

    @Override
    public String getCarLicType() {
        return cartype;
    }

    @Override
    public String getCarLicNo() {
        return plateNumbers;
    }

    @Override
    public void setCarLicType(String carLicType) {
        this.cartype = carLicType;
    }

    @Override
    public void setCarLicNo(String carLicNo) {
        this.plateNumbers = carLicNo;
    }

    @Override
    public void initData() {
        // The type must be selected first, because select clears the field; the number can only be
        // filled in after that.
        if (cartype != null) {
            select(cartype);
        }
        // The stored plate starts with the province character that validate() prepends.
        if (plateNumbers != null && plateNumbers.length() > 0) {
            // substring(1) drops the province character. For example, a stored 7-character plate
            // fills the field with its last 6 characters.
            editText.setText(plateNumbers.substring(1));
        }
    }

    /**
     * New-energy plates have one character more.
     */
    private int plateLength() {
        // For example, CAR_GREEN gives 7, while CAR_BLUE or no type at all gives 6.
        return CAR_GREEN.equals(cartype) || CAR_YELLOW_GREEN.equals(cartype) ? 7 : 6;
    }

    @Override
    public boolean validate() {
        String provinceName = "沪A";
        // Not trimmed. The filter already caps the length, so only too-short input can fail here.
        String carNunmber = editText.getText().toString();
        // Set before the length check, so getCarLicNo reflects the last attempt even when it is
        // refused; the task stores it only after true is returned.
        plateNumbers = provinceName.substring(0, 1) + carNunmber;
        // For example, CAR_YELLOW with "1234" fails (4 < 6), and CAR_GREEN with "123456" fails (6
        // < 7).
        if (carNunmber.length() < plateLength()) {
            // The dialog's single button only closes it.
            AlertDialog alertDialog = new AlertDialog.Builder(busCarSelectTaskWR.get().getActivity()).setMessage("请输入完整车牌号码").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create();
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);
            return false;
        }
        return true;
    }

    /**
     * type must not be null, because a switch on a null String throws. Unknown codes fall into the
     * blue default case while cartype keeps the given code.
     */
    private void select(String type) {
        cartype = type;
        setColor();
        String name;
        String plateColor;
        // White text is the default; only the blue plate keeps it, and the other three switch to
        // black.
        String textColor = "#ffffff";
        LinearLayout option;
        switch (type) {
            case CAR_YELLOW:
                name = "大型汽车";
                plateColor = "#ffcc00";
                textColor = "#000000";
                option = linearLayout_yellow;
                break;
            case CAR_GREEN:
                name = "小型新能源汽车";
                plateColor = "#33cc66";
                textColor = "#000000";
                option = linearLayout_green;
                break;
            case CAR_YELLOW_GREEN:
                name = "大型新能源汽车";
                plateColor = "#99cc33";
                textColor = "#000000";
                option = linearLayout_yellow_green;
                break;
            default:
                name = "小型汽车";
                plateColor = "#3366cc";
                option = linearLayout_blue;
                break;
        }
        // Highlight colour for the chosen option, applied after setColor has reset all four
        // options to white.
        option.setBackgroundColor(Color.parseColor("#d6d6a6"));
        linearLayout_type.setVisibility(View.VISIBLE);
        textView_type.setText(name);
        linearLayout_plate.setBackgroundColor(Color.parseColor(plateColor));
        tv_platTitle.setTextColor(Color.parseColor(textColor));
        // Switching type throws away the number typed so far.
        editText.setText("");
        // Resized after cartype is set, so plateLength already reflects the new type.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(plateLength())});
    }

    /**
     * Sets every type option back to white so that only the one just selected is highlighted.
     */
    private void setColor() {
        linearLayout_blue.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout_yellow.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout_green.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout_yellow_green.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Ignores clicks while the task is not editable; ids other than the four options do nothing.
     */
    class ButOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (busCarSelectTaskWR.get().isEdit()) {
                switch (v.getId()) {
                    case R.id.bus_car_line_blue:
                        select(CAR_BLUE);
                        break;
                    case R.id.bus_car_line_yellow:
                        select(CAR_YELLOW);
                        break;
                    case R.id.bus_car_line_green:
                        select(CAR_GREEN);
                        break;
                    case R.id.bus_car_line_yellow_green:
                        select(CAR_YELLOW_GREEN);
                        break;
                }
            }
        }
    }
}
