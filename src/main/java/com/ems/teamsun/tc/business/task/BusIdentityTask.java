/*
 * The identity page of the wizard. The ID-card buttons open IdRecActivity for a result, and the
 * residence-permit buttons open the camera. photoType remembers which button was tapped, so
 * onActivityResult or getImage can store the result in the CarManagerQiyeIdentityRequest held by
 * the activity. The front is accepted only when all five fields were read, and the back only when
 * its validity period splits into two dates. validate passes once both ID sides are stored;
 * residence-permit photos are optional.
 */
package com.ems.teamsun.tc.business.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.IdRecActivity;
import com.ems.teamsun.tc.model.CarManagerQiyeIdentityRequest;
import com.ems.teamsun.tc.utils.DateUtils;
import com.ems.teamsun.tc.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 车主身份证：正反面经 IdRecActivity 识别（姓名、号码、性别、出生、住址；有效期），居住证正反面可拍照附上。
 */
public class BusIdentityTask extends BusTask implements View.OnClickListener {

    /**
     * The request code for IdRecActivity, matched in onActivityResult.
     */
    private static final int REQUEST_ID_CARD = 100;

    private TextView nameTV;
    private TextView noTV;
    private ImageButton identityZIB;
    private ImageButton identityFIB;
    private ImageButton residentZIB;
    private ImageButton residentFIB;
    /**
     * 1 ID front, 2 ID back (IdRecActivity); 3 residence permit front, 4 back (camera).
     */
    private int photoType;
    /**
     * The same object as the activity's identityRequest, so what is stored here survives leaving
     * and coming back to the page.
     */
    private CarManagerQiyeIdentityRequest request;

    @Override
    public int settingViewById() {
        return R.layout.fragment_bus_identity;
    }

    @Override
    public void initTask() {
        nameTV = (TextView) getMainView().findViewById(R.id.tv_bus_identity_name);
        noTV = (TextView) getMainView().findViewById(R.id.tv_bus_identity_no);
        identityZIB = (ImageButton) getMainView().findViewById(R.id.ib_bus_identity_z);
        identityFIB = (ImageButton) getMainView().findViewById(R.id.ib_bus_identity_f);
        residentZIB = (ImageButton) getMainView().findViewById(R.id.ib_bus_resident_z);
        residentFIB = (ImageButton) getMainView().findViewById(R.id.ib_bus_resident_f);
        identityZIB.setOnClickListener(this);
        identityFIB.setOnClickListener(this);
        residentZIB.setOnClickListener(this);
        residentFIB.setOnClickListener(this);
        // Coming back to this page shows what was read before.
        request = getBusActivity().getIdentityRequest();
        // On the first visit, a new request is created and handed to the activity.
        if (request == null) {
            request = new CarManagerQiyeIdentityRequest();
            getBusActivity().setIdentityRequest(request);
        }
        // On a first visit these are null, which a TextView shows as empty.
        nameTV.setText(request.getIdentityName());
        noTV.setText(request.getIdentityNo());
        showImage(identityZIB, request.getIdentityImgZ());
        showImage(identityFIB, request.getIdentityImgF());
        showImage(residentZIB, request.getJuzhuzhengZ());
        showImage(residentFIB, request.getJuzhuzhengF());
    }

    /**
     * A null bitmap keeps the button's default image.
     */
    private void showImage(ImageButton button, Bitmap bitmap) {
        if (bitmap != null) {
            button.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_bus_identity_z:
                // photoType is set before starting, because both sides use the same request code
                // and only photoType tells the result apart.
                photoType = 1;
                getBaseActivity().startActivityForResult(new Intent(getBaseActivity(), IdRecActivity.class), REQUEST_ID_CARD);
                break;
            case R.id.ib_bus_identity_f:
                photoType = 2;
                getBaseActivity().startActivityForResult(new Intent(getBaseActivity(), IdRecActivity.class), REQUEST_ID_CARD);
                break;
            case R.id.ib_bus_resident_z:
                photoType = 3;
                // The camera photo comes back through bitmapCallback, which BusinessEasyActivity
                // forwards to getImage.
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.ib_bus_resident_f:
                photoType = 4;
                getBaseActivity().getImageFromCamera();
                break;
        }
    }

