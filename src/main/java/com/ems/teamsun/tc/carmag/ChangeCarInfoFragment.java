/*
 * Collects an ID photo, an 11-character phone number, a district from a three-level picker, a
 * street address and an optional mail number for a change-car request. The request object is asked
 * for by key through MyApplication.getModel and arrives at the bus handler getModel, while the
 * photo comes from the host activity through getImage. When nextStep's checks pass, the filled
 * request is saved under the same key and ChangeCarSignActivity is opened.
 */
package com.ems.teamsun.tc.carmag;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.ChangeCarSignActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.utils.AddressSHUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.HashMap;

public class ChangeCarInfoFragment extends BaseFragment {

    private ImageButton imageBut; //证件照
    private TextView imageView; //证件照示例
    private EditText phoneEt;  //联系电话
    /**
     * Last photo handed over by getImage; it stays null until one arrives, and nextStep will not
     * continue while it is null.
     */
    private Bitmap bitmap;
    private AddressSHUtils addressUtils;
    private TextView addressTv;  //邮寄地址
    /**
     * The picker sets only DistrictID among the IDs, and it becomes the request's receive district
     * code; prov, city and district only build the address label.
     */
    private String prov, city, district , ProvinceID ,CityID ,DistrictID ;

    private EditText addressDetailEt; //详细地址
    private EditText mailEt;
    private Button setNextBut; //下一步

    /**
     * Set only by getModel; nextStep writes into it, so a non-null model must have arrived before
     * the next button is used.
     */
    private CarManagerChangeCarRequest carManagerChangeCarRequest;



    @Override
    public int settingViewById() {
        return R.layout.fragmen_car_manager_change_info;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    @Override
    public void init() {
        addressUtils = AddressSHUtils.getInstance(getBaseActivity());
        imageView = (TextView) getMainView().findViewById(R.id.wh_3);
        imageBut = (ImageButton) getMainView().findViewById(R.id.identity_img_z);
        phoneEt = (EditText) getMainView().findViewById(R.id.et_phone);
        addressTv = (TextView) getMainView().findViewById(R.id.et_address);
        addressDetailEt = (EditText) getMainView().findViewById(R.id.et_address_detial);
        mailEt = (EditText) getMainView().findViewById(R.id.et_mail);
        setNextBut = (Button) getMainView().findViewById(R.id.btn_nextStep);
        // Caps input at 11 characters; nextStep also rejects anything shorter, so exactly 11 are
        // needed.
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        ButOnClick butOnClick = new ButOnClick();
        imageBut.setOnClickListener(butOnClick);
        addressTv.setOnClickListener(butOnClick);
        setNextBut.setOnClickListener(butOnClick);
        imageView.setOnClickListener(butOnClick);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the model stored under this key; the reply comes back on BUS_TAG_GET_MODEL to
        // getModel.
        MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_TAG_GET_MODEL);

    }

    @Override
    public void close() {

    }

    private void ShowPickerView() {// 弹出选择器
        //隐藏键盘
        KeyboardUtils.hideSoftInput(getActivity());
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The indexes walk the nested lists: options1 picks the province, options2 a city
                // inside it, options3 a district inside that city, e.g. (2, 0, 4) reads
                // options3Items.get(2).get(0).get(4).
                prov=addressUtils.options1Items.get(options1).getPickerViewText();
                city =addressUtils. options2Items.get(options1).get(options2);
                district = addressUtils.options3Items.get(options1).get(options2).get(options3);
                addressTv.setText(prov + " " + city+" "+district);

                // District codes take two lookups: the city name selects a district-name-to-ID
                // map, and the district name then selects the ID.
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

    /**
     * Called by the host activity after a camera shot; a null bitmap is ignored, so any earlier
     * photo stays both on the button and in the bitmap field.
     */
    public void getImage(Bitmap bitmap, byte[] bytes){
        if (bitmap!=null){
            this.bitmap=bitmap;
            imageBut.setImageBitmap(bitmap);
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted: photo, phone, picked
     * address, street address; the mail number is taken as typed, even when empty.
     */
    private void nextStep(){
        String phone = phoneEt.getText().toString();
        String address = addressTv.getText().toString();
        String addressDetail = addressDetailEt.getText().toString();
        String mailNum = mailEt.getText().toString();
        if (bitmap==null){
            ToastUtils.showShort(getContext(),"请拍摄证件照片");
        }else if (TextUtils.isEmpty(phone) || phone.length()!=11){
            ToastUtils.showShort(getContext(),"请输入手机号码");
        }else if (TextUtils.isEmpty(address)){
            ToastUtils.showShort(getContext(),"请选择邮寄地址");
        }else if (TextUtils.isEmpty(addressDetail)){
            ToastUtils.showShort(getContext(),"请输入详细地址");
        }else{
            carManagerChangeCarRequest.setBitmap(bitmap);
            carManagerChangeCarRequest.setMobilePhone(phone);
            // DistrictID comes from the last picker selection, the same one that set the address
            // label checked above.
            carManagerChangeCarRequest.setReceiveDistCode(DistrictID);
            carManagerChangeCarRequest.setReceiveAdrs(addressDetail);
            carManagerChangeCarRequest.setMailNum(mailNum);
            // Stores the filled request under the key this screen read it from, then opens the
            // signing screen.
            MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR",carManagerChangeCarRequest,null);
            gotoActivity(ChangeCarSignActivity.class);
        }
    }


    /**
     * Bus subscriber for the tag used in onActivityCreated; a null payload leaves any earlier
     * model in place.
     */
    @Subscribe(tags = @Tag(BUS_TAG_GET_MODEL))
    public void getModel(CarManagerChangeCarRequest carManagerChangeCarRequest){
        if (carManagerChangeCarRequest!=null){
            this.carManagerChangeCarRequest=carManagerChangeCarRequest;
        }
    }



    class ButOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.identity_img_z://证件照
                    getBaseActivity().getImageFromCamera();
                    break;
                case R.id.wh_3://证件照示例
                    // The sample dialog inflates its own layout and shows a fixed sample image;
                    // because of setCancelable(false), back presses and outside taps do not close
                    // it, only its button does.
                    View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
                    Button button=(Button)contentView.findViewById(R.id.sl_btn_sure);
                    ImageView img=(ImageView)contentView.findViewById(R.id.sl_img_set);
                    final AlertDialog mAlerDialog=new AlertDialog.Builder(getActivity()).setCancelable(false).setView(contentView).create();
                    Window win = mAlerDialog.getWindow();
                    WindowManager.LayoutParams lp = win.getAttributes();
                    win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    // With bottom gravity, y lifts the dialog 200 pixels above the bottom edge.
                    lp.y =200;
                    win.setAttributes(lp);
                    img.setImageResource(R.mipmap.xsz);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlerDialog.dismiss();
                        }
                    });
                    mAlerDialog.show();
                    break;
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


    public static final String BUS_TAG_GET_MODEL = "ChangeCarInfoFragment_getModel";
}
