/*
 * Collects one photo for a renewal request and then opens the next screen of the flow. init reads
 * the "type" extra and asks MyApplication to post the saved request under BUS_KEY_GET_RENEWAL.
 * getModelRenewal keeps that request and, for type "b", starts an image query; getOldLicenceImage
 * loads the resulting image on a worker thread and passes it to getImage on the UI thread. A
 * camera shot also ends in getImage. The next button needs a bitmap, writes it into the kept
 * request, saves the request back and picks the next activity from the type and the plate type.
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
import com.ems.teamsun.tc.activity_cg.CarSelectActivity;
import com.ems.teamsun.tc.activity_cg.MotoSelectActivity;
import com.ems.teamsun.tc.activity_cg.VehicleTypeActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

/**
 * 换领机动车号牌: photo of the old plate, stored as OldlicenceImg of the request saved under
 * KEY_SAVE_MODEL_RENEWAL. Type "2" (new order) goes on to VehicleTypeActivity("2"); type "b" (修改)
 * shows the photo already on file and goes on to CarSelectActivity or MotoSelectActivity("b") by the
 * saved plate type.
 */
public class OldLicenceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tag that MyApplication.getModel is given in init; getModelRenewal subscribes to it to
     * receive the saved request.
     */
    public static final String BUS_KEY_GET_RENEWAL = "OldLicenceFragment_getRenewal";

    /**
     * Compared with "2" and "b" in getModelRenewal and onClick; any other value skips the image
     * query, and on next it saves the photo but opens nothing.
     */
    private String type;
    private ImageView iv_photo;
    private TextView tv_hint;
    /**
     * The photo currently shown, taken or loaded; the next button only checks this field for null.
     */
    private Bitmap bitmap;
    /**
     * Set only by getModelRenewal; onClick writes the photo into it and saves it back.
     */
    private CarManagerRenewalRequest mCarManagerRenewalRequest;

    @Override
    public int settingViewById() {
        return R.layout.fragment_old_licence;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        iv_photo = (ImageView) getMainView().findViewById(R.id.old_licence_iv_photo);
        tv_hint = (TextView) getMainView().findViewById(R.id.old_licence_tv_hint);
        Button btn_next = (Button) getMainView().findViewById(R.id.old_licence_btn_next);
        iv_photo.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // This fragment is already registered on the bus (BaseFragment), so the model posted here
        // reaches getModelRenewal.
        MyApplication.getModel("KEY_SAVE_MODEL_RENEWAL", BUS_KEY_GET_RENEWAL);
    }

    /**
     * The photo just taken, handed on by OldLicenceActivity.
     */
    public void getImage(Bitmap bitmap, byte[] imageBytes) {
        // imageBytes is not kept; only the bitmap is later written into the request.
        this.bitmap = bitmap;
        iv_photo.setImageBitmap(bitmap);
        // The hint is hidden for any shown photo, including one loaded from an earlier order.
        tv_hint.setVisibility(View.GONE);
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_RENEWAL)})
    public void getModelRenewal(CarManagerRenewalRequest request) {
        mCarManagerRenewalRequest = request;
        // 修改: the old plate photo on file is shown again (file number from the order details).
        if (type.equals("b") && request.getOldLicence() != null) {
            // getOldLicenceImage below handles the image this query returns.
            QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 14);
            queryImageNetTask.setFileNo(request.getOldLicence());
            queryImageNetTask.execute();
        }
    }

    @Subscribe(tags = {@Tag(QueryImageNetTask.BUS_KEY_QUERY_IMAGE_SUCCESS_FOURTEEN)})
    public void getOldLicenceImage(QueryImageModel model) {
        // The single-argument URLDecoder.decode uses the platform default charset.
        final String url = URLDecoder.decode(model.getImgUrl());
        // The load by URL runs on a plain new thread so the bus callback returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = UrlGetBitmapUtils.returnBitMap(url);
                // A failed load (null) leaves the screen as it was, and a fragment no longer
                // attached to an activity skips the update.
                if (loaded != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Null bytes are fine because getImage ignores them. The loaded bitmap
                            // then counts as a photo, so the next button accepts the stored photo
                            // unchanged.
                            getImage(loaded, null);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.old_licence_iv_photo:
                // The shot is not returned here; it comes back later through getImage.
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.old_licence_btn_next:
                // Without a photo only the toast shows; nothing is saved or opened.
                if (bitmap == null) {
                    Toast.makeText(getActivity(), "请添加您的照片", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The photo goes into the request before it is saved, so the saved copy includes
                // it.
                mCarManagerRenewalRequest.setOldlicenceImg(bitmap);
                // Written back under the same key init read the request from.
                MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
                if (type.equals("2")) {
                    Intent intent = new Intent(getActivity(), VehicleTypeActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else if (type.equals("b")) {
                    // Same plate-type rule as DrivingFragment type "c".
                    String carTypeCode = mCarManagerRenewalRequest.getLicensePlateType();
                    // Example: CAR_YELLOW opens CarSelectActivity and MTCYC_BLUE opens
                    // MotoSelectActivity. Any other code leaves the request saved but opens no
                    // screen.
                    if (carTypeCode.equals("CAR_BLUE") || carTypeCode.equals("CAR_YELLOW") || carTypeCode.equals("CAR_GREEN") || carTypeCode.equals("CAR_YELLOW_GREEN")) {
                        Intent intent = new Intent(getActivity(), CarSelectActivity.class);
                        intent.putExtra("type", "b");
                        startActivity(intent);
                    } else if (carTypeCode.equals("MTCYC_BLUE") || carTypeCode.equals("MTCYC_YELLOW")) {
                        Intent intent = new Intent(getActivity(), MotoSelectActivity.class);
                        intent.putExtra("type", "b");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void close() {

    }
}
