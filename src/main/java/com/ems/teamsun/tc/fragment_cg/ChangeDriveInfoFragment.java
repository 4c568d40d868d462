/*
 * Collects a phone number, mailing region, detail address, mail number and a certificate photo for
 * one of three flows, chosen by the intent's "type" extra. It then saves them into a request model
 * and opens that flow's sign screen. init reads type and wires the views. onActivityCreated then
 * registers one of three RxBus subscriber objects and calls MyApplication.getModel with that
 * subscriber's tag; the subscriber keeps the model it receives and, for the "修改" types, refills
 * the form from it. The photo reaches the shared bitmap field from getImage or from a download in
 * GetImage1, and nextStep copies the form into the stored model. onDestroyView unregisters the
 * subscriber that the same type test picks.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.ChangeCarSignActivity;
import com.ems.teamsun.tc.activity_cg.ChangeDriveSignActivity;
import com.ems.teamsun.tc.activity_cg.FaceSignActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.utils.AddressSHUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;
import java.util.HashMap;

//变更机动车/变更驾驶证/面签 信息录入
public class ChangeDriveInfoFragment extends BaseFragment {
    /**
     * Each of these three tags is listened on by one subscriber class below, and is passed as the
     * second argument of MyApplication.getModel in onActivityCreated.
     */
    public static final String BUS_KEY_CHANGE_CAR = "BUS_KEY_CHANGE_CAR";
    public static final String BUS_KEY_CHANGE_DRIVING = "BUS_KEY_CHANGE_DRIVING";
    public static final String BUS_KEY_FACE_SIGN = "BUS_KEY_FACE_SIGN";
    public static final String BUS_TAG_GET_MODEL = "ChangeCarInfoFragment_getModel";

    private ImageButton imageBut;
    private TextView addressTv;
    private EditText phoneEt, addressDetailEt, mailEt;
    private Button setNextBut;

    private AddressSHUtils addressUtils;
    /**
     * Set by the picker callback from the three selected positions and joined with single spaces
     * for addressTv.
     */
    private String prov, city, district;                //省市区
    /**
     * DistrictID is what nextStep writes as the receive district code. It comes from the picker,
     * or in the "修改" types from the loaded model.
     */
    private String ProvinceID, CityID, DistrictID;      //省市区的ID

    private LinearLayout linearLayout;
    /**
     * Model for the car and driving-licence types, delivered by MyEventcar or MyEventdriving.
     * nextStep writes into it, so it must have arrived before the next button is pressed.
     */
    private CarManagerChangeCarRequest mCarManagerChangeCarRequest;
    /**
     * Photo shared by getImage, GetImage1 and nextStep. Once it is set, a later download does not
     * replace it.
     */
    private Bitmap bitmap;
    /**
     * The intent's "type" extra, set in init. Every branch in this class calls equals on it, so it
     * is expected to be non-null.
     */
    private String type;

    /**
     * Model for the "面签" types, delivered by MyEventface. nextStep writes phone and address to it
     * but not the photo.
     */
    private CarManagerFaceRequest mCarManagerFaceRequest;
    /**
     * Only the subscriber matching type is created and registered; the other two stay null.
     */
    MyEventface myEventface;
    MyEventcar myEventcar;
    MyEventdriving myEventdriving;
    private TextView tv_title;
    private TextView textView_showMsg;
    /**
     * A TextView under id wh_3; clicking it opens the sample certificate dialog.
     */
    private TextView imageView;

    @Override
    public int settingViewById() {
        return R.layout.fragmen_drive_manager_change_info;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }
    @Override
    public void close() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (type.equals("变更机动车") || type.equals("变更机动车修改")) {// 变更车辆信息
            myEventcar = new MyEventcar();
            RxBus.get().register(myEventcar);
            MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_KEY_CHANGE_CAR);
        } else if (type.equals("变更驾驶证") || type.equals("变更驾驶证修改")) {// 变更驾驶证信息
            myEventdriving = new MyEventdriving();
            RxBus.get().register(myEventdriving);
            MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_KEY_CHANGE_DRIVING);
        } else if (type.equals("面签") || type.equals("面签修改")) {// 面签信息
            myEventface = new MyEventface();
            RxBus.get().register(myEventface);
            MyApplication.getModel("KEY_SAVE_MODEL_FACE", BUS_KEY_FACE_SIGN);

        }
    }
    //获取图片信息
    @Subscribe(
            tags = {@Tag("QueryImageNetTask_QuerySuccess11")}
    )
    public void GetImage1(QueryImageModel model) {
        // The one-argument decode uses the platform default charset, and both "%20" and "+" become
        // spaces.
        final String imgIDZhengUrl = java.net.URLDecoder.decode(model.getImgUrl());
        // The download runs off the UI thread. The result is stored and shown only while the
        // fragment is still attached to an activity and only if getImage has not stored a photo
        // meanwhile, so a photo taken during the download is what nextStep saves.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks only this worker thread until the download returns.
                final Bitmap image = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                return;
                            }
                            bitmap = image;
                            imageBut.setImageBitmap(bitmap);
                        }
                    });
            }
        }).start();
    }

    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        addressUtils = AddressSHUtils.getInstance(getBaseActivity());
        linearLayout = (LinearLayout) getMainView().findViewById(R.id.line_carmare);
        textView_showMsg =(TextView) getMainView().findViewById(R.id.tv_showMsg);
        tv_title = (TextView) getMainView().findViewById(R.id.tv_title);
        if(type.equals("变更机动车") || type.equals("变更机动车修改")){
            tv_title.setText("请上传行驶证正副证照片");
        }
        imageBut = (ImageButton) getMainView().findViewById(R.id.identity_img_z);//正面
        phoneEt = (EditText) getMainView().findViewById(R.id.et_phone);
        addressTv = (TextView) getMainView().findViewById(R.id.et_address);
        addressDetailEt = (EditText) getMainView().findViewById(R.id.et_address_detial);
        mailEt = (EditText) getMainView().findViewById(R.id.et_mail);
        setNextBut = (Button) getMainView().findViewById(R.id.btn_nextStep);
        imageView = (TextView) getMainView().findViewById(R.id.wh_3);
        // Caps the mail number at 6 characters and the phone at 11. nextStep separately requires
        // exactly 11 phone characters and does not check the mail number's length.
        mailEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // One listener serves all four clickable views and dispatches on view id.
        ButOnClick butOnClick = new ButOnClick();
        imageBut.setOnClickListener(butOnClick);
        addressTv.setOnClickListener(butOnClick);
        setNextBut.setOnClickListener(butOnClick);
        imageView.setOnClickListener(butOnClick);
        MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_TAG_GET_MODEL);
    }

    //省市区的选择
    private void ShowPickerView() {
        // The keyboard is hidden first so it does not cover the picker.
        KeyboardUtils.hideSoftInput(getActivity());
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {//选中事件回调
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                prov = addressUtils.options1Items.get(options1).getPickerViewText();
                city = addressUtils.options2Items.get(options1).get(options2);
                district = addressUtils.options3Items.get(options1).get(options2).get(options3);
                addressTv.setText(prov + " " + city + " " + district);

                // Only the district's ID is resolved: the city's name selects a name-to-ID map,
                // and the district's name is then looked up in it. The province and city names are
                // kept for display only.
                HashMap<String, String> districtMap = addressUtils.mDistrictAllMap.get(addressUtils.options2Items.get(options1).get(options2));
                DistrictID = districtMap.get(addressUtils.options3Items.get(options1).get(options2).get(options3));
            }
        })
                .setTitleText("邮寄地址")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20) //字体大小
                .build();
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, addressUtils.options3Items);//三级选择器
        pvOptions.show();
    }


    public void getImage(Bitmap bitmap, byte[] imageBytes) {
        // A null bitmap leaves the current photo and view unchanged. Setting the field here also
        // stops a pending GetImage1 download from overwriting the photo.
        if (bitmap != null) {
            this.bitmap = bitmap;
            imageBut.setImageBitmap(bitmap);
        }
    }

    //下一步，保存信息并跳转进入对应的签名页面
    private void nextStep() {
        String phone = phoneEt.getText().toString();
        String address = addressTv.getText().toString();
        String addressDetail = addressDetailEt.getText().toString();
        String mailNum = mailEt.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort(getContext(), "请输入手机号码");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(getContext(), "请选择邮寄地址");
        } else if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.showShort(getContext(), "请输入详细地址");
        }
        else {
            if (type.equals("变更机动车")) {
                mCarManagerChangeCarRequest.setBitmap(bitmap);
                mCarManagerChangeCarRequest.setMobilePhone(phone);
                mCarManagerChangeCarRequest.setReceiveDistCode(DistrictID);
                mCarManagerChangeCarRequest.setReceiveAdrs(addressDetail);
                mCarManagerChangeCarRequest.setMailNum(mailNum);
                // The model is saved before the sign activity starts.
                MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
                Intent intent = new Intent(getActivity(), ChangeCarSignActivity.class);
                intent.putExtra("type", "变更机动车");
                startActivity(intent);
            } else if (type.equals("变更机动车修改")) {
                mCarManagerChangeCarRequest.setBitmap(bitmap);
                mCarManagerChangeCarRequest.setMobilePhone(phone);
                mCarManagerChangeCarRequest.setReceiveDistCode(DistrictID);
                mCarManagerChangeCarRequest.setReceiveAdrs(addressDetail);
                mCarManagerChangeCarRequest.setMailNum(mailNum);
                MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
                Intent intent = new Intent(getActivity(), ChangeCarSignActivity.class);
                intent.putExtra("type", "变更机动车修改");
                startActivity(intent);
            } else if (type.equals("变更驾驶证")) {
                mCarManagerChangeCarRequest.setBitmap(bitmap);
                mCarManagerChangeCarRequest.setMobilePhone(phone);
                mCarManagerChangeCarRequest.setReceiveDistCode(DistrictID);
                mCarManagerChangeCarRequest.setReceiveAdrs(addressDetail);
                mCarManagerChangeCarRequest.setMailNum(mailNum);
                // The driving-licence branches save under KEY_SAVE_MODEL_CHANGE_CAR, the same key
                // onActivityCreated loads from for these types.
                MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
                Intent intent = new Intent(getActivity(), ChangeDriveSignActivity.class);
                intent.putExtra("type", "变更驾驶证");
                startActivity(intent);
            } else if (type.equals("变更驾驶证修改")) {
                mCarManagerChangeCarRequest.setBitmap(bitmap);
                mCarManagerChangeCarRequest.setMobilePhone(phone);
                mCarManagerChangeCarRequest.setReceiveDistCode(DistrictID);
                mCarManagerChangeCarRequest.setReceiveAdrs(addressDetail);
                mCarManagerChangeCarRequest.setMailNum(mailNum);
                MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
                Intent intent = new Intent(getActivity(), ChangeDriveSignActivity.class);
                intent.putExtra("type", "变更驾驶证修改");
                startActivity(intent);
            } else if (type.equals("面签")) {
                // The "面签" branches set neither the bitmap nor the mail number on the face model.
                mCarManagerFaceRequest.setMobilePhone(phone);
                mCarManagerFaceRequest.setReceiveDistCode(DistrictID);
                mCarManagerFaceRequest.setReceiveAdrs(addressDetail);
                MyApplication.saveModel("KEY_SAVE_MODEL_FACE", mCarManagerFaceRequest, null);
                Intent intent = new Intent(getActivity(), FaceSignActivity.class);
                intent.putExtra("type", "面签");
                startActivity(intent);
            } else if (type.equals("面签修改")) {
                mCarManagerFaceRequest.setMobilePhone(phone);
                mCarManagerFaceRequest.setReceiveDistCode(DistrictID);
                mCarManagerFaceRequest.setReceiveAdrs(addressDetail);
                MyApplication.saveModel("KEY_SAVE_MODEL_FACE", mCarManagerFaceRequest, null);
                Intent intent = new Intent(getActivity(), FaceSignActivity.class);
                intent.putExtra("type", "面签修改");
                startActivity(intent);
            }
        }
    }

    class ButOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any other id is ignored.
            switch (v.getId()) {
                case R.id.identity_img_z:
                    getBaseActivity().getImageFromCamera();
                    break;
                case R.id.et_address://选择地址
                    ShowPickerView();
                    break;
                case R.id.wh_3://查看示例证件
                    // Builds a dialog that cannot be cancelled, so only its own button closes it.
                    // It sits at the bottom, raised 200 pixels by lp.y. It shows the jsz sample
                    // for the "变更驾驶证" types and the xsz sample for every other type.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
                    Button button = (Button) view.findViewById(R.id.sl_btn_sure);
                    ImageView imageView = (ImageView) view.findViewById(R.id.sl_img_set);
                    final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
                    Window window = mAlerDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    lp.y=200;  //设置Dialog距离底部的距离
                    window.setAttributes(lp);
                    if(type.equals("变更驾驶证") || type.equals("变更驾驶证修改")){
                        imageView.setImageResource(R.mipmap.jsz);
                    }else{
                        imageView.setImageResource(R.mipmap.xsz);
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlerDialog.dismiss();
                        }
                    });
                    mAlerDialog.show();
                    break;
                case R.id.btn_nextStep:
                    nextStep();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Uses the same type test as onActivityCreated, so the subscriber registered there is the
        // one removed. type must not change in between.
        super.onDestroyView();
        if (type.equals("变更机动车") || type.equals("变更机动车修改")) {// 变更车辆信息
            RxBus.get().unregister(myEventcar);
        } else if (type.equals("变更驾驶证") || type.equals("变更驾驶证修改")) {// 变更驾驶证信息
            RxBus.get().unregister(myEventdriving);
        } else if (type.equals("面签") || type.equals("面签修改")) {// 面签信息
            RxBus.get().unregister(myEventface);
        }
    }

    /**
     * Keeps any non-null model posted on its tag, so a later post replaces the one nextStep would
     * write to; a null post is ignored. Only in "变更驾驶证修改" does it refill the form, mail number
     * included. Because DistrictID is restored along with the shown region name, nextStep resends
     * the old code unless the picker is used again.
     */
    public class MyEventdriving {
        @Subscribe(
                tags = {@Tag(value = BUS_KEY_CHANGE_DRIVING)}
        )
        public void getModelUser(CarManagerChangeCarRequest carManagerChangeCarRequest) {
            if (carManagerChangeCarRequest != null) {
                ChangeDriveInfoFragment.this.mCarManagerChangeCarRequest = carManagerChangeCarRequest;
                if (type.equals("变更驾驶证修改")) {
                    DistrictID = mCarManagerChangeCarRequest.getReceiveDistCode();
                    phoneEt.setText(mCarManagerChangeCarRequest.getMobilePhone());
                    addressTv.setText(mCarManagerChangeCarRequest.getReceiveDistName());
                    addressDetailEt.setText(mCarManagerChangeCarRequest.getReceiveAdrs());
                    mailEt.setText(mCarManagerChangeCarRequest.getMailNum());
                }
            }
        }
    }

    /**
     * Works like MyEventdriving for the car types, but it refills everything except the mail
     * number, so mailEt keeps whatever was typed.
     */
    public class MyEventcar {
        @Subscribe(
                tags = {@Tag(value = BUS_KEY_CHANGE_CAR)}
        )
        public void getModelUser(CarManagerChangeCarRequest carManagerChangeCarRequest) {
            if (carManagerChangeCarRequest != null) {
                ChangeDriveInfoFragment.this.mCarManagerChangeCarRequest = carManagerChangeCarRequest;
                if (type.equals("变更机动车修改")) {
                    DistrictID = mCarManagerChangeCarRequest.getReceiveDistCode();
                    phoneEt.setText(mCarManagerChangeCarRequest.getMobilePhone());
                    addressTv.setText(mCarManagerChangeCarRequest.getReceiveDistName());
                    addressDetailEt.setText(mCarManagerChangeCarRequest.getReceiveAdrs());
                }
            }
        }
    }

    /**
     * Stores the face model. In "面签修改" the district code is restored together with the displayed
     * region name, so nextStep resends the old code unless the picker is used again.
     */
    public class MyEventface {
        @Subscribe(
                tags = {@Tag(value = BUS_KEY_FACE_SIGN)}
        )
        public void getModelUser(CarManagerFaceRequest carManagerChangeCarRequest) {
            if (carManagerChangeCarRequest != null) {
                ChangeDriveInfoFragment.this.mCarManagerFaceRequest = carManagerChangeCarRequest;
                if (type.equals("面签修改")) {
                    DistrictID = mCarManagerFaceRequest.getReceiveDistCode();
                    phoneEt.setText(mCarManagerFaceRequest.getMobilePhone());
                    addressTv.setText(mCarManagerFaceRequest.getReceiveDistName());
                    addressDetailEt.setText(mCarManagerFaceRequest.getReceiveAdrs());
                }
            }
        }
    }
}
