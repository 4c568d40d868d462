/*
 * Reads both sides of an identity card through IdRecActivity and, once both are accepted, hands
 * the parsed fields and photos to the host CarManagerNoticeActivity. Each image button sets
 * identityType before it launches IdRecActivity through the host activity with REQUEST_ID_CARD.
 * The host activity must pass the result on to this fragment's onActivityResult, which uses
 * identityType to route it to the front or back handler. Each handler validates into local
 * variables and copies to the fields only when everything parsed, so a bad read keeps earlier
 * values. upload casts the host to CarManagerNoticeActivity and calls startNext with a
 * CarManagerBase.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarManagerNoticeActivity;
import com.ems.teamsun.tc.activity_cg.IdRecActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerBase;
import com.ems.teamsun.tc.utils.DateUtils;
import com.ems.teamsun.tc.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证信息采集：读取身份证正反面（IdRecActivity），确认后交给 CarManagerNoticeActivity.startNext 开始办理。
 * 参数 BUNDLE_ID_IMAGE 为人脸识别的照片（未做人脸识别时为 null）。
 */
public class CarManagerIDcardFragment extends BaseFragment {

    /**
     * Both sides share this request code; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_ID_CARD = 100;

    private ImageView imgView_z;
    private ImageView imgView_f;
    private ImageButton identityImgZIB;
    private ImageButton identityImgFIB;
    private TextView identityNameTV;
    private TextView identityNoTV;
    /**
     * 1 front, 2 back: the side the next IdRecActivity result belongs to.
     */
    private int identityType;
    /**
     * Face photo from the BUNDLE_ID_IMAGE argument, left null when there are no arguments; upload
     * passes it on unchanged.
     */
    private Bitmap idBitmap;
    /**
     * The accepted card fields: set only by the two handlers after their checks pass, and read
     * only by upload.
     */
    private String identityName;
    private String identityNo;
    private String identitySex;
    private String identityBirth;
    private String identityAddress;
    private String identityStartPeriod;
    private String identityEndPeriod;
    /**
     * Non-null only after that side was accepted; the upload button requires both.
     */
    private Bitmap identityImgZ;
    private Bitmap identityImgF;

