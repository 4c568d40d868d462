/*
 * Takes the 行驶证 photo, plus the photo of the licence being exchanged for types 5 and e, writes
 * them into the saved request model and opens the next step of the flow. init asks
 * MyApplication.getModel for the saved request with a reply tag, and getModelReplace or
 * getModelChange stores it when it arrives on the bus. For letter types these subscribers also
 * start QueryImageNetTask for the photos on file. The success subscribers download each image on a
 * worker thread and show it on the UI thread. Camera results reach getImage from the host
 * activity, and slot decides which photo they fill. The next button needs the request to have
 * arrived already.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarSelectActivity;
import com.ems.teamsun.tc.activity_cg.MotoSelectActivity;
import com.ems.teamsun.tc.activity_cg.VehicleTypeActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

/**
 * 行驶证拍照: the photo is stored as DrivingLicenseImg of the request. Types "4"/"d" are 补领机动车行驶证
 * (CarManagerReplaceCarlicenseRequest, KEY_SAVE_MODEL_REPLACELICENSE), "5"/"e" 换领机动车行驶证
 * (CarManagerChangeCarliceselRequest, KEY_SAVE_MODEL_RENEWALLICENSE), which also takes the photo of
 * the licence to be exchanged (OldDrivingLicense). Numbers (new order) go on to
 * VehicleTypeActivity with the same type; letters (修改) show the photo on file and go on to
 * CarSelectActivity or MotoSelectActivity by the saved plate type.
 */
public class DrivingLicenseFragment extends BaseFragment implements View.OnClickListener {

    public static final String BUS_KEY_GET_REPLACE_LICENSE = "DrivingLicenseFragment_getReplaceLicense";
    public static final String BUS_KEY_GET_CHANGE_LICENSE = "DrivingLicenseFragment_getChangeLicense";

    /**
     * Must be present in the host intent, because every branch calls equals on it.
     */
    private String type;
    private ImageView iv_photo;
    private TextView tv_hint;
    /**
     * The licence photo from the camera or from the copy on file; the next button requires it.
     */
    private Bitmap bitmap;
    private ImageView iv_old;
    private TextView tv_old_hint;
    /**
     * The next button requires this only for types 5 and e.
     */
    private Bitmap oldBitmap;
    /**
     * Photo the next camera result fills: 0 the licence, 1 the licence to be exchanged.
     */
    private int slot = 0;
    /**
     * Set only by the bus subscribers; the next button writes the photos into it and saves it
     * back.
     */
    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;
    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest;

    @Override
    public int settingViewById() {
        return R.layout.fragment_driving_license;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        iv_photo = (ImageView) getMainView().findViewById(R.id.driving_license_iv_photo);
        tv_hint = (TextView) getMainView().findViewById(R.id.driving_license_tv_hint);
        TextView tv_example = (TextView) getMainView().findViewById(R.id.driving_license_tv_example);
        Button btn_next = (Button) getMainView().findViewById(R.id.driving_license_btn_next);
        iv_photo.setOnClickListener(this);
        tv_example.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        iv_old = (ImageView) getMainView().findViewById(R.id.driving_license_iv_old);
        tv_old_hint = (TextView) getMainView().findViewById(R.id.driving_license_tv_old_hint);
        iv_old.setOnClickListener(this);
        // Only the renewal types reveal the second photo area; for other types its visibility is
        // left unchanged.
        if (type.equals("5") || type.equals("e")) {
            getMainView().findViewById(R.id.driving_license_ll_old).setVisibility(View.VISIBLE);
        }
        // This fragment is already registered on the bus (BaseFragment), so the model posted here
        // reaches the subscriber of its class.
        if (type.equals("4") || type.equals("d")) {
            // The request is delivered later through getModelReplace, not as a return value.
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACELICENSE", BUS_KEY_GET_REPLACE_LICENSE);
        } else if (type.equals("5") || type.equals("e")) {
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWALLICENSE", BUS_KEY_GET_CHANGE_LICENSE);
        }
    }

    /**
     * The photo just taken, handed on by DrivingLicenseActivity.
     */
    public void getImage(Bitmap bitmap, byte[] imageBytes) {
        // slot holds the photo tapped before the camera opened; imageBytes is not used.
        if (slot == 1) {
            showOld(bitmap);
        } else {
            showLicense(bitmap);
        }
    }

    private void showLicense(Bitmap bitmap) {
        this.bitmap = bitmap;
        iv_photo.setImageBitmap(bitmap);
        tv_hint.setVisibility(View.GONE);
    }

