/*
 * Collects the driving-licence photos one business needs and passes the order on to its next
 * screen. init reads "type" from the host intent and sets up one or two photo slots.
 * onActivityCreated then asks MyApplication for that business's saved request on a bus tag, and
 * MyEvent stores it; for a letter type it also asks for the stored photo URLs, which GetImage1 and
 * GetImage2 download off the main thread. Camera results arrive in getImage and go to the slot
 * chosen by the last tap. The next button checks the photos, writes them onto the request, saves
 * it and starts the next activity.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.DrivingActivity;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

/**
 * 驾驶证业务 照片采集：按 type 拍摄业务所需的驾驶证照片，写入请求后进入下一步。
 * 6/f 遗失补证（驾驶人照片）, 7/g 损毁换证（驾驶人照片、原驾驶证）, 11/k 转入换证（驾驶人照片，之后进入
 * DrivingActivity）, 15/o 开具驾驶人个人信息、16/p 开具驾驶人安全信用（驾驶证）, 17/q 注销（驾驶人照片、原驾驶证）。
 * Numbers start a new order, letters edit one: a letter loads the stored photos by their file numbers.
 */
public class DrivingUseFragment extends BaseFragment implements View.OnClickListener {
    public static final String BUS_KEY_GET_LOSS = "DrivingUseFragment_getLoss";
    public static final String BUS_KEY_GET_DAMAGE = "DrivingUseFragment_getDamage";
    public static final String BUS_KEY_GET_SHIFT = "DrivingUseFragment_getShift";
    public static final String BUS_KEY_GET_INFO = "DrivingUseFragment_getInfo";
    public static final String BUS_KEY_GET_SAFE = "DrivingUseFragment_getSafe";
    public static final String BUS_KEY_GET_LOGOUT = "DrivingUseFragment_getLogout";

    /**
     * Read once in init; every later branch compares it with the number and letter codes listed in
     * the class comment.
     */
    private String type;
    private TextView tv_title_one, tv_tip_one, tv_title_two, tv_tip_two;
    private ImageButton img_photo_one, img_photo_two;
    private Button btn_next;
    /**
     * A non-null bitmap is what the next button reads as "photo added".
     */
    private Bitmap bitmap1, bitmap2;
    /**
     * Photo slot for the next camera result: 0 is the first photo, 1 the second.
     */
    private int photoSlot = 0;
    /**
     * Damage and logout take a second photo (the old licence).
     */
    private boolean twoPhotos;

    /**
     * These stay null until MyEvent receives the request. At most one of them is filled, the one
     * matching type, and next returns without doing anything while it is still null.
     */
    private CarManagerLossRequest mCarManagerLossRequest;
    private CarManagerDamageRequest mCarManagerDamageRequest;
    private CarManagerShiftToChangeRequest mCarManagerShiftToChangeRequest;
    private CarManagerDriverInfoRequest mCarManagerDriverInfoRequest;
    private CarManagerDriverSafeRequest mCarManagerDriverSafeRequest;
    private CarManagerlicenseLogout mCarManagerlicenseLogout;
    /**
     * Kept in a field so that onDestroyView unregisters the same instance that onActivityCreated
     * registered.
     */
    private MyEvent myEvent;

