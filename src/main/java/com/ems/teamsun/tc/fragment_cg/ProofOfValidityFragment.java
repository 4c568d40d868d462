/*
 * Collects three photos for the business chosen by the intent extra "type", puts them on the
 * request model saved in MyApplication, and opens OrderResidenceActivity. init labels the three
 * slots, then asks MyApplication to post the saved model under one of three bus keys. The matching
 * subscriber keeps the model and, for the letter types, queries the photos on file. Camera results
 * arrive through getImage and land in the slot that onClick set before opening the camera; fetched
 * images arrive through loadPhoto on a background thread. iv_photos, tv_hints and bitmaps share
 * indices 0 to 2, and the next button needs all three bitmaps and the model.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

/**
 * Three material photos, then OrderResidenceActivity with the same type.
 * "8"/"h" 期满换证 (KEY_SAVE_MODEL_EXPIRE) and "9"/"i" 超龄换证 (KEY_SAVE_MODEL_OVER): 驾驶证正本
 * (DrivingLicenseImg), 驾驶证副本 (OldDrivingLicenseImg), 身体条件证明 (BodyOkImg).
 * "10"/"j" 核发新车临时牌照 (KEY_SAVE_MODEL_TEMPORARY): 整车出厂合格证 (FactoryCertificateImg), 购车发票
 * (PurchaseInvoiceImg), 交强险保单 (InsuranceImg).
 * The letters (修改) show the photos on file again.
 */
