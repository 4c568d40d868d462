/*
 * Lets the user check and re-capture the ID card data of a saved vehicle or driver business
 * request, then writes it back and opens the next step. The "type" extra read in init picks the
 * business. onActivityCreated asks MyApplication.getModel for the stored request, and the
 * @Subscribe handler whose tag matches fills the views and the shared identity* fields and starts
 * two QueryImageNetTask image lookups, which are answered on the QuerySuccess6 and QuerySuccess7
 * tags. Results from IdRecActivity overwrite those fields only after validation. upload then
 * bundles the fields, and startNext saves the updated request and starts the next activity.
 */
package com.ems.teamsun.tc.carmag;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.BuildConfig;
import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarSelectActivity;
import com.ems.teamsun.tc.activity_cg.ChangeDriveInfoActivity;
import com.ems.teamsun.tc.activity_cg.DelaySituationExplainActivity;
import com.ems.teamsun.tc.activity_cg.DrivingActivity;
import com.ems.teamsun.tc.activity_cg.DrivingLicenseActivity;
import com.ems.teamsun.tc.activity_cg.DrivingUseActivity;
import com.ems.teamsun.tc.activity_cg.IdRecActivity;
import com.ems.teamsun.tc.activity_cg.MotoSelectActivity;
import com.ems.teamsun.tc.activity_cg.OldLicenceActivity;
import com.ems.teamsun.tc.activity_cg.OrderResidenceActivity;
import com.ems.teamsun.tc.activity_cg.ProofOfValidityActivity;
import com.ems.teamsun.tc.activity_cg.ResidencePermitActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerBase;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.DateUtils;
import com.ems.teamsun.tc.utils.ImageUtils;
import com.ems.teamsun.tc.utils.Utils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReceiveResidenceFragment extends BaseFragment {
    public static final String BUS_KEY_REW_REVISEFRAGMENT = "RevisereWNIDFragment";
    public static final String BUS_KEY_REN_REVISEFRAGMENT = "ReviserencenIDFragment";
    public static final String BUS_KEY_INE_REVISEFRAGMENT = "ReviserencinenIDFragment";
    public static final String BUS_KEY_CLI_REVISEFRAGMENT = "BUS_KEY_CLI_REVISEFRAGMENT";
    public static final String BUS_KEY_CHA_REVISEFRAGMENT = "BUS_KEY_CHA_REVISEFRAGMENT";
    public static final String BUS_KEY_LOSS_REVISEFRAGMENT = "BUS_KEY_LOSS_REVISEFRAGMENT";//挂失
    public static final String BUS_KEY_DAMA_REVISEFRAGMENT = "BUS_KEY_DAMA_REVISEFRAGMENT";//损坏补发
    public static final String BUS_KEY_EXPR_REVISEFRAGMENT = "BUS_KEY_EXPR_REVISEFRAGMENT";
    public static final String BUS_KEY_OVER_REVISEFRAGMENT = "BUS_KEY_OVER_REVISEFRAGMENT";
    public static final String BUS_KEY_LINP_REVISEFRAGMENT = "BUS_KEY_LINP_REVISEFRAGMENT";//临时牌证
    public static final String BUS_KEY_ZRHZ_CHANGE = "BUS_KEY_ZRHZ_CHANGE";//转入换证
    public static final String BUS_KEY_ZRHZ_SHIFT = "BUS_KEY_ZRHZ_SHIFT";//延期
    public static final String BUS_KEY_ZRHZ_YANQI = "BUS_KEY_ZRHZ_YANQI";//延期审核
    public static final String BUS_KEY_ZRHZ_THREE = "BUS_KEY_ZRHZ_THREE";//提交体检结果
    public static final String BUS_KEY_ZRHZ_FOUE = "BUS_KEY_ZRHZ_FOUE";//补发信息栏
    public static final String BUS_KEY_ZRHZ_FIVE = "BUS_KEY_ZRHZ_FIVE";//提交安全记分
    /**
     * This tag and BUS_KEY_CHANGE_DRIVING_ID are requested with the same storage key,
     * KEY_SAVE_MODEL_CHANGE_CAR, and both deliver a CarManagerChangeCarRequest. They still reach
     * two different handlers, so they are not interchangeable.
     */
    public static final String BUS_KEY_CHANGE_CAR_ID = "BUS_KEY_CHANGE_CAR_ID";//变更机动车修改
    public static final String BUS_KEY_CHANGE_DRIVING_ID = "BUS_KEY_CHANGE_DRIVING_ID";//驾驶证信息
    public static final String BUS_KEY_CHANGE_FACE_ID = "BUS_KEY_CHANGE_FACE_ID";//面签修改
    public static final String BUS_KEY_CHECK_SIX_YEAR = "BUS_KEY_CHECK_SIX_YEAR";//六年免检修改
    public static final String BUS_KEY_LOG_OUT = "bus_key_log_out";//注销
    public static final String BUS_KEY_SUB_PAY = "bus_key_sub_pay";
    /**
     * Placeholder over the front card slot. GetImage1 sets it to GONE once the stored front image
     * has been handed to Picasso, and the upload check reads GONE as "front image present" even
     * when no new photo was taken.
     */
    private ImageView imgView_z;
    /**
     * Placeholder over the back card slot. GetImage2 hides it, and the upload check reads its GONE
     * state in the same way as for the front.
     */
    private ImageView imgView_f;
    /**
     * Shows the front card image, either the stored copy loaded by Picasso or the camera bitmap
     * set by handlerIdentityZheng. A tap on it starts a new front capture.
     */
    private ImageButton identityImgZIB;
    /**
     * TextView bound to wh_3; a tap on it opens the sample dialog for the front side of the card.
     */
    private TextView imageView1;
    /**
     * TextView bound to wh_4; a tap on it opens the sample dialog for the back side of the card.
     */
    private TextView imageView2;
    /**
     * Back-side counterpart of identityImgZIB, filled by GetImage2 or handlerIdentityFan. A tap on
     * it starts a back capture.
     */
    private ImageButton identityImgFIB;
    /**
     * Upload button. Its click first passes the two-image check in ButOnClick and only then calls
     * upload.
     */
    private Button identityUplpadBut;
    /**
     * Holder name on screen. Every request handler writes it, and handlerIdentityZheng writes it
     * again after a front capture passes validation.
     */
    private TextView identityNameTV;
    /**
     * Holder ID number on screen, written at the same points as identityNameTV.
     */
    private TextView identityNoTV;
    /**
     * Business selector taken from the intent extra "type": one of "a" to "r" or one of the four
     * Chinese change strings. Both onActivityCreated and startNext branch on it with equals, and a
     * value outside that set loads nothing and makes upload a no-op.
     */
    private String type;
    /**
     * Set just before IdRecActivity starts: 1 after a front tap, 2 after a back tap.
     * onActivityResult routes on it, and the initial 0 matches neither branch.
     */
    private int identityType;              //身份证类型：正、反面
    /**
     * A new path is made on every card tap, under the external storage root and named by the
     * current time in milliseconds plus ".jpg". getSmallBitmap later reads this file and writes
     * the downsampled JPEG back to the same path.
     */
    private File outputImage;
    /**
     * The identity* fields are state shared by the request handlers, the two capture handlers and
     * upload. Whichever writes last wins: a back capture replaces only the two period fields, and
     * a front capture replaces name, number, sex, birth and address.
     */
    private String identityAddress;
    private String identityStartPeriod;
    private String identityEndPeriod;
    private String identityBirth;
    private String identitySex;
    private String identityNo;
    private String identityName;
    /**
     * Camera bitmaps for the front and back. They stay null until a capture passes validation, and
     * "both non-null" is one of the two ways the upload check accepts.
     */
    private Bitmap identityImgZ;
    private Bitmap identityImgF;
    private String starDate, endDate;//用于显示时间截取
    /**
     * Besides the handlers, startNext stores the first ten characters of a long enough birth date
     * here. It falls back to this value when the birth date handed to it is null or shorter than
     * ten characters.
     */
    private String birthDate;//用于显示时间截取
    /**
     * Plate type copied from the request only by the handlers for types a to e. startNext reads it
     * only for type a, where CAR_* codes lead to CarSelectActivity and MTCYC_* codes lead to
     * MotoSelectActivity.
     */
    private String carTypeCode;//类型
    /**
     * Downsampled copy of the last capture returned by getSmallBitmap. It is null when the file at
     * outputImage cannot be decoded.
     */
    private Bitmap bitmap;
    private CarManagerReplacePlateRequest mCarManagerReplacePlateRequest;
    private CarManagerRenewalRequest mCarManagerRenewalRequest;
    private CarManagerInspectionRequest mCarManagerInspectionRequest;
    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;
    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest;
    private CarManagerLossRequest mCarManagerLossRequest;
    private CarManagerDamageRequest mCarManagerDamageRequest;
    private CarManagerExpirationRequest mCarManagerExpirationRequest;
    private CarManagerOverageRequest mCarManagerOverageRequest;
    private CarManagerTemporaryRequest mCarManagerTemporaryRequest;
    private CarManagerShiftToChangeRequest mCarManagerShiftToChangeRequest;
    private CarManagerPostPoneChangRequest mCarManagerPostPoneChangRequest;
    private CarManagerDriverCheckRequest mCarManagerDriverCheckRequest;
    private CarManagerDriverBodyRequest mCarManagerDriverBodyRequest;
    private CarManagerDriverInfoRequest mCarManagerDriverInfoRequest;
    private CarManagerDriverSafeRequest mCarManagerDriverSafeRequest;
    private CarManagerSixYearRequest mCarManagerSixYearRequest;
    private CarManagerChangeCarRequest mCarManagerChangeCarRequest;
    private CarManagerFaceRequest mCarManagerFaceRequest;
    private CarManagerlicenseLogout mCarManagerlicenseLogout;
    private CarManagerDriverPayReuest mCarManagerDriverPayReuest;


    /**
     * Layout that BaseFragment inflates for this screen; init looks up every view from it.
     */
    @Override
    public int settingViewById() {
        return R.layout.fragment_car_manager_identity;
    }

    /**
     * String resource BaseFragment shows as the screen title.
     */
    @Override
    public int settingTitleTextById() {
        return R.string.order_receive;
    }


    /**
     * Maps type to the storage key of the saved request and to the bus tag of the handler meant to
     * receive it. It reads type, which only init sets, so init must have run first. A type outside
     * the twenty-two handled values requests nothing, and the views keep their layout defaults.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (type.equals("a")) {
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACE", BUS_KEY_REN_REVISEFRAGMENT);
        } else if (type.equals("b")) {

            MyApplication.getModel("KEY_SAVE_MODEL_RENEWAL", BUS_KEY_REW_REVISEFRAGMENT);

        } else if (type.equals("c")) {

            MyApplication.getModel("KEY_SAVE_MODEL_INSPECTION", BUS_KEY_INE_REVISEFRAGMENT);
        } else if (type.equals("d")) {
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACELICENSE", BUS_KEY_CLI_REVISEFRAGMENT);
            // The Log.e calls in these branches write fixed marker strings and carry no data, so
            // removing them changes only logcat output.
            Log.e("ddd", "ddd");
        } else if (type.equals("e")) {
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWALLICENSE", BUS_KEY_CHA_REVISEFRAGMENT);
            Log.e("eee", "eee");
        } else if (type.equals("f")) {
            MyApplication.getModel("KEY_SAVE_MODEL_LOSTLICENSE", BUS_KEY_LOSS_REVISEFRAGMENT);
            Log.e("fff", "fff");
        } else if (type.equals("g")) {
            MyApplication.getModel("KEY_SAVE_MODEL_DAMAGED", BUS_KEY_DAMA_REVISEFRAGMENT);
            Log.e("ggg", "ggg");

        } else if (type.equals("h")) {
            MyApplication.getModel("KEY_SAVE_MODEL_EXPIRE", BUS_KEY_EXPR_REVISEFRAGMENT);
            Log.e("hhh", "hhh");
        } else if (type.equals("i")) {
            MyApplication.getModel("KEY_SAVE_MODEL_OVER", BUS_KEY_OVER_REVISEFRAGMENT);
            Log.e("iii", "iii");
        } else if (type.equals("j")) {
            MyApplication.getModel("KEY_SAVE_MODEL_TEMPORARY", BUS_KEY_LINP_REVISEFRAGMENT);
            Log.e("jjj", "jjj");
        } else if (type.equals("k")) {
            MyApplication.getModel("KEY_SAVE_MODEL_SHIFT", BUS_KEY_ZRHZ_CHANGE);
            Log.e("kkk", "kkk");
        } else if (type.equals("l")) {
            MyApplication.getModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", BUS_KEY_ZRHZ_SHIFT);
            Log.e("LLL", "LLL");
        } else if (type.equals("m")) {
            MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", BUS_KEY_ZRHZ_YANQI);

        } else if (type.equals("n")) {
            MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", BUS_KEY_ZRHZ_THREE);

        } else if (type.equals("o")) {
            MyApplication.getModel("KEY_SAVE_MODEl_INFO", BUS_KEY_ZRHZ_FOUE);

        } else if (type.equals("p")) {
            MyApplication.getModel("KEY_SAVE_MODEL_SAFE", BUS_KEY_ZRHZ_FIVE);

        } else if (type.equals("变更机动车修改")) {
            MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_KEY_CHANGE_CAR_ID);
        } else if (type.equals("变更驾驶证修改")) {
            // Same storage key as the branch above. Only the tag differs, so the request arrives
            // at getModelUserD instead of the CarManagerChangeCarRequest overload of
            // getModelUserFFF.
            MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_KEY_CHANGE_DRIVING_ID);
        } else if (type.equals("面签修改")) {
            MyApplication.getModel("KEY_SAVE_MODEL_FACE", BUS_KEY_CHANGE_FACE_ID);
        } else if (type.equals("六年免检修改")) {
            MyApplication.getModel("KEY_SAVE_MODEL_SIXYEAR", BUS_KEY_CHECK_SIX_YEAR);
        } else if (type.equals("q")) {
            MyApplication.getModel("KEY_SAVE_MADEL_LOGOUT", BUS_KEY_LOG_OUT);
        } else if (type.equals("r")) {
            MyApplication.getModel("KEY_SAVE_MODEL_TESTPAY", BUS_KEY_SUB_PAY);

        }

    }

    /**
     * Receives the saved request for type r. Unlike the handlers that follow it, this one trims
     * each date to its first ten characters only when the value is non-null and at least ten long,
     * and uses "" in every other case.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_SUB_PAY)})
    public void getModelSubPAy(CarManagerDriverPayReuest modal) {
        if (modal != null) {
            mCarManagerDriverPayReuest = modal;
            // Example: "2015-03-01 00:00:00" gives starDate "2015-03-01". A null value, or a short
            // one such as "2015-3-1", gives "".
            if (mCarManagerDriverPayReuest.getIdCardExpiryStart() != null && mCarManagerDriverPayReuest.getIdCardExpiryStart().length() >= 10) {
                starDate = mCarManagerDriverPayReuest.getIdCardExpiryStart().substring(0, 10);
            } else {
                starDate = "";
            }
            if (mCarManagerDriverPayReuest.getIdCardExpiryEnd() != null && mCarManagerDriverPayReuest.getIdCardExpiryEnd().length() >= 10) {
                endDate = mCarManagerDriverPayReuest.getIdCardExpiryEnd().substring(0, 10);
            } else {
                endDate = "";
            }
            if (mCarManagerDriverPayReuest.getIdCardBirthDate() != null && mCarManagerDriverPayReuest.getIdCardBirthDate().length() >= 10) {
                // The birthDate stored here is the value startNext falls back on if the birth date
                // it receives later is null or shorter than ten characters.
                birthDate = mCarManagerDriverPayReuest.getIdCardBirthDate().substring(0, 10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerDriverPayReuest.getIdCardName());
            // Name and number go straight to the screen, so the user sees the stored holder before
            // taking any new photo.
            identityNameTV.setText(mCarManagerDriverPayReuest.getIdCardName());
            identityNoTV.setText(mCarManagerDriverPayReuest.getIdCardNo());
            // The stored file numbers of the front and back card images. Each one becomes the file
            // number of its own QueryImageNetTask.
            String idCardBefore = mCarManagerDriverPayReuest.getIdCardBefroeNo();
            String idCardBack = mCarManagerDriverPayReuest.getIdCardBackNo();
            // The second constructor argument matches the tag suffix in the image callbacks: 6
            // pairs with QueryImageNetTask_QuerySuccess6 and GetImage1 for the front, and 7 pairs
            // with QueryImageNetTask_QuerySuccess7 and GetImage2 for the back. Both tasks run
            // without waiting for each other.
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            // Copying the stored values lets the user upload without re-capturing anything. A
            // later capture overwrites only the fields its own handler validated.
            identityAddress = mCarManagerDriverPayReuest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerDriverPayReuest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerDriverPayReuest.getIdCardExpiryEnd();
            identityBirth = mCarManagerDriverPayReuest.getIdCardBirthDate();
            identitySex = mCarManagerDriverPayReuest.getIdCardSex();
            identityNo = mCarManagerDriverPayReuest.getIdCardNo();
            identityName = mCarManagerDriverPayReuest.getIdCardName();
            Log.e("=====", mCarManagerDriverPayReuest.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored request for type q. After setting the three display date fields, it shows
     * the holder, starts lookups for both stored card images and copies the card data into the
     * identity* fields, ready for upload.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_LOG_OUT)})
    public void getModelUserOut(CarManagerlicenseLogout modal) {
        if (modal != null) {
            mCarManagerlicenseLogout = modal;
            if (mCarManagerlicenseLogout.getIdCardExpiryStart() != "") {
                starDate = mCarManagerlicenseLogout.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerlicenseLogout.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerlicenseLogout.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerlicenseLogout.getIdCardBirthDate() != "") {
                birthDate = mCarManagerlicenseLogout.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerlicenseLogout.getIdCardName());
            identityNameTV.setText(mCarManagerlicenseLogout.getIdCardName());
            identityNoTV.setText(mCarManagerlicenseLogout.getIdCardNo());
            // Getter spellings differ between request classes (getIdCardBefroeNo here,
            // getIdCardBefore or getIdCardBeforeNo elsewhere), so each handler has to call the
            // getter that its own class defines.
            String idCardBefore = mCarManagerlicenseLogout.getIdCardBefroeNo();
            String idCardBack = mCarManagerlicenseLogout.getIdCardBackNo();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            // From this point the identity* fields hold the stored data, so startNext rebuilds the
            // request from them unless a capture replaces them first.
            identityAddress = mCarManagerlicenseLogout.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerlicenseLogout.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerlicenseLogout.getIdCardExpiryEnd();
            identityBirth = mCarManagerlicenseLogout.getIdCardBirthDate();
            identitySex = mCarManagerlicenseLogout.getIdCardSex();
            identityNo = mCarManagerlicenseLogout.getIdCardNo();
            identityName = mCarManagerlicenseLogout.getIdCardName();
            Log.e("=====", mCarManagerlicenseLogout.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored request for type 六年免检修改. It follows the same sequence as the other
     * handlers: date display fields, holder views, two image lookups, then the identity* copy.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_CHECK_SIX_YEAR)})
    public void getModelUserFFF(CarManagerSixYearRequest modal) {
        if (modal != null) {
            mCarManagerSixYearRequest = modal;
            if (mCarManagerSixYearRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerSixYearRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerSixYearRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerSixYearRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerSixYearRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerSixYearRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerSixYearRequest.getIdCardName());
            identityNameTV.setText(mCarManagerSixYearRequest.getIdCardName());
            identityNoTV.setText(mCarManagerSixYearRequest.getIdCardNo());
            // This class spells the front getter getIdCardBeforeNo, unlike the getIdCardBefroeNo
            // used by the driver request classes.
            String idCardBefore = mCarManagerSixYearRequest.getIdCardBeforeNo();
            String idCardBack = mCarManagerSixYearRequest.getIdCardBackNo();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerSixYearRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerSixYearRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerSixYearRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerSixYearRequest.getIdCardBirthDate();
            identitySex = mCarManagerSixYearRequest.getIdCardSex();
            identityNo = mCarManagerSixYearRequest.getIdCardNo();
            identityName = mCarManagerSixYearRequest.getIdCardName();
        }
    }

    /**
     * Handles the CarManagerChangeCarRequest sent on BUS_KEY_CHANGE_CAR_ID for type 变更机动车修改. It
     * shares mCarManagerChangeCarRequest with getModelUserD, which works because a screen has only
     * one active type, so only one of the two tags is requested.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_CHANGE_CAR_ID)})
    public void getModelUserFFF(CarManagerChangeCarRequest modal) {
        if (modal != null) {
            mCarManagerChangeCarRequest = modal;
            if (mCarManagerChangeCarRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerChangeCarRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerChangeCarRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerChangeCarRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerChangeCarRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerChangeCarRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerChangeCarRequest.getIdCardName());
            identityNameTV.setText(mCarManagerChangeCarRequest.getIdCardName());
            identityNoTV.setText(mCarManagerChangeCarRequest.getIdCardNo());
            // This class exposes the image numbers as getIdCardBefore and getIdCardBack, without
            // the "No" suffix.
            String idCardBefore = mCarManagerChangeCarRequest.getIdCardBefore();
            String idCardBack = mCarManagerChangeCarRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerChangeCarRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerChangeCarRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerChangeCarRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerChangeCarRequest.getIdCardBirthDate();
            identitySex = mCarManagerChangeCarRequest.getIdCardSex();
            identityNo = mCarManagerChangeCarRequest.getIdCardNo();
            identityName = mCarManagerChangeCarRequest.getIdCardName();
        }
    }

    /**
     * Same steps as the handler above, for the CarManagerChangeCarRequest delivered on
     * BUS_KEY_CHANGE_DRIVING_ID when type is 变更驾驶证修改. It fills the same request field that
     * startNext later reads for that type.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_CHANGE_DRIVING_ID)})
    public void getModelUserD(CarManagerChangeCarRequest modal) {
        if (modal != null) {
            mCarManagerChangeCarRequest = modal;
            if (mCarManagerChangeCarRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerChangeCarRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerChangeCarRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerChangeCarRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerChangeCarRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerChangeCarRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerChangeCarRequest.getIdCardName());
            identityNameTV.setText(mCarManagerChangeCarRequest.getIdCardName());
            identityNoTV.setText(mCarManagerChangeCarRequest.getIdCardNo());
            String idCardBefore = mCarManagerChangeCarRequest.getIdCardBefore();
            String idCardBack = mCarManagerChangeCarRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerChangeCarRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerChangeCarRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerChangeCarRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerChangeCarRequest.getIdCardBirthDate();
            identitySex = mCarManagerChangeCarRequest.getIdCardSex();
            identityNo = mCarManagerChangeCarRequest.getIdCardNo();
            identityName = mCarManagerChangeCarRequest.getIdCardName();
        }
    }

    /**
     * Handles the stored CarManagerFaceRequest for type 面签修改. It overloads getModelUserFFF by
     * parameter type, and the bus routes by tag, so the shared method name does not mix the
     * handlers up.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_CHANGE_FACE_ID)})
    public void getModelUserFFF(CarManagerFaceRequest modal) {
        if (modal != null) {
            mCarManagerFaceRequest = modal;
            if (mCarManagerFaceRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerFaceRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerFaceRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerFaceRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerFaceRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerFaceRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerFaceRequest.getIdCardName());
            identityNameTV.setText(mCarManagerFaceRequest.getIdCardName());
            identityNoTV.setText(mCarManagerFaceRequest.getIdCardNo());
            String idCardBefore = mCarManagerFaceRequest.getIdCardBefore();
            String idCardBack = mCarManagerFaceRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerFaceRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerFaceRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerFaceRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerFaceRequest.getIdCardBirthDate();
            identitySex = mCarManagerFaceRequest.getIdCardSex();
            identityNo = mCarManagerFaceRequest.getIdCardNo();
            identityName = mCarManagerFaceRequest.getIdCardName();
        }
    }

    /**
     * Handles the stored CarManagerDriverSafeRequest for type p. It also logs the receive district
     * code after the identity copy.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_ZRHZ_FIVE)})
    public void getModelUserFFF(CarManagerDriverSafeRequest modal) {
        if (modal != null) {
            mCarManagerDriverSafeRequest = modal;
            if (mCarManagerDriverSafeRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerDriverSafeRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerDriverSafeRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerDriverSafeRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerDriverSafeRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerDriverSafeRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerDriverSafeRequest.getIdCardName());
            identityNameTV.setText(mCarManagerDriverSafeRequest.getIdCardName());
            identityNoTV.setText(mCarManagerDriverSafeRequest.getIdCardNo());
            // Front and back file numbers for the two image lookups, read with this class's
            // getIdCardBefroeNo and getIdCardBackNo getters.
            String idCardBefore = mCarManagerDriverSafeRequest.getIdCardBefroeNo();
            String idCardBack = mCarManagerDriverSafeRequest.getIdCardBackNo();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerDriverSafeRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerDriverSafeRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerDriverSafeRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerDriverSafeRequest.getIdCardBirthDate();
            identitySex = mCarManagerDriverSafeRequest.getIdCardSex();
            identityNo = mCarManagerDriverSafeRequest.getIdCardNo();
            identityName = mCarManagerDriverSafeRequest.getIdCardName();
            Log.e("=====", mCarManagerDriverSafeRequest.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored CarManagerDriverInfoRequest for type o. It follows the same steps as the
     * type p handler, ending with a log of the receive district code.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_ZRHZ_FOUE)})
    public void getModelUserEEE(CarManagerDriverInfoRequest modal) {
        if (modal != null) {
            mCarManagerDriverInfoRequest = modal;
            if (mCarManagerDriverInfoRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerDriverInfoRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerDriverInfoRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerDriverInfoRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerDriverInfoRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerDriverInfoRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerDriverInfoRequest.getIdCardName());
            identityNameTV.setText(mCarManagerDriverInfoRequest.getIdCardName());
            identityNoTV.setText(mCarManagerDriverInfoRequest.getIdCardNo());
            String idCardBefore = mCarManagerDriverInfoRequest.getIdCardBefroeNo();
            String idCardBack = mCarManagerDriverInfoRequest.getIdCardBackNo();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerDriverInfoRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerDriverInfoRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerDriverInfoRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerDriverInfoRequest.getIdCardBirthDate();
            identitySex = mCarManagerDriverInfoRequest.getIdCardSex();
            identityNo = mCarManagerDriverInfoRequest.getIdCardNo();
            identityName = mCarManagerDriverInfoRequest.getIdCardName();
            Log.e("=====", mCarManagerDriverInfoRequest.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored CarManagerDriverBodyRequest for type n. It sets the display dates, shows
     * the holder, starts both image lookups and copies the card data.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_ZRHZ_THREE)})
    public void getModelUserDDD(CarManagerDriverBodyRequest modal) {
        if (modal != null) {
            mCarManagerDriverBodyRequest = modal;
            if (mCarManagerDriverBodyRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerDriverBodyRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerDriverBodyRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerDriverBodyRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerDriverBodyRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerDriverBodyRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerDriverBodyRequest.getIdCardName());
            identityNameTV.setText(mCarManagerDriverBodyRequest.getIdCardName());
            identityNoTV.setText(mCarManagerDriverBodyRequest.getIdCardNo());
            String idCardBefore = mCarManagerDriverBodyRequest.getIdCardBefroeNo();
            String idCardBack = mCarManagerDriverBodyRequest.getIdCardBackNo();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerDriverBodyRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerDriverBodyRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerDriverBodyRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerDriverBodyRequest.getIdCardBirthDate();
            identitySex = mCarManagerDriverBodyRequest.getIdCardSex();
            identityNo = mCarManagerDriverBodyRequest.getIdCardNo();
            identityName = mCarManagerDriverBodyRequest.getIdCardName();
            Log.e("=====", mCarManagerDriverBodyRequest.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored CarManagerDriverCheckRequest for type m, in the same steps as the other
     * driver request handlers.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_ZRHZ_YANQI)})
    public void getModelUserCCC(CarManagerDriverCheckRequest modal) {
        if (modal != null) {
            mCarManagerDriverCheckRequest = modal;
            if (mCarManagerDriverCheckRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerDriverCheckRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerDriverCheckRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerDriverCheckRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerDriverCheckRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerDriverCheckRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerDriverCheckRequest.getIdCardName());
            identityNameTV.setText(mCarManagerDriverCheckRequest.getIdCardName());
            identityNoTV.setText(mCarManagerDriverCheckRequest.getIdCardNo());
            String idCardBefore = mCarManagerDriverCheckRequest.getIdCardBefroeNo();
            String idCardBack = mCarManagerDriverCheckRequest.getIdCardBackNo();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerDriverCheckRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerDriverCheckRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerDriverCheckRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerDriverCheckRequest.getIdCardBirthDate();
            identitySex = mCarManagerDriverCheckRequest.getIdCardSex();
            identityNo = mCarManagerDriverCheckRequest.getIdCardNo();
            identityName = mCarManagerDriverCheckRequest.getIdCardName();
            Log.e("=====", mCarManagerDriverCheckRequest.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored CarManagerPostPoneChangRequest for type l. The request field set here is
     * the one startNext fills and saves under KEY_SAVE_MODEL_POST_PONE_CHANAGE.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_ZRHZ_SHIFT)})
    public void getModelUserBBB(CarManagerPostPoneChangRequest modal) {
        if (modal != null) {
            mCarManagerPostPoneChangRequest = modal;
            if (mCarManagerPostPoneChangRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerPostPoneChangRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerPostPoneChangRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerPostPoneChangRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerPostPoneChangRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerPostPoneChangRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerPostPoneChangRequest.getIdCardName());
            identityNameTV.setText(mCarManagerPostPoneChangRequest.getIdCardName());
            identityNoTV.setText(mCarManagerPostPoneChangRequest.getIdCardNo());
            String idCardBefore = mCarManagerPostPoneChangRequest.getIdCardBefroeNo();
            String idCardBack = mCarManagerPostPoneChangRequest.getIdCardBackNo();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerPostPoneChangRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerPostPoneChangRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerPostPoneChangRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerPostPoneChangRequest.getIdCardBirthDate();
            identitySex = mCarManagerPostPoneChangRequest.getIdCardSex();
            identityNo = mCarManagerPostPoneChangRequest.getIdCardNo();
            identityName = mCarManagerPostPoneChangRequest.getIdCardName();
            Log.e("=====", mCarManagerPostPoneChangRequest.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored CarManagerShiftToChangeRequest for type k, in the same steps as the
     * driver request handlers above.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_ZRHZ_CHANGE)})
    public void getModelUserAAA(CarManagerShiftToChangeRequest modal) {
        if (modal != null) {
            mCarManagerShiftToChangeRequest = modal;
            if (mCarManagerShiftToChangeRequest.getIdCardExpiryStart() != "") {
                starDate = mCarManagerShiftToChangeRequest.getIdCardExpiryStart().substring(10);
            } else {
                starDate = "";
            }
            if (mCarManagerShiftToChangeRequest.getIdCardExpiryEnd() != "") {
                endDate = mCarManagerShiftToChangeRequest.getIdCardExpiryEnd().substring(10);
            } else {
                endDate = "";
            }
            if (mCarManagerShiftToChangeRequest.getIdCardBirthDate() != "") {
                birthDate = mCarManagerShiftToChangeRequest.getIdCardBirthDate().substring(10);
            } else {
                birthDate = "";
            }
            Log.e("ceshi", mCarManagerShiftToChangeRequest.getIdCardName());
            identityNameTV.setText(mCarManagerShiftToChangeRequest.getIdCardName());
            identityNoTV.setText(mCarManagerShiftToChangeRequest.getIdCardNo());
            String idCardBefore = mCarManagerShiftToChangeRequest.getIdCardBefroeNo();
            String idCardBack = mCarManagerShiftToChangeRequest.getIdCardBackNo();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerShiftToChangeRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerShiftToChangeRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerShiftToChangeRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerShiftToChangeRequest.getIdCardBirthDate();
            identitySex = mCarManagerShiftToChangeRequest.getIdCardSex();
            identityNo = mCarManagerShiftToChangeRequest.getIdCardNo();
            identityName = mCarManagerShiftToChangeRequest.getIdCardName();
            Log.e("=====", mCarManagerShiftToChangeRequest.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored CarManagerTemporaryRequest for type j. Like the handlers for types a to
     * i, it does not touch the display date fields; the raw stored dates go into the identity*
     * fields, and startNext trims them to ten characters later.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_LINP_REVISEFRAGMENT)})
    public void getModelUser(CarManagerTemporaryRequest modal) {
        if (modal != null) {
            mCarManagerTemporaryRequest = modal;
            Log.e("ceshi", mCarManagerTemporaryRequest.getIdCardName());
            identityNameTV.setText(mCarManagerTemporaryRequest.getIdCardName());
            identityNoTV.setText(mCarManagerTemporaryRequest.getIdCardNo());
            String idCardBefore = mCarManagerTemporaryRequest.getIdCardBefroeNo();
            String idCardBack = mCarManagerTemporaryRequest.getIdCardBackNo();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            // The expiry and birth values copied here are untrimmed. startNext uses only their
            // first ten characters and turns anything shorter into "" (expiry) or the birthDate
            // fallback (birth).
            identityAddress = mCarManagerTemporaryRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerTemporaryRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerTemporaryRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerTemporaryRequest.getIdCardBirthDate();
            identitySex = mCarManagerTemporaryRequest.getIdCardSex();
            identityNo = mCarManagerTemporaryRequest.getIdCardNo();
            identityName = mCarManagerTemporaryRequest.getIdCardName();
            Log.e("=====", mCarManagerTemporaryRequest.getReceiveDistCode());
        }
    }


    /**
     * Handles the stored CarManagerReplacePlateRequest for type a. Besides the usual holder, image
     * and identity steps, it records the plate type that decides where startNext goes next.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_REN_REVISEFRAGMENT)})
    public void getModelUser(CarManagerReplacePlateRequest modal) {
        if (modal != null) {
            mCarManagerReplacePlateRequest = modal;
            Log.e("ceshi", mCarManagerReplacePlateRequest.getIdCardName());
            identityNameTV.setText(mCarManagerReplacePlateRequest.getIdCardName());
            identityNoTV.setText(mCarManagerReplacePlateRequest.getIdCardNo());
            String idCardBefore = mCarManagerReplacePlateRequest.getIdCardBefore();
            String idCardBack = mCarManagerReplacePlateRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerReplacePlateRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerReplacePlateRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerReplacePlateRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerReplacePlateRequest.getIdCardBirthDate();
            identitySex = mCarManagerReplacePlateRequest.getIdCardSex();
            identityNo = mCarManagerReplacePlateRequest.getIdCardNo();
            identityName = mCarManagerReplacePlateRequest.getIdCardName();
            // startNext compares this value against the CAR_* and MTCYC_* codes for type a only.
            carTypeCode = mCarManagerReplacePlateRequest.getLicensePlateType();
            Log.e("=====", mCarManagerReplacePlateRequest.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored CarManagerRenewalRequest for type b. It copies the plate type as well,
     * though only type a reads it later.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_REW_REVISEFRAGMENT)})
    public void getModelUser2(CarManagerRenewalRequest modal) {
        if (modal != null) {
            mCarManagerRenewalRequest = modal;
            identityNameTV.setText(mCarManagerRenewalRequest.getIdCardName());
            identityNoTV.setText(mCarManagerRenewalRequest.getIdCardNo());
            // Renewal, inspection and the licence request classes spell the front getter
            // getIdCardBefroe, without the "No" suffix.
            String idCardBefore = mCarManagerRenewalRequest.getIdCardBefroe();
            String idCardBack = mCarManagerRenewalRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerRenewalRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerRenewalRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerRenewalRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerRenewalRequest.getIdCardBirthDate();
            identitySex = mCarManagerRenewalRequest.getIdCardSex();
            identityNo = mCarManagerRenewalRequest.getIdCardNo();
            identityName = mCarManagerRenewalRequest.getIdCardName();
            carTypeCode = mCarManagerRenewalRequest.getLicensePlateType();
            Log.e("==", mCarManagerRenewalRequest.getReceiveDistCode());
        }
    }

    /**
     * Handles the stored CarManagerInspectionRequest for type c. It also logs the plate type, and
     * it writes a log line when a null request is delivered.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_INE_REVISEFRAGMENT)})
    public void getModelUser3(CarManagerInspectionRequest modal) {
        if (modal != null) {
            mCarManagerInspectionRequest = modal;
            identityNameTV.setText(mCarManagerInspectionRequest.getIdCardName());
            identityNoTV.setText(mCarManagerInspectionRequest.getIdCardNo());
            String idCardBefore = mCarManagerInspectionRequest.getIdCardBefroe();
            String idCardBack = mCarManagerInspectionRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerInspectionRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerInspectionRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerInspectionRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerInspectionRequest.getIdCardBirthDate();
            identitySex = mCarManagerInspectionRequest.getIdCardSex();
            identityNo = mCarManagerInspectionRequest.getIdCardNo();
            identityName = mCarManagerInspectionRequest.getIdCardName();
            carTypeCode = mCarManagerInspectionRequest.getLicensePlateType();
            Log.e("==", mCarManagerInspectionRequest.getLicensePlateType());

        } else {
            // A null delivery changes nothing, so the screen keeps its layout defaults and the
            // request field stays unset.
            Log.e("ceshi", "modal=null");
        }
    }

    /**
     * Handles the stored CarManagerReplaceCarlicenseRequest for type d, with the same null-logging
     * branch as the inspection handler.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_CLI_REVISEFRAGMENT)})
    public void getModelUser4(CarManagerReplaceCarlicenseRequest modal) {
        if (modal != null) {
            mCarManagerReplaceCarlicenseRequest = modal;
            identityNameTV.setText(mCarManagerReplaceCarlicenseRequest.getIdCardName());
            identityNoTV.setText(mCarManagerReplaceCarlicenseRequest.getIdCardNo());
            String idCardBefore = mCarManagerReplaceCarlicenseRequest.getIdCardBefroe();
            String idCardBack = mCarManagerReplaceCarlicenseRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerReplaceCarlicenseRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerReplaceCarlicenseRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerReplaceCarlicenseRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerReplaceCarlicenseRequest.getIdCardBirthDate();
            identitySex = mCarManagerReplaceCarlicenseRequest.getIdCardSex();
            identityNo = mCarManagerReplaceCarlicenseRequest.getIdCardNo();
            identityName = mCarManagerReplaceCarlicenseRequest.getIdCardName();
            carTypeCode = mCarManagerReplaceCarlicenseRequest.getLicensePlateType();
            Log.e("==", mCarManagerReplaceCarlicenseRequest.getLicensePlateType());

        } else {
            Log.e("ceshi", "modal=null");
        }
    }

    /**
     * Handles the stored CarManagerChangeCarliceselRequest for type e. It logs the name with a
     * suffix, then fills the views, image lookups, identity fields and plate type.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_CHA_REVISEFRAGMENT)})
    public void getModelUser5(CarManagerChangeCarliceselRequest modal) {
        if (modal != null) {
            mCarManagerChangeCarliceselRequest = modal;
            Log.e("ceshi", mCarManagerChangeCarliceselRequest.getIdCardName() + "ssss");
            identityNameTV.setText(mCarManagerChangeCarliceselRequest.getIdCardName());
            identityNoTV.setText(mCarManagerChangeCarliceselRequest.getIdCardNo());
            String idCardBefore = mCarManagerChangeCarliceselRequest.getIdCardBefroe();
            String idCardBack = mCarManagerChangeCarliceselRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerChangeCarliceselRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerChangeCarliceselRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerChangeCarliceselRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerChangeCarliceselRequest.getIdCardBirthDate();
            identitySex = mCarManagerChangeCarliceselRequest.getIdCardSex();
            identityNo = mCarManagerChangeCarliceselRequest.getIdCardNo();
            identityName = mCarManagerChangeCarliceselRequest.getIdCardName();
            carTypeCode = mCarManagerChangeCarliceselRequest.getLicensePlateType();
            Log.e("==", mCarManagerChangeCarliceselRequest.getLicensePlateType());

        } else {
            Log.e("ceshi", "modal=null");
        }
    }

    /**
     * Handles the stored CarManagerLossRequest for type f. It does not copy a plate type, so
     * carTypeCode keeps its previous value.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_LOSS_REVISEFRAGMENT)})
    public void getModelUser6(CarManagerLossRequest modal) {
        if (modal != null) {
            mCarManagerLossRequest = modal;
            Log.e("ceshi", mCarManagerLossRequest.getIdCardName() + "ssss");
            identityNameTV.setText(mCarManagerLossRequest.getIdCardName());
            identityNoTV.setText(mCarManagerLossRequest.getIdCardNo());
            String idCardBefore = mCarManagerLossRequest.getIdCardBefroe();
            String idCardBack = mCarManagerLossRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerLossRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerLossRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerLossRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerLossRequest.getIdCardBirthDate();
            identitySex = mCarManagerLossRequest.getIdCardSex();
            identityNo = mCarManagerLossRequest.getIdCardNo();
            identityName = mCarManagerLossRequest.getIdCardName();
            Log.e("==", mCarManagerLossRequest.getIdCardName());

        }
    }

    /**
     * Handles the stored CarManagerDamageRequest for type g. It logs on every call, whether or not
     * the request is null, and logs again when it is null.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_DAMA_REVISEFRAGMENT)})
    public void getModelUser7(CarManagerDamageRequest modal) {
        Log.e("dfsdf", "dfsdf");
        if (modal != null) {
            mCarManagerDamageRequest = modal;
            Log.e("TEST", mCarManagerDamageRequest.getIdCardName() + "ssss");
            identityNameTV.setText(mCarManagerDamageRequest.getIdCardName());
            identityNoTV.setText(mCarManagerDamageRequest.getIdCardNo());
            String idCardBefore = mCarManagerDamageRequest.getIdCardBefroe();
            String idCardBack = mCarManagerDamageRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerDamageRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerDamageRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerDamageRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerDamageRequest.getIdCardBirthDate();
            identitySex = mCarManagerDamageRequest.getIdCardSex();
            identityNo = mCarManagerDamageRequest.getIdCardNo();
            identityName = mCarManagerDamageRequest.getIdCardName();
            Log.e("==", mCarManagerDamageRequest.getIdCardName());
        } else {
            Log.e("TEST", "mCarManagerDamageRequest==null");
        }
    }

    /**
     * Handles the stored CarManagerExpirationRequest for type h, in the same steps as the loss
     * handler.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_EXPR_REVISEFRAGMENT)})
    public void getModelUser8(CarManagerExpirationRequest modal) {
        if (modal != null) {
            mCarManagerExpirationRequest = modal;
            Log.e("ceshi", mCarManagerExpirationRequest.getIdCardName() + "ssss");
            identityNameTV.setText(mCarManagerExpirationRequest.getIdCardName());
            identityNoTV.setText(mCarManagerExpirationRequest.getIdCardNo());
            String idCardBefore = mCarManagerExpirationRequest.getIdCardBefroe();
            String idCardBack = mCarManagerExpirationRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerExpirationRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerExpirationRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerExpirationRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerExpirationRequest.getIdCardBirthDate();
            identitySex = mCarManagerExpirationRequest.getIdCardSex();
            identityNo = mCarManagerExpirationRequest.getIdCardNo();
            identityName = mCarManagerExpirationRequest.getIdCardName();
            Log.e("==", mCarManagerExpirationRequest.getIdCardName());
        }
    }


    /**
     * Handles the stored CarManagerOverageRequest for type i. Its request field is what startNext
     * later fills and saves under KEY_SAVE_MODEL_OVER.
     */
    @Subscribe(tags = {@Tag(BUS_KEY_OVER_REVISEFRAGMENT)})
    public void getModelUser9(CarManagerOverageRequest modal) {
        if (modal != null) {
            mCarManagerOverageRequest = modal;
            Log.e("ceshi", mCarManagerOverageRequest.getIdCardName() + "ssss");
            identityNameTV.setText(mCarManagerOverageRequest.getIdCardName());
            identityNoTV.setText(mCarManagerOverageRequest.getIdCardNo());
            String idCardBefore = mCarManagerOverageRequest.getIdCardBefroe();
            String idCardBack = mCarManagerOverageRequest.getIdCardBack();
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(idCardBefore);
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(idCardBack);
            task2.execute();
            identityAddress = mCarManagerOverageRequest.getIdCardRegisterAdrs();
            identityStartPeriod = mCarManagerOverageRequest.getIdCardExpiryStart();
            identityEndPeriod = mCarManagerOverageRequest.getIdCardExpiryEnd();
            identityBirth = mCarManagerOverageRequest.getIdCardBirthDate();
            identitySex = mCarManagerOverageRequest.getIdCardSex();
            identityNo = mCarManagerOverageRequest.getIdCardNo();
            identityName = mCarManagerOverageRequest.getIdCardName();
            Log.e("==", mCarManagerOverageRequest.getIdCardName());
        }
    }



    /**
     * Receives the front image lookup started with code 6 and shows it in identityImgZIB.
     * identityImgZ stays null on this path, so the upload check relies on the placeholder being
     * hidden here.
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess6")})
    public void GetImage1(QueryImageModel modal) {

        // The returned URL is percent-decoded first; the one-argument URLDecoder.decode uses the
        // platform default charset and also turns '+' into a space. Example: "a%2Fb.jpg" becomes
        // "a/b.jpg".
        String imgIDZhengUrl = URLDecoder.decode(modal.getImgUrl());
        // Picasso loads the image asynchronously into the button, so the next line runs before the
        // image has arrived.
        Picasso.with(getContext()).load(imgIDZhengUrl).into(identityImgZIB);
        // The placeholder is hidden as soon as the load is queued, and that GONE state is what the
        // upload check counts as a present front image.
        imgView_z.setVisibility(View.GONE);

    }


    /**
     * Back-side counterpart of GetImage1, answering the lookup started with code 7.
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess7")})
    public void GetImage2(QueryImageModel modal) {
        // Decoded the same way as the front URL before Picasso loads it into identityImgFIB.
        String imgIDFanUrl = URLDecoder.decode(modal.getImgUrl());
        Picasso.with(getContext()).load(imgIDFanUrl).into(identityImgFIB);
        imgView_f.setVisibility(View.GONE);

    }


    /**
     * Reads the business type and binds every view this fragment uses. onActivityCreated and the
     * bus handlers depend on the fields set here, so this method has to run before them.
     */
    @Override
    public void init() {
        // type comes from the host activity's intent, not from fragment arguments. Every later
        // branch compares it with equals.
        type = getBaseActivity().getIntent().getStringExtra("type");
        Log.e("type", type);
        identityNameTV = (TextView) getMainView().findViewById(R.id.identity_name);
        identityNoTV = (TextView) getMainView().findViewById(R.id.identity_no);
        imgView_z = (ImageView) getMainView().findViewById(R.id.imgView_z);
        imgView_f = (ImageView) getMainView().findViewById(R.id.imgView_f);
        // One listener instance serves all five clickable views and tells them apart by view id.
        ButOnClick butOnClick = new ButOnClick();
        identityImgZIB = (ImageButton) getMainView().findViewById(R.id.identity_img_z);
        identityImgZIB.setOnClickListener(butOnClick);
        identityImgFIB = (ImageButton) getMainView().findViewById(R.id.identity_img_f);
        identityImgFIB.setOnClickListener(butOnClick);
        identityUplpadBut = (Button) getMainView().findViewById(R.id.identity_upload);
        identityUplpadBut.setOnClickListener(butOnClick);
        imageView1 = (TextView) getMainView().findViewById(R.id.wh_3);
        imageView1.setOnClickListener(butOnClick);
        imageView2 = (TextView) getMainView().findViewById(R.id.wh_4);
        imageView2.setOnClickListener(butOnClick);



    }

    /**
     * Nothing this fragment holds is released here.
     */
    @Override
    public void close() {

    }

    /**
     * Click handling for the two card images, the two sample links and the upload button. The only
     * state it shares with the rest of the fragment is outputImage and identityType.
     */
    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Any id not listed falls through to default and does nothing.
            switch (v.getId()) {
                case R.id.identity_img_z:
                    // A new timestamped file per tap, so a second capture never reuses the first
                    // path; getSmallBitmap reads and rewrites it after the result comes back.
                    outputImage = new File(Environment
                            .getExternalStorageDirectory(), System
                            .currentTimeMillis()
                            + ".jpg");
                    // The side is recorded before the launch, because onActivityResult has only
                    // this field to tell a front result from a back result.
                    identityType = 1;
                    // Started from the host activity with request code 100, the only code
                    // onActivityResult handles.
                    getBaseActivity().startActivityForResult(
                            new Intent(getBaseActivity(), IdRecActivity.class),
                            100);
                    break;

                case R.id.wh_3:
                    // Inflated without a parent (null, false) because the dialog supplies the
                    // container through setView.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
                    Button button = (Button) view.findViewById(R.id.sl_btn_sure);
                    ImageView imageView = (ImageView) view.findViewById(R.id.sl_img_set);
                    // setCancelable(false) means the back key and taps outside do not close the
                    // dialog; only the sl_btn_sure button dismisses it.
                    final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false)
                            .setView(view)
                            .create();
                    // The window exists once create has run, so gravity and offset can be set
                    // before show.
                    Window window = mAlerDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    // With bottom gravity, y is an offset in pixels up from the bottom edge, so
                    // the dialog sits 200 pixels above it, centred horizontally.
                    lp.y = 200;
                    window.setAttributes(lp);
                    // sfzz is the front sample image; the back branch shows sfzf in the same
                    // layout.
                    imageView.setImageResource(R.mipmap.sfzz);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlerDialog.dismiss();
                        }
                    });
                    // A new dialog is built on each tap, and nothing is kept between taps.
                    mAlerDialog.show();
                    break;


                // Same as the front tap, but with identityType 2, so the result goes to
                // handlerIdentityFan.
                case R.id.identity_img_f:
                    outputImage = new File(Environment
                            .getExternalStorageDirectory(), System
                            .currentTimeMillis()
                            + ".jpg");
                    // Marks the pending capture as the back side.
                    identityType = 2;
                    getBaseActivity().startActivityForResult(
                            new Intent(getBaseActivity(), IdRecActivity.class),
                            100);
                    break;


                // Back sample dialog, built like the front one with the same size, position and
                // dismiss button.
                case R.id.wh_4:
                    View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
                    Button button2 = (Button) view2.findViewById(R.id.sl_btn_sure);
                    ImageView imageView2 = (ImageView) view2.findViewById(R.id.sl_img_set);
                    final AlertDialog mAlerDialog2 = new AlertDialog.Builder(getActivity()).setCancelable(false)
                            .setView(view2)
                            .create();
                    Window window2 = mAlerDialog2.getWindow();
                    WindowManager.LayoutParams lp2 = window2.getAttributes();
                    window2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    lp2.y = 200;
                    window2.setAttributes(lp2);
                    // Only the image resource differs from the front sample.
                    imageView2.setImageResource(R.mipmap.sfzf);
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlerDialog2.dismiss();
                        }
                    });
                    mAlerDialog2.show();
                    break;


                // Upload is allowed only when both sides are present.
                case R.id.identity_upload:
                    // && binds tighter than ||, so this reads (both bitmaps captured) or (both
                    // placeholders hidden). Example: both stored images were queued but only the
                    // front was re-captured, which passes; no stored images and only one capture
                    // shows the toast.
                    if ((identityImgZ != null && identityImgF != null) || imgView_z.getVisibility() == View.GONE && imgView_f.getVisibility() == View.GONE) {

                        upload();

                    } else {
                        // Asks the user to photograph the front and back of the ID card; nothing
                        // is saved.
                        Toast.makeText(getContext(), "请拍摄身份证正反面",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Handles the IdRecActivity result delivered to this fragment with request code 100. Any other
     * code, and any cancelled result, leaves all fields as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first; everything after it reacts only to code 100.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only RESULT_OK proceeds, so backing out of the capture keeps the previous name,
                // number, dates and images.
                if (resultCode == getBaseActivity().RESULT_OK) {
                    // The photo at outputImage is downsampled toward 400 by 600 and written back,
                    // independent of the extras, which carry their own image bytes for the
                    // handlers below.
                    bitmap = getSmallBitmap(outputImage, 400, 600);
                    // identityType from the last tap decides which side the extras describe.
                    if (identityType == 1) {
                        handlerIdentityZheng(data);
                    } else if (identityType == 2) {
                        handlerIdentityFan(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes the validity period and image from a back-side capture. It writes the two period
     * fields and the back bitmap only when both ends of the period are present.
     */
    private void handlerIdentityFan(Intent data) {
        // Locals shadow the fields, so a rejected capture leaves the stored start and end periods
        // untouched.
        String identityStartPeriod = null, identityEndPeriod = null;
        String time = data.getExtras().getString("idCardPeriod");
        // An empty or missing "idCardPeriod" skips parsing, so both locals stay null and the check
        // below rejects the capture.
        if (!TextUtils.isEmpty(time)) {
            // Example: "2010.01.02-2030.01.02" splits on the hyphen into "2010.01.02" and
            // "2030.01.02", and each dot becomes a hyphen, giving "2010-01-02" and "2030-01-02".
            String identityPeriod[] = data.getExtras().getString("idCardPeriod").split("-");
            identityStartPeriod = identityPeriod[0].replace(".", "-");
            // A period without a hyphen yields one element; the end stays null instead of indexing
            // past the array.
            if (identityPeriod.length > 1) {
                identityEndPeriod = identityPeriod[1].replace(".", "-");
            }
        }
        // Either end missing shows a toast and returns before any field or image changes.
        if (TextUtils.isEmpty(identityStartPeriod) || TextUtils.isEmpty(identityEndPeriod)) {
            Toast.makeText(getContext(), "您拍摄的照片有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both ends are committed together, so the fields never hold a start from one capture and
        // an end from another.
        this.identityStartPeriod = identityStartPeriod;
        this.identityEndPeriod = identityEndPeriod;
        // The recognised image arrives as bytes under "imgByteArray" and is turned into a bitmap
        // from offset 0.
        byte[] idcardA = data.getExtras().getByteArray("imgByteArray");
        identityImgF = ImageUtils.getBitmap(idcardA, 0);
        // Setting identityImgF here is what lets the bitmap half of the upload check pass for the
        // back side.
        identityImgFIB.setImageBitmap(identityImgF);
    }

    /**
     * Takes name, number, sex, birth date and address from a front-side capture. All five must be
     * non-empty after date conversion before anything is stored or shown.
     */
    private void handlerIdentityZheng(Intent data) {
        String identityName = data.getExtras().getString("idCardName");
        String identityNo = data.getExtras().getString("idCardNo");
        String identitySex = data.getExtras().getString("idCardSex");
        String identityBirth = data.getExtras().getString("idCardBirth");
        String identityAddress = data.getExtras().getString("idCardAddress");
        // Parses the recognised birth date in the card's year-month-day form. Example:
        // "1990年01月02日" is parsed and reformatted to "1990-01-02", exactly ten characters, as
        // startNext later expects.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date birthDate;
        try {
            // An empty birth date skips parsing and fails the check below anyway.
            if (!TextUtils.isEmpty(identityBirth)) {
                birthDate = format.parse(identityBirth);
                identityBirth = DateUtils.formatDate("yyyy-MM-dd", birthDate);
            }
        } catch (ParseException e) {
            // An unparseable birth date becomes null, so the capture is rejected and not stored in
            // its raw form.
            identityBirth = null;
        }
        // Any one of the five values empty shows a toast and returns, leaving the fields, image
        // and views from before.
        if (TextUtils.isEmpty(identityName)
                || TextUtils.isEmpty(identityNo)
                || TextUtils.isEmpty(identitySex)
                || TextUtils.isEmpty(identityBirth)
                || TextUtils.isEmpty(identityAddress)) {
            Toast.makeText(getContext(), "您拍摄的信息有误", Toast.LENGTH_SHORT).show();
            return;
        }

        // The five fields are committed only after every check has passed.
        this.identityName = identityName;
        this.identityNo = identityNo;
        this.identitySex = identitySex;
        this.identityBirth = identityBirth;
        this.identityAddress = identityAddress;
        // 身份证获取到Bitmap
        byte[] idcardA = data.getExtras().getByteArray("imgByteArray");
        // Setting identityImgZ here is what lets the bitmap half of the upload check pass for the
        // front side.
        identityImgZ = ImageUtils.getBitmap(idcardA, 0);
        identityImgZIB.setImageBitmap(identityImgZ);
        // Only name and number are shown; sex, birth and address are kept for upload.
        identityNameTV.setText(identityName);
        identityNoTV.setText(identityNo);
    }

    /**
     * Collects the current identity* fields and both bitmaps into a CarManagerBase and passes it
     * to startNext, which applies it to the request for the current type.
     */
    private void upload() {
        // A fresh bundle per press, so nothing from an earlier press is carried over.
        CarManagerBase carManagerBase = new CarManagerBase();
        carManagerBase.setIdentityAddress(identityAddress);
        carManagerBase.setIdentityStartPeriod(identityStartPeriod);
        carManagerBase.setIdentityEndPeriod(identityEndPeriod);
        carManagerBase.setIdentityBirth(identityBirth);
        carManagerBase.setIdentitySex(identitySex);
        carManagerBase.setIdentityNo(identityNo);
        carManagerBase.setIdentityName(identityName);
        // When the images came from the stored lookups and not the camera, these bitmaps are null,
        // and startNext passes that null on into the request.
        carManagerBase.setIdentityImgZ(identityImgZ);
        carManagerBase.setIdentityImgF(identityImgF);
        // Navigation and saving both happen inside startNext.
        startNext(carManagerBase);
    }

    /**
     * Copies the bundled identity data into the request that matches type, saves it under the same
     * key onActivityCreated loaded it from, and starts the next screen with the same type. Every
     * branch follows the same steps: images, user name, number, name, sex, birth date, address,
     * expiry start and end, save, navigate.
     */
    public void startNext(CarManagerBase carManagerBase) {
        // The logged-in user's name is written into every branch's request.
        User user = User.getUser();
        // Type a, plate replacement. Unlike the other branches, its next screen depends on the
        // address and the plate type.
        if (type.equals("a")) {
            // The request field set by getModelUser(CarManagerReplacePlateRequest) must already be
            // set here; it is the object that gets updated and saved.
            mCarManagerReplacePlateRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerReplacePlateRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            // Identity fields are overwritten with whatever the bundle holds, including values
            // that came unchanged from the stored request.
            mCarManagerReplacePlateRequest.setUserName(user.getUserName());
            mCarManagerReplacePlateRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerReplacePlateRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerReplacePlateRequest.setIdCardSex(carManagerBase.getIdentitySex());
            // Example: "1990-01-02 00:00:00" stores "1990-01-02" in birthDate and hands that same
            // ten-character value to Utils.ConverToDate.
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerReplacePlateRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                // A null or short birth date uses birthDate, whatever the last handler or earlier
                // upload left there.
                mCarManagerReplacePlateRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerReplacePlateRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            // Expiry dates shorter than ten characters, or null, are stored as "" and not
            // converted.
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerReplacePlateRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerReplacePlateRequest.setIdCardExpiryStart("");
            }
            // Same ten-character rule for the expiry end.
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerReplacePlateRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerReplacePlateRequest.setIdCardExpiryEnd("");
            }
            // Saved before navigating, because the next screen gets only the type extra and has to
            // find the request under this key.
            MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", mCarManagerReplacePlateRequest, null);
            // indexOf returns -1 when the registered address does not contain 上海. Together with
            // the BuildConfig.residence build flag, that sends the user to the residence permit
            // step first.
            if (mCarManagerReplacePlateRequest.getIdCardRegisterAdrs().indexOf("上海") == -1 && BuildConfig.residence) {
                Intent intent = new Intent(getActivity(), ResidencePermitActivity.class);
                intent.putExtra("type", "a");
                startActivity(intent);
            } else if (carTypeCode.equals("CAR_BLUE") || carTypeCode.equals("CAR_YELLOW") || carTypeCode.equals("CAR_GREEN") || carTypeCode.equals("CAR_YELLOW_GREEN")) {
                Intent intent = new Intent(getActivity(), CarSelectActivity.class);
                intent.putExtra("type", "a");
                startActivity(intent);
            } else if (carTypeCode.equals("MTCYC_BLUE") || carTypeCode.equals("MTCYC_YELLOW")) {
                Intent intent = new Intent(getActivity(), MotoSelectActivity.class);
                intent.putExtra("type", "a");
                startActivity(intent);
            }
        } else if (type.equals("b")) {
            // Type b, renewal. It is filled the same way as type a and saved under
            // KEY_SAVE_MODEL_RENEWAL.
            mCarManagerRenewalRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerRenewalRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerRenewalRequest.setUserName(user.getUserName());
            mCarManagerRenewalRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerRenewalRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerRenewalRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerRenewalRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerRenewalRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerRenewalRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerRenewalRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerRenewalRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerRenewalRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerRenewalRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", mCarManagerRenewalRequest, null);
            // The residence rule again; addresses containing 上海, or builds with the flag off, go
            // to OldLicenceActivity.
            if (mCarManagerRenewalRequest.getIdCardRegisterAdrs().indexOf("上海") == -1 && BuildConfig.residence) {
                Intent intent = new Intent(getActivity(), ResidencePermitActivity.class);
                intent.putExtra("type", "b");
                startActivity(intent);
            } else {
                // Type b always leaves with one of two activities, so there is no silent case as
                // there is in type a.
                Intent intent = new Intent(getActivity(), OldLicenceActivity.class);
                intent.putExtra("type", "b");
                startActivity(intent);
            }

        } else if (type.equals("c")) {
            // Type c, inspection. It is filled and saved under KEY_SAVE_MODEL_INSPECTION, with no
            // residence check.
            mCarManagerInspectionRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerInspectionRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerInspectionRequest.setUserName(user.getUserName());
            mCarManagerInspectionRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerInspectionRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerInspectionRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerInspectionRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerInspectionRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerInspectionRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerInspectionRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerInspectionRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerInspectionRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerInspectionRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", mCarManagerInspectionRequest, null);
            // Type c always goes to DrivingActivity.
            Intent intent = new Intent(getActivity(), DrivingActivity.class);
            intent.putExtra("type", "c");
            startActivity(intent);

        } else if (type.equals("d")) {
            // Type d, licence replacement, saved under KEY_SAVE_MODEL_REPLACELICENSE.
            mCarManagerReplaceCarlicenseRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerReplaceCarlicenseRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerReplaceCarlicenseRequest.setUserName(user.getUserName());
            mCarManagerReplaceCarlicenseRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerReplaceCarlicenseRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerReplaceCarlicenseRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerReplaceCarlicenseRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerReplaceCarlicenseRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerReplaceCarlicenseRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerReplaceCarlicenseRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerReplaceCarlicenseRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerReplaceCarlicenseRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerReplaceCarlicenseRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
            // Residence rule; the else path goes to DrivingLicenseActivity.
            if (mCarManagerReplaceCarlicenseRequest.getIdCardRegisterAdrs().indexOf("上海") == -1 && BuildConfig.residence) {
                Intent intent = new Intent(getActivity(), ResidencePermitActivity.class);
                intent.putExtra("type", "d");
                startActivity(intent);
            } else {
                // Type d and type e share this destination and differ only in the type extra.
                Intent intent = new Intent(getActivity(), DrivingLicenseActivity.class);
                intent.putExtra("type", "d");
                startActivity(intent);
            }
        } else if (type.equals("e")) {
            // Type e, saved under KEY_SAVE_MODEL_RENEWALLICENSE after the same field copy.
            mCarManagerChangeCarliceselRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerChangeCarliceselRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerChangeCarliceselRequest.setUserName(user.getUserName());
            mCarManagerChangeCarliceselRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerChangeCarliceselRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerChangeCarliceselRequest.setIdCardSex(carManagerBase.getIdentitySex());

            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerChangeCarliceselRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerChangeCarliceselRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerChangeCarliceselRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerChangeCarliceselRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerChangeCarliceselRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerChangeCarliceselRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerChangeCarliceselRequest.setIdCardExpiryEnd("");
            }

            // Saved under the same key that onActivityCreated loads for type e.
            MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);
            if (mCarManagerChangeCarliceselRequest.getIdCardRegisterAdrs().indexOf("上海") == -1 && BuildConfig.residence) {
                Intent intent = new Intent(getActivity(), ResidencePermitActivity.class);
                intent.putExtra("type", "e");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DrivingLicenseActivity.class);
                intent.putExtra("type", "e");
                startActivity(intent);
            }

        } else if (type.equals("f")) {
            // Type f, loss report, saved under KEY_SAVE_MODEL_LOSTLICENSE.
            mCarManagerLossRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerLossRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerLossRequest.setUserName(user.getUserName());
            mCarManagerLossRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerLossRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerLossRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerLossRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerLossRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerLossRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerLossRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerLossRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerLossRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerLossRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE", mCarManagerLossRequest, null);
            // Type f goes to DrivingUseActivity without a residence check, as do types g, k, o, p
            // and q.
            Intent intent = new Intent(getActivity(), DrivingUseActivity.class);
            intent.putExtra("type", "f");
            startActivity(intent);
        } else if (type.equals("g")) {
            // Type g, damage replacement, saved under KEY_SAVE_MODEL_DAMAGED.
            mCarManagerDamageRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerDamageRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerDamageRequest.setUserName(user.getUserName());
            mCarManagerDamageRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerDamageRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerDamageRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerDamageRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerDamageRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerDamageRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerDamageRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerDamageRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerDamageRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerDamageRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED", mCarManagerDamageRequest, null);
            // Same destination as type f, told apart only by the type extra.
            Intent intent = new Intent(getActivity(), DrivingUseActivity.class);
            intent.putExtra("type", "g");
            startActivity(intent);
        } else if (type.equals("h")) {
            // Type h, expiry, saved under KEY_SAVE_MODEL_EXPIRE.
            mCarManagerExpirationRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerExpirationRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerExpirationRequest.setUserName(user.getUserName());
            mCarManagerExpirationRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerExpirationRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerExpirationRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerExpirationRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerExpirationRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerExpirationRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());

            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerExpirationRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerExpirationRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerExpirationRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerExpirationRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_EXPIRE", mCarManagerExpirationRequest, null);
            // Types h, i and j all go to ProofOfValidityActivity.
            Intent intent = new Intent(getActivity(), ProofOfValidityActivity.class);
            intent.putExtra("type", "h");
            startActivity(intent);
        } else if (type.equals("i")) {
            // Type i, saved under KEY_SAVE_MODEL_OVER after the usual copy.
            mCarManagerOverageRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerOverageRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerOverageRequest.setUserName(user.getUserName());
            mCarManagerOverageRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerOverageRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerOverageRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerOverageRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerOverageRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerOverageRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerOverageRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerOverageRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerOverageRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerOverageRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_OVER", mCarManagerOverageRequest, null);
            // Proof of validity step for type i.
            Intent intent = new Intent(getActivity(), ProofOfValidityActivity.class);
            intent.putExtra("type", "i");
            startActivity(intent);
        } else if (type.equals("j")) {
            // Type j, temporary plate, saved under KEY_SAVE_MODEL_TEMPORARY. Its handler stored
            // untrimmed dates, which the ten-character rules here shorten.
            mCarManagerTemporaryRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerTemporaryRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerTemporaryRequest.setUserName(user.getUserName());
            mCarManagerTemporaryRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerTemporaryRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerTemporaryRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerTemporaryRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerTemporaryRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerTemporaryRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerTemporaryRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerTemporaryRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerTemporaryRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerTemporaryRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY", mCarManagerTemporaryRequest, null);
            // Proof of validity step for type j.
            Intent intent = new Intent(getActivity(), ProofOfValidityActivity.class);
            intent.putExtra("type", "j");
            startActivity(intent);
        } else if (type.equals("k")) {
            // Type k, saved under KEY_SAVE_MODEL_SHIFT.
            mCarManagerShiftToChangeRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerShiftToChangeRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerShiftToChangeRequest.setUserName(user.getUserName());
            mCarManagerShiftToChangeRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerShiftToChangeRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerShiftToChangeRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerShiftToChangeRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerShiftToChangeRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerShiftToChangeRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerShiftToChangeRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerShiftToChangeRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerShiftToChangeRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerShiftToChangeRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", mCarManagerShiftToChangeRequest, null);
            // Type k goes to DrivingUseActivity.
            Intent intent = new Intent(getActivity(), DrivingUseActivity.class);
            intent.putExtra("type", "k");
            startActivity(intent);
        } else if (type.equals("l")) {
            // Type l, saved under KEY_SAVE_MODEL_POST_PONE_CHANAGE, the same spelling
            // onActivityCreated uses to load it.
            mCarManagerPostPoneChangRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerPostPoneChangRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerPostPoneChangRequest.setUserName(user.getUserName());
            mCarManagerPostPoneChangRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerPostPoneChangRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerPostPoneChangRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerPostPoneChangRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerPostPoneChangRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerPostPoneChangRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerPostPoneChangRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerPostPoneChangRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerPostPoneChangRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerPostPoneChangRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", mCarManagerPostPoneChangRequest, null);
            // Types l, m and n go to DelaySituationExplainActivity.
            Intent intent = new Intent(getActivity(), DelaySituationExplainActivity.class);
            intent.putExtra("type", "l");
            startActivity(intent);
        } else if (type.equals("m")) {
            // Type m, saved under KEY_SAVE_MODLE_POST_PONE_EXAMINE, whose spelling matches the
            // load call.
            mCarManagerDriverCheckRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerDriverCheckRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerDriverCheckRequest.setUserName(user.getUserName());
            mCarManagerDriverCheckRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerDriverCheckRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerDriverCheckRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerDriverCheckRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerDriverCheckRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerDriverCheckRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerDriverCheckRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverCheckRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerDriverCheckRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverCheckRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", mCarManagerDriverCheckRequest, null);
            // Delay explanation step for type m.
            Intent intent = new Intent(getActivity(), DelaySituationExplainActivity.class);
            intent.putExtra("type", "m");
            startActivity(intent);
        } else if (type.equals("n")) {
            // Type n, saved under KEY_SAVE_MODLE_POST_PONE_SUBMIT.
            mCarManagerDriverBodyRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerDriverBodyRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerDriverBodyRequest.setUserName(user.getUserName());
            mCarManagerDriverBodyRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerDriverBodyRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerDriverBodyRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerDriverBodyRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerDriverBodyRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerDriverBodyRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerDriverBodyRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverBodyRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerDriverBodyRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverBodyRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", mCarManagerDriverBodyRequest, null);
            // Delay explanation step for type n.
            Intent intent = new Intent(getActivity(), DelaySituationExplainActivity.class);
            intent.putExtra("type", "n");
            startActivity(intent);
        } else if (type.equals("o")) {
            // Type o, saved under KEY_SAVE_MODEl_INFO; the key is matched exactly as written,
            // mixed case included.
            mCarManagerDriverInfoRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerDriverInfoRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerDriverInfoRequest.setUserName(user.getUserName());
            mCarManagerDriverInfoRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerDriverInfoRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerDriverInfoRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerDriverInfoRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerDriverInfoRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerDriverInfoRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerDriverInfoRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverInfoRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerDriverInfoRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverInfoRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEl_INFO", mCarManagerDriverInfoRequest, null);
            // Type o goes to DrivingUseActivity.
            Intent intent = new Intent(getActivity(), DrivingUseActivity.class);
            intent.putExtra("type", "o");
            startActivity(intent);
        } else if (type.equals("p")) {
            // Type p, saved under KEY_SAVE_MODEL_SAFE.
            mCarManagerDriverSafeRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerDriverSafeRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerDriverSafeRequest.setUserName(user.getUserName());
            mCarManagerDriverSafeRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerDriverSafeRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerDriverSafeRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerDriverSafeRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerDriverSafeRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerDriverSafeRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerDriverSafeRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverSafeRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerDriverSafeRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverSafeRequest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_SAFE", mCarManagerDriverSafeRequest, null);
            // Type p goes to DrivingUseActivity.
            Intent intent = new Intent(getActivity(), DrivingUseActivity.class);
            intent.putExtra("type", "p");
            startActivity(intent);
        } else if (type.equals("变更机动车修改")) {
            // Type 变更机动车修改. It writes to mCarManagerChangeCarRequest, which was set by the
            // BUS_KEY_CHANGE_CAR_ID handler.
            mCarManagerChangeCarRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerChangeCarRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerChangeCarRequest.setUserName(user.getUserName());
            mCarManagerChangeCarRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerChangeCarRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerChangeCarRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerChangeCarRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerChangeCarRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerChangeCarRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerChangeCarRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerChangeCarRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerChangeCarRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerChangeCarRequest.setIdCardExpiryEnd("");
            }
            // Saved under the key shared with 变更驾驶证修改, so whichever of the two ran last owns the
            // stored copy.
            MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
            Intent intent = new Intent(getActivity(), ChangeDriveInfoActivity.class);
            intent.putExtra("type", "变更机动车修改");
            startActivity(intent);
        } else if (type.equals("变更驾驶证修改")) {
            // Type 变更驾驶证修改, filling the same request field as the branch above.
            mCarManagerChangeCarRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerChangeCarRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerChangeCarRequest.setUserName(user.getUserName());
            mCarManagerChangeCarRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerChangeCarRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerChangeCarRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerChangeCarRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerChangeCarRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerChangeCarRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerChangeCarRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerChangeCarRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerChangeCarRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerChangeCarRequest.setIdCardExpiryEnd("");
            }
            // Same storage key and destination as the branch above; only the type extra tells
            // ChangeDriveInfoActivity which change it is.
            MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
            Intent intent = new Intent(getActivity(), ChangeDriveInfoActivity.class);
            intent.putExtra("type", "变更驾驶证修改");
            startActivity(intent);
        } else if (type.equals("面签修改")) {
            // Type 面签修改, saved under KEY_SAVE_MODEL_FACE.
            mCarManagerFaceRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerFaceRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerFaceRequest.setUserName(user.getUserName());
            mCarManagerFaceRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerFaceRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerFaceRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerFaceRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerFaceRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerFaceRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerFaceRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerFaceRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerFaceRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerFaceRequest.setIdCardExpiryEnd("");
            }

            MyApplication.saveModel("KEY_SAVE_MODEL_FACE", mCarManagerFaceRequest, null);
            // Also goes to ChangeDriveInfoActivity, told apart by its own type extra.
            Intent intent = new Intent(getActivity(), ChangeDriveInfoActivity.class);
            intent.putExtra("type", "面签修改");
            startActivity(intent);
        } else if (type.equals("六年免检修改")) {
            // Type 六年免检修改, saved under KEY_SAVE_MODEL_SIXYEAR.
            mCarManagerSixYearRequest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerSixYearRequest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerSixYearRequest.setUserName(user.getUserName());
            mCarManagerSixYearRequest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerSixYearRequest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerSixYearRequest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerSixYearRequest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerSixYearRequest.setIdCardBirthDate(birthDate);
            }
            mCarManagerSixYearRequest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerSixYearRequest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerSixYearRequest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerSixYearRequest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerSixYearRequest.setIdCardExpiryEnd("");
            }

            MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR", mCarManagerSixYearRequest, null);


            // This type goes to DrivingActivity, like type c.
            Intent intent = new Intent(getActivity(), DrivingActivity.class);
            intent.putExtra("type", "六年免检修改");
            startActivity(intent);

        } else if (type.equals("q")) {
            // Type q, saved under KEY_SAVE_MADEL_LOGOUT, the same spelling used to load it.
            mCarManagerlicenseLogout.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerlicenseLogout.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerlicenseLogout.setUserName(user.getUserName());
            mCarManagerlicenseLogout.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerlicenseLogout.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerlicenseLogout.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerlicenseLogout.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerlicenseLogout.setIdCardBirthDate(birthDate);
            }
            mCarManagerlicenseLogout.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerlicenseLogout.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerlicenseLogout.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerlicenseLogout.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerlicenseLogout.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT", mCarManagerlicenseLogout, null);
            // Type q goes to DrivingUseActivity.
            Intent intent = new Intent(getActivity(), DrivingUseActivity.class);
            intent.putExtra("type", "q");
            startActivity(intent);
        } else if (type.equals("r")) {
            // Type r, saved under KEY_SAVE_MODEL_TESTPAY. Its handler already trimmed the display
            // dates with null-safe checks.
            mCarManagerDriverPayReuest.setIdentityImgZheng(carManagerBase.getIdentityImgZ());
            mCarManagerDriverPayReuest.setIdentityImgFan(carManagerBase.getIdentityImgF());
            mCarManagerDriverPayReuest.setUserName(user.getUserName());
            mCarManagerDriverPayReuest.setIdCardNo(carManagerBase.getIdentityNo());
            mCarManagerDriverPayReuest.setIdCardName(carManagerBase.getIdentityName());
            mCarManagerDriverPayReuest.setIdCardSex(carManagerBase.getIdentitySex());
            if (carManagerBase.getIdentityBirth() != null && carManagerBase.getIdentityBirth().length() >= 10) {
                birthDate = carManagerBase.getIdentityBirth().substring(0, 10);
                mCarManagerDriverPayReuest.setIdCardBirthDate(Utils.ConverToDate(carManagerBase.getIdentityBirth().substring(0, 10)));
            } else {
                mCarManagerDriverPayReuest.setIdCardBirthDate(birthDate);
            }
            mCarManagerDriverPayReuest.setIdCardRegisterAdrs(carManagerBase.getIdentityAddress());
            if (carManagerBase.getIdentityStartPeriod() != null && carManagerBase.getIdentityStartPeriod().length() >= 10) {
                mCarManagerDriverPayReuest.setIdCardExpiryStart(Utils.ConverToDate(carManagerBase.getIdentityStartPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverPayReuest.setIdCardExpiryStart("");
            }
            if (carManagerBase.getIdentityEndPeriod() != null && carManagerBase.getIdentityEndPeriod().length() >= 10) {
                mCarManagerDriverPayReuest.setIdCardExpiryEnd(Utils.ConverToDate(carManagerBase.getIdentityEndPeriod().substring(0, 10)));
            } else {
                mCarManagerDriverPayReuest.setIdCardExpiryEnd("");
            }
            MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY", mCarManagerDriverPayReuest, null);
            // Type r is the only branch that goes to OrderResidenceActivity.
            Intent intent = new Intent(getActivity(), OrderResidenceActivity.class);
            intent.putExtra("type", "r");
            startActivity(intent);
        }

    }


    /**
     * Two-pass decode. The first pass only reads the size; the second decodes at the sample size
     * that calculateInSampleSize picks for 400 by 600. The result is written as a quality-100 JPEG
     * to outputImage. A missing or undecodable file makes decodeFile return null, so the method
     * returns null without writing.
     */
    public Bitmap getSmallBitmap(File file, int reqWidth, int reqHeight) {
        // Stays null on every failure path, so callers get either a decoded bitmap or null, never
        // a half-written result.
        Bitmap bitmap = null;
        try {
            // A null file throws here and ends in the catch block, which returns null.
            final String filePath = file.getAbsolutePath();
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels; they
            // stay -1 if the file cannot be read.
            options.inJustDecodeBounds = true;
            // The return value is ignored; only the sizes written into options matter.
            BitmapFactory.decodeFile(filePath, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // The second pass decodes with the chosen sample size; null means the file is missing
            // or not an image.
            bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap == null) {
                return null;
            }
            // The output goes to outputImage, not to the file argument. At its only call site both
            // are the same file, so the original photo is replaced by this smaller copy.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputImage));
            try {
                // Quality 100 keeps the JPEG close to the decoded pixels, so the size reduction
                // comes from sampling, not from compression.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // The stream is closed in finally even if compress or flush throws, and the
                // exception still reaches the outer catch.
                bos.close();
            }
        } catch (Exception e) {
            // Logs the class name and the exception on the debug level, then falls through to
            // return null.
            Log.d("wzc", "类:" + getClass().getName() + " 方法："
                    + Thread.currentThread().getStackTrace()[0].getMethodName()
                    + " 异常 " + e);
            // A failure after decoding still returns null, even though a bitmap had been decoded.
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Picks a sample size from the raw size in options and the requested size. It returns 1 when
     * the image already fits in both dimensions, or when the bounds pass found no size.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // 1 means full size, which is also the result when outWidth and outHeight are -1 after a
        // failed bounds pass.
        int inSampleSize = 1;
        try {
            // Raw height and width of image
            final int height = options.outHeight;
            // Together with outHeight, this was filled by the bounds-only decode in
            // getSmallBitmap.
            final int width = options.outWidth;
            // Sampling is considered only when at least one side is larger than requested.
            // Example: 300 by 500 against 400 by 600 keeps 1.
            if (height > reqHeight || width > reqWidth) {

                // Calculate ratios of height and width to requested height and
                // width
                final int heightRatio = Math.round((float) height
                        / (float) reqHeight);
                // Example: 3000 wide and 4000 high against 400 by 600 gives widthRatio round(7.5)
                // = 8 and heightRatio round(6.67) = 7, so 7 is chosen. BitmapFactory then rounds
                // that down to the power of two 4, decoding at 750 by 1000.
                final int widthRatio = Math.round((float) width
                        / (float) reqWidth);

                // Choose the smallest ratio as inSampleSize value, this will
                // guarantee
                // a final image with both dimensions larger than or equal to
                // the
                // requested height and width.
                inSampleSize = heightRatio < widthRatio ? heightRatio
                        : widthRatio;
            }
        } catch (Exception e) {
            // Logs and keeps the value reached so far, so the method always returns a usable
            // sample size.
            Log.d("wzc", "类:" + getClass().getName() + " 方法："
                    + Thread.currentThread().getStackTrace()[0].getMethodName()
                    + " 异常 " + e);
        }
        // The value is passed straight into options.inSampleSize by getSmallBitmap.
        return inSampleSize;
    }

    private Bitmap compressImage(Bitmap image, String filepath) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
            int options = 100;
            while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset();// 重置baos即清空baos
                options -= 10;// 每次都减少10
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            }
            FileOutputStream fos = null;
            fos = new FileOutputStream(filepath);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
            image = null;
        }
        return image;
    }

}