    @Override
    public int settingViewById() {
        return R.layout.fragment_driving_use;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    @Override
    public void init() {
        // init runs before onActivityCreated, which relies on type already being set here.
        type = getBaseActivity().getIntent().getStringExtra("type");
        tv_title_one = (TextView) getMainView().findViewById(R.id.tv_title_one);
        tv_tip_one = (TextView) getMainView().findViewById(R.id.tv_tip_one);
        tv_title_two = (TextView) getMainView().findViewById(R.id.tv_title_two);
        tv_tip_two = (TextView) getMainView().findViewById(R.id.tv_tip_two);
        img_photo_one = (ImageButton) getMainView().findViewById(R.id.img_photo_one);
        img_photo_two = (ImageButton) getMainView().findViewById(R.id.img_photo_two);
        LinearLayout ll_photo_two = (LinearLayout) getMainView().findViewById(R.id.ll_photo_two);
        btn_next = (Button) getMainView().findViewById(R.id.btn_next);

        // Only the credit-information businesses (15/o, 16/p) photograph the licence itself in
        // slot one; every other type asks for a portrait of the driver.
        if (type.equals("15") || type.equals("o") || type.equals("16") || type.equals("p")) {
            tv_title_one.setText("驾驶证照片");
            tv_tip_one.setText("请将驾驶证正副本拍摄在同一框内");
        } else {
            tv_title_one.setText("驾驶人照片");
            tv_tip_one.setText("请上传本人近期免冠白底证件照，用于制作新驾驶证");
        }
        // Besides the second slot's visibility, this flag decides whether the next button also
        // needs bitmap2.
        twoPhotos = type.equals("7") || type.equals("g") || type.equals("17") || type.equals("q");
        if (twoPhotos) {
            ll_photo_two.setVisibility(View.VISIBLE);
            tv_title_two.setText("原驾驶证照片");
            if (type.equals("7") || type.equals("g")) {
                tv_tip_two.setText("请将损毁的驾驶证正副本拍摄在同一框内");
            } else {
                tv_tip_two.setText("请将需注销的驾驶证正副本拍摄在同一框内");
            }
        } else {
            // The second image button keeps its click listener, but a hidden view cannot be
            // tapped, so bitmap2 stays null for single-photo businesses.
            ll_photo_two.setVisibility(View.GONE);
        }

        img_photo_one.setOnClickListener(this);
        img_photo_two.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The holder is registered before getModel, so the model posted on the tag has a receiver.
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        // Only the key and tag for the current type are requested. A type outside these six pairs
        // fetches nothing, and next later ends in its final else without leaving the screen.
        if (type.equals("6") || type.equals("f")) {
            MyApplication.getModel("KEY_SAVE_MODEL_LOSTLICENSE", BUS_KEY_GET_LOSS);
        } else if (type.equals("7") || type.equals("g")) {
            MyApplication.getModel("KEY_SAVE_MODEL_DAMAGED", BUS_KEY_GET_DAMAGE);
        } else if (type.equals("11") || type.equals("k")) {
            MyApplication.getModel("KEY_SAVE_MODEL_SHIFT", BUS_KEY_GET_SHIFT);
        } else if (type.equals("15") || type.equals("o")) {
            MyApplication.getModel("KEY_SAVE_MODEl_INFO", BUS_KEY_GET_INFO);
        } else if (type.equals("16") || type.equals("p")) {
            MyApplication.getModel("KEY_SAVE_MODEL_SAFE", BUS_KEY_GET_SAFE);
        } else if (type.equals("17") || type.equals("q")) {
            MyApplication.getModel("KEY_SAVE_MADEL_LOGOUT", BUS_KEY_GET_LOGOUT);
        }
    }

    /**
     * Camera result, handed on by DrivingUseActivity.bitmapCallback.
     */
    public void getImage(Bitmap bitmap, byte[] imageBytes) {
        // photoSlot was set by the last tap. For example, tapping the second image sets it to 1,
        // so the next camera result fills bitmap2 and img_photo_two.
        if (photoSlot == 0) {
            bitmap1 = bitmap;
            img_photo_one.setImageBitmap(bitmap);
        } else {
            bitmap2 = bitmap;
            img_photo_two.setImageBitmap(bitmap);
        }
    }

    /**
     * Receives the saved request of the business; a letter type also fetches its stored photos.
     */
    public class MyEvent {
        /**
         * A null request is ignored and the field keeps its previous value. Only the letter form
         * "f" also loads the stored photo.
         */
        @Subscribe(tags = {@Tag(BUS_KEY_GET_LOSS)})
        public void getLoss(CarManagerLossRequest request) {
            if (request != null) {
                mCarManagerLossRequest = request;
                if (type.equals("f")) {
                    // Code 14 routes the answer to GetImage1, which fills the first slot.
                    queryImage(14, request.getDringImg());
                }
            }
        }

        @Subscribe(tags = {@Tag(BUS_KEY_GET_DAMAGE)})
        public void getDamage(CarManagerDamageRequest request) {
            if (request != null) {
                mCarManagerDamageRequest = request;
                if (type.equals("g")) {
                    queryImage(14, request.getDringImg());
                    // Code 15 routes the answer to GetImage2, which fills the second slot, the old
                    // licence.
                    queryImage(15, request.getOldDrivingImg());
                }
            }
        }

        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHIFT)})
        public void getShift(CarManagerShiftToChangeRequest request) {
            if (request != null) {
                mCarManagerShiftToChangeRequest = request;
                if (type.equals("k")) {
                    queryImage(14, request.getDriveFaceNo());
                }
            }
        }

        @Subscribe(tags = {@Tag(BUS_KEY_GET_INFO)})
        public void getInfo(CarManagerDriverInfoRequest request) {
            if (request != null) {
                mCarManagerDriverInfoRequest = request;
                if (type.equals("o")) {
                    queryImage(14, request.getDrivingLicenseNo());
                }
            }
        }

        @Subscribe(tags = {@Tag(BUS_KEY_GET_SAFE)})
        public void getSafe(CarManagerDriverSafeRequest request) {
            if (request != null) {
                mCarManagerDriverSafeRequest = request;
                if (type.equals("p")) {
                    queryImage(14, request.getDrivingLicenseNo());
                }
            }
        }

        @Subscribe(tags = {@Tag(BUS_KEY_GET_LOGOUT)})
        public void getLogout(CarManagerlicenseLogout request) {
            if (request != null) {
                mCarManagerlicenseLogout = request;
                if (type.equals("q")) {
                    queryImage(14, request.getDrivingFaceImgNo());
                    queryImage(15, request.getOldDrivingLicenseImgNo());
                }
            }
        }
    }

    /**
     * Asks for the URL of a stored photo; code 14 answers on GetImage1, 15 on GetImage2. An order
     * without that photo has no file number and nothing is asked.
     */
    private void queryImage(int code, String fileNo) {
        // A null file number skips the request, so that slot stays empty until the user takes a
        // new photo.
        if (fileNo != null) {
            QueryImageNetTask task = new QueryImageNetTask(getContext(), code);
            task.setFileNo(fileNo);
            task.execute();
        }
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess14")})
    public void GetImage1(QueryImageModel model) {
        // The URL comes percent-encoded in the model and is decoded before it is downloaded.
        final String url = URLDecoder.decode(model.getImgUrl());
        // The download runs on a new thread because it is network I/O; the image view is then
        // updated through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(url);
                // When the download fails the slot is left as it was. When the fragment is no
                // longer attached to an activity there is nothing to update.
                if (bitmap != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Storing the downloaded bitmap lets a stored photo count as added for
                            // the next button, so an edited order can continue without retaking
                            // it.
                            bitmap1 = bitmap;
                            img_photo_one.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess15")})
    public void GetImage2(QueryImageModel model) {
        final String url = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(url);
                if (bitmap != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bitmap2 = bitmap;
                            img_photo_two.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Both image taps reuse the host's camera flow. Only the slot index differs, and getImage
        // reads it once the result arrives.
        switch (v.getId()) {
            case R.id.img_photo_one:
                photoSlot = 0;
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.img_photo_two:
                photoSlot = 1;
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.btn_next:
                // bitmap1 is always required, bitmap2 only when twoPhotos is set. For example,
                // type "7" with only the portrait taken shows the toast and stays on the screen.
                if (bitmap1 == null || (twoPhotos && bitmap2 == null)) {
                    Toast.makeText(getActivity(), "请添加您的照片", Toast.LENGTH_SHORT).show();
                    break;
                }
                next();
                break;
        }
    }

    /**
     * Puts the photos on the request, saves it under the key it was read from and opens the next
     * screen with the same type: DrivingActivity for shift-in, OrderResidenceActivity otherwise. A
     * request that has not arrived yet leaves the screen as it is.
     */
    private void next() {
        // Every business except shift-in (11/k) continues to OrderResidenceActivity.
        Class<?> nextScreen = OrderResidenceActivity.class;
        if (type.equals("6") || type.equals("f")) {
            if (mCarManagerLossRequest == null) {
                return;
            }
            // The bitmap goes onto the request before saveModel, so the saved model carries the
            // photo under the same key it was read from in onActivityCreated.
            mCarManagerLossRequest.setDrivingLicenseImg(bitmap1);
            MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE", mCarManagerLossRequest, null);
        } else if (type.equals("7") || type.equals("g")) {
            if (mCarManagerDamageRequest == null) {
                return;
            }
            mCarManagerDamageRequest.setDrivingLicenseImg(bitmap1);
            // bitmap2 is non-null here because the check in onClick required it for this type.
            mCarManagerDamageRequest.setOldDrivingLicenseImg(bitmap2);
            MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED", mCarManagerDamageRequest, null);
        } else if (type.equals("11") || type.equals("k")) {
            if (mCarManagerShiftToChangeRequest == null) {
                return;
            }
            mCarManagerShiftToChangeRequest.setDriveFaceImg(bitmap1);
            MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", mCarManagerShiftToChangeRequest, null);
            // The old licence and the medical form are taken on the DrivingActivity screen.
            nextScreen = DrivingActivity.class;
        } else if (type.equals("15") || type.equals("o")) {
            if (mCarManagerDriverInfoRequest == null) {
                return;
            }
            mCarManagerDriverInfoRequest.setDrivingLicense(bitmap1);
            MyApplication.saveModel("KEY_SAVE_MODEl_INFO", mCarManagerDriverInfoRequest, null);
        } else if (type.equals("16") || type.equals("p")) {
            if (mCarManagerDriverSafeRequest == null) {
                return;
            }
            mCarManagerDriverSafeRequest.setDrivingLicense(bitmap1);
            MyApplication.saveModel("KEY_SAVE_MODEL_SAFE", mCarManagerDriverSafeRequest, null);
        } else if (type.equals("17") || type.equals("q")) {
            if (mCarManagerlicenseLogout == null) {
                return;
            }
            mCarManagerlicenseLogout.setDrivingFaceRecogn(bitmap1);
            // Logout is a two-photo type as well, so bitmap2 was checked in onClick.
            mCarManagerlicenseLogout.setOldDrivingLicenseImg(bitmap2);
            MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT", mCarManagerlicenseLogout, null);
        } else {
            return;
        }
        // The type is passed on unchanged, so the next screen sees the same business and whether
        // it is a new order (number) or an edit (letter).
        Intent intent = new Intent(getActivity(), nextScreen);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void close() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops MyEvent from writing into this fragment's fields after its views are
        // gone.
        RxBus.get().unregister(myEvent);
    }
}
