/*
 * Collects the recipient phone, region and detailed address for the request, then moves to the
 * signing screen. init asks MyApplication for the saved CarManagerFaceRequest. getModel then fills
 * the form from it and keeps the request. The region picker, built from AddressSHUtils lists, sets
 * the shown region and DistrictID. nextStep validates the form, writes the values back into the
 * request, saves it under the same key and opens ReceiveFaceSignActivity.
 */
package com.ems.teamsun.tc.carmag;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.utils.AddressSHUtils;
import com.ems.teamsun.tc.utils.DistCodeUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.HashMap;

public class ReceiveFaceFragment extends BaseFragment {

    private TextView addressTv;//收件地址
    private EditText addressDetailEt;//详细地址
    private EditText phoneEt;//手机号码
    private Button setNextBut;//下一步
    private String prov;//省
    private String city;//市
    private String district;//区
    private String ProvinceID;//省code
    private String CityID;//市code
    /**
     * This is the only region value written into the request. It comes either from the loaded
     * request or from a picker selection.
     */
    private String DistrictID;//区code

    private AddressSHUtils addressUtils;

    /**
     * Stays null until getModel delivers it. nextStep refuses to continue while it is null.
     */
    private CarManagerFaceRequest carManagerFaceRequest;
    private EditText et_post;//用户填写邮寄号；

    public static final String BUS_TAG_GET_MODEL ="ReceiveFaceFragment_getModel";

    @Override
    public int settingViewById() {
        return R.layout.fragment_car_mag_face;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.receive_face;
    }

    @Override
    public void init() {
        addressUtils = AddressSHUtils.getInstance(getBaseActivity());
        phoneEt = (EditText) getMainView().findViewById(R.id.et_phone);
        addressTv = (TextView) getMainView().findViewById(R.id.et_address);
        addressDetailEt = (EditText) getMainView().findViewById(R.id.et_address_detial);
        setNextBut = (Button) getMainView().findViewById(R.id.btn_nextStep);
        et_post = (EditText) getMainView().findViewById(R.id.et_mail_num);

        //最大长度限制
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        et_post.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        ButOnClick butOnClick = new ButOnClick();
        addressTv.setOnClickListener(butOnClick);
        setNextBut.setOnClickListener(butOnClick);

        // This is called last in init, after the views are found, because getModel writes into
        // them.
        MyApplication.getModel("KEY_SAVE_MODEL_FACE", BUS_TAG_GET_MODEL);
    }
    private void ShowPickerView() {// 弹出选择器
        // The soft keyboard is hidden so it does not cover the picker.
        KeyboardUtils.hideSoftInput(getActivity());

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                prov = addressUtils.options1Items.get(options1).getPickerViewText();
                // The lists are nested by index. options2Items is indexed by province, and
                // options3Items by province then city. For example, the selection (2, 0, 3) reads
                // options3Items[2][0][3].
                city = addressUtils.options2Items.get(options1).get(options2);
                district = addressUtils.options3Items.get(options1).get(options2).get(options3);
                addressTv.setText(prov + " " + city + " " + district);

                //拿区code
                HashMap<String, String> mDistrictAllMap = addressUtils.mDistrictAllMap.get(addressUtils.options2Items.get(options1).get(options2));

                DistrictID = mDistrictAllMap.get(addressUtils.options3Items.get(options1).get(options2).get(options3));

            }
        })
                .setTitleText("邮寄地址")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20).build();
        // The three lists must stay index-aligned for the nested lookups above to match the picker
        // rows.
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, addressUtils.options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    public void close() {

    }

    class ButOnClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.et_address:
                    ShowPickerView();
                    break;
                case R.id.btn_nextStep:
                    nextStep();
                    break;
            }
        }
    }

    private void nextStep() {
        String phone = phoneEt.getText().toString();
        String address = addressTv.getText().toString();
        String addressDetail = addressDetailEt.getText().toString();

        // Only the first failing check shows a toast. For example, a 10-digit phone stops here
        // even if the address fields are also empty.
        if(TextUtils.isEmpty(phone) || phone.length()!=11 ){
            ToastUtils.showShort(getContext(),"请输入手机号码");
            return;
        }else if(TextUtils.isEmpty(address)){
            ToastUtils.showShort(getContext(),"请选择邮寄地址");
            return;
        }
        else if(TextUtils.isEmpty(addressDetail)){
            ToastUtils.showShort(getContext(),"请输入详细地址");
            return;
        }else if(carManagerFaceRequest == null){
            ToastUtils.showShort(getContext(),"数据加载中，请稍后再试");
            return;
        }else {
            carManagerFaceRequest.setMobilePhone(phone);
            // If the picker was never used, this resends the district code that was loaded from
            // the saved request.
            carManagerFaceRequest.setReceiveDistCode(DistrictID);
            carManagerFaceRequest.setReceiveAdrs(addressDetail);
            MyApplication.saveModel("KEY_SAVE_MODEL_FACE", carManagerFaceRequest, null);
            gotoActivity(ReceiveFaceSignActivity.class);
        }
    }

    @Subscribe(tags = {@Tag(BUS_TAG_GET_MODEL)})
    public void getModel(CarManagerFaceRequest carManagerFaceRequest){
        if (carManagerFaceRequest != null){
            this.carManagerFaceRequest = carManagerFaceRequest;

            // The stored district code is restored and turned back into display text. If
            // DistCodeUtils returns null, the address text stays as it was and a toast is shown,
            // so nextStep would fail on an empty address.
            DistrictID = carManagerFaceRequest.getReceiveDistCode();
            String returnReceive = DistCodeUtils.returnReceive(DistrictID);
            if(returnReceive!=null){
                addressTv.setText(returnReceive);
            }else {
                ToastUtils.showShort(getContext(),"返回收件地区编码错误");
            }
            phoneEt.setText(carManagerFaceRequest.getMobilePhone());
            addressDetailEt.setText(carManagerFaceRequest.getReceiveAdrs());
        }
    }
}
