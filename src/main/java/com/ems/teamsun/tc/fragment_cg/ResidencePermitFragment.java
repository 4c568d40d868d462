/*
 * Collects the front and back photos of a residence permit for one of four businesses, chosen by
 * the intent's type. onActivityCreated asks MyApplication for the request saved under that
 * business's key and names the RxBus tag whose subscriber stores it; for modify-order types that
 * subscriber also fetches the permit photos already on file. Camera results and fetched pictures
 * both end in showZ or showF, which fill bitmapZ and bitmapF. The next button needs both bitmaps
 * and the stored request. It then writes the photos into the request, saves it back under the same
 * key and opens the business's next screen with the same type.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarSelectActivity;
import com.ems.teamsun.tc.activity_cg.DrivingLicenseActivity;
import com.ems.teamsun.tc.activity_cg.MotoSelectActivity;
import com.ems.teamsun.tc.activity_cg.OldLicenceActivity;
import com.ems.teamsun.tc.activity_cg.VehicleTypeActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.io.File;
import java.net.URLDecoder;

/**
 * 居住证照片（身份证住址不在上海时）：正反面拍照，存入请求后进入该业务的下一步，type 不变。
 * type: "1"/"a" 补领号牌, "2"/"b" 换领号牌, "4"/"d" 补领行驶证, "5"/"e" 换领行驶证；字母为修改订单。
 */
