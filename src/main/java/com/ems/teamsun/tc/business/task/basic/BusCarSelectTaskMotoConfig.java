/*
 * Drives the motorcycle plate-entry panel of the vehicle selection task. It binds views from a
 * supplied layout, lets the user pick one of two motorcycle plate types by tapping, and reads the
 * plate body from a six-character text box. The owning task, held through a weak reference,
 * decides whether the panel is editable. Callers set the type and full plate through the setters
 * before initData, which highlights the type and fills the box. validate rebuilds the full plate
 * from the box, and destroy drops view references, so no view-touching method may run after it.
 */
package com.ems.teamsun.tc.business.task.basic;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;

import java.lang.ref.WeakReference;

public class BusCarSelectTaskMotoConfig implements BusCarSelectTask.ViewConfig {

    public static final String COMMON_MOTO = "MTCYC_YELLOW";// 摩托车-普通
    public static final String LIGHT_MOTO = "MTCYC_BLUE";// 摩托车-轻便摩托车

    /**
     * Holds one of the two type constants once a type is chosen; any other value leaves initData
     * with no type highlighted.
     */
    private String cartype;
    private String carNunmber = null;
    /**
     * Full plate: one prefix character followed by the box text; returned by getCarLicNo and
     * rewritten on every validate call.
     */
    private String plateNumbers = null;
    /**
     * Owner task; get() is dereferenced without a null check in init, validate and the click
     * handler, so the task must outlive this object's use.
     */
    private WeakReference<BusCarSelectTask> busCarSelectTaskWR;

    private TextView textView_moto;// 摩托车
    private LinearLayout linearLayout_moto;// 摩托车
    private TextView tv_platTitle;// 摩托车
    private Button button_ls;// 按钮 摩托车

    private Button button_hs;// 按钮 摩托车
    private LinearLayout linearLayout_ls;// 摩托车 轻便摩托车
    private LinearLayout linearLayout_hs;// 摩托车 普通摩托车
    private LinearLayout linearLayout_xs;// 摩托车
    private EditText editText;// 摩托车
    private LinearLayout linearLayout;// 摩托车  文字
    private TextView textView;// 摩托车
    private int i = 0;

    public BusCarSelectTaskMotoConfig(WeakReference<BusCarSelectTask> busCarSelectTaskWR, View view) {
        this.busCarSelectTaskWR = busCarSelectTaskWR;
        init(view);
    }

    private void init(View view) {
        textView_moto = (TextView) view.findViewById(R.id.textview_moto_hp);
        linearLayout_moto = (LinearLayout) view.findViewById(R.id.line_moto_line);
        button_ls = (Button) view.findViewById(R.id.button);
        button_hs = (Button) view.findViewById(R.id.btn_hs1);
        tv_platTitle = (TextView) view.findViewById(R.id.tv_platTitle_moto);
        // 车牌省份前缀
        String provinceName = "沪A";
        // Both option buttons show the same sample label: the prefix, two spaces and five zeros.
        button_ls.setText(provinceName + "  00000");
        button_hs.setText(provinceName + "  00000");
        // Only the first character of the prefix is shown, and the same character later starts the
        // stored plate.
        tv_platTitle.setText(provinceName.substring(0, 1));
        linearLayout_ls = (LinearLayout) view.findViewById(R.id.line_ls_moto);
        linearLayout_hs = (LinearLayout) view.findViewById(R.id.line_hs_moto);
        linearLayout_xs = (LinearLayout) view.findViewById(R.id.line_xs);
        editText = (EditText) view.findViewById(R.id.edit_hp222);
        linearLayout = (LinearLayout) view.findViewById(R.id.line_moto_lxzs);
        textView = (TextView) view.findViewById(R.id.textview_lxzs);

        // Caps input at six characters, so validate's length check passes only for exactly six.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        ButOnClick butOnClick = new ButOnClick();
        linearLayout_ls.setOnClickListener(butOnClick);
        linearLayout_hs.setOnClickListener(butOnClick);

        // Read-only mode disables typing here; the click handler checks the same flag for the type
        // options.
        if(!busCarSelectTaskWR.get().isEdit()){
            editText.setEnabled(false);
        }
    }