public class ProofOfValidityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tags on which the MyApplication.getModel calls in init deliver each saved model to this
     * fragment.
     */
    public static final String BUS_KEY_GET_EXPIRE = "ProofOfValidityFragment_getExpire";
    public static final String BUS_KEY_GET_OVER = "ProofOfValidityFragment_getOver";
    public static final String BUS_KEY_GET_TEMPORARY = "ProofOfValidityFragment_getTemporary";

    private String type;
    /**
     * Parallel arrays indexed by slot 0 to 2; a non-null bitmaps[i] means slot i has a photo,
     * which the next button checks.
     */
    private final ImageView[] iv_photos = new ImageView[3];
    private final TextView[] tv_hints = new TextView[3];
    private final Bitmap[] bitmaps = new Bitmap[3];
    /**
     * Slot the next camera result fills, set just before the camera opens.
     */
    private int slot = 0;
    /**
     * Only the model for the current type is set, by its bus subscriber; it must have arrived
     * before the next button is pressed, because onClick calls its setters directly.
     */
    private CarManagerExpirationRequest mCarManagerExpirationRequest;
    private CarManagerOverageRequest mCarManagerOverageRequest;
    private CarManagerTemporaryRequest mCarManagerTemporaryRequest;

    @Override
    public int settingViewById() {
        return R.layout.fragment_proof_of_validity;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    private boolean isTemporary() {
        // type must be non-null here, as every check calls equals on it.
        return type.equals("10") || type.equals("j");
    }

    @Override
    public void init() {
        // Read once; every later branch in this class keys on it.
        type = getBaseActivity().getIntent().getStringExtra("type");
        TextView[] titles = {
                (TextView) getMainView().findViewById(R.id.proof_tv_title1),
                (TextView) getMainView().findViewById(R.id.proof_tv_title2),
                (TextView) getMainView().findViewById(R.id.proof_tv_title3)};
        iv_photos[0] = (ImageView) getMainView().findViewById(R.id.proof_iv_photo1);
        iv_photos[1] = (ImageView) getMainView().findViewById(R.id.proof_iv_photo2);
        iv_photos[2] = (ImageView) getMainView().findViewById(R.id.proof_iv_photo3);
        tv_hints[0] = (TextView) getMainView().findViewById(R.id.proof_tv_hint1);
        tv_hints[1] = (TextView) getMainView().findViewById(R.id.proof_tv_hint2);
        tv_hints[2] = (TextView) getMainView().findViewById(R.id.proof_tv_hint3);
        Button btn_next = (Button) getMainView().findViewById(R.id.proof_btn_next);
        // The titles follow the same slot order that onClick uses when it copies the bitmaps onto
        // the model setters.
        if (isTemporary()) {
            titles[0].setText("机动车整车出厂合格证");
            titles[1].setText("购车发票");
            titles[2].setText("机动车交通事故责任强制保险凭证");
        } else {
            titles[0].setText("驾驶证正本");
            titles[1].setText("驾驶证副本");
            titles[2].setText("身体条件证明");
        }
        for (ImageView iv_photo : iv_photos) {
            iv_photo.setOnClickListener(this);
        }
        btn_next.setOnClickListener(this);
        // This fragment is already registered on the bus (BaseFragment), so the model posted here
        // reaches the subscriber of its class.
        if (type.equals("8") || type.equals("h")) {
            MyApplication.getModel("KEY_SAVE_MODEL_EXPIRE", BUS_KEY_GET_EXPIRE);
        } else if (type.equals("9") || type.equals("i")) {
            MyApplication.getModel("KEY_SAVE_MODEL_OVER", BUS_KEY_GET_OVER);
        } else if (isTemporary()) {
            MyApplication.getModel("KEY_SAVE_MODEL_TEMPORARY", BUS_KEY_GET_TEMPORARY);
        }
    }

    /**
     * The photo just taken, handed on by ProofOfValidityActivity; it fills the slot last tapped.
     */
    public void getImage(Bitmap bitmap, byte[] imageBytes) {
        // imageBytes is ignored; only the bitmap is kept.
        setPhoto(slot, bitmap);
    }

    private void setPhoto(int index, Bitmap bitmap) {
        // Hiding the hint marks the slot as filled. Camera and fetched photos both pass through
        // here, so a new shot replaces a fetched one.
        bitmaps[index] = bitmap;
        iv_photos[index].setImageBitmap(bitmap);
        tv_hints[index].setVisibility(View.GONE);
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_EXPIRE)})
    public void getModelExpire(CarManagerExpirationRequest request) {
        mCarManagerExpirationRequest = request;
        // Only the letter type "h" fetches the photos on file; type "8" starts with empty slots.
        if (type.equals("h")) {
            queryImages(request.getDringImg(), request.getOldDrivingImg(), request.getBodyImg());
        }
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_OVER)})
    public void getModelOver(CarManagerOverageRequest request) {
        mCarManagerOverageRequest = request;
        if (type.equals("i")) {
            queryImages(request.getDringImg(), request.getOldDrivingImg(), request.getBodyImg());
        }
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_TEMPORARY)})
    public void getModelTemporary(CarManagerTemporaryRequest request) {
        mCarManagerTemporaryRequest = request;
        // For the temporary plate type, the request's three ...No values serve as the file numbers
        // of the photos on file, in slot order.
        if (type.equals("j")) {
            queryImages(request.getFactoryCertificateNo(), request.getPurchaseInvoiceNo(), request.getInsuranceNo());
        }
    }

    /**
     * 修改: fetches the photos on file (file numbers from the order details); task codes 11, 12 and
     * 13 answer on the tags of slots 1, 2 and 3.
     */
    private void queryImages(String... fileNos) {
        // A null file number skips its slot, which stays empty until a photo is taken. The other
        // slots still fetch, each under its own code.
        for (int n = 0; n < fileNos.length; n++) {
            if (fileNos[n] != null) {
                QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 11 + n);
                queryImageNetTask.setFileNo(fileNos[n]);
                queryImageNetTask.execute();
            }
        }
    }

    @Subscribe(tags = {@Tag(QueryImageNetTask.BUS_KEY_QUERY_IMAGE_SUCCESS_ELEVEN)})
    public void getImage1(QueryImageModel model) {
        loadPhoto(0, model);
    }

    @Subscribe(tags = {@Tag(QueryImageNetTask.BUS_KEY_QUERY_IMAGE_SUCCESS_TWELVE)})
    public void getImage2(QueryImageModel model) {
        loadPhoto(1, model);
    }

    @Subscribe(tags = {@Tag(QueryImageNetTask.BUS_KEY_QUERY_IMAGE_SUCCESS_THIRTEEN)})
    public void getImage3(QueryImageModel model) {
        loadPhoto(2, model);
    }

    private void loadPhoto(final int index, QueryImageModel model) {
        // The URL arrives percent-encoded and is decoded before download; the one-argument decode
        // uses the platform default charset.
        final String url = URLDecoder.decode(model.getImgUrl());
        // The download runs off the main thread, and the result is posted back to the UI thread
        // because views may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = UrlGetBitmapUtils.returnBitMap(url);
                // A failed download, or a fragment no longer attached, drops the result without
                // notice and leaves the slot as it was.
                if (loaded != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setPhoto(index, loaded);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Each photo tap records its slot before opening the camera, so that getImage knows where
        // the next result goes.
        switch (v.getId()) {
            case R.id.proof_iv_photo1:
                slot = 0;
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.proof_iv_photo2:
                slot = 1;
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.proof_iv_photo3:
                slot = 2;
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.proof_btn_next:
                // All three slots must hold a bitmap, whether taken with the camera or fetched.
                if (bitmaps[0] == null || bitmaps[1] == null || bitmaps[2] == null) {
                    Toast.makeText(getActivity(), "请添加您的照片", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Copies slots 0, 1 and 2 onto the model in title order and saves it under the
                // same key init read, so the next page sees the photos.
                if (type.equals("8") || type.equals("h")) {
                    mCarManagerExpirationRequest.setDrivingLicenseImg(bitmaps[0]);
                    mCarManagerExpirationRequest.setOldDrivingLicenseImg(bitmaps[1]);
                    mCarManagerExpirationRequest.setBodyOkImg(bitmaps[2]);
                    MyApplication.saveModel("KEY_SAVE_MODEL_EXPIRE", mCarManagerExpirationRequest, null);
                } else if (type.equals("9") || type.equals("i")) {
                    mCarManagerOverageRequest.setDrivingLicenseImg(bitmaps[0]);
                    mCarManagerOverageRequest.setOldDrivingLicenseImg(bitmaps[1]);
                    mCarManagerOverageRequest.setBodyOkImg(bitmaps[2]);
                    MyApplication.saveModel("KEY_SAVE_MODEL_OVER", mCarManagerOverageRequest, null);
                } else if (isTemporary()) {
                    mCarManagerTemporaryRequest.setFactoryCertificateImg(bitmaps[0]);
                    mCarManagerTemporaryRequest.setPurchaseInvoiceImg(bitmaps[1]);
                    mCarManagerTemporaryRequest.setInsuranceImg(bitmaps[2]);
                    MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY", mCarManagerTemporaryRequest, null);
                }
                // The same type is passed on, so the next page keeps both the business and whether
                // it is an edit.
                Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void close() {

    }
}
