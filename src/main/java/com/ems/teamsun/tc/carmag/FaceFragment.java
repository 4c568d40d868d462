/*
 * Collects a phone number, a district from a three-level address picker and a street address for a
 * face request, with no photo step. init asks MyApplication.getModel for the model stored under
 * its key, and the bus handler getModel keeps it. nextStep validates the inputs, writes them into
 * that model, saves it back under the same key and opens FaceSignActivity.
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
import com.ems.teamsun.tc.activity_cg.FaceSignActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.utils.AddressSHUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.HashMap;

public class FaceFragment extends BaseFragment {
    private AddressSHUtils addressUtils;
    private TextView addressTv;
    /**
     * Among the IDs the picker fills in only DistrictID, which becomes the request's receive
     * district code; prov, city and district only feed the address label.
     */
    private String prov, city, district,ProvinceID,CityID,DistrictID;
    private Button setNextBut; //下一步
    private EditText phoneEt,addressDetailEt,mailNumEt,et_post;  //联系电话

    /**
     * Arrives through getModel and is written by nextStep, so it must be set before the next
     * button is used.
     */
    private CarManagerFaceRequest carManagerFaceRequest;

    @Override
    public int settingViewById() {
        return R.layout.fragment_car_mag_face;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    @Override
    public void init() {
        addressUtils = AddressSHUtils.getInstance(getBaseActivity());
        phoneEt = (EditText) getMainView().findViewById(R.id.et_phone);
        addressTv= (TextView) getMainView().findViewById(R.id.et_address);
        addressDetailEt= (EditText) getMainView().findViewById(R.id.et_address_detial);
        setNextBut= (Button) getMainView().findViewById(R.id.btn_nextStep);
        mailNumEt= (EditText) getMainView().findViewById(R.id.et_mail_num);
        // et_post is bound to the same view id as mailNumEt, so the six-character limit below
        // applies to that one mail-number field.
        et_post=(EditText) getMainView().findViewById(R.id.et_mail_num);
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        et_post.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});

        ButOnClick butOnClick = new ButOnClick();
        addressTv.setOnClickListener(butOnClick);
        setNextBut.setOnClickListener(butOnClick);
        // The model is requested here in init, and the reply comes back on BUS_TAG_GET_MODEL to
        // getModel.
        MyApplication.getModel("KEY_SAVE_MODEL_FACE", BUS_TAG_GET_MODEL);
    }


    private void ShowPickerView() {// 弹出选择器
        //隐藏键盘
        KeyboardUtils.hideSoftInput(getActivity());
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                prov=addressUtils.options1Items.get(options1).getPickerViewText();
                city =addressUtils. options2Items.get(options1).get(options2);
                district = addressUtils.options3Items.get(options1).get(options2).get(options3);
                addressTv.setText(prov + " " + city+" "+district);
                //获取ID
                HashMap<String, String> stringStringHashMap1 = addressUtils.mDistrictAllMap.get(addressUtils.options2Items.get(options1).get(options2));
                DistrictID = stringStringHashMap1.get(addressUtils.options3Items.get(options1).get(options2).get(options3));

            }
        }).setTitleText("邮寄地址").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, addressUtils.options3Items);
        pvOptions.show();
    }

    @Override
    public void close() {

    }

    class ButOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.et_address://地址
                    ShowPickerView();
                    break;
                case R.id.btn_nextStep://下一步
                    nextStep();
                    break;
                default:
                    break;
            }
        }
    }

    private void nextStep(){
        String phone = phoneEt.getText().toString();
        String address = addressTv.getText().toString();
        String addressDetail = addressDetailEt.getText().toString();
        String mailNum = mailNumEt.getText().toString();

        // Checks stop at the first failure: the phone must be exactly 11 characters, then the
        // address label and the street address must be non-empty.
        if (TextUtils.isEmpty(phone) || phone.length()!=11){
            ToastUtils.showShort(getContext(),"请输入手机号码");
        }else if (TextUtils.isEmpty(address)){
            ToastUtils.showShort(getContext(),"请选择邮寄地址");
        }else if (TextUtils.isEmpty(addressDetail)){
            ToastUtils.showShort(getContext(),"请输入详细地址");
        }else{
            // Only the phone, district code and street address are written to the request.
            carManagerFaceRequest.setMobilePhone(phone);
            carManagerFaceRequest.setReceiveDistCode(DistrictID);
            carManagerFaceRequest.setReceiveAdrs(addressDetail);
            // Stores the updated request under the key it was read from, then opens the signing
            // screen.
            MyApplication.saveModel("KEY_SAVE_MODEL_FACE",carManagerFaceRequest,null);
            gotoActivity(FaceSignActivity.class);
        }
    }

    /**
     * Bus subscriber for the tag used in init; a null payload leaves any earlier request in place.
     */
    @Subscribe(tags = @Tag(BUS_TAG_GET_MODEL))
    public void getModel(CarManagerFaceRequest carManagerFaceRequest){
        if (carManagerFaceRequest!=null){
            this.carManagerFaceRequest=carManagerFaceRequest;
        }
    }


    public static final String BUS_TAG_GET_MODEL = "FaceFragment_getModel";
}