    /**
     * A photo of the residence permit from the camera (forwarded by BusinessEasyActivity).
     */
    public void getImage(Bitmap bitmap, byte[] bytes) {
        // Values 1 and 2 are ignored here, because the ID sides arrive through onActivityResult.
        if (photoType == 3) {
            request.setJuzhuzhengZ(bitmap);
            residentZIB.setImageBitmap(bitmap);
        } else if (photoType == 4) {
            request.setJuzhuzhengF(bitmap);
            residentFIB.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request code or missing data changes nothing.
        if (requestCode == REQUEST_ID_CARD && resultCode == getBaseActivity().RESULT_OK && data != null) {
            if (photoType == 1) {
                handlerIdentityZheng(data);
            } else if (photoType == 2) {
                handlerIdentityFan(data);
            }
        }
    }

    /**
     * 身份证正面：姓名、号码、性别、出生（"yyyy年MM月dd日" 转成 "yyyy-MM-dd"）、住址都读到才采用。
     */
    private void handlerIdentityZheng(Intent data) {
        String name = data.getStringExtra("idCardName");
        String no = data.getStringExtra("idCardNo");
        String sex = data.getStringExtra("idCardSex");
        String birth = data.getStringExtra("idCardBirth");
        String address = data.getStringExtra("idCardAddress");
        try {
            // A birth that does not parse is set to null, and the check below then turns it into
            // the error toast.
            if (!TextUtils.isEmpty(birth)) {
                Date date = new SimpleDateFormat("yyyy年MM月dd日").parse(birth);
                birth = DateUtils.formatDate("yyyy-MM-dd", date);
            }
        } catch (ParseException e) {
            birth = null;
        }
        // Nothing is stored unless all five fields are present, so an earlier good reading stays
        // in place.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(no) || TextUtils.isEmpty(sex)
                || TextUtils.isEmpty(birth) || TextUtils.isEmpty(address)) {
            Toast.makeText(getContext(), "您拍摄的信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored and shown image is decoded from the "imgByteArray" bytes IdRecActivity
        // returns.
        Bitmap bitmap = ImageUtils.getBitmap(data.getByteArrayExtra("imgByteArray"), 0);
        request.setIdentityName(name);
        request.setIdentityNo(no);
        request.setIdentitySex(sex);
        request.setIdentityBirth(birth);
        request.setIdentityAddress(address);
        request.setIdentityImgZ(bitmap);
        identityZIB.setImageBitmap(bitmap);
        nameTV.setText(name);
        noTV.setText(no);
    }

    /**
     * 身份证反面：有效期 "yyyy.MM.dd-yyyy.MM.dd" 拆成两个 "yyyy-MM-dd"。
     */
    private void handlerIdentityFan(Intent data) {
        String period = data.getStringExtra("idCardPeriod");
        // A null or empty period gives no parts. Any period with fewer than two dash-separated
        // parts, or with an empty first or second part, is rejected.
        String[] dates = TextUtils.isEmpty(period) ? new String[0] : period.split("-");
        if (dates.length < 2 || TextUtils.isEmpty(dates[0]) || TextUtils.isEmpty(dates[1])) {
            Toast.makeText(getContext(), "您拍摄的照片有误", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = ImageUtils.getBitmap(data.getByteArrayExtra("imgByteArray"), 0);
        // Only the first two parts are used, with dots turned into dashes to match the front's
        // yyyy-MM-dd birth.
        request.setIdentityStartPeriod(dates[0].replace(".", "-"));
        request.setIdentityEndPeriod(dates[1].replace(".", "-"));
        request.setIdentityImgF(bitmap);
        identityFIB.setImageBitmap(bitmap);
    }

    @Override
    public boolean validate() {
        // Only the two ID sides are required; the residence-permit photos may be missing.
        if (request.getIdentityImgZ() == null || request.getIdentityImgF() == null) {
            Toast.makeText(getContext(), "请拍摄身份证正反面", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
