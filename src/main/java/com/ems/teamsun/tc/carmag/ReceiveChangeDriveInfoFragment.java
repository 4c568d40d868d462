/*
 * Collects the details for receiving or exchanging a driving licence: a photo of the document, an
 * 11-digit phone number, a mailing area picked from a province, city and district list, a street
 * address and an optional mail number. On init it asks MyApplication for the model saved under
 * KEY_SAVE_MODEL_CHANGE_CAR. getModel, subscribed on this fragment's bus tag, refills the form and
 * starts a lookup of the stored document image, which GetImage1 downloads off the UI thread.
 * Camera photos arrive through getImage, and nextStep validates the form, writes it into the same
 * model, saves it and opens the signing screen.
 */
package com.ems.teamsun.tc.carmag;

import android.graphics.Bitmap;
import android.graphics.Color;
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

//填写领（换）驾驶证信息
public class ReceiveChangeDriveInfoFragment extends BaseFragment {
    /**
     * Shared by init's model request and the getModel subscriber, so the requested model comes
     * back to this fragment's handler.
     */
    public static final String BUS_TAG_DRIVE_GET_MODEL = "ReceiveChangeDriveInfoFragment";
    /**
     * Province, city and district names of the last picker choice; they only build the address
     * label, while DistrictID holds the code that is saved.
     */
    private String prov;
    private String city;
    private String district;
    private EditText phoneEt;
    private EditText addressDetailEt;
    private TextView addressTv;
    private EditText mailEt;
    private Button setNextBut;
    private TextView imageView;
    private ImageButton imageBut;
    private AddressSHUtils addressUtils;
    /**
     * Document photo, set either by a camera capture in getImage or by the downloaded stored
     * image; nextStep will not continue while it is null.
     */
    private Bitmap bitmap;
    /**
     * Model received through getModel; nextStep writes the form into this same object before
     * saving it.
     */
    private CarManagerChangeCarRequest carManagerChangeCarRequest;
    /**
     * District code sent as the receive area, taken from the picker choice or restored from the
     * saved model.
     */
    private String DistrictID;
    private String ProvinceID;
    private String CityID;