    @Override
    public int settingViewById() {
        return R.layout.fragment_car_manager_identity;
    }

    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            // getParcelable returns null when the key is absent.
            idBitmap = getArguments().getParcelable("BUNDLE_ID_IMAGE");
        }
        identityNameTV = (TextView) getMainView().findViewById(R.id.identity_name);
        identityNoTV = (TextView) getMainView().findViewById(R.id.identity_no);
        imgView_z = (ImageView) getMainView().findViewById(R.id.imgView_z);
        imgView_f = (ImageView) getMainView().findViewById(R.id.imgView_f);
        ButOnClick butOnClick = new ButOnClick();
        identityImgZIB = (ImageButton) getMainView().findViewById(R.id.identity_img_z);
        identityImgZIB.setOnClickListener(butOnClick);
        identityImgFIB = (ImageButton) getMainView().findViewById(R.id.identity_img_f);
        identityImgFIB.setOnClickListener(butOnClick);
        Button identityUploadBut = (Button) getMainView().findViewById(R.id.identity_upload);
        identityUploadBut.setOnClickListener(butOnClick);
        // wh_3 and wh_4 open the sample pictures of the front and the back.
        getMainView().findViewById(R.id.wh_3).setOnClickListener(butOnClick);
        getMainView().findViewById(R.id.wh_4).setOnClickListener(butOnClick);
    }

    @Override
    public void close() {

    }

    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.identity_img_z:
                    // Recorded before the launch, because the shared request code alone cannot
                    // tell onActivityResult which side the result belongs to.
                    identityType = 1;
                    getBaseActivity().startActivityForResult(
                            new Intent(getBaseActivity(), IdRecActivity.class), REQUEST_ID_CARD);
                    break;
                case R.id.identity_img_f:
                    identityType = 2;
                    getBaseActivity().startActivityForResult(
                            new Intent(getBaseActivity(), IdRecActivity.class), REQUEST_ID_CARD);
                    break;
                case R.id.wh_3:
                    showExample(R.mipmap.sfzz);
                    break;
                case R.id.wh_4:
                    showExample(R.mipmap.sfzf);
                    break;
                case R.id.identity_upload:
                    // Checking the two bitmaps is enough: each handler sets its bitmap only after
                    // storing its text fields, so a present bitmap means that side's fields were
                    // accepted.
                    if (identityImgZ != null && identityImgF != null) {
                        upload();
                    } else {
                        Toast.makeText(getContext(), "请拍摄身份证正反面", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 示例图片弹框
     */
    private void showExample(int imgRes) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
        Button button = (Button) view.findViewById(R.id.sl_btn_sure);
        ImageView imageView = (ImageView) view.findViewById(R.id.sl_img_set);
        // Not cancelable, so only the button in the layout dismisses it.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false)
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With BOTTOM gravity, y lifts the dialog 200 pixels above the bottom edge.
        lp.y = 200;
        window.setAttributes(lp);
        imageView.setImageResource(imgRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and null data are dropped, and the stored values
        // stay as they were.
        if (requestCode == REQUEST_ID_CARD && resultCode == getBaseActivity().RESULT_OK && data != null) {
            // identityType 0, before any button was tapped, matches neither branch.
            if (identityType == 1) {
                handlerIdentityZheng(data);
            } else if (identityType == 2) {
                handlerIdentityFan(data);
            }
        }
    }

    /**
     * 身份证反面：有效期 "yyyy.MM.dd-yyyy.MM.dd" 拆成两个 "yyyy-MM-dd"。
     */
    private void handlerIdentityFan(Intent data) {
        // These locals shadow the fields, so nothing is stored until both dates are found.
        String identityStartPeriod = null, identityEndPeriod = null;
        String time = data.getExtras().getString("idCardPeriod");
        if (!TextUtils.isEmpty(time)) {
            // For example, "2015.03.01-2035.03.01" splits into two parts that become "2015-03-01"
            // and "2035-03-01"; any parts after the second are ignored.
            String identityPeriod[] = time.split("-");
            if (identityPeriod.length >= 2) {
                identityStartPeriod = identityPeriod[0].replace(".", "-");
                identityEndPeriod = identityPeriod[1].replace(".", "-");
            }
        }
        // A missing or empty period, or one without a dash, rejects the whole back side, photo
        // included.
        if (TextUtils.isEmpty(identityStartPeriod) || TextUtils.isEmpty(identityEndPeriod)) {
            Toast.makeText(getContext(), "您拍摄的照片有误", Toast.LENGTH_SHORT).show();
            return;
        }
        this.identityStartPeriod = identityStartPeriod;
        this.identityEndPeriod = identityEndPeriod;
        // The image is decoded only after both dates passed, so a rejected read leaves the
        // previous photo on screen.
        byte[] idcard = data.getExtras().getByteArray("imgByteArray");
        identityImgF = ImageUtils.getBitmap(idcard, 0);
        identityImgFIB.setImageBitmap(identityImgF);
        imgView_f.setVisibility(View.GONE);
    }

    /**
     * 身份证正面：姓名、号码、性别、出生（"yyyy年MM月dd日" 转成 "yyyy-MM-dd"）、住址都读到才采用。
     */
    private void handlerIdentityZheng(Intent data) {
        String identityName = data.getExtras().getString("idCardName");
        String identityNo = data.getExtras().getString("idCardNo");
        String identitySex = data.getExtras().getString("idCardSex");
        String identityBirth = data.getExtras().getString("idCardBirth");
        String identityAddress = data.getExtras().getString("idCardAddress");
        // For example, "1990年01月02日" is reformatted to "1990-01-02"; text that fails to parse sets
        // the birth date to null, which the check below then rejects.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            if (!TextUtils.isEmpty(identityBirth)) {
                Date birthDate = format.parse(identityBirth);
                identityBirth = DateUtils.formatDate("yyyy-MM-dd", birthDate);
            }
        } catch (ParseException e) {
            identityBirth = null;
        }
        // All five fields must be present, so one missing field discards the whole front read.
        if (TextUtils.isEmpty(identityName)
                || TextUtils.isEmpty(identityNo)
                || TextUtils.isEmpty(identitySex)
                || TextUtils.isEmpty(identityBirth)
                || TextUtils.isEmpty(identityAddress)) {
            Toast.makeText(getContext(), "您拍摄的信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        this.identityName = identityName;
        this.identityNo = identityNo;
        this.identitySex = identitySex;
        this.identityBirth = identityBirth;
        this.identityAddress = identityAddress;
        byte[] idcard = data.getExtras().getByteArray("imgByteArray");
        identityImgZ = ImageUtils.getBitmap(idcard, 0);
        identityImgZIB.setImageBitmap(identityImgZ);
        imgView_z.setVisibility(View.GONE);
        // Only name and number are displayed; the other fields are kept for upload.
        identityNameTV.setText(identityName);
        identityNoTV.setText(identityNo);
    }

    /**
     * 下一步：身份证信息和人脸照片交给 CarManagerNoticeActivity 按业务开始办理
     */
    private void upload() {
        // Reached only from the upload button after both bitmaps exist, so every card field copied
        // here came from an accepted read; idBitmap may still be null.
        CarManagerBase carManagerBase = new CarManagerBase();
        carManagerBase.setIdBitmap(idBitmap);
        carManagerBase.setIdentityImgZ(identityImgZ);
        carManagerBase.setIdentityImgF(identityImgF);
        carManagerBase.setIdentityName(identityName);
        carManagerBase.setIdentityNo(identityNo);
        carManagerBase.setIdentitySex(identitySex);
        carManagerBase.setIdentityBirth(identityBirth);
        carManagerBase.setIdentityAddress(identityAddress);
        carManagerBase.setIdentityStartPeriod(identityStartPeriod);
        carManagerBase.setIdentityEndPeriod(identityEndPeriod);
        ((CarManagerNoticeActivity) getBaseActivity()).startNext(carManagerBase);
    }
}
