/*
 * Runs the identity step of revising a returned change-vehicle order. Once the activity is created
 * it asks MyApplication for the saved request, passing the tag that getModel subscribes to.
 * getModel fills the fields and starts two picture queries, whose results arrive on the success
 * tags ending in 6 and 7. Scans from IdRecActivity replace the identity fields and the picture one
 * side at a time, with identityType telling onActivityResult which side came back. The upload
 * button goes on only when each side is either newly scanned or shown from the server; nextStep
 * then copies everything onto the request, saves it and opens the next activity.
 */
package com.ems.teamsun.tc.carmag;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.IdRecActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.DateUtils;
import com.ems.teamsun.tc.utils.ImageUtils;
import com.ems.teamsun.tc.utils.Utils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.squareup.picasso.Picasso;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 变更机动车修改：身份信息。Shows the ID card of the returned order (name, number and the two
 * pictures fetched by the file numbers of the CarManagerChangeCarRequest saved under
 * KEY_SAVE_MODEL_CHANGE_CAR), lets the user scan either side again through IdRecActivity, writes
 * the identity onto the request, saves it and goes on to ReceiveChangeCarInfoActivity.
 */
public class ReviseChangeCarIDFragment extends BaseFragment {
    /**
     * Passed to MyApplication.getModel and used as the subscription tag of getModel, so both uses
     * must stay equal.
     */
    public static final String BUS_KEY_GET_MODEL = "ReviseChangeCarIDFragment_getModel";

    private TextView identityNameTV;
    private TextView identityNoTV;
    /**
     * Camera placeholders over the two picture buttons; hidden once the order's picture of that
     * side has been found on the server.
     */
    private ImageView imgView_z;
    private ImageView imgView_f;
    private ImageButton identityImgZIB;
    private ImageButton identityImgFIB;
    /**
     * 1 front, 2 back: the side the next IdRecActivity result belongs to.
     */
    private int identityType;
    /**
     * Only a new scan fills these; an unchanged side stays null and keeps its picture on the server.
     */
    private Bitmap identityImgZ;
    private Bitmap identityImgF;
    /**
     * These start from the saved request and are replaced only by a scan that passes its checks.
     */
    private String identityName;
    private String identityNo;
    private String identitySex;
    private String identityBirth;
    private String identityAddress;
    private String identityStartPeriod;
    private String identityEndPeriod;
    /**
     * Null until getModel runs; nextStep does nothing while it is null.
     */
    private CarManagerChangeCarRequest mCarManagerChangeCarRequest;

    @Override
    public int settingViewById() {
        return R.layout.fragment_car_manager_identity;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.order_receive;
    }