    @Override
    public int settingViewById() {
        return R.layout.fragmen_drive_manager_change_info;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.receive_change_drive;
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
        imageView = (TextView) getMainView().findViewById(R.id.wh_3);
        // Caps input at 11 characters; nextStep also requires exactly 11, so a 10-digit entry
        // passes this filter but is rejected there.
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        ButOnClick butOnClick = new ButOnClick();
        imageBut.setOnClickListener(butOnClick);
        addressTv.setOnClickListener(butOnClick);
        setNextBut.setOnClickListener(butOnClick);
        imageView.setOnClickListener(butOnClick);

        // Requests the model saved by an earlier step, passing the tag that getModel subscribes
        // to.
        MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_TAG_DRIVE_GET_MODEL);
    }


    @Override
    public void close() {

    }

    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener serves all four clickable views and dispatches by view id; other ids
            // are ignored.
            switch (v.getId()){
                case R.id.identity_img_z:
                    // The captured image comes back through the activity's bitmapCallback, which
                    // hands it to getImage.
                    getBaseActivity().getImageFromCamera();
                    break;
                case R.id.wh_3://示例图片弹窗
                    View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
                    Button button=(Button)view.findViewById(R.id.sl_btn_sure);
                    ImageView imageView=(ImageView)view.findViewById(R.id.sl_img_set);
                    // Not cancelable, so the example dialog closes only through its own button.
                    final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setView(view)
                            .create();
                    Window window = mAlerDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Anchored to the bottom centre; with bottom gravity, lp.y moves the dialog
                    // 200 pixels up from the bottom edge.
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    lp.y = 200;
                    window.setAttributes(lp);
                    imageView.setImageResource(R.mipmap.jsz);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAlerDialog.dismiss();
                        }
                    });
                    mAlerDialog.show();
                    break;
                case R.id.et_address:
                    ShowPickerView();
                    break;
                case R.id.btn_nextStep:
                    nextStep();
                    break;
            }

        }

    }

    /**
     * 设置请选择常用地址
     */
    private void ShowPickerView() {
        // Hides the soft keyboard first so it does not cover the picker.
        KeyboardUtils.hideSoftInput(getActivity());
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                prov = addressUtils.options1Items.get(options1).getPickerViewText();
                // Each level is indexed by the levels above it. For a choice of (2, 0, 3), the
                // province is entry 2, the city is entry 0 of that province's cities, and the
                // district is entry 3 of that city's districts.
                city = addressUtils.options2Items.get(options1).get(options2);
                district = addressUtils.options3Items.get(options1).get(options2).get(options3);
                addressTv.setText(prov + " " + city + " " + district);

                // The code is looked up by name: mDistrictAllMap is keyed by city name and gives a
                // map from district name to code, which becomes DistrictID.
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
        // The three lists must keep the same nesting, as the indexes used in onOptionsSelect
        // assume.
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, addressUtils.options3Items);
        pvOptions.show();
    }

    public void getImage(Bitmap bitmap, byte[] formatBitmap) {
        // A null bitmap is ignored, keeping any earlier photo or restored image.
        if (bitmap != null) {
            this.bitmap = bitmap;
            imageBut.setImageBitmap(bitmap);

        }
    }

    /**
     * 下一步
     */
    private void nextStep() {
        String phone = phoneEt.getText().toString();
        String address = addressTv.getText().toString();
        String addressDetail = addressDetailEt.getText().toString();
        String mailNum = mailEt.getText().toString();

        // Checks run in this order: photo, phone, address area, street address. The first failure
        // shows its toast and stops; the mail number is never checked and may be empty.
        if (bitmap == null) {
            ToastUtils.showShort(getContext(), "请拍摄证件照片");
            return;
        }

        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort(getContext(), "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(getContext(), "请选择邮寄地址");
            return;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.showShort(getContext(), "请输入详细地址");
            return;
        }

        // Writes into the model delivered by getModel, keeping its other fields. It is then saved
        // under the same key init read it from before the signing activity opens.
        carManagerChangeCarRequest.setBitmap(bitmap);
        carManagerChangeCarRequest.setMobilePhone(phone);
        carManagerChangeCarRequest.setReceiveDistCode(DistrictID);
        carManagerChangeCarRequest.setReceiveAdrs(addressDetail);
        carManagerChangeCarRequest.setMailNum(mailNum);

        MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", carManagerChangeCarRequest, null);
        gotoActivity(ReceiveChangeDriveSignActivity.class);
    }

    @Subscribe(tags = {@Tag(BUS_TAG_DRIVE_GET_MODEL)})
    public void getModel(CarManagerChangeCarRequest carManagerChangeCarRequest) {
        // A null model is ignored, leaving the form empty.
        if (carManagerChangeCarRequest != null) {
            this.carManagerChangeCarRequest = carManagerChangeCarRequest;

            //获取已有的证件图片
            String variable = carManagerChangeCarRequest.getDriveLicense();
            // Starts the lookup of the stored document image using the licence value from the
            // model; GetImage1 listens for the matching QueryImageNetTask success tag.
            QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 4);
            queryImageNetTask.setFileNo(variable);
            queryImageNetTask.execute();

            // DistrictID is restored so a resubmit without reopening the picker still sends the
            // saved code. The label comes from DistCodeUtils; if that gives null, the label stays
            // unchanged and empty, so nextStep's address check forces a new pick.
            DistrictID = carManagerChangeCarRequest.getReceiveDistCode();
            String distCode = DistCodeUtils.returnReceive(DistrictID);

            if (distCode != null) {
                addressTv.setText(distCode);
            } else {
                ToastUtils.showShort(getContext(), "返回收件地区编码错误");
            }
            phoneEt.setText(carManagerChangeCarRequest.getMobilePhone());
            addressDetailEt.setText(carManagerChangeCarRequest.getReceiveAdrs());
        }
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccessfour")})
    public void GetImage1(QueryImageModel query) {
        // The URL arrives encoded and is decoded with the platform default charset before the
        // download.
        final String imgCarLicenseUrl = URLDecoder.decode(query.getImgUrl());
        LogUtils.i("sss", imgCarLicenseUrl);

        // The download runs on a separate thread because Android forbids network access on the
        // main thread; the result is applied back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Storing the download in bitmap, unless a photo was taken meanwhile, makes the
                // restored image count as the photo in nextStep's check.
                final Bitmap image = UrlGetBitmapUtils.returnBitMap(imgCarLicenseUrl);
                // The fragment may be detached before the download ends, in which case the
                // download is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This check runs on the UI thread, where getImage also writes bitmap,
                            // so the two assignments cannot interleave.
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
}
