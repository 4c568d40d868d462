/*
 * Collects two photos for several vehicle-service flows, picked by the "type" extra of the
 * launching intent, and moves on to the next screen of that flow. Photos come from the camera
 * through onClick and getImage, or from earlier submissions. A registered RxBus subscriber
 * receives the flow's saved model and starts QueryImageNetTask downloads, and GetImage1 and
 * GetImage2 show the results. bitmap1 and bitmap2 are the state shared by all of these paths. The
 * submit button checks the photos, writes them into the model, saves the model under the key it
 * was loaded from and starts the next activity.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarSelectActivity;
import com.ems.teamsun.tc.activity_cg.DrivingActivity;
import com.ems.teamsun.tc.activity_cg.MotoSelectActivity;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.activity_cg.VehicleTypeActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.io.File;
import java.net.URLDecoder;

public class DrivingFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout relativeLayout_driving, relativeLayout_insurance, relativeLayout_isShow;
    private ImageButton imageButton_driving, imageButton_insure;
    private ImageView imageView_driving, imageView_insurance;
    private ImageView getImageView_driving_succeed, getImageView_insurance_succeed;
    private DrivingActivity drivingActivity;
    private File file, drivingLicenceImgFile, insuranceImgFile;
    /**
     * bitmap1 and bitmap2 hold the picture shown in the first and second slot, whether taken with
     * the camera or downloaded; submit checks and stores these two, and a download never replaces
     * a slot that already has one.
     */
    private Bitmap bitmap, bitmap1, bitmap2;
    private Button button;
    private String type;
    private byte[] imageBytes;
    /**
     * Selects which slot the next camera result fills: 0 for the first slot and 1 for the second.
     * onClick sets it just before opening the camera and getImage reads it.
     */
    int i = 0;
    private TextView imageView1, imageView2, textView1, textView2;
    private CarManagerSixYearRequest mCarManagerSixYearRequest;

    public static final String BUS_KEY_GET_SIX_YEAR_UP = "updatamegactivity_getSexYear";//六年免检修改返回信息
    /**
     * Of myEventMsg, myEventMsgs and myEventshift, onActivityCreated creates and registers only
     * the one matching type, and onDestroyView unregisters with the same type test, so the two
     * type groupings must stay identical.
     */
    MyEventMsg myEventMsg;
    private CarManagerInspectionRequest mCarManagerInspectionRequest;
    public static final String BUS_KEY_GET_INSP = "updatamegactivity_getinsp";//在线年检车辆

    MyEventMsgs myEventMsgs;
    private CarManagerShiftToChangeRequest mCarManagerShiftToChangeRequest;
    public static final String BUS_KEY_GET_SHIFT_IN = "carshiftinchange";//车辆换证信息

    MyEventshift myEventshift;


    /**
     * Set only for type "c", from the inspection model's licence plate type; submit reads it to
     * choose between the car and motorcycle selection screens.
     */
    private String carTypeCode;

    /**
     * The layout and title resources are returned to BaseFragment, which builds the screen from
     * them.
     */
    @Override
    public int settingViewById() {
        return R.layout.fragment_driving;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.car_driving_mesg_collect;
    }

    /**
     * Receives a camera result and routes it by i: the slot's button gets the bitmap and its hint
     * text and example icon are hidden. The slot's file is taken from the base activity's
     * getImgFile() rather than from the file argument. Any earlier bitmap in that slot is
     * replaced, so retaking a photo simply overwrites it.
     */
    public void getImage(Bitmap bitmap, byte[] imageBytes, File file) {
        this.bitmap = bitmap;
        this.imageBytes = imageBytes;
        this.file = file;
        if (i == 0) {
            bitmap1 = bitmap;
            imageButton_driving.setImageBitmap(bitmap);
            textView1.setVisibility(View.GONE);
            imageView_driving.setVisibility(View.GONE);
            drivingLicenceImgFile = getBaseActivity().getImgFile();
            Log.e("行驶证路径", drivingLicenceImgFile.toString());
        } else {
            bitmap2 = bitmap;
            imageButton_insure.setImageBitmap(bitmap);
            textView2.setVisibility(View.GONE);
            imageView_insurance.setVisibility(View.GONE);
            insuranceImgFile = getBaseActivity().getImgFile();
            Log.e("保险照片路径", insuranceImgFile.toString());
        }
    }

    /**
     * Binds the views that getImage, the download callbacks and onClick later use, and adjusts the
     * hint texts and sections to the flow type, so it has to run before any of those.
     */
    @Override
    public void init() {

        // Every later branch depends on this value, in three pairs: "1" and "六年免检修改" use the
        // six-year model, "3" and "c" use the inspection model, and "11" and "k" use the shift
        // model.
        type = getBaseActivity().getIntent().getStringExtra("type");
        drivingActivity = (DrivingActivity) getActivity();
        imageView1 = getMainView().findViewById(R.id.wh_1);
        imageView2 = getMainView().findViewById(R.id.wh_2);
        imageView_driving = getMainView().findViewById(R.id.image_1);
        imageView_insurance = getMainView().findViewById(R.id.image_2);
        relativeLayout_driving = getMainView().findViewById(R.id.relayout_driving);
        relativeLayout_insurance = getMainView().findViewById(R.id.relayout_insurance);

        relativeLayout_isShow = getMainView().findViewById(R.id.relayout_show);

        LinearLayout ll_diriving = getMainView().findViewById(R.id.ll_diriving_license);//区分二次换证

        button = getMainView().findViewById(R.id.btn_updata);

        textView1 = getMainView().findViewById(R.id.text_1);
        textView2 = getMainView().findViewById(R.id.text_2);

        // For the shift types the relayout_show section is shown and both hints are replaced; the
        // second hint is red because that photo is only needed in one case.
        if (type.equals("11") || type.equals("k")) {
            relativeLayout_isShow.setVisibility(View.VISIBLE);

            textView1.setText("请将旧驾驶证正副证拍摄在同一框内");
            textView2.setText("若您的驾驶在已到期，请前往医院进行驾驶员体检，并将体检表拍摄上传；若未到期，请跳过此步骤。");
            textView2.setTextColor(Color.parseColor("#ff0000"));
        }

        // ll_diriving is hidden for the six-year and inspection types and shown for every other
        // type, including the shift types.
        if (type.equals("1") || type.equals("六年免检修改") || type.equals("3") || type.equals("c")) {
            ll_diriving.setVisibility(View.GONE);
        } else {
            ll_diriving.setVisibility(View.VISIBLE);
        }

        //照片展示
        imageButton_driving = getMainView().findViewById(R.id.identity_img_drving);
        imageButton_insure = getMainView().findViewById(R.id.identity_img_insure);
        //照片提交点击事件
        imageButton_driving.setOnClickListener(this);
        imageButton_insure.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    /**
     * Receives the inspection model and keeps it so submit can write the photos into it. For "c",
     * which edits an existing request, it also records the plate type and asks for the stored
     * second photo by its file number with request code 17, whose success reaches GetImage2. In
     * that case only the second slot is filled from the server.
     */
    public class MyEventMsgs {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_INSP)})
        public void getModelUser(CarManagerInspectionRequest carManagerInspectionRequest) {
            if (carManagerInspectionRequest != null) {
                mCarManagerInspectionRequest = carManagerInspectionRequest;
                if (type.equals("c")) {
                    carTypeCode = mCarManagerInspectionRequest.getLicensePlateType();
                    mCarManagerInspectionRequest.getDringImg();
                    String insure = mCarManagerInspectionRequest.getInsureImg();

                    QueryImageNetTask queryImageNetTask2 = new QueryImageNetTask(getContext(), 17);
                    queryImageNetTask2.setFileNo(insure);
                    queryImageNetTask2.execute();
                }
            }
        }
    }

    /**
     * Receives the shift model and keeps it for submit. For "k" it requests the old licence photo
     * with code 16, which reaches GetImage1. The second photo is requested with code 17 only when
     * the model holds a file number for it, because that photo is optional.
     */
    public class MyEventshift {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHIFT_IN)})
        public void getModelUserss(CarManagerShiftToChangeRequest carManagerShiftToChangeRequest) {
            if (carManagerShiftToChangeRequest != null) {
                mCarManagerShiftToChangeRequest = carManagerShiftToChangeRequest;
                Log.e("kkkkkk", mCarManagerShiftToChangeRequest.getIdCardName());

                if (type.equals("k")) {
                    String driving = mCarManagerShiftToChangeRequest.getOldDriveNo();
                    String insure = mCarManagerShiftToChangeRequest.getBodyImg();
                    QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 16);
                    queryImageNetTask.setFileNo(driving);
                    queryImageNetTask.execute();

                    if (insure != null) {
                        QueryImageNetTask queryImageNetTask2 = new QueryImageNetTask(getContext(), 17);
                        queryImageNetTask2.setFileNo(insure);
                        queryImageNetTask2.execute();
                    }

                }
            }
        }
    }

    /**
     * Receives the six-year model and keeps it for submit. For the edit type "六年免检修改" it requests
     * the stored second photo with code 17, so GetImage2 can fill that slot.
     */
    public class MyEventMsg {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SIX_YEAR_UP)})
        public void getModelUser(CarManagerSixYearRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest != null) {
                mCarManagerSixYearRequest = carManagerSixYearRequest;
                if (type.equals("六年免检修改")) {
                    mCarManagerSixYearRequest.getDrivingLicenseNo();
                    String insure = mCarManagerSixYearRequest.getInsuranceAcsNo();
                    QueryImageNetTask queryImageNetTask4 = new QueryImageNetTask(getContext(), 17);
                    queryImageNetTask4.setFileNo(insure);
                    queryImageNetTask4.execute();

                }

            }
        }
    }

    /**
     * The subscriber is registered before the model is requested, so it is already listening on
     * the tag passed to MyApplication.getModel. Each pair of types uses its own storage key, and
     * submit saves back under that same key.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (type.equals("1") || type.equals("六年免检修改")) {
            myEventMsg = new MyEventMsg();
            RxBus.get().register(myEventMsg);
            MyApplication.getModel("KEY_SAVE_MODEL_SIXYEAR", BUS_KEY_GET_SIX_YEAR_UP);

        } else if (type.equals("3") || type.equals("c")) {
            myEventMsgs = new MyEventMsgs();
            RxBus.get().register(myEventMsgs);
            MyApplication.getModel("KEY_SAVE_MODEL_INSPECTION", BUS_KEY_GET_INSP);

        } else if (type.equals("11") || type.equals("k")) {
            myEventshift = new MyEventshift();
            RxBus.get().register(myEventshift);
            MyApplication.getModel("KEY_SAVE_MODEL_SHIFT", BUS_KEY_GET_SHIFT_IN);
        }

    }

    @Override
    public void close() {

    }

    /**
     * The photo buttons open the camera, the submit button checks and saves, and the two example
     * links show sample dialogs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.identity_img_drving:
                // The slot is fixed before the camera opens because getImage only learns from i
                // which slot the result belongs to.
                i = 0;
                getBaseActivity().getImageFromCamera();

                break;
            case R.id.identity_img_insure:
                i = 1;
                getBaseActivity().getImageFromCamera();
                break;

            case R.id.btn_updata:

                // break leaves the switch, so a missing photo stops the save and the navigation
                // alike. For example, with type "3" and only the first photo taken, bitmap2 is
                // null, a toast appears and the screen stays.
                if (type.equals("1") || type.equals("六年免检修改") || type.equals("3") || type.equals("c")) {
                    if (bitmap2 == null) {
                        Toast.makeText(getActivity(), "请添加您的照片", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    // The shift types need the old licence photo. The medical form is only for an
                    // expired licence (see the hint set in init), and type "11" records its
                    // absence as IsOverdue "0".
                    if (bitmap1 == null) {
                        Toast.makeText(getActivity(), "请添加您的照片", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                // Each branch copies both bitmaps into its model, saves it under the key it was
                // loaded from and opens the flow's next screen; for "1" the next screen gets no
                // type extra.
                if (type.equals("1")) {
                    mCarManagerSixYearRequest.setDrivingLicenceImg(bitmap1);
                    mCarManagerSixYearRequest.setInsuranceImg(bitmap2);
                    MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR", mCarManagerSixYearRequest, null);
                    Intent intent1 = new Intent(getActivity(), VehicleTypeActivity.class);
                    startActivity(intent1);

                } else if (type.equals("六年免检修改")) {
                    mCarManagerSixYearRequest.setDrivingLicenceImg(bitmap1);
                    mCarManagerSixYearRequest.setInsuranceImg(bitmap2);
                    MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR", mCarManagerSixYearRequest, null);
                    Intent intent1 = new Intent(getActivity(), CarSelectActivity.class);
                    intent1.putExtra("type", "六年免检修改");
                    startActivity(intent1);
                } else if (type.equals("3")) {

                    mCarManagerInspectionRequest.setDrivingLicenseImg(bitmap1);
                    mCarManagerInspectionRequest.setInsuranceImg(bitmap2);
                    MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                    Intent intentc = new Intent(getActivity(), VehicleTypeActivity.class);
                    intentc.putExtra("type", "3");
                    startActivity(intentc);
                } else if (type.equals("c")) {
                    mCarManagerInspectionRequest.setDrivingLicenseImg(bitmap1);
                    mCarManagerInspectionRequest.setInsuranceImg(bitmap2);
                    MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
                    // For example, "CAR_GREEN" leads to CarSelectActivity and "MTCYC_YELLOW" to
                    // MotoSelectActivity. Any other code saves the model but opens no screen.
                    if (carTypeCode.equals("CAR_BLUE") || carTypeCode.equals("CAR_YELLOW") || carTypeCode.equals("CAR_GREEN") || carTypeCode.equals("CAR_YELLOW_GREEN")) {
                        Intent intentc = new Intent(getActivity(), CarSelectActivity.class);
                        intentc.putExtra("type", "c");
                        startActivity(intentc);
                    } else if (carTypeCode.equals("MTCYC_BLUE") || carTypeCode.equals("MTCYC_YELLOW")) {
                        Intent intentMoto = new Intent(getActivity(), MotoSelectActivity.class);
                        intentMoto.putExtra("type", "c");
                        startActivity(intentMoto);
                    }

                } else if (type.equals("11")) {
                    mCarManagerShiftToChangeRequest.setOldDriveImg(bitmap1);
                    // With a second photo present, both it and IsOverdue "1" are stored.
                    if (bitmap2 != null) {
                        mCarManagerShiftToChangeRequest.setBodyOkImg(bitmap2);
                        mCarManagerShiftToChangeRequest.setIsOverdue("1");
                    }else{
                        mCarManagerShiftToChangeRequest.setIsOverdue("0");
                    }
                    MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", mCarManagerShiftToChangeRequest, null);
                    Intent intentc = new Intent(getActivity(), OrderResidenceActivity.class);
                    // "11" passes "111" to OrderResidenceActivity, while "k" below passes "k".
                    intentc.putExtra("type", "111");
                    startActivity(intentc);

                } else if (type.equals("k")) {
                    mCarManagerShiftToChangeRequest.setOldDriveImg(bitmap1);
                    mCarManagerShiftToChangeRequest.setBodyOkImg(bitmap2);
                    MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", mCarManagerShiftToChangeRequest, null);
                    Intent intentc = new Intent(getActivity(), OrderResidenceActivity.class);
                    intentc.putExtra("type", "k");
                    startActivity(intentc);
                }

                break;
            case R.id.wh_1:
                // Builds a sample dialog for the first slot with setCancelable(false), so back and
                // outside taps leave it open and only sl_btn_sure closes it.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
                Button mButton1 = view.findViewById(R.id.sl_btn_sure);
                ImageView imageView = view.findViewById(R.id.sl_img_set);
                final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();

                Window window = mAlerDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // With bottom gravity, lp.y = 200 lifts the dialog 200 pixels above the bottom
                // edge of the screen.
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                lp.y = 200;
                window.setAttributes(lp);
                // The sample differs by flow: the shift types show jsz and all others show xsz.
                if (type.equals("11") || type.equals("k")) {
                    imageView.setImageResource(R.mipmap.jsz);
                } else {
                    imageView.setImageResource(R.mipmap.xsz);
                }

                mButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlerDialog.dismiss();
                    }
                });
                mAlerDialog.show();
                break;
            case R.id.wh_2:
                // Same dialog as for wh_1, for the second slot: the shift types show yxstzm and
                // all others show bd.
                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
                Button mButton2 = view2.findViewById(R.id.sl_btn_sure);
                ImageView imageView2 = view2.findViewById(R.id.sl_img_set);
                final AlertDialog mAlerDialog2 = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view2).create();

                Window window2 = mAlerDialog2.getWindow();
                WindowManager.LayoutParams lp2 = window2.getAttributes();
                window2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                lp2.y = 200;
                window2.setAttributes(lp2);
                if (type.equals("11") || type.equals("k")) {
                    imageView2.setImageResource(R.mipmap.yxstzm);
                } else {
                    imageView2.setImageResource(R.mipmap.bd);
                }

                mButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlerDialog2.dismiss();
                    }
                });
                mAlerDialog2.show();
                break;
        }
    }

    /**
     * 查询行驶证照片
     **/
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess16")})
    public void GetImage1(QueryImageModel drivingImg) {
        String imgIDZhengUrl = URLDecoder.decode(drivingImg.getImgUrl());
        //新开子线程获取照片
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap image = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                // The fragment may already be detached when the download finishes, and then
                // getActivity() returns null and the download is dropped. Otherwise it is applied,
                // even a failed result, unless a photo was taken meanwhile.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This check runs on the UI thread, the same thread that getImage runs
                            // on, so a camera photo taken during the download is kept.
                            if (bitmap1 != null) {
                                return;
                            }
                            bitmap1 = image;
                            textView1.setVisibility(View.GONE);
                            imageView_driving.setVisibility(View.GONE);
                            imageButton_driving.setImageBitmap(bitmap1);

                        }
                    });
                }


            }
        }).start();
    }

    /**
     * 查询保险照片
     ***/
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess17")})
    public void GetImage2(QueryImageModel insuranceImgu) {
        String imgIDFanUrl = URLDecoder.decode(insuranceImgu.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap image = UrlGetBitmapUtils.returnBitMap(imgIDFanUrl);
                // A failed download, or one that ends after a photo was taken, leaves bitmap2 and
                // the views untouched, so without a photo the submit check still asks for one.
                if (image != null) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // As in GetImage1, a photo taken during the download wins over the
                                // downloaded one.
                                if (bitmap2 != null) {
                                    return;
                                }
                                bitmap2 = image;

                                textView2.setVisibility(View.GONE);
                                imageView_insurance.setVisibility(View.GONE);
                                imageButton_insure.setImageBitmap(bitmap2);
                            }
                        });
                    }

                }


            }
        }).start();
    }

    /**
     * Unregisters the subscriber that onActivityCreated registered for this type, so no further
     * models are delivered to a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (type.equals("1") || type.equals("六年免检修改")) {
            RxBus.get().unregister(myEventMsg);
        } else if (type.equals("3") || type.equals("c")) {
            RxBus.get().unregister(myEventMsgs);
        } else if (type.equals("11") || type.equals("k")) {
            RxBus.get().unregister(myEventshift);
        }
    }
}