    @Override
    public void init() {
        identityNameTV = (TextView) getMainView().findViewById(R.id.identity_name);
        identityNoTV = (TextView) getMainView().findViewById(R.id.identity_no);
        imgView_z = (ImageView) getMainView().findViewById(R.id.imgView_z);
        imgView_f = (ImageView) getMainView().findViewById(R.id.imgView_f);
        identityImgZIB = (ImageButton) getMainView().findViewById(R.id.identity_img_z);
        identityImgFIB = (ImageButton) getMainView().findViewById(R.id.identity_img_f);
        ButOnClick butOnClick = new ButOnClick();
        identityImgZIB.setOnClickListener(butOnClick);
        identityImgFIB.setOnClickListener(butOnClick);
        // The upload button and both example links share the one listener.
        getMainView().findViewById(R.id.identity_upload).setOnClickListener(butOnClick);
        getMainView().findViewById(R.id.wh_3).setOnClickListener(butOnClick);
        getMainView().findViewById(R.id.wh_4).setOnClickListener(butOnClick);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request comes back through the getModel subscriber, not as a return value.
        MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_KEY_GET_MODEL);
    }

    @Override
    public void close() {
    }

    /**
     * The saved request of the returned order: fills the screen and asks the server for the two ID
     * pictures (6 front, 7 back).
     */
    @Subscribe(tags = {@Tag(BUS_KEY_GET_MODEL)})
    public void getModel(CarManagerChangeCarRequest request) {
        // A null request leaves the screen empty, and a later upload then does nothing.
        if (request != null) {
            mCarManagerChangeCarRequest = request;
            identityName = request.getIdCardName();
            identityNo = request.getIdCardNo();
            identitySex = request.getIdCardSex();
            identityBirth = request.getIdCardBirthDate();
            identityAddress = request.getIdCardRegisterAdrs();
            identityStartPeriod = request.getIdCardExpiryStart();
            identityEndPeriod = request.getIdCardExpiryEnd();
            identityNameTV.setText(identityName);
            identityNoTV.setText(identityNo);
            // The second argument is the number in the success tag: 6 reaches GetImage1 (front
            // button) and 7 reaches GetImage2 (back button).
            QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 6);
            task1.setFileNo(request.getIdCardBefore());
            task1.execute();
            QueryImageNetTask task2 = new QueryImageNetTask(getContext(), 7);
            task2.setFileNo(request.getIdCardBack());
            task2.execute();
        }
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess6")})
    public void GetImage1(QueryImageModel model) {
        // The URL is decoded before loading. Hiding the placeholder is what marks this side as
        // present for the upload check.
        Picasso.with(getContext()).load(URLDecoder.decode(model.getImgUrl())).into(identityImgZIB);
        imgView_z.setVisibility(View.GONE);
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess7")})
    public void GetImage2(QueryImageModel model) {
        Picasso.with(getContext()).load(URLDecoder.decode(model.getImgUrl())).into(identityImgFIB);
        imgView_f.setVisibility(View.GONE);
    }

    class ButOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.identity_img_z:
                    // The side is remembered here because both sides use the same request code,
                    // 100.
                    identityType = 1;
                    getBaseActivity().startActivityForResult(new Intent(getBaseActivity(), IdRecActivity.class), 100);
                    break;
                case R.id.identity_img_f:
                    identityType = 2;
                    getBaseActivity().startActivityForResult(new Intent(getBaseActivity(), IdRecActivity.class), 100);
                    break;
                case R.id.wh_3:
                    // Shows a sample picture in a dialog; no state changes.
                    showExample(R.mipmap.sfzz);
                    break;
                case R.id.wh_4:
                    showExample(R.mipmap.sfzf);
                    break;
                case R.id.identity_upload:
                    // Each side is either scanned again or still on the server.
                    if ((identityImgZ != null || imgView_z.getVisibility() == View.GONE)
                            && (identityImgF != null || imgView_f.getVisibility() == View.GONE)) {
                        nextStep();
                    } else {
                        // Shown when either side has neither a new scan nor a server picture.
                        Toast.makeText(getContext(), "请拍摄身份证正反面", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a non-cancellable dialog placed at the bottom and raised 200 pixels; only its button
     * closes it.
     */
    private void showExample(int imageRes) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_img_example, null, false);
        Button button = (Button) view.findViewById(R.id.sl_btn_sure);
        ImageView imageView = (ImageView) view.findViewById(R.id.sl_img_set);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false)
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);
        imageView.setImageResource(imageRes);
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
        // Results with another request code, a cancel or no data are ignored.
        if (requestCode == 100 && resultCode == getBaseActivity().RESULT_OK && data != null) {
            if (identityType == 1) {
                handlerIdentityZheng(data);
            } else if (identityType == 2) {
                handlerIdentityFan(data);
            }
        }
    }

    /**
     * Front side: name, number, sex, birth ("yyyy年MM月dd日" becomes "yyyy-MM-dd") and address; all
     * five must be read, otherwise the scan is refused and the old values stay.
     */
    private void handlerIdentityZheng(Intent data) {
        String name = data.getExtras().getString("idCardName");
        String no = data.getExtras().getString("idCardNo");
        String sex = data.getExtras().getString("idCardSex");
        String birth = data.getExtras().getString("idCardBirth");
        String address = data.getExtras().getString("idCardAddress");
        try {
            // For example, "1990年01月02日" becomes "1990-01-02". A date in another form fails to
            // parse and becomes null, which refuses the scan below.
            if (!TextUtils.isEmpty(birth)) {
                birth = DateUtils.formatDate("yyyy-MM-dd", new SimpleDateFormat("yyyy年MM月dd日").parse(birth));
            }
        } catch (ParseException e) {
            birth = null;
        }
        // All five are checked before anything is assigned, so a refused scan changes no field and
        // no picture.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(no) || TextUtils.isEmpty(sex)
                || TextUtils.isEmpty(birth) || TextUtils.isEmpty(address)) {
            Toast.makeText(getContext(), "您拍摄的信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        identityName = name;
        identityNo = no;
        identitySex = sex;
        identityBirth = birth;
        identityAddress = address;
        // The front picture is kept only once the text has passed the checks.
        identityImgZ = ImageUtils.getBitmap(data.getExtras().getByteArray("imgByteArray"), 0);
        identityImgZIB.setImageBitmap(identityImgZ);
        identityNameTV.setText(name);
        identityNoTV.setText(no);
    }

    /**
     * Back side: the period "yyyy.MM.dd-yyyy.MM.dd" gives the two expiry dates as "yyyy-MM-dd".
     */
    private void handlerIdentityFan(Intent data) {
        String start = null, end = null;
        String period = data.getExtras().getString("idCardPeriod");
        // For example, "2010.01.02-2030.01.02" gives "2010-01-02" and "2030-01-02".
        if (!TextUtils.isEmpty(period) && period.contains("-")) {
            String[] parts = period.split("-");
            start = parts[0].replace(".", "-");
            end = parts[1].replace(".", "-");
        }
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(getContext(), "您拍摄的照片有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the expiry dates and the back picture change; the name and number shown are
        // untouched.
        identityStartPeriod = start;
        identityEndPeriod = end;
        identityImgF = ImageUtils.getBitmap(data.getExtras().getByteArray("imgByteArray"), 0);
        identityImgFIB.setImageBitmap(identityImgF);
    }

    /**
     * "yyyy-MM-dd" from the first ten characters, "" when there are fewer.
     */
    private String toDate(String value) {
        // For example, "2030-01-02" is passed on whole, while a longer value keeps only its first
        // ten characters. Values from a scan and values left unchanged from the saved request both
        // go through here.
        if (value != null && value.length() >= 10) {
            return Utils.ConverToDate(value.substring(0, 10));
        }
        return "";
    }

    private void nextStep() {
        // Without a loaded request there is nothing to fill, so the button does nothing.
        if (mCarManagerChangeCarRequest == null) {
            return;
        }
        // A side that wasn't scanned again is set to null, leaving its picture as it is on the
        // server.
        mCarManagerChangeCarRequest.setIdentityImgZheng(identityImgZ);
        mCarManagerChangeCarRequest.setIdentityImgFan(identityImgF);
        mCarManagerChangeCarRequest.setUserName(User.getUser().getUserName());
        mCarManagerChangeCarRequest.setIdCardNo(identityNo);
        mCarManagerChangeCarRequest.setIdCardName(identityName);
        mCarManagerChangeCarRequest.setIdCardSex(identitySex);
        mCarManagerChangeCarRequest.setIdCardBirthDate(toDate(identityBirth));
        mCarManagerChangeCarRequest.setIdCardRegisterAdrs(identityAddress);
        mCarManagerChangeCarRequest.setIdCardExpiryStart(toDate(identityStartPeriod));
        mCarManagerChangeCarRequest.setIdCardExpiryEnd(toDate(identityEndPeriod));
        // Saved under the same key the request was loaded from, so a later read of this key gets
        // the revised request.
        MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
        gotoActivity(ReceiveChangeCarInfoActivity.class);
    }
}