    private void showOld(Bitmap bitmap) {
        oldBitmap = bitmap;
        iv_old.setImageBitmap(bitmap);
        tv_old_hint.setVisibility(View.GONE);
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_REPLACE_LICENSE)})
    public void getModelReplace(CarManagerReplaceCarlicenseRequest request) {
        mCarManagerReplaceCarlicenseRequest = request;
        // Only the 修改 letter type loads the photo on file; a new order starts with an empty slot.
        if (type.equals("d")) {
            queryImage(request.getDringImg());
        }
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_CHANGE_LICENSE)})
    public void getModelChange(CarManagerChangeCarliceselRequest request) {
        mCarManagerChangeCarliceselRequest = request;
        if (type.equals("e")) {
            queryImage(request.getDringImg());
            // The old-licence photo is optional in the saved order and is queried with code 16,
            // while the main photo uses 15.
            if (request.getOldDrivingLicenseImg() != null) {
                QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 16);
                queryImageNetTask.setFileNo(request.getOldDrivingLicenseImg());
                queryImageNetTask.execute();
            }
        }
    }

    /**
     * 修改: fetches the 行驶证 photo on file (file number from the order details).
     */
    private void queryImage(String fileNo) {
        if (fileNo != null) {
            // The two subscribers below tell the photos apart by the FIFTEEN and SIXTEEN success
            // tags; this query passes 15.
            QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 15);
            queryImageNetTask.setFileNo(fileNo);
            queryImageNetTask.execute();
        }
    }

    @Subscribe(tags = {@Tag(QueryImageNetTask.BUS_KEY_QUERY_IMAGE_SUCCESS_FIFTEEN)})
    public void getDrivingLicenseImage(QueryImageModel model) {
        // The one-argument URLDecoder.decode uses the platform default charset. The download runs
        // off the UI thread, and only the view update is posted back.
        final String url = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = UrlGetBitmapUtils.returnBitMap(url);
                // getActivity is null once the fragment is detached, so a late or failed download
                // is dropped and the slot stays as it was.
                if (loaded != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLicense(loaded);
                        }
                    });
                }
            }
        }).start();
    }

    @Subscribe(tags = {@Tag(QueryImageNetTask.BUS_KEY_QUERY_IMAGE_SUCCESS_SIXTEEN)})
    public void getOldLicenseImage(QueryImageModel model) {
        // Same download path as above, but it fills the old-licence slot.
        final String url = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = UrlGetBitmapUtils.returnBitMap(url);
                if (loaded != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showOld(loaded);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.driving_license_iv_photo:
                // Set before the camera opens, so getImage knows which view the result fills.
                slot = 0;
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.driving_license_iv_old:
                slot = 1;
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.driving_license_tv_example: {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
                Button mButton = view.findViewById(R.id.sl_btn_sure);
                ImageView imageView = view.findViewById(R.id.sl_img_set);
                // The same bottom-anchored, non-cancelable sample dialog as the identity-card
                // screen, here showing the 行驶证 sample.
                final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
                Window window = mAlerDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                lp.y = 200;
                window.setAttributes(lp);
                imageView.setImageResource(R.mipmap.xsz);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlerDialog.dismiss();
                    }
                });
                mAlerDialog.show();
                break;
            }
            case R.id.driving_license_btn_next: {
                // && binds tighter than ||, so this stops a missing licence photo, or a missing
                // old photo for type 5 or e: type 4 with only the licence photo passes, type e
                // with only the licence photo is stopped.
                if (bitmap == null || (type.equals("5") || type.equals("e")) && oldBitmap == null) {
                    Toast.makeText(getActivity(), "请添加您的照片", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Stays null unless type is one of the four values; the launch branches below then
                // match nothing.
                String carTypeCode = null;
                if (type.equals("4") || type.equals("d")) {
                    // Relies on getModelReplace having already stored the request.
                    mCarManagerReplaceCarlicenseRequest.setDrivingLicenseImg(bitmap);
                    // Saved back under the key init loaded it from, now carrying the photo.
                    MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
                    carTypeCode = mCarManagerReplaceCarlicenseRequest.getLicensePlateType();
                } else if (type.equals("5") || type.equals("e")) {
                    mCarManagerChangeCarliceselRequest.setDrivingLicenseImg(bitmap);
                    mCarManagerChangeCarliceselRequest.setOldDrivingLicense(oldBitmap);
                    MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);
                    carTypeCode = mCarManagerChangeCarliceselRequest.getLicensePlateType();
                }
                // New orders go straight to VehicleTypeActivity; 修改 orders choose the next screen
                // from the plate type saved in the request.
                if (type.equals("4") || type.equals("5")) {
                    Intent intent = new Intent(getActivity(), VehicleTypeActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (type.equals("d") || type.equals("e")) {
                    // Same plate-type rule as DrivingFragment type "c".
                    if (carTypeCode.equals("CAR_BLUE") || carTypeCode.equals("CAR_YELLOW") || carTypeCode.equals("CAR_GREEN") || carTypeCode.equals("CAR_YELLOW_GREEN")) {
                        // The four car plate colours open CarSelectActivity and the two motorcycle
                        // ones open MotoSelectActivity; any other plate type starts nothing.
                        Intent intent = new Intent(getActivity(), CarSelectActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else if (carTypeCode.equals("MTCYC_BLUE") || carTypeCode.equals("MTCYC_YELLOW")) {
                        Intent intent = new Intent(getActivity(), MotoSelectActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void close() {

    }
}