    @Override
    public void destroy() {
        textView_moto = null;// 摩托车
        linearLayout_moto = null;// 摩托车
        button_ls = null;// 按钮 摩托车
        button_hs = null;// 按钮 摩托车
        linearLayout_ls = null;// 摩托车 轻便摩托车
        linearLayout_hs = null;// 摩托车 普通摩托车
        linearLayout_xs = null;// 摩托车
        editText = null;// 摩托车
        linearLayout = null;// 摩托车  文字
        textView = null;// 摩托车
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
        // Selecting a type clears the text box, so the saved plate has to be written after this
        // branch, not before.
        if (LIGHT_MOTO.equals(cartype)) {
            selectLight();
        } else if (COMMON_MOTO.equals(cartype)) {
            selectCommon();
        }
        // Drops the leading prefix character; plateNumbers must be non-null and at least one
        // character long, e.g. a stored seven-character plate puts its last six characters in the
        // box.
        editText.setText(plateNumbers.substring(1, plateNumbers.length()));
    }

    @Override
    public boolean validate() {
        boolean isValidate = false;
        String provinceName = "沪A";
        // Rebuilt before the length check, so even a failed call leaves getCarLicNo returning the
        // partial plate.
        plateNumbers = provinceName.substring(0, 1) + editText.getText().toString();
        carNunmber = editText.getText().toString();
        carNunmber.toCharArray();
        // Fewer than six characters shows a modal alert whose button only closes it, and the
        // method returns false; outside taps do not dismiss the alert.
        if (carNunmber.length() < 6) {
            AlertDialog alertDialog = new AlertDialog.Builder(busCarSelectTaskWR.get().getActivity()).setMessage("请输入完整车牌号码").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create();
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);
        } else {
            isValidate = true;
            plateNumbers = provinceName.substring(0, 1) + editText.getText().toString();
        }
        return isValidate;
    }

    /**
     * 普通摩托车
     */
    private void selectCommon() {
        i = 2;
        cartype = COMMON_MOTO;
        // Resets both option backgrounds to white first, so only the chosen one ends up shaded.
        setColor();
        // Changing type discards any plate text already typed.
        editText.setText("");
        linearLayout_moto.setBackgroundColor(Color.parseColor("#ffff66"));
        textView.setTextColor(Color.parseColor("#000000"));
        textView_moto.setTextColor(Color.parseColor("#000000"));
        textView.setText("普通摩托车");
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setBackgroundColor(Color.parseColor("#ffff66"));
        // Shades the common option; the light option stays white from setColor.
        linearLayout_hs.setBackgroundColor(Color.parseColor("#d6d6a6"));
        // Reapplied on each selection; the limit stays six characters for both types.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    /**
     * 轻便摩托车
     */
    private void selectLight() {
        i = 1;
        cartype = LIGHT_MOTO;
        setColor();
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setBackgroundColor(Color.parseColor("#6666ff"));
        editText.setText("");
        linearLayout_moto.setBackgroundColor(Color.parseColor("#6666ff"));
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView_moto.setTextColor(Color.parseColor("#ffffff"));
        textView.setText("轻便摩托车");
        // Shades the light option; this type uses a blue strip with white text, where the common
        // type uses yellow with black text.
        linearLayout_ls.setBackgroundColor(Color.parseColor("#d6d6a6"));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    public void setColor() {
        linearLayout_ls.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout_hs.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    class ButOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks are ignored when the task is not in edit mode, so the type cannot change in
            // read-only view.
            if(busCarSelectTaskWR.get().isEdit()){
                switch (v.getId()) {
                    case R.id.line_ls_moto:
                        selectLight(); // 轻便摩托车
                        break;
                    case R.id.line_hs_moto:
                        selectCommon(); // 普通摩托车
                        break;
                }
            }
        }
    }
}