public class ResidencePermitFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each tag is used twice: in onActivityCreated as the reply tag for one save key, and on the
     * subscriber that stores that request.
     */
    public static final String BUS_KEY_GET_REPLACE = "ResidencePermitFragment_getReplace";
    public static final String BUS_KEY_GET_RENEWAL = "ResidencePermitFragment_getRenewal";
    public static final String BUS_KEY_GET_REPLACE_LICENSE = "ResidencePermitFragment_getReplaceLicense";
    public static final String BUS_KEY_GET_CHANGE_LICENSE = "ResidencePermitFragment_getChangeLicense";

    /**
     * Read once in init. Every branch below compares it, and it is passed on unchanged to the next
     * screen.
     */
    private String type;
    private ImageButton imgButtonZ, imgButtonF;
    private ImageView imgViewZ, imgViewF;
    /**
     * Slot of the next camera result: 0 front, 1 back.
     */
    private int i = 0;
    /**
     * Non-null only after a camera shot or a fetched picture; next refuses to continue until both
     * are set.
     */
    private Bitmap bitmapZ, bitmapF;
    /**
     * Only the request matching type is ever filled; the other three stay null.
     */
    private CarManagerReplacePlateRequest mCarManagerReplacePlateRequest;
    private CarManagerRenewalRequest mCarManagerRenewalRequest;
    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;
    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest;

    @Override
    public int settingViewById() {
        return R.layout.fragment_residence_permit;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        imgButtonZ = (ImageButton) getMainView().findViewById(R.id.residence_img_z);
        imgButtonF = (ImageButton) getMainView().findViewById(R.id.residence_img_f);
        imgViewZ = (ImageView) getMainView().findViewById(R.id.residence_ico_z);
        imgViewF = (ImageView) getMainView().findViewById(R.id.residence_ico_f);
        Button button = (Button) getMainView().findViewById(R.id.residence_next);
        imgButtonZ.setOnClickListener(this);
        imgButtonF.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A type outside the eight listed values requests nothing, and next then opens no screen.
        if (type.equals("1") || type.equals("a")) {
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACE", BUS_KEY_GET_REPLACE);
        } else if (type.equals("2") || type.equals("b")) {
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWAL", BUS_KEY_GET_RENEWAL);
        } else if (type.equals("4") || type.equals("d")) {
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACELICENSE", BUS_KEY_GET_REPLACE_LICENSE);
        } else if (type.equals("5") || type.equals("e")) {
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWALLICENSE", BUS_KEY_GET_CHANGE_LICENSE);
        }
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_REPLACE)})
    public void getModelReplace(CarManagerReplacePlateRequest request) {
        mCarManagerReplacePlateRequest = request;
        // Only the modify-order letter fetches stored photos; a new order starts with both slots
        // empty.
        if (type.equals("a")) {
            queryImages(request.getPermitBefore(), request.getGetPermitBack());
        }
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_RENEWAL)})
    public void getModelRenewal(CarManagerRenewalRequest request) {
        mCarManagerRenewalRequest = request;
        if (type.equals("b")) {
            queryImages(request.getPermitBefore(), request.getPermitBack());
        }
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_REPLACE_LICENSE)})
    public void getModelReplaceLicense(CarManagerReplaceCarlicenseRequest request) {
        mCarManagerReplaceCarlicenseRequest = request;
        if (type.equals("d")) {
            queryImages(request.getPermitBefore(), request.getPermitBack());
        }
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_CHANGE_LICENSE)})
    public void getModelChangeLicense(CarManagerChangeCarliceselRequest request) {
        mCarManagerChangeCarliceselRequest = request;
        if (type.equals("e")) {
            queryImages(request.getPermitBefore(), request.getPermitBack());
        }
    }

    /**
     * 修改订单：取回已上传的居住证照片（8 正面，9 反面）
     */
    private void queryImages(String permitBefore, String permitBack) {
        // A null file number skips that side and leaves it for the camera. The two queries run
        // independently and answer on the tags for eight and nine.
        if (permitBefore != null) {
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 8);
            task1.setFileNo(permitBefore);
            task1.execute();
        }
        if (permitBack != null) {
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 9);
            task2.setFileNo(permitBack);
            task2.execute();
        }
    }

    @Subscribe(tags = {@Tag(QueryImageNetTask.BUS_KEY_QUERY_IMAGE_SUCCESS_EIGHT)})
    public void getImageZ(QueryImageModel model) {
        // The URL in the reply is percent-decoded before the download.
        final String url = URLDecoder.decode(model.getImgUrl());
        // The download runs on a plain thread because network access is not allowed on the main
        // thread. The result is posted to the UI thread only while the fragment still has an
        // activity, and a failed download (null) leaves the slot empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(url);
                if (bitmap != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showZ(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    @Subscribe(tags = {@Tag(QueryImageNetTask.BUS_KEY_QUERY_IMAGE_SUCCESS_NINE)})
    public void getImageF(QueryImageModel model) {
        // Same path as getImageZ, filling the back slot.
        final String url = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(url);
                if (bitmap != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showF(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 拍照结果（ResidencePermitActivity.bitmapCallback 转来）
     */
    public void getImage(Bitmap bitmap, byte[] bytes, File file) {
        // i was set by onClick just before the camera opened, so the shot lands in the slot the
        // user tapped.
        if (i == 0) {
            showZ(bitmap);
        } else {
            showF(bitmap);
        }
    }

    private void showZ(Bitmap bitmap) {
        // Keeping the bitmap is what lets next pass its check; the icon over the button is hidden
        // once the side has a picture.
        bitmapZ = bitmap;
        imgButtonZ.setImageBitmap(bitmap);
        imgViewZ.setVisibility(View.GONE);
    }

    private void showF(Bitmap bitmap) {
        bitmapF = bitmap;
        imgButtonF.setImageBitmap(bitmap);
        imgViewF.setVisibility(View.GONE);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.residence_img_z:
                // Must be set before the camera opens so getImage knows which side the result is
                // for.
                i = 0;
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.residence_img_f:
                i = 1;
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.residence_next:
                // Both sides are required, whether they were shot now or fetched from the order.
                if (bitmapZ == null || bitmapF == null) {
                    Toast.makeText(getActivity(), "请拍摄居住证正反面", Toast.LENGTH_SHORT).show();
                    break;
                }
                next();
                break;
        }
    }

    private void next() {
        // Stays null when no screen applies, so nothing is started.
        Class<?> nextActivity = null;
        if (type.equals("1") || type.equals("a")) {
            // The request arrives asynchronously; a tap before it comes back does nothing, and the
            // user can tap again.
            if (mCarManagerReplacePlateRequest == null) {
                return;
            }
            mCarManagerReplacePlateRequest.setResidencePermitImg(bitmapZ);
            mCarManagerReplacePlateRequest.setResidencePermitImgFan(bitmapF);
            // Saved under the same key it was read from, so the next screen can load it with the
            // photos attached.
            MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerReplacePlateRequest, null);
            // A new order picks the vehicle type first. A modify order skips that and goes to car
            // or motorcycle selection by the stored plate type; for example, "MTCYC_YELLOW" leads
            // to MotoSelectActivity. Any other plate type leaves nextActivity null after the save.
            if (type.equals("1")) {
                nextActivity = VehicleTypeActivity.class;
            } else {
                // 修改订单按原号牌种类选择汽车或摩托车
                String carTypeCode = mCarManagerReplacePlateRequest.getLicensePlateType();
                if ("CAR_BLUE".equals(carTypeCode) || "CAR_YELLOW".equals(carTypeCode) || "CAR_GREEN".equals(carTypeCode) || "CAR_YELLOW_GREEN".equals(carTypeCode)) {
                    nextActivity = CarSelectActivity.class;
                } else if ("MTCYC_BLUE".equals(carTypeCode) || "MTCYC_YELLOW".equals(carTypeCode)) {
                    nextActivity = MotoSelectActivity.class;
                }
            }
        } else if (type.equals("2") || type.equals("b")) {
            if (mCarManagerRenewalRequest == null) {
                return;
            }
            mCarManagerRenewalRequest.setResidencePermitImg(bitmapZ);
            mCarManagerRenewalRequest.setResidencePermitImgFan(bitmapF);
            MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
            // Renewal continues at OldLicenceActivity instead of a vehicle choice.
            nextActivity = OldLicenceActivity.class;
        } else if (type.equals("4") || type.equals("d")) {
            if (mCarManagerReplaceCarlicenseRequest == null) {
                return;
            }
            mCarManagerReplaceCarlicenseRequest.setResidencePermitImg(bitmapZ);
            mCarManagerReplaceCarlicenseRequest.setResidencePermitImgFan(bitmapF);
            MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
            // Types 4/d and 5/e both open DrivingLicenseActivity but save under different keys, so
            // the passed type is the only thing on the intent that differs.
            nextActivity = DrivingLicenseActivity.class;
        } else if (type.equals("5") || type.equals("e")) {
            if (mCarManagerChangeCarliceselRequest == null) {
                return;
            }
            mCarManagerChangeCarliceselRequest.setResidencePermitImg(bitmapZ);
            mCarManagerChangeCarliceselRequest.setResidencePermitImgFan(bitmapF);
            MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);
            nextActivity = DrivingLicenseActivity.class;
        }
        if (nextActivity != null) {
            Intent intent = new Intent(getActivity(), nextActivity);
            // The same type travels on, so the next screen keeps both the business and the choice
            // of new or modify order.
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }
}
