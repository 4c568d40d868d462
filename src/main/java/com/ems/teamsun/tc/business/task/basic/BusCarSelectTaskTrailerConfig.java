/*
 * Drives the trailer plate-entry panel of the vehicle selection task, with a single trailer type
 * chosen by tapping and a five-character box for the plate body. The owning task, held through a
 * weak reference, controls whether the box and the type option respond. After the type and full
 * plate are set through the setters, initData highlights the type and loads the box. validate
 * checks length and pattern, then rebuilds the full plate as prefix character, box text and a
 * fixed suffix character.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusCarSelectTaskTrailerConfig implements BusCarSelectTask.ViewConfig {

	public static final String COMMON_TRAILER = "TRAILER";// '挂车-普通挂车'

	private String cartype;
	private String carNunmber = null;
	/**
	 * Full plate as prefix character, five box characters and a suffix character, seven characters
	 * in all after a successful validate.
	 */
	private String plateNumbers = null;
	private WeakReference<BusCarSelectTask> busCarSelectTaskWR;
	private TextView textView_moto;// 挂车
	private LinearLayout linearLayout_moto;// 挂车
	private TextView tv_platTitle;// 挂车
	private Button button_hs;// 按钮 挂车
	private LinearLayout linearLayout_hs;// 挂车 普通挂车
	private LinearLayout linearLayout_xs;// 挂车
	private EditText editText;// 挂车
	private TextView textView;// 挂车
	private int i = 0;

	public BusCarSelectTaskTrailerConfig(WeakReference<BusCarSelectTask> busCarSelectTaskWR, View view) {
		this.busCarSelectTaskWR = busCarSelectTaskWR;
		init(view);
	}

	private void init(View view) {
		textView_moto = (TextView) view.findViewById(R.id.trailer_textview_moto_hp);
		linearLayout_moto = (LinearLayout) view.findViewById(R.id.trailer_line_moto_line);
		button_hs = (Button) view.findViewById(R.id.trailer_btn_hs1);
		tv_platTitle = (TextView) view.findViewById(R.id.tv_platTitle_trailer);
		// 车牌省份前缀
		String provinceName = "沪A";
		button_hs.setText(provinceName + "  0000");
		tv_platTitle.setText(provinceName.substring(0, 1));
		linearLayout_hs = (LinearLayout) view.findViewById(R.id.trailer_line_hs);
		linearLayout_xs = (LinearLayout) view.findViewById(R.id.trailer_line_moto_lxzs);
		editText = (EditText) view.findViewById(R.id.trailer_edit_hp222);
		textView = (TextView) view.findViewById(R.id.trailer_textview_lxzs);
		// Limits the box to five characters, matching the length and pattern checks in validate.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		ButOnClick butOnClick = new ButOnClick();
		linearLayout_hs.setOnClickListener(butOnClick);

        // In read-only mode the box is disabled; the click handler tests the same flag.
        if(!busCarSelectTaskWR.get().isEdit()){
            editText.setEnabled(false);
        }
	}

	@Override
	public void destroy() {
		textView_moto = null;// 挂车
		linearLayout_moto = null;// 挂车
		button_hs = null;// 按钮 挂车
		linearLayout_hs = null;// 挂车 普通挂车
		linearLayout_xs = null;// 挂车
		editText = null;// 挂车
		textView = null;// 挂车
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
		// Any type other than the trailer constant leaves nothing highlighted; selecting clears
		// the box, so the load below must follow it.
		if (COMMON_TRAILER.equals(cartype)) {
			selectCommon();
		}
		// Strips the first and last characters (prefix and suffix); the plate must be non-null and
		// at least two characters long, e.g. a seven-character plate yields its five middle
		// characters.
		editText.setText(plateNumbers.substring(1, plateNumbers.length()-1));
	}

	@Override
	public boolean validate() {
		boolean isValidata = false;
		String provinceName = "沪A";
		// Built before checking, so getCarLicNo reflects the typed text even when validation
		// fails.
		plateNumbers = provinceName.substring(0, 1) + editText.getText().toString() + "挂";
		carNunmber = editText.getText().toString();
		// Under five characters shows a modal alert and returns false before the pattern is tried.
		if (carNunmber.length() < 5) {
			AlertDialog alertDialog = new AlertDialog.Builder(busCarSelectTaskWR.get().getActivity()).setMessage("请输入完整车牌号码").setNegativeButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}).create();
			alertDialog.show();
			alertDialog.setCanceledOnTouchOutside(false);
		} else {
			Pattern pattern = Pattern.compile("^[A-HJ-NP-Z][0-9]{4}$");
			Matcher matcher = pattern.matcher(carNunmber);
			if (!matcher.matches()) {
				AlertDialog alertDialog = new AlertDialog.Builder(busCarSelectTaskWR.get().getActivity()).setMessage("您拥有的挂车车牌不符合标准,首字母大写非I和O,然后4位数字").setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
				alertDialog.show();
				alertDialog.setCanceledOnTouchOutside(false);
			} else {
				isValidata = true;
				plateNumbers = provinceName.substring(0, 1) + editText.getText().toString() + "挂";
			}
		}
		return isValidata;
	}

	/**
	 * 普通挂车
	 */
	private void selectCommon() {
		cartype = COMMON_TRAILER;
		setColor();
		// Choosing the type discards any typed plate text.
		editText.setText("");
		linearLayout_moto.setBackgroundColor(Color.parseColor("#ffff66"));
		textView.setTextColor(Color.parseColor("#000000"));
		textView_moto.setTextColor(Color.parseColor("#000000"));
		textView.setText("普通挂车");
		// Shades the only option after setColor has reset it to white.
		linearLayout_hs.setBackgroundColor(Color.parseColor("#d6d6a6"));
		// Shows the label strip and paints it yellow, matching the plate strip above.
		linearLayout_xs.setVisibility(View.VISIBLE);
		linearLayout_xs.setBackgroundColor(Color.parseColor("#ffff66"));
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
	}

	public void setColor() {
		linearLayout_hs.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	class ButOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Type clicks take effect only in edit mode.
			if(busCarSelectTaskWR.get().isEdit()){
				switch (v.getId()) {
					case R.id.trailer_line_hs:
						// 普通挂车
						selectCommon();
						break;
				}
			}
		}
	}
}
