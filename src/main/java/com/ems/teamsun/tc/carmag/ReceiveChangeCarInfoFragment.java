/*
 * Collects the receiving details for a change-car request (a document photo, mobile phone, postal
 * region, street address and mail number), then saves the request and opens the signing screen. On
 * activity creation it asks MyApplication for the request saved under KEY_SAVE_MODEL_CHANGE_CAR.
 * getModel receives that request over the bus, fills the form and starts an image query, and
 * GetImage1 downloads a stored photo when a QueryImageModel arrives under the QuerySuccessThree
 * tag. The region comes from a three-level picker that sets DistrictID. nextStep validates the
 * form, writes the fields back into the same request object and saves it under the same key.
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
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.AddressSHUtils;
import com.ems.teamsun.tc.utils.DistCodeUtils;
import com.ems.teamsun.tc.utils.KeyboardUtils;
import com.ems.teamsun.tc.utils.LogUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;
import java.util.HashMap;

public class ReceiveChangeCarInfoFragment extends BaseFragment {

    /**
     * Bus tag handed to MyApplication.getModel and subscribed by getModel, so the saved request is
     * delivered to this fragment.
     */
    public static final String BUS_TAG_CAR_GET_MODEL = "ReceiveChangeCarInfoFragment";


    private EditText addressDetailEt, phoneEt, mailEt;
    private TextView addressTv;
    private TextView imageView;
    private ImageButton imageBut;
    private Button setNextBut;
    private AddressSHUtils addressUtils;
    private CarManagerChangeCarRequest carManagerChangeCarRequest;

    private String prov, city, district;
    /**
     * Of these, only DistrictID is written into the request. It is set by the picker or restored
     * from the saved request in getModel.
     */
    private String ProvinceID, CityID, DistrictID;
    /**
     * Stays null until getImage or GetImage1 supplies a photo, and nextStep will not continue
     * while it is null.
     */
    private Bitmap bitmap;//证件照片

    @Override
    public int settingViewById() {
        return R.layout.fragmen_car_manager_change_info;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.receive_change_car;
    }

    @Override
    public void init() {

        addressUtils = AddressSHUtils.getInstance(getBaseActivity());

        imageBut = (ImageButton) getMainView().findViewById(R.id.identity_img_z);
        phoneEt = (EditText) getMainView().findViewById(R.id.et_phone);
        addressTv = (TextView) getMainView().findViewById(R.id.et_address);
        addressDetailEt = (EditText) getMainView().findViewById(R.id.et_address_detial);
        mailEt = (EditText) getMainView().findViewById(R.id.et_mail);
        setNextBut = (Button) getMainView().findViewById(R.id.btn_nextStep);
        // The filters only cap input length. nextStep additionally requires the phone to have
        // exactly 11 characters, while the mail number, capped at 6, is never checked and may be
        // saved empty.
        mailEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        imageView = (TextView) getMainView().findViewById(R.id.wh_3);
        ButOnClick butOnClick = new ButOnClick();
        imageBut.setOnClickListener(butOnClick);
        addressTv.setOnClickListener(butOnClick);
        setNextBut.setOnClickListener(butOnClick);
        imageView.setOnClickListener(butOnClick);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the request stored by the earlier screen under the shared key; it arrives in
        // getModel through BUS_TAG_CAR_GET_MODEL.
        MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_TAG_CAR_GET_MODEL);
    }

    @Override
    public void close() {
    }


    /**
     * Each picker level indexes the nested lists of AddressSHUtils. With selection (0, 1, 2), the
     * province is options1Items[0], the city options2Items[0][1] and the district
     * options3Items[0][1][2].
     */
    private void ShowPickerView() {// 弹出选择器
        // Hides the soft keyboard left open by the text fields so it does not stay over the
        // picker.
        KeyboardUtils.hideSoftInput(getActivity());
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                prov = addressUtils.options1Items.get(options1).getPickerViewText();
                city = addressUtils.options2Items.get(options1).get(options2);
                district = addressUtils.options3Items.get(options1).get(options2).get(options3);
                // The three names only build the label. nextStep checks that the label is
                // non-empty but saves DistrictID, not the names.
                addressTv.setText(prov + " " + city + " " + district);
                // The code is found in two steps: mDistrictAllMap is keyed by city name and yields
                // a map from district name to district code.
                HashMap<String, String> districtMap = addressUtils.mDistrictAllMap.get(addressUtils.options2Items.get(options1).get(options2));
                DistrictID = districtMap.get(addressUtils.options3Items.get(options1).get(options2).get(options3));
            }
        })
                .setTitleText("邮寄地址")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20)
                .build();

        // The same three lists back the picker and the lookups in onOptionsSelect, so the returned
        // indexes line up with them.
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, addressUtils.options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * A null bitmap is ignored, so a photo already taken or downloaded stays in place.
     */
    public void getImage(Bitmap bitmap, byte[] imageByts) {
        if (bitmap != null) {
            this.bitmap = bitmap;
            imageBut.setImageBitmap(bitmap);
        }
    }

    //下一步
    private void nextStep() {
        String phone = phoneEt.getText().toString();
        String address = addressTv.getText().toString();
        String addressDetail = addressDetailEt.getText().toString();
        String mailNum = mailEt.getText().toString();

        // Checks run in this order and only the first failure is shown. For example, a 10-digit
        // phone such as 1380013800 fails the phone check even if the address is also empty.
        if (null == bitmap) {
            ToastUtils.showShort(getContext(), "请拍摄证件照片");
        } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort(getContext(), "请输入手机号码");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(getContext(), "请选择邮寄地址");
        } else if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.showShort(getContext(), "请输入详细地址");
        } else {
            // The fields go into the request received in getModel, so data from earlier screens
            // stays in it when it is saved again under the same key for the signing screen.
            carManagerChangeCarRequest.setBitmap(bitmap);
            carManagerChangeCarRequest.setMobilePhone(phone);
            carManagerChangeCarRequest.setReceiveDistCode(DistrictID);
            carManagerChangeCarRequest.setReceiveAdrs(addressDetail);
            carManagerChangeCarRequest.setMailNum(mailNum);

            MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", carManagerChangeCarRequest, null);

            gotoActivity(ReceiveChangeCarSignActivity.class);
        }
    }

    @Subscribe(tags = {@Tag(BUS_TAG_CAR_GET_MODEL)})
    public void getModel(CarManagerChangeCarRequest carManagerChangeCarRequest) {
        // A null model is ignored and the form stays as it is.
        if (carManagerChangeCarRequest != null) {
            this.carManagerChangeCarRequest = carManagerChangeCarRequest;
            //请求图片
            String carLicense = carManagerChangeCarRequest.getCarLicense();
            // The car license number serves as the file number of the image query.
            QueryImageNetTask queryTask = new QueryImageNetTask(getContext(), 3);
            queryTask.setFileNo(carLicense);
            queryTask.execute();

            // Restoring the saved code keeps DistrictID set if the picker is never reopened. When
            // returnReceive gives null, the label is left unchanged, so on a fresh form nextStep
            // asks for an address until one is picked.
            DistrictID = carManagerChangeCarRequest.getReceiveDistCode();
            String receive = DistCodeUtils.returnReceive(DistrictID);
            if (receive != null)
                addressTv.setText(receive);
            else
                ToastUtils.showShort(getContext(), "返回收件地区编码错误");
            phoneEt.setText(carManagerChangeCarRequest.getMobilePhone());
            addressDetailEt.setText(carManagerChangeCarRequest.getReceiveAdrs());
        }
    }

    //图片查询成功后下载并显示证件照片
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccessThree")})
    public void GetImage1(QueryImageModel model) {
        // Decoding turns escapes such as %2F back into / before the download. The download runs on
        // its own thread because Android does not allow network access on the main thread.
        final String imgCarLicenseUrl = URLDecoder.decode(model.getImgUrl());//证件照片的URL转码之后的
        LogUtils.i("sss", imgCarLicenseUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stored and shown on the UI thread unless a photo was taken meanwhile. Once
                // set, it satisfies the photo check in nextStep, so the photo fetched for
                // getCarLicense() counts as taken without a new picture.
                final Bitmap image = UrlGetBitmapUtils.returnBitMap(imgCarLicenseUrl);

                // The fragment may already be detached when the download finishes. In that case
                // the download is dropped.
                if (getActivity() != null) {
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
            }
        }).start();

    }


    /**
     * One listener serves all four clickable views and dispatches by view id; any other id does
     * nothing.
     */
    class ButOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.identity_img_z:
                    getBaseActivity().getImageFromCamera();//跳到拍照界面
                    break;
                case R.id.et_address:
                    ShowPickerView();
                    break;
                case R.id.btn_nextStep:
                    nextStep();
                    break;
                case R.id.wh_3:
                    // Shows a sample image in a dialog that back presses and outside taps cannot
                    // cancel, so its button is the only way to close it.
                    View view = LayoutInflater.from(getActivity()).inflate(
                            R.layout.item_img_example, null, false);
                    Button button = (Button) view.findViewById(R.id.sl_btn_sure);
                    ImageView imageView = (ImageView) view.findViewById(R.id.sl_img_set);
                    final AlertDialog mAlerDialog = new AlertDialog.Builder(
                            getActivity()).setCancelable(false).setView(view)
                            .create();
                    Window window = mAlerDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // With bottom gravity, lp.y = 200 raises the dialog 200 pixels above the
                    // bottom edge.
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    lp.y = 200;
                    window.setAttributes(lp);
                    imageView.setImageResource(R.mipmap.xsz);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mAlerDialog.dismiss();
                        }
                    });
                    mAlerDialog.show();
                    break;
            }
        }
    }

}
